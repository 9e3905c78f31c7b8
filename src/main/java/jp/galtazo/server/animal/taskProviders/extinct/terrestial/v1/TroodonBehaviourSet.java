/*
 * Builds the Troodon task set by registering eight general tasks and one targeting task, all
 * around the given entity. It is the Dilophosaurus list minus the spitting and fence tasks, with a
 * JSFleeTask argument of 40 instead of 80. The stroll range (16, 9) is the same as in the
 * Dilophosaurus, Dracovenator and Herrerasaurus sets.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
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

public class TroodonBehaviourSet extends TravelersTaskProvider<TroodonEntity> {

    @Override
    public void registerTasks(TroodonEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity)); // Float to surface of water
        tasks.registerTask(new JSFleeTask(entity, 40));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSRestTask(entity));

        // The only combat-controller task, passed the true flag just as in the Dilophosaurus set.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
