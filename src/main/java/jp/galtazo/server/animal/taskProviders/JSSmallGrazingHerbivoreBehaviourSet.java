/*
 * Registers a grazing herbivore behaviour with caller-chosen flee distance and stroll ranges: nine
 * tasks go to the first controller, and the target task goes to the second controller only on
 * request. Grazing is added with a maximum duration of 100, and there is no guard-kill or
 * fence-attack task. Fields are final and read on each call, so one instance configures every
 * entity the same way.
 */
package jp.galtazo.server.animal.taskProviders;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

// Herbivore Behaviour Set for Smaller Grazing Herbivores
public class JSSmallGrazingHerbivoreBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {
	private final int flee;
	private final int xStroll;
	private final int yStroll;
	/**
	 * When false, this provider adds nothing to the combat controller.
	 */
	private final boolean withTarget;

	/**
	 * Argument order is flee, x, y, withTarget; for example (25, 11, 10, false) gives a flee value
	 * of 25, a stroll of setRange(11, 10) and an empty combat side.
	 */
	public JSSmallGrazingHerbivoreBehaviourSet(int flee, int xStroll, int yStroll, boolean withTarget) {
		this.flee = flee;
		this.xStroll = xStroll;
		this.yStroll = yStroll;
		this.withTarget = withTarget;
	}

	@Override
	public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combat) {
		tasks.registerTask(new JSFloatTask(entity));
		tasks.registerTask(new JSFleeTask(entity, flee));
		tasks.registerTask(new JSRandomStrollTask(entity).setRange(xStroll, yStroll));
		// Grazing is registered before the food search, and its duration cap of 100 is fixed
		// rather than taken from the constructor.
		tasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(100));
		tasks.registerTask(new JSFindFoodTask(entity));
		tasks.registerTask(new JSFindWaterTask(entity));
		tasks.registerTask(new JSRevengeOrRunTask(entity));
		tasks.registerTask(new JSHerdCombatFollowTask(entity));
		tasks.registerTask(new JSRestTask(entity));

		// The target task is only added when withTarget was true at construction.
		if (withTarget)
			combat.registerTask(new JSTargetTask(entity, true));
	}

}
