/*
 * Defines the task set for an EuoplocephalusEntity. registerTasks puts ten tasks on the general
 * controller, covering floating, fleeing, strolling, food, water, revenge-or-run, herd combat
 * following, grazing, fence attacks and rest. Unlike every other set in this group, it registers
 * nothing on the combat controller, so no targeting task is attached to this entity here.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp_novel;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class EuoplocephalusBehaviourSet extends TravelersTaskProvider<EuoplocephalusEntity> {
    @Override
    public void registerTasks(EuoplocephalusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 60));
        // The controller receives the return value of setRange, so the stroll range values 22 and
        // 10 are applied before registration.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 10));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // The graze task is given setMaxGrazeDuration(100) before registration, and the value that
        // call returns is what the controller receives.
        tasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(100));
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));
    }
}
