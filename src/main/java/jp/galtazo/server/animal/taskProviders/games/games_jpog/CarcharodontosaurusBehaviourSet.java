/*
 * Builds behaviour typed to CarcharadontosaurusEntity: nine tasks on the tasks controller and one
 * target task on the combat controller. The arguments match the large observing carnivore set:
 * flee 15, stroll 22 by 18, water range 128 and an observing herd follow. There is no guard-kill
 * task, and the fence attack is registered before rest instead of after it.
 */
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

public class CarcharodontosaurusBehaviourSet extends TravelersTaskProvider<CarcharadontosaurusEntity> {
	@Override
	public void registerTasks(CarcharadontosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
		tasks.registerTask(new JSFloatTask(entity));
		tasks.registerTask(new JSFleeTask(entity, 15));
		tasks.registerTask(new JSRandomStrollTask(entity).setRange(22, 18));
		tasks.registerTask(new JSFindFoodTask(entity));
		tasks.registerTask(new JSFindWaterTask(entity).setRange(128));
		// observe() gives the same herd follow mode used by the large observing carnivore set
		// rather than the raptor's callout mode.
		tasks.registerTask(new JSHerdCombatFollowTask(entity).observe());
		tasks.registerTask(new JSRevengeOrRunTask(entity));
		tasks.registerTask(new JSAttackFenceTask(entity));
		tasks.registerTask(new JSRestTask(entity));

		// Same target task as the other large carnivores.
		combat.registerTask(new JSTargetTask(entity, true));
	}
}
