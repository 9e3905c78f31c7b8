/*
 * Builds the behaviour of an AlbertosaurusEntity: nine general tasks plus JSTargetTask on combat,
 * in the same order and with the same flee, stroll and water values as CeratosaurusBehaviourSet.
 * In the slot where Ceratosaurus registers herd-following, this provider registers a
 * JSAnimalRoarAttack. Apart from Styracosaurus, it is the only provider here with no
 * JSHerdCombatFollowTask.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v5;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5.AlbertosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSAnimalRoarAttack;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class AlbertosaurusBehaviourSet extends TravelersTaskProvider<AlbertosaurusEntity> {
    @Override
    public void registerTasks(AlbertosaurusEntity albertosaurusEntity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(albertosaurusEntity));
        tasks.registerTask(new JSFleeTask(albertosaurusEntity, 15));
        tasks.registerTask(new JSRandomStrollTask(albertosaurusEntity).setRange(22, 18));
        tasks.registerTask(new JSFindFoodTask(albertosaurusEntity));
        tasks.registerTask(new JSFindWaterTask(albertosaurusEntity).setRange(128));
        // The roar task receives JSAnimations.ROAR_1 paired by soundAndLength with the current
        // value of JSAnimalSounds.TYRANNOSAURUS_ROAR1 and the numbers 87, 0 and 30, plus the flag
        // true. observe() and stalk() are chained afterwards, and their result is registered.
        // Because get() is called here, the sound is looked up each time registerTasks runs.
        tasks.registerTask(new JSAnimalRoarAttack(albertosaurusEntity, JSAnimations.ROAR_1.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30), true).observe().stalk());
        tasks.registerTask(new JSRevengeOrRunTask(albertosaurusEntity));
        tasks.registerTask(new JSRestTask(albertosaurusEntity));
        tasks.registerTask(new JSAttackFenceTask(albertosaurusEntity));
        // The combat controller receives only JSTargetTask with true, as in the other carnivore
        // providers.
        combat.registerTask(new JSTargetTask(albertosaurusEntity, true));
    }
}
