/*
 * Registers the behaviour of a CeratosaurusEntity: nine tasks on the general controller and one
 * JSTargetTask on combat. Its sequence and values mirror AlbertosaurusBehaviourSet: flee 15,
 * stroll range 22 and 18, water range 128, then revenge, rest and fence. The one difference is a
 * plain JSHerdCombatFollowTask where that provider registers a roar attack.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v4;

import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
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

public class CeratosaurusBehaviourSet extends TravelersTaskProvider<CeratosaurusEntity> {
    @Override
    public void registerTasks(CeratosaurusEntity ceratosaurusEntity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(ceratosaurusEntity));
        // Flee is built with 15, the lowest value among these providers, tied with Albertosaurus.
        // The others range from 20 to 70.
        tasks.registerTask(new JSFleeTask(ceratosaurusEntity, 15));
        tasks.registerTask(new JSRandomStrollTask(ceratosaurusEntity).setRange(22, 18));
        tasks.registerTask(new JSFindFoodTask(ceratosaurusEntity));
        // setRange(128) on the water search is set only here and in Albertosaurus and Mapusaurus.
        // The other providers register JSFindWaterTask without calling setRange.
        tasks.registerTask(new JSFindWaterTask(ceratosaurusEntity).setRange(128));
        tasks.registerTask(new JSHerdCombatFollowTask(ceratosaurusEntity));
        tasks.registerTask(new JSRevengeOrRunTask(ceratosaurusEntity));
        // Rest is registered before the fence attack here, while Metriacanthosaurus and
        // Styracosaurus register the fence attack first.
        tasks.registerTask(new JSRestTask(ceratosaurusEntity));
        tasks.registerTask(new JSAttackFenceTask(ceratosaurusEntity));
        combat.registerTask(new JSTargetTask(ceratosaurusEntity, true));
    }
}
