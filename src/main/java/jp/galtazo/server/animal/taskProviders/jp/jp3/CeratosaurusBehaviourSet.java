/*
 * Registers a Ceratosaurus's tasks: floating, fleeing, strolling, food, water, herd following,
 * retaliation, resting and fence attacks go to the general controller, and one targeting task goes
 * to the combat controller. Apart from the lower flee value, it matches Mapusaurus. The
 * differences are that the herd follow task has no observe or stalk options and is registered
 * before retaliation.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp3;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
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

public class CeratosaurusBehaviourSet extends TravelersTaskProvider<CeratosaurusEntity>
{
    @Override
    public void registerTasks(CeratosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask<>(entity));
        // 15 is the lowest flee value among these providers.
        tasks.registerTask(new JSFleeTask<>(entity, 15));
        // Uses the same 22 and 18 stroll range as Mapusaurus.
        tasks.registerTask(new JSRandomStrollTask<>(entity).setRange(22, 18));
        tasks.registerTask(new JSFindFoodTask<>(entity));
        // Like Mapusaurus, widens the water search with setRange(128).
        tasks.registerTask(new JSFindWaterTask<>(entity).setRange(128));
        // Herd following is added plain and placed before retaliation, the reverse of the
        // Deinonychus and Mapusaurus order.
        tasks.registerTask(new JSHerdCombatFollowTask<>(entity));
        tasks.registerTask(new JSRevengeOrRunTask<>(entity));
        tasks.registerTask(new JSRestTask<>(entity));
        tasks.registerTask(new JSAttackFenceTask<>(entity));
        combat.registerTask(new JSTargetTask<>(entity, true));
    }
}
