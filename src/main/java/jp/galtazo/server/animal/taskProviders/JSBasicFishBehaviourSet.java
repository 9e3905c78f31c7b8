/*
 * Registers the task set for a JSAquaticBase fish: fleeing within a given distance, strolling
 * within given horizontal and vertical ranges, and a flop task. Only the general task controller
 * is used, so combatTasks stays empty.
 */
package jp.galtazo.server.animal.taskProviders;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFlopTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class JSBasicFishBehaviourSet<T extends JSAquaticBase> extends TravelersTaskProvider<T> {
    private final int fleeDistance;
    private final int xStroll;
    private final int yStroll;

    public JSBasicFishBehaviourSet(int fleeDistance, int xStroll, int yStroll) {
        this.fleeDistance = fleeDistance;
        this.xStroll = xStroll;
        this.yStroll = yStroll;
    }

    /**
     * A new set of task objects is created for each call, so entities never share task instances.
     * The fields give the flee distance and stroll ranges.
     */
    @Override
    public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combatTasks) {
        tasks.registerTask(new JSFleeTask(entity, fleeDistance));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(xStroll, yStroll));
        tasks.registerTask(new JSFlopTask(entity));
    }
}
