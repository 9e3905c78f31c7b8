/*
 * Defines a flying reptile mob built on the shared avian base. It registers its behaviours, sets
 * how far it moves between steps, and sets its attack animation length. General tasks such as
 * floating, wandering, fleeing, eating, drinking, ground attacks and resting go to the main
 * controller. Choosing a target is registered separately on the combat-targeting controller.
 */
package jp.galtazo.server.animal.entity.extinct.avian.v3;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAvianGroundAttack;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import travelers.server.animal.entity.task.TravelerTaskController;

public class RhamphorhynchusEntity extends JSAvianBase {

    public RhamphorhynchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The main controller receives every behaviour task, and the second controller receives only
     * the task that picks a target. The stroll range is set to 32 and 16, and the flee task is
     * built with 30.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSRandomStrollTask(this).setRange(32, 16));
        controller.registerTask(new JSFleeTask(this, 30));

        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSAvianGroundAttack(this));
        controller.registerTask(new JSRestTask(this));

        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // Adds 7 times the current speed to moveDist. At speed 0.3 this gives moveDist + 2.1.
        return this.moveDist + 7 * speed;
    }

    @Override
    protected int attackAnimLength() {
        // The attack animation lasts 15, the same value the Dimorphodon mob uses.
        return 15;
    }

}
