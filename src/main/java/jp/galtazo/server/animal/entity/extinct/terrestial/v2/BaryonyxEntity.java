/*
 * Defines an amphibious predator built on JSAmphibiousBase. addTasksToController registers
 * movement, metabolism, combat and rest tasks, including a roar task that scares nearby entities,
 * and puts a JSTargetTask on the combatTargeting controller. Three overrides set the amphibious
 * base's swimming switches: no air use, shallow swimming on, and no sinking. Steps play a fixed
 * medium step sound unless the animal is stalking, and the roar sound doubles as the ambient call
 * while a target or flee target is present.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRoarTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;
import travelers.server.animal.obj.animation.TravelersSoundAnimationDefinition;

public class BaryonyxEntity extends JSAmphibiousBase {

    public BaryonyxEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this, 60));
        controller.registerTask(new JSFloatTask(this));

        controller.registerTask(new JSRandomStrollTask(this).setRange(18, 9));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        // The roar task receives a sound-animation definition that pairs the roar sound with the
        // ROAR_1 animation, using the values 65, 0 and 0. scareNearby() is applied before
        // registration.
        controller.registerTask(new JSRoarTask(this, new TravelersSoundAnimationDefinition(JSAnimalSounds.BARYONYX_ROAR.get(), JSAnimations.ROAR_1, 65, 0, 0)).scareNearby());

        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if(this.isStalking()) return;
        this.playSound(JSSounds.MEDIUM_STEP.get(), 3f, this.getVoicePitch());
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        return this.moveDist + (4.5f * speed);
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    protected boolean usesAir() {
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return false;
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        if(this.getTarget() == null && this.getFleeTarget() == null) return JSAnimalSounds.BARYONYX_LIVING.get();
        else return JSAnimalSounds.BARYONYX_ROAR.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.BARYONYX_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.BARYONYX_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.BARYONYX_HURT.get();
    }
}
