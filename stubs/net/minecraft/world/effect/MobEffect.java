// Stand-in for Minecraft's MobEffect, named by its registry id.
package net.minecraft.world.effect;

import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    /**
     * Category and color are ignored here, unlike the game, which keeps both.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this));
    }
}
