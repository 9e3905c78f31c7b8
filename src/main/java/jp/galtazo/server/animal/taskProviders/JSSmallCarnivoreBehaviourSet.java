/*
 * Registers a small carnivore behaviour whose flee distance and stroll ranges are chosen by the
 * caller at construction, while the rest is fixed: nine server tasks plus one client target task,
 * all built fresh for each entity. Unlike the raptor and large sets it adds no fence attack, and
 * its herd follow task keeps its default mode.
 */
package jp.galtazo.server.animal.taskProviders;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSGuardKillTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

// Carnivore AI Behaviour Set for small carnivores
public class JSSmallCarnivoreBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {
	/**
	 * Passed to JSFleeTask on every registration; the three final fields make one provider apply
	 * identical values to all entities it configures.
	 */
	private final int fleeDistance;
	private final int xRangeStroll;
	private final int yRangeStroll;

	public JSSmallCarnivoreBehaviourSet(int fleeDistance, int xRangeStroll, int yRangeStroll) {
		this.fleeDistance = fleeDistance;
		this.xRangeStroll = xRangeStroll;
		this.yRangeStroll = yRangeStroll;
	}

	@Override
	public void registerTasks(T entity, TravelerTaskController server, TravelerTaskController client) {
		server.registerTask(new JSFloatTask(entity));
		server.registerTask(new JSFleeTask(entity, fleeDistance));
		// The x range goes first and the y range second; a provider built as (20, 12, 6) therefore
		// calls setRange(12, 6) here and passes 20 to JSFleeTask.
		server.registerTask(new JSRandomStrollTask(entity).setRange(xRangeStroll, yRangeStroll));
		server.registerTask(new JSFindFoodTask(entity));
		server.registerTask(new JSFindWaterTask(entity));
		server.registerTask(new JSRevengeOrRunTask(entity));
		server.registerTask(new JSHerdCombatFollowTask(entity));
		server.registerTask(new JSGuardKillTask(entity));
		server.registerTask(new JSRestTask(entity));

		client.registerTask(new JSTargetTask(entity, true));
	}
}
