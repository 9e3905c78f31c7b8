/*
 * Sets up Proceratosaurus behaviour by creating per-entity tasks and registering them on the
 * general controller in order, with a JSTargetTask as the single combat-controller entry. It
 * differs from the other jp1 sets in using ProceratoFleeTask in place of JSFleeTask and in
 * configuring the herd follow with extra builder calls.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp1;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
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

public class ProceratosaurusBehaviourSet extends TravelersTaskProvider<ProceratosaurusEntity> {
    @Override
    public void registerTasks(ProceratosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        // The species flee task receives 50 in the same argument position where the other sets
        // pass a value to JSFleeTask.
        tasks.registerTask(new ProceratoFleeTask(entity, 50));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Builder calls chain on the follow task, shouldCallout(true, 40) then stalk(), and the
        // object returned by the last call is what gets registered.
        tasks.registerTask(new JSHerdCombatFollowTask(entity).shouldCallout(true, 40).stalk());
        tasks.registerTask(new JSCombatLeapTask(entity, 0.5F));

        tasks.registerTask(new JSRestTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
