/*
 * Registers the Parasuchus's behaviour: five tasks (herd combat following, floating, fleeing,
 * random strolling and resting) go on the general controller, and one targeting task goes on the
 * combat controller.
 */
package jp.galtazo.server.animal.taskProviders.misc.misc_other;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.misc.misc_other.ParasuchusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class ParasuchusBehaviourSet extends TravelersTaskProvider<ParasuchusEntity>
{
    @Override
    public void registerTasks(ParasuchusEntity entity, TravelerTaskController tasks, TravelerTaskController combat)
    {
        // Tasks are registered in the order written here.
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 20));
        // The object returned by setRange(10, 6) is the one that gets registered.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(10, 6));
        tasks.registerTask(new JSRestTask(entity));
        // Target selection goes to the separate combat controller, not to tasks.
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
