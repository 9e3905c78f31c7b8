/*
 * Supplies the task set for a DimorphodonEntity. It puts eight tasks on the general controller and
 * one target task, with its flag set to true, on the combat controller. It uses the same task
 * types and values as the Cearadactylus set. The difference is that the dive bomb task is
 * registered before the food and water tasks instead of after the ground attack.
 */
package jp.galtazo.server.animal.taskProviders.jw.jw1;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.avian.v5.DimorphodonEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAvianGroundAttack;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSDiveBombTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class DimorphodonBehaviourSet extends TravelersTaskProvider<DimorphodonEntity> {

    @Override
    public void registerTasks(DimorphodonEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // Every task is constructed with the same entity, so this set is built per entity rather
        // than shared between animals.
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(32, 16));
        tasks.registerTask(new JSFleeTask(entity, 30));
        tasks.registerTask(new JSDiveBombTask(entity));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSAvianGroundAttack(entity));
        tasks.registerTask(new JSRestTask(entity));

        combat.registerTask(new JSTargetTask(entity, true));
    }
}
