/*
 * Builds a Deinosuchus's task set, which is shorter than the other carnivore sets here. The
 * general controller gets herd following, floating, fleeing, strolling, resting and fence attacks,
 * but no door, food, water or retaliation tasks. The combat controller gets one targeting task.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp2;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.jp.jp2.DeinosuchusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class DeinosuchusBehaviourSet extends TravelersTaskProvider<DeinosuchusEntity>
{
    @Override
    public void registerTasks(DeinosuchusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // Unlike the other providers, this one registers the herd follow task first, and it gets
        // no callout, observe or stalk options.
        tasks.registerTask(new JSHerdCombatFollowTask<>(entity));
        tasks.registerTask(new JSFloatTask<>(entity));
        tasks.registerTask(new JSFleeTask<>(entity, 20));
        // The stroll range of 10 and 6 is the smallest pair given to setRange in these providers.
        tasks.registerTask(new JSRandomStrollTask<>(entity).setRange(10, 6));
        tasks.registerTask(new JSRestTask<>(entity));
        tasks.registerTask(new JSAttackFenceTask<>(entity));
        combat.registerTask(new JSTargetTask<>(entity, true));
    }
}
