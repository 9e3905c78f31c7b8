package jp.galtazo.server.animal.taskProviders.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.CamerocerasEntity;
import jp.galtazo.server.animal.entity.obj.tasks.combat.AquaticCombatFollow;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.task.TravelerTaskController;

/**
 * Predator of the open sea: it flees larger predators, roams with vertical variation and chases
 * its prey only while the prey is in water. It does not flop, since it stays put when beached.
 */
public class CamerocerasBehaviourSet extends TravelersTaskProvider<CamerocerasEntity> {
    @Override
    public void registerTasks(CamerocerasEntity entity, TravelerTaskController tasks, TravelerTaskController combat) {
        tasks.registerTask(new JSFleeTask(entity, 20));
        tasks.registerTask(new JSRandomStrollTask(entity).setRange(16, 8).setYVariation(4));
        tasks.registerTask(new AquaticCombatFollow(entity));
        combat.registerTask(new JSTargetTask(entity, true));
    }
}
