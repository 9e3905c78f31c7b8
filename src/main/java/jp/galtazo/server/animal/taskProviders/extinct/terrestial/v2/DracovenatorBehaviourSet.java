/*
 * Builds the Dracovenator task set around the given entity. It adds door opening, a ranged attack,
 * herd combat following and a combat leap to the common float, flee, stroll, food, water, revenge
 * and rest tasks. It finishes with fence attacks and one JSTargetTask on the combat controller.
 * Apart from the ranged attack, it matches the Herrerasaurus set except for the flee argument (60
 * against 70) and the places of the herd-follow and fence tasks.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.JSOpenDoorTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRangedAttackTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class DracovenatorBehaviourSet extends TravelersTaskProvider<DracovenatorEntity> {

    @Override
    public void registerTasks(DracovenatorEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        // Only this set and the Herrerasaurus set register JSOpenDoorTask.
        tasks.registerTask(new JSOpenDoorTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 60));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Same first three numbers as the Dilophosaurus spit task (1, 40, 80), with a final float
        // of 22F.
        tasks.registerTask(new JSRangedAttackTask(entity, 1, 40, 80, 22F));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // Takes the same 0.5F argument as the leap in the Herrerasaurus set.
        tasks.registerTask(new JSCombatLeapTask(entity, 0.5F));
        tasks.registerTask(new JSRestTask(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));

        combat.registerTask(new JSTargetTask(entity, true));
    }
}
