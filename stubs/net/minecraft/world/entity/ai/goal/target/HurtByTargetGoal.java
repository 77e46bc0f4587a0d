// Stand-in for Minecraft's HurtByTargetGoal: it never starts here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    /**
     * Drops the mob.
     */
    public HurtByTargetGoal(Mob mob) { }
}
