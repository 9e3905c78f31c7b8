/*
 * Registers a Mapusaurus's behaviour on the general and combat controllers. Its list matches
 * Ceratosaurus except that the flee value is higher. The herd follow task here is switched into
 * observing and stalking, and it sits after retaliation rather than before it. As with the other
 * carnivores, the combat controller gets one targeting task.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp2;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp2.MapusaurusEntity;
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

public class MapusaurusBehaviourSet extends TravelersTaskProvider<MapusaurusEntity>
{
    @Override
    public void registerTasks(MapusaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask<>(entity));
        tasks.registerTask(new JSFleeTask<>(entity, 50));
        tasks.registerTask(new JSRandomStrollTask<>(entity).setRange(22, 18));
        tasks.registerTask(new JSFindFoodTask<>(entity));
        // Only this provider and Ceratosaurus pass 128 to the water task's setRange; Deinonychus
        // and Ludodactylus leave it unset.
        tasks.registerTask(new JSFindWaterTask<>(entity).setRange(128));
        tasks.registerTask(new JSRevengeOrRunTask<>(entity));
        // observe() and stalk() are chained in turn, and the object returned by stalk() is the one
        // registered; only this provider configures herd following this way.
        tasks.registerTask(new JSHerdCombatFollowTask<>(entity).observe().stalk());
        tasks.registerTask(new JSRestTask<>(entity));
        tasks.registerTask(new JSAttackFenceTask<>(entity));
        combat.registerTask(new JSTargetTask<>(entity, true));
    }
}
