/*
 * Supplies the task set for a CearadactylusEntity. Each registerTasks call builds fresh task
 * objects bound to the given entity and keeps nothing in fields. It hands eight of them to the
 * general controller and one targeting task, with its flag set to true, to the combat controller.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp_novel;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAvianGroundAttack;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSDiveBombTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class CearadactylusBehaviourSet extends TravelersTaskProvider<CearadactylusEntity> {

    @Override
    public void registerTasks(CearadactylusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        // The controller receives the value returned by setRange, so the stroll range values 32
        // and 16 are applied before registration.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(32, 16));
        tasks.registerTask(new JSFleeTask(entity, 30));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSAvianGroundAttack(entity));
        tasks.registerTask(new JSDiveBombTask(entity));
        tasks.registerTask(new JSRestTask(entity));

        combat.registerTask(new JSTargetTask(entity, true));
    }
}
