// Stand-in for the travelers library: travelers.server.animal.entity.task.TravelerTaskBase, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.task;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * One behaviour of an animal, run by a TravelerTaskController: shouldRun decides a start, then
 * onStart, tick (every tick or every other tick) and, once canContinueRunning fails or stop() is
 * called, onStop followed by cleanUp. The goals it lists are held while it runs.
 */
public abstract class TravelerTaskBase {
    protected final SmartAnimalBase animal;
    protected final Level level;
    protected final RandomSource random;
    /**
     * Free countdown for subclasses that rate-limit their checks.
     */
    protected int checkCooldown;

    private final Set<TaskGoal> goals = EnumSet.noneOf(TaskGoal.class);
    private TaskPriority priority = TaskPriority.MEDIUM;
    TravelerTaskController controller;
    boolean running;

    public TravelerTaskBase(SmartAnimalBase animal) {
        this.animal = animal;
        this.level = animal.level();
        this.random = animal.getRandom();
    }

    /**
     * Whether the task should start now; a task that does not say never starts.
     */
    public boolean shouldRun() {
        return false;
    }

    public boolean canContinueRunning() {
        return this.shouldRun();
    }

    /**
     * Whether a task of higher priority may take this task's goals while it runs.
     */
    public boolean canInterrupt() {
        return true;
    }

    public boolean requiresUpdateEveryTick() {
        return false;
    }

    public void onStart() {
    }

    public void tick() {
    }

    public void onStop() {
    }

    /**
     * Runs after onStop whenever the task ends, interrupted or not.
     */
    public void cleanUp() {
    }

    /**
     * Tasks without a search area ignore the range.
     */
    public TravelerTaskBase setRange(int xRange, int yRange) {
        return this;
    }

    public Set<TaskGoal> getGoals() {
        return this.goals;
    }

    public TaskPriority getPriority() {
        return this.priority;
    }

    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    /**
     * Ends the task now; does nothing when it is not running.
     */
    public void stop() {
        if (this.running && this.controller != null) {
            this.controller.stopTask(this);
        }
    }
}
