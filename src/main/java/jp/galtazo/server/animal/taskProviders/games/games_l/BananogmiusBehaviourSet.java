/*
 * Supplies the task list for a BananogmiusEntity: registerTasks builds fresh flee, stroll,
 * herd-follow and flop tasks bound to the given entity and adds them one by one to the general
 * controller, while the combat controller passed in receives nothing.
 */
package jp.galtazo.server.animal.taskProviders.games.games_l;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.BananogmiusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFlopTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

public class BananogmiusBehaviourSet extends TravelersTaskProvider<BananogmiusEntity> {
    @Override
    public void registerTasks(BananogmiusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFleeTask(entity, 10));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(6, 6));
        tasks.registerTask(new JSHerdCombatFollowTask(entity));

        tasks.registerTask(new JSFlopTask(entity));
    }
}
