/*
 * Builds the Tyrannosaurus behaviour set: the general controller receives float, flee, stroll,
 * food and water search, revenge-or-run, a roar attack, fence attack, plain roar, rest and
 * look-around tasks, and the combat controller receives JSTargetTask. The two roar tasks each
 * build their own animation with the TYRANNOSAURUS_ROAR1 sound, fetched by get() while
 * registerTasks runs rather than later.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp1;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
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

public class TyrannosaurusBehaviourSet extends TravelersTaskProvider<TyrannosaurusEntity> {
    @Override
    public void registerTasks(TyrannosaurusEntity entity, TravelerTaskController tasks,
                              TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 50));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 18));
        tasks.registerTask(new JSFindFoodTask(entity));
        // Only this set widens the water search, via setRange(128).
        tasks.registerTask(new JSFindWaterTask(entity).setRange(128));
        tasks.registerTask(new JSRevengeOrRunTask(entity));

        // Combat
        tasks.registerTask(
                new JSAnimalRoarAttack(entity, JSAnimations.ROAR_1.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30), true).observe().stalk());
        tasks.registerTask(new JSAttackFenceTask(entity));
        // The same ROAR_1 arguments (87, 0, 30) are repeated from the roar attack above, so both
        // tasks need the same edit to stay alike; scareNearby() is chained on before registration.
        tasks.registerTask(new JSRoarTask(entity, JSAnimations.ROAR_1.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30)).scareNearby());

        tasks.registerTask(new JSRestTask(entity));
        // Look-around is registered after rest and appears in no other set here.
        tasks.registerTask(new JSLookAroundTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
