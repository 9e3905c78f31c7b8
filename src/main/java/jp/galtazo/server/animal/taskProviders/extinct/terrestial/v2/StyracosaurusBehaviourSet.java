/*
 * Registers the behaviour set for a StyracosaurusEntity: ten tasks, all on the general controller.
 * The combat controller is received but never used, so this animal gets no JSTargetTask, unlike
 * every other provider here. A grazing task is registered ahead of the food and water search, and
 * StegosaurTailSwipe is the one attack-style task.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.StegosaurTailSwipe;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class StyracosaurusBehaviourSet extends TravelersTaskProvider<StyracosaurusEntity> {

    /**
     * Adding targeting to this animal would mean a combat.registerTask call here, as the other
     * providers make.
     */
    @Override
    public void registerTasks(StyracosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 25));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(11, 10));
        // setMaxGrazeDuration(100) is applied before registration, and the configured object it
        // returns is what gets passed to registerTask.
        tasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(100));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Alongside JSAttackFenceTask, this is the only combat-package task registered. No
        // herd-follow or targeting task accompanies it.
        tasks.registerTask(new StegosaurTailSwipe(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));
    }
}
