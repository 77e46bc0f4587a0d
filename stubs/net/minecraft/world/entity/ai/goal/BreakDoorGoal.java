// Stand-in for Minecraft's BreakDoorGoal: it never starts here (there are no doors).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

import java.util.function.Predicate;

public class BreakDoorGoal extends Goal {
    /**
     * Drops both arguments that Minecraft's goal keeps.
     */
    public BreakDoorGoal(Mob mob, Predicate<Object> validDifficulties) { }
}
