// Stand-in for Forge's MobEffectEvent; Remove, cancelled, keeps the effect.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class MobEffectEvent extends Event {
    /**
     * Keeps no effect instance, so unlike Forge's event it has no getEffectInstance.
     */
    public static class Remove extends MobEffectEvent {
        private final LivingEntity entity;
        private final MobEffect effect;

        public Remove(LivingEntity entity, MobEffect effect) {
            this.entity = entity;
            this.effect = effect;
        }

        public LivingEntity getEntity() { return entity; }
        public MobEffect getEffect() { return effect; }
    }
}
