/*
 * Registers a Ludodactylus's task set. The general controller gets floating, strolling, fleeing,
 * food, water, an item-pickup task specific to this animal, herd following and resting. Unlike the
 * other carnivore sets here, it has no fence-attack task. The combat controller still gets one
 * targeting task.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp3;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.LudoPickupTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class LudodactylusBehaviourSet extends TravelersTaskProvider<LudodactylusEntity>
{
    @Override
    public void registerTasks(LudodactylusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask<>(entity));
        // 44 and 32 are the widest stroll range passed to setRange in these providers.
        tasks.registerTask(new JSRandomStrollTask<>(entity).setRange(44, 32));
        tasks.registerTask(new JSFleeTask<>(entity, 25));
        tasks.registerTask(new JSFindFoodTask<>(entity));
        tasks.registerTask(new JSFindWaterTask<>(entity));
        // LudoPickupTask is built without the diamond operator, taking the entity directly; no
        // other provider here registers it.
        tasks.registerTask(new LudoPickupTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask<>(entity));
        tasks.registerTask(new JSRestTask<>(entity));
        // The targeting task is the only combat-controller task here, as in the other carnivore
        // providers.
        combat.registerTask(new JSTargetTask<>(entity, true));
    }
}
