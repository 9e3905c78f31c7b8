/*
 * Wires the behaviour of an IndominusEntity, with eight tasks on the general controller and two on
 * the combat controller. It is the only set here that places JSRevengeOrRunTask on the combat
 * controller beside the target task. It also widens water search with setRange(128) and calls
 * observe() on the herd combat follow task before registration.
 */
package jp.galtazo.server.animal.taskProviders.jw.jw1;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.terrestial.v6.IndominusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class IndominusBehaviourSet extends TravelersTaskProvider<IndominusEntity> {

    @Override
    public void registerTasks(IndominusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        // The flee task gets 15, the lowest value passed to JSFleeTask in this group.
        tasks.registerTask(new JSFleeTask(entity, 15));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 18));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity).setRange(128));
        tasks.registerTask(new JSHerdCombatFollowTask(entity).observe());
        tasks.registerTask(new JSRestTask(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));


        combat.registerTask(new JSTargetTask(entity, true));
        // Registered on the combat controller after the target task, not on the general controller
        // as in the other sets.
        combat.registerTask(new JSRevengeOrRunTask(entity));
    }
}
