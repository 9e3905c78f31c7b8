/*
 * Builds Styracosaurus behaviour as ten server tasks: the shared movement, food, water, revenge,
 * rest and fence tasks plus grazing and a StegosaurTailSwipe task. Unlike every other set here,
 * nothing is registered with the client controller, so this entity gets no target task from this
 * provider.
 */
package jp.galtazo.server.animal.taskProviders.games.games_jpog;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.StegosaurTailSwipe;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class StyracosaurusBehaviourSet extends TravelersTaskProvider<StyracosaurusEntity> {
	@Override
	public void registerTasks(StyracosaurusEntity entity, TravelerTaskController servertasks, TravelerTaskController clienttasks) {
		servertasks.registerTask(new JSFloatTask(entity));
		// Flee takes 25 and strolling 11 by 10, while grazing is capped at 100, the same cap the
		// small grazing herbivore set uses.
		servertasks.registerTask(new JSFleeTask(entity, 25));
		servertasks.registerTask(new JSRandomStrollTask(entity).setRange(11, 10));
		servertasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(100));
		servertasks.registerTask(new JSFindFoodTask(entity));
		servertasks.registerTask(new JSFindWaterTask(entity));
		servertasks.registerTask(new JSRevengeOrRunTask(entity));
		// The tail swipe follows the revenge task and precedes the fence attack in registration
		// order; besides those two it is the only combat task here.
		servertasks.registerTask(new StegosaurTailSwipe(entity));
		servertasks.registerTask(new JSAttackFenceTask(entity));
		servertasks.registerTask(new JSRestTask(entity));
	}
}
