/*
 * Builds a fast grazer on JSAnimalBase that registers its behaviour tasks, sets its step spacing
 * and attack animation length, and chooses sounds from its combat state. The ambient sound flips
 * between a living call and an alarm call depending on whether an attack or flee target is set.
 */
package jp.galtazo.server.v1.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.sound.JSV1Sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class GallimimusEntity extends JSAnimalBase {

    public GallimimusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Registers the same core tasks as Dryosaurus plus JSAttackFenceTask. The stroll range is
     * wider at (16, 10), and the graze task is tuned through setRange(8, 2) rather than a maximum
     * duration.
     */
    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 80));
        controller.registerTask(new JSRandomStrollTask(this).setRange(16, 10));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSGrazeTask(this).setRange(8, 2));
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
    }

    /**
     * Returns the moveDist reading at which the next step is due: current speed times 7, added to
     * the distance walked so far. With getSpeed() at 0.3, the next step comes 2.1 units of
     * moveDist later, so moving faster spaces steps further apart.
     */
    @Override
    protected float nextStep() {
        float speed = (float) getSpeed();
        return this.moveDist + 7 * speed;
    }

    /**
     * Reported to JSAnimalBase as the attack animation length: 15 here, against 30 for the
     * hadrosaur entities and 40 for Stegosaurus.
     */
    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // The living call plays only when there is no attack target and no flee target; either one
        // alone selects the alarm call.
        if (getTarget() == null && getFleeTarget() == null) {
            return JSV1Sounds.GALLIMIMUS_LIVING.get();
        }
        return JSV1Sounds.GALLIMIMUS_ALARM.get();
    }

    @Override
    protected @Nullable SoundEvent getDeathSound() {
        return JSV1Sounds.GALLIMIMUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return JSV1Sounds.GALLIMIMUS_HURT.get();
    }
}
