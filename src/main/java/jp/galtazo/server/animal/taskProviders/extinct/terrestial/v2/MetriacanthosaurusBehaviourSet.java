/*
 * Builds the behaviour of a MetriacanthosaurusEntity by registering freshly constructed task
 * objects on the two controllers the caller supplies. Nine general tasks go into tasks, and a
 * single JSTargetTask goes into combat. Every task wraps the same entity, so each call to
 * registerTasks produces a new set of task instances.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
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

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class MetriacanthosaurusBehaviourSet extends TravelersTaskProvider<MetriacanthosaurusEntity> {
    /**
     * The registration sequence is fixed here. Flee is added before float, whereas most sibling
     * providers add float first, so reordering these lines changes the sequence the controller
     * receives.
     */
    @Override
    public void registerTasks(MetriacanthosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFleeTask(entity, 70));
        tasks.registerTask(new JSFloatTask(entity));
        // The stroll task is configured through setRange(20, 11), and the object that call returns
        // is what reaches registerTask.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(20, 11));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));
        // Only the combat controller receives JSTargetTask, built with the flag true. The other
        // nine tasks all go to tasks.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
