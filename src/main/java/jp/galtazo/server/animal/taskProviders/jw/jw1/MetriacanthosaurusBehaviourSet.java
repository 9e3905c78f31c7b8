/*
 * Sets up the behaviour of a MetriacanthosaurusEntity. It puts nine tasks on the general
 * controller and one target task on the combat controller, each created fresh and bound to the
 * given entity. The task types match the Baryonyx set minus its roar task, though rest and fence
 * attack are registered in the opposite order.
 */
package jp.galtazo.server.animal.taskProviders.jw.jw1;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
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

public class MetriacanthosaurusBehaviourSet extends TravelersTaskProvider<MetriacanthosaurusEntity> {

    @Override
    public void registerTasks(MetriacanthosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // The flee task is registered first, ahead of floating, with 70, the highest value passed
        // to JSFleeTask in this group.
        tasks.registerTask(new JSFleeTask(entity, 70));
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(20, 11));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));


        // Only JSTargetTask goes on the combat controller, and JSRevengeOrRunTask stays on the
        // general controller, unlike the Indominus set.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
