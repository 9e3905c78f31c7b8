/*
 * Extends the shared herbivore task set for Stegosaurus. The constructors only pass their
 * configuration through to the base class. registerTasks lets the base class register its tasks
 * first, then adds a tail swipe to the general controller and a nearby-target task to the combat
 * controller.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp2;

import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetNearby;
import jp.galtazo.server.animal.entity.obj.tasks.combat.StegosaurTailSwipe;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;

public class StegosaurusBehaviourSet extends JSBaseHerbivoreBehaviourSet<StegosaurusEntity>
{

    /**
     * Forwards all six settings, including the cable-attack flag, unchanged to the base herbivore
     * set.
     */
    public StegosaurusBehaviourSet(int fleeDistance, int grazeDuration, int xRangeStroll, int yRangeStroll, int waterLookRange, boolean shouldAttackCable) {
        super(fleeDistance, grazeDuration, xRangeStroll, yRangeStroll, waterLookRange, shouldAttackCable);
    }

    /**
     * Forwards the same settings without the cable-attack flag, so the base class's five-argument
     * constructor decides that value.
     */
    public StegosaurusBehaviourSet(int fleeDistance, int grazeDuration, int xRangeStroll, int yRangeStroll, int waterLookRange) {
        super(fleeDistance, grazeDuration, xRangeStroll, yRangeStroll, waterLookRange);
    }

    @Override
    public void registerTasks(StegosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // Calling super first keeps every inherited task in place; the two lines below only add
        // tasks and never replace any.
        super.registerTasks(entity, tasks, combat);
        tasks.registerTask(new StegosaurTailSwipe(entity));
        combat.registerTask(new JSTargetNearby(entity));
    }
}
