/*
 * Registers just two tasks for a MesolimulusEntity on the general controller, a species-specific
 * path task with setRange(8, 12) and then a flee task with 40, and leaves the combat controller
 * empty.
 */
package jp.galtazo.server.animal.taskProviders.jp.jp1;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.MesolimulusPathTask;

public class MesolimulusBehaviourSet extends TravelersTaskProvider<MesolimulusEntity> {
    @Override
    public void registerTasks(MesolimulusEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new MesolimulusPathTask(entity).setRange(8, 12));
        tasks.registerTask(new JSFleeTask(entity, 40));
    }
}
