/*
 * Builds the task set for a basilisk entity. Five new tasks bound to the entity are registered on
 * the general controller and one targeting task on the combat controller.
 */
package jp.galtazo.server.animal.taskProviders.extant.terrestial.v1;

import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class BasiliskBehaviourSet extends TravelersTaskProvider<BasiliskEntity> {
    @Override
    public void registerTasks(BasiliskEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 15));
        // Basilisks are the only set here that pair the revenge-or-run task with a combat
        // targeting task, so both are active for the same entity.
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // The second range argument, 4, is the smallest passed to setRange in these sets, where
        // the others use 6 or 8.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(6, 4));
        tasks.registerTask(new JSMateTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
