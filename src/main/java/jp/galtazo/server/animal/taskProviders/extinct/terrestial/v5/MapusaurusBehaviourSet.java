/*
 * Builds the behaviour of a MapusaurusEntity: nine general tasks plus JSTargetTask on combat. It
 * shares the stroll range 22 and 18 and the water range 128 with Ceratosaurus and Albertosaurus,
 * but flees at 50. Its herd-follow task is configured with observe() and stalk(), the same pair
 * Albertosaurus applies to its roar attack.
 */
package jp.galtazo.server.animal.taskProviders.extinct.terrestial.v5;

import jp.galtazo.server.animal.entity.extinct.terrestial.v5.MapusaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

public class MapusaurusBehaviourSet extends TravelersTaskProvider<MapusaurusEntity> {
    @Override
    public void registerTasks(MapusaurusEntity mapusaurusEntity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFloatTask(mapusaurusEntity));
        // The flee value 50 equals the one given to ProceratoFleeTask, and it is more than three
        // times the 15 used by Ceratosaurus and Albertosaurus.
        tasks.registerTask(new JSFleeTask(mapusaurusEntity, 50));
        tasks.registerTask(new JSRandomStrollTask(mapusaurusEntity).setRange(22, 18));
        tasks.registerTask(new JSFindFoodTask(mapusaurusEntity));
        tasks.registerTask(new JSFindWaterTask(mapusaurusEntity).setRange(128));
        tasks.registerTask(new JSRevengeOrRunTask(mapusaurusEntity));
        // The chained observe().stalk() result is what gets registered. Dropping either call
        // changes the configuration that the controller receives.
        tasks.registerTask(new JSHerdCombatFollowTask(mapusaurusEntity).observe().stalk());
        tasks.registerTask(new JSRestTask(mapusaurusEntity));
        tasks.registerTask(new JSAttackFenceTask(mapusaurusEntity));
        combat.registerTask(new JSTargetTask(mapusaurusEntity, true));
    }
}
