/*
 * Registers the task set for a large herbivore on a JSAnimalBase entity, with the flee distance,
 * stroll ranges and maximum graze duration set by the caller. Its tasks match the six-argument
 * JSBaseHerbivoreBehaviourSet with fence attacking on, except that the water search keeps
 * JSFindWaterTask's default range. Every task goes to the general controller, and combatTasks is
 * left untouched.
 */
package jp.galtazo.server.animal.taskProviders;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class JSLargeHerbivoreBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {

    /**
     * Flee distance passed to JSFleeTask.
     */
    private final int flee;
    /**
     * Horizontal and vertical stroll ranges, passed together to setRange.
     */
    private final int xStroll;
    private final int yStroll;
    /**
     * Maximum graze duration passed to setMaxGrazeDuration.
     */
    private final int grazeDuration;

    /**
     * The values are stored without checks, so any bounds on them are enforced, if at all, by the
     * tasks that receive them.
     */
    public JSLargeHerbivoreBehaviourSet(int flee, int xStroll, int yStroll, int grazeDuration) {
        this.flee = flee;
        this.xStroll = xStroll;
        this.yStroll = yStroll;
        this.grazeDuration = grazeDuration;
    }

    /**
     * New task objects are built for every entity, and the caller's values reach only the flee,
     * stroll and graze tasks.
     */
    @Override
    public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combatTasks) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, this.flee));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(this.xStroll, this.yStroll));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(this.grazeDuration));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // The fence attack task is always registered here, with no flag to turn it off.
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));
    }
}
