/*
 * Assembles the Herrerasaurus behaviour: registerTasks constructs each task against the given
 * entity and hands them to the general controller in a fixed sequence, from float, door-opening,
 * flee and stroll, through food and water search, revenge-or-run, herd follow, combat leap and
 * fence attack, to rest. Target selection is the only task placed on the combat controller. Unlike
 * the Dilophosaurus set, revenge-or-run is registered before the herd follow here.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp1;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.JSOpenDoorTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class HerrerasaurusBehaviourSet extends TravelersTaskProvider<HerrerasaurusEntity> {
    @Override
    public void registerTasks(HerrerasaurusEntity entity, TravelerTaskController tasks,
                              TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSOpenDoorTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 70));
        // setRange(16, 9) is the same pair the Dilophosaurus, Proceratosaurus and Troodon sets
        // use, but each set passes its own literals, so changing it here affects only this
        // species.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // The leap takes a fixed 0.5F, matching the Proceratosaurus set.
        tasks.registerTask(new JSCombatLeapTask(entity, 0.5F));
        tasks.registerTask(new JSAttackFenceTask(entity));

        tasks.registerTask(new JSRestTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
