/*
 * Builds the Herrerasaurus task set around the given entity. It uses door opening, herd combat
 * following, a 0.5F combat leap and fence attacks alongside the common survival and movement
 * tasks, plus one JSTargetTask on the combat controller. It has no ranged attack, and its
 * JSFleeTask argument is 70, against 60 in the closely matching Dracovenator set.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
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

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class HerrerasaurusBehaviourSet extends TravelersTaskProvider<HerrerasaurusEntity> {

    @Override
    public void registerTasks(HerrerasaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSOpenDoorTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 70));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSCombatLeapTask(entity, 0.5F));
        // Registered before the rest task here, while the Dracovenator set registers it after.
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));

        combat.registerTask(new JSTargetTask(entity, true));
    }
}
