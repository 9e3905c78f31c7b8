package jp.galtazo.server.animal.taskProviders.games.games_jpog;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

/**
 * These are the large observing carnivore numbers without a guard kill task, and fence attack
 * comes before rest here. The entity class name is spelled differently from this class.
 */
public class CarcharodontosaurusBehaviourSet extends TravelersTaskProvider<CarcharadontosaurusEntity> {
	@Override
	public void registerTasks(CarcharadontosaurusEntity entity, TravelerTaskController servertasks, TravelerTaskController clienttasks) {
		servertasks.registerTask(new JSFloatTask(entity));
		servertasks.registerTask(new JSFleeTask(entity, 15));
		servertasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 18));
		servertasks.registerTask(new JSFindFoodTask(entity));
		servertasks.registerTask(new JSFindWaterTask(entity).setRange(128));
		// observe() is set on herd combat following, as in the large observing set.
		servertasks.registerTask(new JSHerdCombatFollowTask(entity).observe());
		servertasks.registerTask(new JSRevengeOrRunTask(entity));
		servertasks.registerTask(new JSAttackFenceTask(entity));
		servertasks.registerTask(new JSRestTask(entity));

		// Same client target task as the other large carnivores.
		clienttasks.registerTask(new JSTargetTask(entity, true));
	}
}
