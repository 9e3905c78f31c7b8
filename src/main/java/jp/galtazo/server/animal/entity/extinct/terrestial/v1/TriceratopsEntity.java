/*
 * Defines an animal entity that registers its behaviour tasks, lets a riding player steer it, and
 * picks its sounds, blinking and step spacing from its state. getControllingPassenger feeds
 * travel: only a first passenger that is a Player takes the steering branch, and every other case
 * falls through to normal movement. Blinking is worked out from tickCount alone, so no blink state
 * is stored.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSAttackFenceTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class TriceratopsEntity extends JSAnimalBase {

    public TriceratopsEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Registers behaviour tasks on the main controller; nothing is registered on combatTargeting
     * here, so no task for picking targets is added by this class.
     */
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 60));
        controller.registerTask(new JSRandomStrollTask(this).setRange(22, 10));
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSAttackFenceTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    public boolean getEyesClosed() {
        // Static creatures and dead ones always report open eyes, whatever the tick count.
        if (this.isStaticCreature) return false;
        if (this.isDead()) {
            return false;
        }

        // Blinks on a 40-tick cycle: remainders 0 through 4 close the eyes, so 5 of every 40
        // ticks, e.g. tickCount 80 to 84, while sleeping keeps them closed throughout.
        return this.isSleeping() || this.tickCount % 40 <= 4;
    }

    @Override
    public boolean isControlledByLocalInstance() {
        return super.isControlledByLocalInstance();
    }

    @Override
    public @Nullable LivingEntity getControllingPassenger() {
        // The pattern match returns the first passenger only when it is a LivingEntity, otherwise
        // null, so a non-living passenger never controls movement.
        return this.getFirstPassenger() instanceof LivingEntity living ? living : null;
    }

    @Override
    public void travel(@NotNull Vec3 travelVector) {
        LivingEntity passenger = this.getControllingPassenger();
        if (passenger instanceof Player player) {
            // A riding player steers with their head rotation and movement input
            this.setYHeadRot((float)Mth.lerp(0.1D, this.yHeadRot, player.getYHeadRot()));
            // The body turns by 0.02 of the gap per tick against 0.1 for the head, so for a 90
            // degree difference the head moves 9 degrees and the body 1.8; the yaw then copies the
            // body so movement follows the body, not the head.
            this.setYBodyRot((float)Mth.lerp(0.02D, this.yBodyRot, player.getYHeadRot()));
            this.setYRot(this.yBodyRot);
            // A swinging rider sets attackAnim to 2, tying the animal's attack animation to the
            // player's swing.
            if (player.swingTime > 0) attackAnim = 2F;

            // Strafe and forward input come from the player, while the vertical part of the
            // incoming vector is kept as it was.
            float x = player.xxa;
            float z = player.zza;

            this.setSpeed(this.getSpeed());
            super.travel(new Vec3(x, travelVector.y, z));
        }
        else super.travel(travelVector);
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking animals make no footstep sound at all.
        if(isStalking()) return;
        playSound(JSSounds.MEDIUM_STEP.get(), 3, getVoicePitch());
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // The next step distance grows with speed: at speed 0.2 the next step lands 0.7 beyond
        // moveDist, so faster movement spaces footsteps further apart.
        return moveDist + 3.5F * speed;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        // The living call plays only when there is neither a target nor a flee target; either one
        // switches it to the threat sound.
        if(getTarget() == null && getFleeTarget() == null) return JSAnimalSounds.TRICERATOPS_LIVING.get();
        return JSAnimalSounds.TRICERATOPS_THREAT.get();
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.TRICERATOPS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.TRICERATOPS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.TRICERATOPS_HURT.get();
    }
}
