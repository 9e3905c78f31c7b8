package jp.galtazo.server.animal.entity.extant.aquatic.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSBucketableFishBase;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFlopTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import travelers.server.animal.entity.task.TravelerTaskController;

/**
 * Small schooling ocean fish: flees its predators, strolls with its school and flops when
 * beached. It can be caught in a bucket; a fish from a bucket never despawns.
 */
public class BonitoEntity extends JSBucketableFishBase {
    public BonitoEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this, 20));
        controller.registerTask(new JSRandomStrollTask(this).setRange(6, 6));
        controller.registerTask(new JSFlopTask(this));
    }
}
