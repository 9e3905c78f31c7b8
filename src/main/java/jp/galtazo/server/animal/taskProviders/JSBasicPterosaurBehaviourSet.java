/*
 * Registers a fixed task set for a JSAvianBase flyer. All distances are constants, so every flyer
 * using it behaves the same way. Unlike the herbivore and fish sets, it also fills combatTasks,
 * with a JSTargetTask.
 */
package jp.galtazo.server.animal.taskProviders;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAvianGroundAttack;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class JSBasicPterosaurBehaviourSet<T extends JSAvianBase> extends TravelersTaskProvider<T> {
    public JSBasicPterosaurBehaviourSet() {}

    @Override
    public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combatTasks) {
        tasks.registerTask(new JSFloatTask(entity));
        // Stroll range of 32 horizontally and 16 vertically; the flee distance below is 30.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(32, 16));
        tasks.registerTask(new JSFleeTask(entity, 30));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSAvianGroundAttack(entity));
        tasks.registerTask(new JSRestTask(entity));
        // This is the only registration on combatTasks; the other seven tasks go to the general
        // controller.
        combatTasks.registerTask(new JSTargetTask(entity, true));
    }
}
