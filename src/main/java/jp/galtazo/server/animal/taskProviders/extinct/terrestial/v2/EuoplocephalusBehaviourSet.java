/*
 * Builds the Euoplocephalus task set with ten tasks on the general controller, all around the
 * given entity, including grazing with a capped duration. Nothing is registered on the combat
 * controller, so this provider leaves it empty. Stegosaurus, by contrast, goes through
 * JSBaseHerbivoreBehaviourSet and does add a combat task.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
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

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class EuoplocephalusBehaviourSet extends TravelersTaskProvider<EuoplocephalusEntity> {

    @Override
    public void registerTasks(EuoplocephalusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 60));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 10)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // setMaxGrazeDuration(100) is chained before registration. This is the only set that
        // builds a JSGrazeTask directly rather than through the herbivore base set.
        tasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(100));
        tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));
    }

}
