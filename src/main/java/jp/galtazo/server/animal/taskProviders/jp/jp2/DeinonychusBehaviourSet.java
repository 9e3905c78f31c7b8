/*
 * Fills a Deinonychus's two task controllers each time the provider is asked for tasks. Ten tasks
 * go to the general controller: floating, door opening, fleeing, strolling, food, water,
 * retaliation, herd combat following, resting and fence attacks. The combat controller gets a
 * single targeting task. Every task is newly built around the entity passed in, so no task object
 * is shared between entities.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp2;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp2.DeinonychusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.JSOpenDoorTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class DeinonychusBehaviourSet extends TravelersTaskProvider<DeinonychusEntity>
{
    @Override
    public void registerTasks(DeinonychusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask<>(entity));
        tasks.registerTask(new JSOpenDoorTask<>(entity));
        // The 55 given to the flee task is the highest value among the providers here that build
        // their own flee task; the others use 50, 25, 20 and 15.
        tasks.registerTask(new JSFleeTask<>(entity, 55));
        // setRange is chained onto the new task, so whatever it returns is the object that
        // actually gets registered.
        tasks.registerTask(new JSRandomStrollTask<>(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask<>(entity));
        tasks.registerTask(new JSFindWaterTask<>(entity));
        tasks.registerTask(new JSRevengeOrRunTask<>(entity));
        // The herd follow task is configured before registration; only this provider calls
        // shouldCallout, here with true and 40.
        tasks.registerTask(new JSHerdCombatFollowTask<>(entity).shouldCallout(true, 40));
        tasks.registerTask(new JSRestTask<>(entity));
        tasks.registerTask(new JSAttackFenceTask<>(entity));
        // The targeting task is the only combat-controller task, and its boolean is true here as
        // in every other provider that builds one.
        combat.registerTask(new JSTargetTask<>(entity, true));
    }
}
