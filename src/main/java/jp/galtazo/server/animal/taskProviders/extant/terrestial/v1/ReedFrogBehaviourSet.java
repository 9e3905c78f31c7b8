/*
 * Builds the task set for a reed frog entity. Seven new tasks bound to the entity go to the
 * general controller, two of them frog-specific, and the combat controller receives nothing.
 */
package jp.galtazo.server.animal.taskProviders.extant.terrestial.v1;

import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.ReedFrogMeleeAttack;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.ReedFrogFlop;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class ReedFrogBehaviourSet extends TravelersTaskProvider<ReedFrogEntity> {
    @Override
    public void registerTasks(ReedFrogEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // The stroll task is registered first here and float only fourth, while every other set
        // registers float first or second.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(8, 8));
        tasks.registerTask(new JSFleeTask(entity, 10));
        // ReedFrogFlop is built from the entity alone and is not registered in any other set
        // shown.
        tasks.registerTask(new ReedFrogFlop(entity));
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // The frog's own melee attack is registered on the general controller rather than the
        // combat one, so it runs without any targeting task alongside it.
        tasks.registerTask(new ReedFrogMeleeAttack(entity));
        tasks.registerTask(new JSMateTask(entity));
    }
}
