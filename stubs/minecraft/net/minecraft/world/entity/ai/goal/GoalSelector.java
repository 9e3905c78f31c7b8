// Stand-in for Minecraft: net.minecraft.world.entity.ai.goal.GoalSelector, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// Runs a mob's goals by priority: each tick, running goals that may no longer run are stopped, then every idle
// goal that can run starts if the controls it needs (its flags) are free or held by a lower-priority goal
// that may be interrupted, and finally the running goals tick.
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    private boolean flagsFreeFor(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder != goal && !holder.canBeReplacedBy(goal)) {
                return false;
            }
        }
        return true;
    }

    public void tick() {
        for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
            if (goal.isRunning() && !goal.canContinueToUse()) {
                goal.stop();
            }
        }
        lockedFlags.values().removeIf(w -> !w.isRunning() || !availableGoals.contains(w));
        for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
            if (goal.isRunning() || !flagsFreeFor(goal) || !goal.canUse()) {
                continue;
            }
            for (Goal.Flag flag : goal.getFlags()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null && holder != goal) {
                    holder.stop();
                }
                lockedFlags.put(flag, goal);
            }
            goal.start();
        }
        for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
            if (goal.isRunning()) {
                goal.tick();
            }
        }
    }
}
