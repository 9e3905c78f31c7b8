/*
 * Builds the task set for an alligator entity. Six new tasks bound to the entity go to the general
 * controller and a single targeting task goes to the combat controller, following the same
 * register-per-call pattern as the other behaviour sets.
 */
package jp.galtazo.server.animal.taskProviders.extant.terrestial.v1;

import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class AlligatorBehaviourSet extends TravelersTaskProvider<AlligatorEntity> {
    @Override
    public void registerTasks(AlligatorEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // The herd follow task is configured through ambush() before registration, which no other
        // set here does, and it is registered ahead of float.
        tasks.registerTask(new JSHerdCombatFollowTask(entity).ambush());
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 30));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(10, 6));
        // Alligators are the only set here that register the rest task.
        tasks.registerTask(new JSRestTask(entity));
        tasks.registerTask(new JSMateTask(entity));
        // Targeting is constructed with true, matching the basilisk set and differing from the
        // mosquito set's false.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
