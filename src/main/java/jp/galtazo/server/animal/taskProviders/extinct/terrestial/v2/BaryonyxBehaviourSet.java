/*
 * Builds the Baryonyx task set around the given entity: the common survival and movement tasks
 * plus herd combat following, a roar that calls scareNearby, and fence attacks, with one
 * JSTargetTask on the combat controller. Unlike the other sets, it registers the flee task before
 * the float task. Its roar definition comes from the TravelersSoundAnimationDefinition constructor
 * rather than from soundAndLength on an animation entry.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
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

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;
import travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition;

public class BaryonyxBehaviourSet extends TravelersTaskProvider<BaryonyxEntity> {

    @Override
    public void registerTasks(BaryonyxEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // Comes before JSFloatTask here, while every other set in this document registers the
        // float task first.
        tasks.registerTask(new JSFleeTask(entity, 60));
        tasks.registerTask(new JSFloatTask(entity)); // Float to surface of water
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(18, 9)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // Passes the sound, the ROAR_1 animation and three numbers straight to the
        // TravelersSoundAnimationDefinition constructor, so the whole definition is built in this
        // one expression.
        tasks.registerTask(new JSRoarTask(entity, new TravelersSoundAnimationDefinition(JSAnimalSounds.BARYONYX_ROAR.get(), JSAnimations.ROAR_1, 65, 0, 0)).scareNearby());
        tasks.registerTask(new JSRestTask(entity));
        // Registered after the rest task, while the Dilophosaurus, Tyrannosaurus and
        // Euoplocephalus sets put the fence task before it.
        tasks.registerTask(new JSAttackFenceTask(entity));

        combat.registerTask(new JSTargetTask(entity, true));
    }
}
