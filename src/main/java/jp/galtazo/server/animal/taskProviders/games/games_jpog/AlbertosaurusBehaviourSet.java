/*
 * Builds Albertosaurus behaviour, typed to AlbertosaurusEntity only. It registers the same flee,
 * stroll, food, water, revenge, rest and fence tasks with the same arguments as the large
 * observing carnivore set. In place of that set's herd follow and guard-kill tasks it registers a
 * single roar attack task. One target task goes to the client controller.
 */
package jp.galtazo.server.animal.taskProviders.games.games_jpog;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.AlbertosaurusEntity;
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

public class AlbertosaurusBehaviourSet extends TravelersTaskProvider<AlbertosaurusEntity> {
	@Override
	public void registerTasks(AlbertosaurusEntity entity, TravelerTaskController servertasks, TravelerTaskController clienttasks) {
		servertasks.registerTask(new JSFloatTask(entity));
		servertasks.registerTask(new JSFleeTask(entity, 15));
		servertasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 18));
		servertasks.registerTask(new JSFindFoodTask(entity));
		servertasks.registerTask(new JSFindWaterTask(entity).setRange(128));
		// The roar task gets the ROAR_1 animation paired, through soundAndLength, with the
		// resolved roar sound and three integer arguments, then a true flag; observe() and stalk()
		// are chained onto the result before it is registered.
		servertasks.registerTask(new JSAnimalRoarAttack(entity, JSAnimations.ROAR_1.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR1.get(), 87, 0, 30), true).observe().stalk());
		servertasks.registerTask(new JSRevengeOrRunTask(entity));
		servertasks.registerTask(new JSRestTask(entity));
		servertasks.registerTask(new JSAttackFenceTask(entity));

		clienttasks.registerTask(new JSTargetTask(entity, true));
	}
}
