/*
 * Builds the Dilophosaurus behaviour set: registerTasks creates one instance of each task for the
 * given entity and adds the float, flee, stroll, food, water, herd-follow, revenge-or-run, spit,
 * fence-attack and rest tasks to the general controller in that sequence, giving the combat
 * controller only a JSTargetTask. Every task holds the entity it was built with, so each set of
 * tasks belongs to one entity.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp1;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.DiloSpitTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class DilophosaurusBehaviourSet extends TravelersTaskProvider<DilophosaurusEntity> {
    @Override
    public void registerTasks(DilophosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 80));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // The four constructor arguments are fixed literals, so every Dilophosaurus gets the same
        // spit settings.
        tasks.registerTask(new DiloSpitTask(entity, 1.0D, 40, 80, 32.0F));
        tasks.registerTask(new JSAttackFenceTask(entity));

        tasks.registerTask(new JSRestTask(entity));
        // Targeting goes on the separate combat controller, kept apart from the task list above.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
