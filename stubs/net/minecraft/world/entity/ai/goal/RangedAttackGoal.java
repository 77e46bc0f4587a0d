// Stand-in for Minecraft's RangedAttackGoal: walks until the target is within the radius, then attacks every interval.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final RangedAttackMob shooter;
    private final Mob mob;
    private final double speedModifier;
    private final int interval;
    private final float radius;
    private int wait;

    public RangedAttackGoal(RangedAttackMob shooter, double speedModifier, int interval, float radius) {
        this.shooter = shooter;
        this.mob = (Mob) shooter;
        this.speedModifier = speedModifier;
        this.interval = interval;
        this.radius = radius;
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
        double distance = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        if (distance > radius * radius) {
            mob.m_21573_().m_5624_(target, speedModifier);
        } else {
            mob.m_21573_().m_26573_();
            if (--wait <= 0) {
                // Unlike Minecraft, the factor is not clamped to 0.1 to 1: a squared distance of
                // 16 with radius 10 gives 0.4, and right beside the target it nears 0.
                shooter.m_6504_(target, (float) (Math.sqrt(distance) / radius));
                wait = interval;
            }
        }
    }
}
