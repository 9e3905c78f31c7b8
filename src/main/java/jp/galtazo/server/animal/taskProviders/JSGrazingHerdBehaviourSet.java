/*
 * Registers the task set for a grazing herd animal on a JSAnimalBase entity. Only the flee
 * distance is set by the caller, while the stroll range and maximum graze duration are fixed. All
 * tasks go to the general controller, and combatTasks is left unused.
 */
package jp.galtazo.server.animal.taskProviders;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class JSGrazingHerdBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {

    /**
     * The flee distance handed to JSFleeTask for every entity registered.
     */
    private final int flee;

    public JSGrazingHerdBehaviourSet(int flee)
    {
        this.flee = flee;
    }

    @Override
    public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combatTasks) {
        // The flee task is registered first here, before JSFloatTask, which is the reverse of the
        // other herbivore sets.
        tasks.registerTask(new JSFleeTask(entity, this.flee));
        tasks.registerTask(new JSFloatTask(entity));
        // Fixed stroll range of 18 horizontally and 9 vertically.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(18,9));
        tasks.registerTask(new JSFindFoodTask(entity));
        // The maximum graze duration is fixed at 100 rather than given by the caller.
        tasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(100));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSRestTask(entity));
    }
}
