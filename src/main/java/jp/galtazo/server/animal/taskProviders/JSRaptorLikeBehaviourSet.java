/*
 * Registers a raptor behaviour on any JSAnimalBase entity: fourteen server tasks and one client
 * target task, created anew on each registerTasks call and bound to that entity. The provider
 * holds no fields. Among the sets in this package it alone adds door opening, a combat leap,
 * looking around and mating. It passes 55 to the flee task where the large carnivore set passes
 * 15.
 */
package jp.galtazo.server.animal.taskProviders;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.JSOpenDoorTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSGuardKillTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSLookAroundTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

// Carnivore Behaviour Set for raptor-like carnivores
public class JSRaptorLikeBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {
	@Override
	public void registerTasks(T entity, TravelerTaskController server, TravelerTaskController client) {
		server.registerTask(new JSFloatTask(entity));
		server.registerTask(new JSOpenDoorTask(entity));
		server.registerTask(new JSFleeTask(entity, 55));
		// The stroll range is 16 by 9, smaller in both arguments than the 22 by 18 given to the
		// large carnivore set.
		server.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
		server.registerTask(new JSFindFoodTask(entity));
		server.registerTask(new JSFindWaterTask(entity));
		server.registerTask(new JSRevengeOrRunTask(entity));
		// Callouts are enabled on the herd follow task here, unlike the plain and observe()
		// variants used by the other sets.
		server.registerTask(new JSHerdCombatFollowTask(entity).shouldCallout(true, 40));
		server.registerTask(new JSGuardKillTask(entity));
		server.registerTask(new JSCombatLeapTask(entity, 0.5F));
		server.registerTask(new JSRestTask(entity));
		server.registerTask(new JSLookAroundTask(entity));
		server.registerTask(new JSMateTask(entity));
		server.registerTask(new JSAttackFenceTask(entity));

		client.registerTask(new JSTargetTask(entity, true));
	}
}
