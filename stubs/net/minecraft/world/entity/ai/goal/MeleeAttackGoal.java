// Stand-in for Minecraft's MeleeAttackGoal: walks to the target and hits it within reach, every 20 ticks at most.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private int cooldown;

    /**
     * The third argument is ignored here; Minecraft's goal uses it.
     */
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        mob.m_21573_().m_5624_(target, speedModifier);
        if (cooldown > 0) cooldown--;
        // Reach here is a fixed squared distance of 4, which is two blocks; Minecraft sizes reach
        // to the mobs.
        if (cooldown <= 0 && mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) <= 4) {
            mob.m_7327_(target);
            cooldown = 20;
        }
    }
}
