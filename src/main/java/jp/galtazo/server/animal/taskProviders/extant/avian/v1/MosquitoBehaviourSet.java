/*
 * Builds the task set for a mosquito entity. The override creates new task objects bound to the
 * given entity, so no task instance is shared between entities, and registers four on the general
 * controller and one on the combat controller.
 */
package jp.galtazo.server.animal.taskProviders.extant.avian.v1;

import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class MosquitoBehaviourSet extends TravelersTaskProvider<MosquitoEntity> {
    @Override
    public void registerTasks(MosquitoEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // Float is registered first here, and in most of these sets it comes first or second.
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 10));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(6, 6));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // This is the only task given to the combat controller, and its targeting task is built
        // with false where the alligator and basilisk sets pass true.
        combat.registerTask(new JSTargetTask(entity, false));
    }
}
