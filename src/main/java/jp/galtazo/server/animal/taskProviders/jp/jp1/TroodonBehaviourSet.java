/*
 * Gives each TroodonEntity its own float, flee, stroll, food, water, herd-follow, revenge-or-run
 * and rest tasks on the general controller, plus a JSTargetTask on the combat controller. It is
 * the same sequence as the Dilophosaurus set without the spit and fence-attack tasks, with flee
 * given 40 instead of 80.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp1;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class TroodonBehaviourSet extends TravelersTaskProvider<TroodonEntity> {
    @Override
    public void registerTasks(TroodonEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 40));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 9));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFindWaterTask(entity));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSRevengeOrRunTask(entity));

        tasks.registerTask(new JSRestTask(entity));
        // The true flag is passed to JSTargetTask in every set in this package that registers one.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
