// Stand-in for Minecraft's MobEffectInstance: an effect and the ticks it has left.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    public int duration;

    /**
     * The amplifier is dropped here, while the game keeps it as the effect's strength.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return effect + " " + duration;
    }
}
