// Stand-in for Minecraft's PathNavigation: walks straight at the target, stopping a block short; a rider moves its mount.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_5624_(Entity target, double speedModifier) {
        this.target = target;
        this.speedModifier = speedModifier;
        // Always true here; Minecraft gives false when it finds no path.
        return true;
    }

    public boolean m_26571_() { return target == null; }
    public void m_26573_() { target = null; }

    public void tick() {
        if (target == null) return;
        Entity mover = mob.m_20202_() != null ? mob.m_20202_() : mob;
        double speed = speedModifier * ((LivingEntity) mover).m_21051_(Attributes.f_22279_).getValue();
        Vec3 way = target.m_20182_().m_82492_(mover.m_20185_(), mover.m_20186_(), mover.m_20189_());
        double step = Math.min(speed, way.length() - 1);
        if (step <= 0) {
            target = null;
            return;
        }
        // Moves straight through anything; Minecraft follows a computed path.
        mover.position = mover.position.add(way.scale(step / way.length()));
        if (mover != mob) mob.position = mover.position;
    }
}
