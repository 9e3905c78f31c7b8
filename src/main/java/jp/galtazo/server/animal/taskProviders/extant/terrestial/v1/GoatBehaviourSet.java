/*
 * Builds the task set for a goat entity by registering five new tasks, each bound to the entity,
 * on the general controller; nothing is added to the combat controller.
 */
package jp.galtazo.server.animal.taskProviders.extant.terrestial.v1;

import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class GoatBehaviourSet extends TravelersTaskProvider<GoatEntity> {
    @Override
    public void registerTasks(GoatEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        // 60 is the largest value passed to JSFleeTask across these sets, whose other values run
        // from 10 to 45.
        tasks.registerTask(new JSFleeTask(entity, 60));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Goats use setRange(10, 8), the largest pair of range values among the sets shown.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(10, 8));
        tasks.registerTask(new JSMateTask(entity));
    }
}
