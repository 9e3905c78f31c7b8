/*
 * Builds the task set for a butterfly entity by registering four new tasks, each bound to the
 * given entity, on the general controller only.
 */
package jp.galtazo.server.animal.taskProviders.extant.avian.v2;

import jp.galtazo.server.animal.entity.extant.avian.v2.ButterflyEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class ButterflyBehaviourSet extends TravelersTaskProvider<ButterflyEntity> {
    /**
     * The combat controller argument is never used, so butterflies get no targeting task, unlike
     * the mosquito set that shares their avian package family.
     */
    @Override
    public void registerTasks(ButterflyEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(6, 6));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Flee is registered last here and takes 15, the same value the basilisk set passes.
        tasks.registerTask(new JSFleeTask(entity, 15));
    }
}
