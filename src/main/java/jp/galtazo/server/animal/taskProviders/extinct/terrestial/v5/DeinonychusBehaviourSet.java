/*
 * Builds the behaviour of a DeinonychusEntity: ten tasks on the general controller and
 * JSTargetTask on combat. It is the only provider here that registers JSOpenDoorTask, placed right
 * after float and before flee. Otherwise it resembles ProceratosaurusBehaviourSet, with the same
 * stroll range and herd callout settings but the standard JSFleeTask and no leap task.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v5;

import jp.galtazo.server.animal.entity.extinct.terrestial.v5.DeinonychusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.JSOpenDoorTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class DeinonychusBehaviourSet extends TravelersTaskProvider<DeinonychusEntity> {
    @Override
    public void registerTasks(DeinonychusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        // Door opening is registered second, so it precedes every movement, metabolism and combat
        // task in the sequence.
        tasks.registerTask(new JSOpenDoorTask(entity));
        // Flee uses 55, the second-highest value here, after Metriacanthosaurus's 70.
        tasks.registerTask(new JSFleeTask(entity, 55));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // shouldCallout(true, 40) matches the Proceratosaurus configuration but omits the trailing
        // stalk() call, so only the callout setting applies.
        tasks.registerTask(new JSHerdCombatFollowTask(entity).shouldCallout(true, 40));
        tasks.registerTask(new JSRestTask(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
