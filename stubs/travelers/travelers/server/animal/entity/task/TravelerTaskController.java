// Stand-in for the travelers library: travelers.server.animal.entity.task.TravelerTaskController, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Runs an animal's tasks once per server tick. Running tasks are checked first and ended when
 * canContinueRunning fails; then every task is asked its priority and shouldRun from the highest
 * priority down, running ones too (only canContinueRunning ends those), and idle ones that say yes
 * start. A task may start when each of its goals is free, or held by a task of lower priority that
 * canInterrupt; those holders are stopped first. Tasks without goals run alongside the others.
 */
public class TravelerTaskController {
    private final List<TravelerTaskBase> tasks = new ArrayList<>();
    /**
     * Which running task holds each goal.
     */
    private final HashMap<TaskGoal, TravelerTaskBase> taskOccupations = new HashMap<>();
    private int tickCount;

    public void registerTask(TravelerTaskBase task) {
        task.controller = this;
        this.tasks.add(task);
    }

    public void tick() {
        this.tickCount++;
        List<TravelerTaskBase> snapshot = new ArrayList<>(this.tasks);

        for (TravelerTaskBase task : snapshot) {
            if (task.running && !task.canContinueRunning()) {
                stopTask(task);
            }
        }

        // Stable sort: tasks of equal priority keep their registration order.
        snapshot.sort(Comparator.comparing(TravelerTaskBase::getPriority).reversed());
        for (TravelerTaskBase task : snapshot) {
            TaskPriority priority = task.getPriority();
            if (priority == TaskPriority.NONE || !canTakeGoals(task, priority) || !task.shouldRun() || task.running) continue;
            startTask(task);
        }

        for (TravelerTaskBase task : snapshot) {
            if (task.running && (task.requiresUpdateEveryTick() || this.tickCount % 2 == 0)) {
                task.tick();
            }
        }
    }

    /**
     * Stops whichever task holds the goal.
     */
    public void stopTask(TaskGoal goal) {
        TravelerTaskBase holder = this.taskOccupations.get(goal);
        if (holder != null) {
            stopTask(holder);
        }
    }

    void stopTask(TravelerTaskBase task) {
        if (!task.running) return;
        task.running = false;
        this.taskOccupations.values().removeIf(holder -> holder == task);
        task.onStop();
        task.cleanUp();
    }

    private boolean canTakeGoals(TravelerTaskBase task, TaskPriority priority) {
        for (TaskGoal goal : task.getGoals()) {
            TravelerTaskBase holder = this.taskOccupations.get(goal);
            if (holder != null && holder != task
                    && (holder.getPriority().compareTo(priority) >= 0 || !holder.canInterrupt())) {
                return false;
            }
        }
        return true;
    }

    private void startTask(TravelerTaskBase task) {
        for (TaskGoal goal : task.getGoals()) {
            TravelerTaskBase holder = this.taskOccupations.get(goal);
            if (holder != null && holder != task) {
                stopTask(holder);
            }
        }
        for (TaskGoal goal : task.getGoals()) {
            this.taskOccupations.put(goal, task);
        }
        task.running = true;
        task.onStart();
    }
}
