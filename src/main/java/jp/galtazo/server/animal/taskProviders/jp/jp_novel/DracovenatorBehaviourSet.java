/*
 * Assembles the task set for a DracovenatorEntity, the largest set in this group. It puts twelve
 * tasks on the general controller and one target task on the combat controller. They cover
 * floating, doors, fleeing, strolling, food, water, revenge-or-run, ranged and leaping attacks,
 * herd following, rest and fence attacks. Each registerTasks call creates new task objects tied to
 * the passed entity.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp_novel;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.JSOpenDoorTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRangedAttackTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class DracovenatorBehaviourSet extends TravelersTaskProvider<DracovenatorEntity> {

    @Override
    public void registerTasks(DracovenatorEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSOpenDoorTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 60));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));
        // The four extra arguments (1.0, 40, 80 and 22.0F) pass unchanged into JSRangedAttackTask,
        // so their meaning is set by that constructor's signature.
        tasks.registerTask(new JSRangedAttackTask(entity, 1.0, 40, 80, 22.0F));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        // The leap task takes one float, 0.5F, passed unchanged.
        tasks.registerTask(new JSCombatLeapTask(entity, 0.5F));
        tasks.registerTask(new JSRestTask(entity));
        tasks.registerTask(new JSAttackFenceTask(entity));


        // Only the target task goes on the combat controller, and JSRevengeOrRunTask stays on the
        // general one, as in most sets here.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
