// Stand-in for Minecraft: net.minecraft.world.entity.ai.goal.GoalSelector, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

// Runs a mob's goals by priority: each tick, running goals that may no longer run are stopped, then every idle
// goal that can run starts if the controls it needs (its flags) are free or held by a lower-priority goal
// that may be interrupted, and finally the running goals tick.
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeGoal(Goal goal) {
        removeAllGoals(g -> g == goal);
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
            if (filter.test(wrapped.getGoal())) {
                if (wrapped.isRunning()) {
                    wrapped.stop();
                }
                availableGoals.remove(wrapped);
            }
        }
        lockedFlags.values().removeIf(w -> !availableGoals.contains(w));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    public Stream<WrappedGoal> getRunningGoals() {
        return availableGoals.stream().filter(WrappedGoal::isRunning);
    }

    public void disableControlFlag(Goal.Flag flag) {
        disabledFlags.add(flag);
    }

    public void enableControlFlag(Goal.Flag flag) {
        disabledFlags.remove(flag);
    }

    public void setControlFlag(Goal.Flag flag, boolean enabled) {
        if (enabled) {
            enableControlFlag(flag);
        } else {
            disableControlFlag(flag);
        }
    }

    private boolean usesDisabledFlag(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) {
            if (disabledFlags.contains(flag)) {
                return true;
            }
        }
        return false;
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
            if (goal.isRunning() && (usesDisabledFlag(goal) || !goal.canContinueToUse())) {
                goal.stop();
            }
        }
        lockedFlags.values().removeIf(w -> !w.isRunning() || !availableGoals.contains(w));
        for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
            if (goal.isRunning() || usesDisabledFlag(goal) || !flagsFreeFor(goal) || !goal.canUse()) {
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
