/*
 * Builds the task set for an ostrich entity. Six new tasks bound to the entity go to the general
 * controller, and the combat controller is left empty even though a herd follow task is
 * registered.
 */
package jp.galtazo.server.animal.taskProviders.extant.terrestial.v1;

import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class OstrichBehaviourSet extends TravelersTaskProvider<OstrichEntity> {
    @Override
    public void registerTasks(OstrichEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(10, 6));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Ostriches are the only set here with both revenge-or-run and herd follow, and unlike the
        // alligator the herd follow task is registered without ambush().
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // Flee takes 45, second only to the goat's 60 among these sets.
        tasks.registerTask(new JSFleeTask(entity, 45));
        tasks.registerTask(new JSMateTask(entity));
    }
}
