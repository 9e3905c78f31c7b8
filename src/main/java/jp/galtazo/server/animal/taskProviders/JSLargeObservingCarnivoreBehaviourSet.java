/*
 * Builds the task list for a large carnivore: registerTasks adds ten tasks to the server
 * controller and one target task to the client controller, each bound to the given entity. The
 * class keeps no state, so one instance can serve any number of entities of any JSAnimalBase
 * subtype. Tasks reach each controller in the order written.
 */
package jp.galtazo.server.animal.taskProviders;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSGuardKillTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

// Carnivore AI Behaviour Set for large carnivores who only observe prey initially after detecting them
public class JSLargeObservingCarnivoreBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {
	/**
	 * Every task is constructed fresh on each call, so entities registered through the same
	 * provider never share task objects.
	 */
	@Override
	public void registerTasks(T entity, TravelerTaskController server, TravelerTaskController client) {
		server.registerTask(new JSFloatTask(entity));
		server.registerTask(new JSFleeTask(entity, 15));
		server.registerTask(new JSRandomStrollTask(entity).setRange(22, 18));
		server.registerTask(new JSFindFoodTask(entity));
		server.registerTask(new JSFindWaterTask(entity).setRange(128));
		// observe() is the one option set on a combat task here; the guard-kill and revenge tasks
		// keep their defaults.
		server.registerTask(new JSHerdCombatFollowTask(entity).observe());
		server.registerTask(new JSGuardKillTask(entity));
		server.registerTask(new JSRevengeOrRunTask(entity));
		server.registerTask(new JSRestTask(entity));
		server.registerTask(new JSAttackFenceTask(entity));
		
		client.registerTask(new JSTargetTask(entity, true));
	}
}
