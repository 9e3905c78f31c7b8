/*
 * Assembles the task list for a ProceratosaurusEntity: nine tasks on the general controller and
 * one targeting task on the combat controller. Unlike the sibling providers, it uses
 * ProceratoFleeTask instead of JSFleeTask and adds JSCombatLeapTask. Like
 * StyracosaurusBehaviourSet's neighbours that lack fences, it registers no JSAttackFenceTask.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.ProceratoFleeTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class ProceratosaurusBehaviourSet extends TravelersTaskProvider<ProceratosaurusEntity> {
    @Override
    public void registerTasks(ProceratosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        // ProceratoFleeTask takes the same entity-plus-integer arguments that JSFleeTask takes in
        // the other providers, here with 50.
        tasks.registerTask(new ProceratoFleeTask(entity, 50));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // The herd-follow task is configured by the chained calls shouldCallout(true, 40) and then
        // stalk(). Whatever stalk returns is what gets registered, so both settings must stay in
        // this one chain.
        tasks.registerTask(new JSHerdCombatFollowTask(entity).shouldCallout(true, 40).stalk());
        // The leap task takes a float argument, 0.5f, rather than the int values passed to the
        // other tasks.
        tasks.registerTask(new JSCombatLeapTask(entity, 0.5f));
        tasks.registerTask(new JSRestTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
