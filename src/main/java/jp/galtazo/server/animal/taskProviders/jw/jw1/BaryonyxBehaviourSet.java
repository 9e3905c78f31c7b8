/*
 * Builds the task set for a BaryonyxEntity. registerTasks hands ten tasks, including a roar, to
 * the general controller and one target task to the combat controller. The roar is described by a
 * TravelersSoundAnimationDefinition that pairs the Baryonyx roar sound with the ROAR_1 animation.
 * This is the only set here that pulls in the sound and animation registries.
 */
package jp.galtazo.server.animal.taskProviders.jw.jw1;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;
import collinvht.travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRoarTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

public class BaryonyxBehaviourSet extends TravelersTaskProvider<BaryonyxEntity> {

    @Override
    public void registerTasks(BaryonyxEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFleeTask(entity, 60));
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(18, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // BARYONYX_ROAR.get() is evaluated each time registerTasks runs, not when the class loads.
        // The values 65, 0 and 0 go unchanged into the definition, and scareNearby() is called on
        // the roar task before the controller receives its result.
        tasks.registerTask(new JSRoarTask(entity, new TravelersSoundAnimationDefinition(JSAnimalSounds.BARYONYX_ROAR.get(), JSAnimations.ROAR_1, 65, 0, 0)).scareNearby());
        tasks.registerTask(new JSRestTask(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));


        // As in most sets here, JSRevengeOrRunTask stays on the general controller and only the
        // target task goes to combat.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
