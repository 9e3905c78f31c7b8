/*
 * Defines the Baryonyx on JSAmphibiousBase. It registers behaviour tasks, including a roar with
 * scareNearby enabled, and puts target selection on a separate controller. It sets its water
 * behaviour: swimming in shallow water, not sinking to the bottom and not using air. It also fixes
 * its step timing, step volume, attack animation length and sounds.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRoarTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v2.sound.JSV2Sounds;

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

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this, 60));
        controller.registerTask(new JSFloatTask(this));

        controller.registerTask(new JSRandomStrollTask(this).setRange(18, 9));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        // The roar task pairs the BARYONYX_ROAR sound with the ROAR_1 animation.
        controller.registerTask(new JSRoarTask(this, new TravelersSoundAnimationDefinition(JSV2Sounds.BARYONYX_ROAR.get(), JSAnimations.ROAR_1, 65, 0, 0)).scareNearby());
        controller.registerTask(new JSRestTask(this));
        controller.registerTask(new JSAttackFenceTask(this));

        // Unlike the Alamosaurus and Callovosaurus, this animal picks its own targets through
        // JSTargetTask on the combat controller.
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Footsteps are silent while stalking. Otherwise a medium step plays at volume 3.
        if(isStalking()) return;
        this.playSound(JSSounds.MEDIUM_STEP.get(), 3, getVoicePitch());
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // The stride is short. For example, moveDist 10 and speed 0.2 give 10 + 4.5 × 0.2 = 10.9.
        return this.moveDist + 4.5F * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    /**
     * This flag and the two that follow set the amphibious behaviour: no air use, shallow swimming
     * and no sinking to the bottom.
     */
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

    @Nullable @Override
    protected SoundEvent getAmbientSound() {
        // With a target or a flee target, the ambient sound becomes the roar, the same sound the
        // roar task plays.
        return getTarget() == null && getFleeTarget() == null ? JSV2Sounds.BARYONYX_LIVING.get() : JSV2Sounds.BARYONYX_ROAR.get();
    }
    @Nullable @Override
    protected SoundEvent getAttackSound() {
        return JSV2Sounds.BARYONYX_ATTACK.get();
    }
    @Nullable @Override
    protected SoundEvent getDeathSound() {
        return JSV2Sounds.BARYONYX_DEATH.get();
    }
    @Nullable @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV2Sounds.BARYONYX_HURT.get();
    }
}
