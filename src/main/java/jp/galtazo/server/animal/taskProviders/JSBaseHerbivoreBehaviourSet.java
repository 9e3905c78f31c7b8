/*
 * Registers the task set for a general herbivore on a JSAnimalBase entity, tuned by distances,
 * ranges and a graze duration given at construction. registerTasks builds new task objects for
 * each entity it is given and adds them all to the general task controller, leaving combatTasks
 * empty. Fleeing, retaliation, herd combat following and, optionally, attacking fences make up its
 * response to threats. The fields are final, so one instance gives the same tuning to every entity
 * it registers.
 */
package jp.galtazo.server.animal.taskProviders;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class JSBaseHerbivoreBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {

    private final int fleeDistance;
    private final int grazeDuration;
    private final int xRangeStroll;
    private final int yRangeStroll;
    private final int waterLookRange;
    /**
     * Decides whether registerTasks adds a JSAttackFenceTask.
     */
    private final boolean shouldAttackCable;

    public JSBaseHerbivoreBehaviourSet(int fleeDistance, int grazeDuration, int xRangeStroll, int yRangeStroll, int waterLookRange, boolean attackCable) {
        this.fleeDistance = fleeDistance;
        this.grazeDuration = grazeDuration;
        this.xRangeStroll = xRangeStroll;
        this.yRangeStroll = yRangeStroll;
        this.waterLookRange = waterLookRange;
        this.shouldAttackCable = attackCable;
    }

    /**
     * The five-argument form sets shouldAttackCable to true, so fence attacking is on unless the
     * six-argument constructor is called with false.
     */
    public JSBaseHerbivoreBehaviourSet(int fleeDistance, int grazeDuration, int xRangeStroll, int yRangeStroll, int waterLookRange) {
        this.fleeDistance = fleeDistance;
        this.grazeDuration = grazeDuration;
        this.xRangeStroll = xRangeStroll;
        this.yRangeStroll = yRangeStroll;
        this.waterLookRange = waterLookRange;
        this.shouldAttackCable = true;
    }

    /**
     * The tasks are handed to registerTask in this sequence. Only the flee distance, graze
     * duration, stroll ranges and water search range come from fields; the other tasks take just
     * the entity.
     */
    @Override
    public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combatTasks) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, this.fleeDistance));
        tasks.registerTask(new JSGrazeTask(entity).setMaxGrazeDuration(this.grazeDuration));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(this.xRangeStroll, this.yRangeStroll));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity).setRange(this.waterLookRange));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // When shouldAttackCable is false, only this task is left out, and JSRestTask still
        // follows.
        if (shouldAttackCable)
            tasks.registerTask(new JSAttackFenceTask(entity));
        tasks.registerTask(new JSRestTask(entity));
    }
}
