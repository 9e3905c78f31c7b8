/*
 * Builds the Tyrannosaurus task set around the given entity. Alongside the common float, flee,
 * stroll, food, water, revenge and rest tasks, it adds a roar-based attack, a standalone roar,
 * fence attacks and a look-around task. The roar tasks take sound-animation definitions made by
 * calling soundAndLength on a JSAnimations entry with a sound from JSAnimalSounds. One
 * JSTargetTask on the combat controller completes the set.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v1;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSAnimalRoarAttack;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSLookAroundTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRoarTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class TyrannosaurusBehaviourSet extends TravelersTaskProvider<TyrannosaurusEntity> {

    @Override
    public void registerTasks(TyrannosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity)); // Float to surface of water
        tasks.registerTask(new JSFleeTask(entity, 50));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 18)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        // Only this set calls setRange on the water task; every other set registers
        // JSFindWaterTask with no range call.
        tasks.registerTask(new JSFindWaterTask(entity).setRange(128));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // observe() and stalk() are chained on the task before registration, so the object handed
        // to registerTask is the one those calls return. The ROAR_1 definition here is built by
        // its own soundAndLength call, separate from the one on the roar task below.
        tasks.registerTask(new JSAnimalRoarAttack(entity, JSAnimations.ROAR_1.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30), true).observe().stalk());
        tasks.registerTask(new JSAttackFenceTask(entity));
        // Takes two definitions, ROAR_1 with the same arguments as the roar attack above and
        // ROAR_2 with its own sound and numbers, then applies scareNearby() before registration.
        tasks.registerTask(new JSRoarTask(entity, JSAnimations.ROAR_1.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30), JSAnimations.ROAR_2.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR2.get(), 120, 18, 22)).scareNearby());
        tasks.registerTask(new JSRestTask(entity));
        // Registered last; no other set here registers JSLookAroundTask.
        tasks.registerTask(new JSLookAroundTask(entity));

        combat.registerTask(new JSTargetTask(entity, true));
    }
}
