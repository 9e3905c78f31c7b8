/*
 * Builds the compy's task set: registerTasks fills two controllers supplied by the caller, the
 * first with movement, feeding, combat and rest tasks and the second with a single targeting task.
 * Every task is constructed around the entity passed in. The provider keeps no fields, so any
 * per-entity state lives in the task objects created on each call.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCompyCombatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCompyTarget;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

/**
 * Bound to any JSAnimalBase subtype rather than a single entity class, unlike the other sets here,
 * so this provider can be attached to any entity extending JSAnimalBase.
 */
public class CompyBehaviourSet<T extends JSAnimalBase> extends TravelersTaskProvider<T> {

    @Override
    public void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity)); // Float to surface of water
        tasks.registerTask(new JSFleeTask(entity, 40));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(8, 8)); // Random stroll around
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSCompyCombatTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        tasks.registerTask(new JSRestTask(entity));

        // The only task placed on the combat controller; the true flag goes to JSCompyTarget
        // unchanged.
        combat.registerTask(new JSCompyTarget(entity, true));
    }
}
