/*
 * Extends the shared herbivore set for Stegosaurus: both constructors pass their settings straight
 * to JSBaseHerbivoreBehaviourSet, and registerTasks lets the base class register its tasks before
 * adding two more. The additions are a tail-swipe task on the general controller and a
 * nearby-target task on the combat controller.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetNearby;
import jp.galtazo.server.animal.entity.obj.tasks.combat.StegosaurTailSwipe;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;

import travelers.server.animal.entity.task.TravelerTaskController;

public class StegosaurusBehaviourSet extends JSBaseHerbivoreBehaviourSet<StegosaurusEntity> {

    public StegosaurusBehaviourSet(int fleeDistance, int grazeDuration, int xRangeStroll, int yRangeStroll, int waterLookRange, boolean shouldAttackCable) {
        super(fleeDistance, grazeDuration, xRangeStroll, yRangeStroll, waterLookRange, shouldAttackCable);
    }

    /**
     * Omits shouldAttackCable, so that setting is left to whatever the base constructor chooses.
     */
    public StegosaurusBehaviourSet(int fleeDistance, int grazeDuration, int xRangeStroll, int yRangeStroll, int waterLookRange) {
        super(fleeDistance, grazeDuration, xRangeStroll, yRangeStroll, waterLookRange);
    }

    @Override
    public void registerTasks(StegosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // Called first so the inherited tasks reach both controllers before the two additions
        // below.
        super.registerTasks(entity, tasks, combat);
        tasks.registerTask(new StegosaurTailSwipe(entity));
        combat.registerTask(new JSTargetNearby(entity));
    }

}
