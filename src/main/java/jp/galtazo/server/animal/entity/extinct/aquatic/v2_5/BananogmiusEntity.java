package jp.galtazo.server.animal.entity.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.entity.obj.bases.JSBucketableFishBase;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFlopTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import travelers.server.animal.entity.task.TravelerTaskController;

/**
 * Cretaceous ray-finned fish, a mid-sized predator that keeps with its school: it flees larger
 * predators, joins the fights of its school and flops when beached. A species that gives it a
 * task provider (Diplomystus) gets that set instead. It can be caught in a bucket; a fish from a
 * bucket never despawns.
 */
public class BananogmiusEntity extends JSBucketableFishBase {
    public BananogmiusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        if (this.getAnimal() != null && this.getAnimal().getTaskProvider() != null) {
            super.addTasksToController(controller, combatTargeting);
            return;
        }
        controller.registerTask(new JSFleeTask(this, 10));
        controller.registerTask(new JSRandomStrollTask(this).setRange(6, 6));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSFlopTask(this));
    }
}
