// Stand-in for Minecraft's GoalSelector: by priority, a goal starts when it can be used, ticks while it can go on, and stops otherwise.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Map.Entry.comparingByKey());
    }

    public void m_262460_(Predicate<Goal> filter) {
        goals.removeIf(entry -> filter.test(entry.getValue()));
        running.removeIf(filter);
    }

    public void tick() {
        for (Map.Entry<Integer, Goal> entry : goals) {
            Goal goal = entry.getValue();
            // Unlike Minecraft, goals here claim no controls, so every goal that can run does, all
            // at once.
            if (running.contains(goal) ? goal.m_8045_() : goal.m_8036_()) {
                running.add(goal);
                goal.m_8037_();
            } else if (running.remove(goal)) {
                goal.m_8041_();
            }
        }
    }
}
