/*
 * Configures the Tylosaurus: a stroll, food search, flee, move-to-water, aquatic combat follow and
 * leap-out-of-water task go to the general controller, and JSTargetTask goes to the combat
 * controller. Unlike the land species it registers no float, water search or rest task, and the
 * stroll comes first rather than after flee.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp1;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.combat.AquaticCombatFollow;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.LeapOutOfWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.TyloMoveToWaterTask;

public class TylosaurusBehaviourSet extends TravelersTaskProvider<TylosaurusEntity> {
    @Override
    public void registerTasks(TylosaurusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        // setYVariation(8) is chained after setRange(32, 16); only this set adds a vertical
        // setting to its stroll.
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(32, 16).setYVariation(8));
        tasks.registerTask(new JSFindFoodTask(entity));
        tasks.registerTask(new JSFleeTask(entity, 15));
        tasks.registerTask(new TyloMoveToWaterTask(entity));
        tasks.registerTask(new AquaticCombatFollow(entity));
        tasks.registerTask(new LeapOutOfWaterTask(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
