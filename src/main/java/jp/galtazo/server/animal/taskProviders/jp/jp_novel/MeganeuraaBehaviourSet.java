/*
 * Registers the behaviour of a MeganeuraEntity. It puts five tasks on the general controller and
 * one target task on the combat controller. Meganeura-specific float and food tasks stand in for
 * the shared JSFloatTask and JSFindFoodTask, and no water-finding or rest task is registered.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp_novel;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;
import jp.galtazo.server.animal.entity.obj.tasks.MeganeuraFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.MeganeuraFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class MeganeuraaBehaviourSet extends TravelersTaskProvider<MeganeuraEntity> {
    @Override
    public void registerTasks(MeganeuraEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFleeTask(entity, 20));
        // No setRange call here, so the stroll task keeps whatever range its constructor sets.
        tasks.registerTask(new JSRandomStrollTask(entity));
        tasks.registerTask(new MeganeuraFloatTask(entity));
        tasks.registerTask(new MeganeuraFoodTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));

        // The target task gets false as its flag, where every other set here passes true.
        combat.registerTask(new JSTargetTask(entity, false));

    }
}
