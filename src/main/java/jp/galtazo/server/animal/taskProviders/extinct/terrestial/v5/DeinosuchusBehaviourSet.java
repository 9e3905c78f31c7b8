/*
 * Registers a short behaviour list for a DeinosuchusEntity: six general tasks and JSTargetTask on
 * combat. It matches ParasuchusBehaviourSet task for task and value for value, with
 * JSAttackFenceTask appended after rest.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v5;

import jp.galtazo.server.animal.entity.extinct.terrestial.v5.DeinosuchusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class DeinosuchusBehaviourSet extends TravelersTaskProvider<DeinosuchusEntity> {

    @Override
    public void registerTasks(DeinosuchusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 20));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(10, 6));
        tasks.registerTask(new JSRestTask(entity));
        // The fence attack is the one registration that distinguishes this list from Parasuchus;
        // removing it makes the two identical.
        tasks.registerTask(new JSAttackFenceTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
