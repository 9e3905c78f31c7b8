/*
 * Sets up a short behaviour list for a ParasuchusEntity: five tasks on the general controller and
 * JSTargetTask on the combat controller. It registers no food, water, revenge or fence tasks.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v2_5;

import jp.galtazo.server.animal.animations.extinct.terrestial.v2_5.ParasuchusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class ParasuchusBehaviourSet extends TravelersTaskProvider<ParasuchusEntity> {

    /**
     * JSHerdCombatFollowTask is registered first, ahead of float and flee. This matches
     * DeinosuchusBehaviourSet's order, while the other providers add it later or not at all.
     */
    @Override
    public void registerTasks(ParasuchusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSHerdCombatFollowTask(entity));
        tasks.registerTask(new JSFloatTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 20));
        // setRange(10, 6) uses the smallest stroll values among these providers, a pair shared
        // only with Deinosuchus.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(10, 6));
        tasks.registerTask(new JSRestTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
