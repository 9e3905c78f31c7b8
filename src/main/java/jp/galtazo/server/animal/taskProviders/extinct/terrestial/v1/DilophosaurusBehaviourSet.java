/*
 * Builds the Dilophosaurus task set by registering ten tasks on the general controller and one
 * targeting task on the combat controller, all around the same entity. The list matches the
 * Troodon set, with three differences: a JSFleeTask argument of 80, a spitting attack, and a
 * fence-attack task. The order of the registerTask calls is the order in which the controller
 * receives the tasks, so moving a line changes that sequence.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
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

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

/**
 * Typed to DilophosaurusEntity, so this provider only accepts that entity class.
 */
public class DilophosaurusBehaviourSet extends TravelersTaskProvider<DilophosaurusEntity> {

    @Override
    public void registerTasks(DilophosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity)); // Float to surface of water
        tasks.registerTask(new JSFleeTask(entity, 80));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Takes the same first three numbers as the JSRangedAttackTask in the Dracovenator set (1,
        // 40, 80) but a final float of 32F instead of 22F.
        tasks.registerTask(new DiloSpitTask(entity, 1, 40, 80, 32F));
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));

        // JSTargetTask with the true flag, the same combat-controller entry as the Troodon,
        // Tyrannosaurus, Baryonyx, Dracovenator and Herrerasaurus sets.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
