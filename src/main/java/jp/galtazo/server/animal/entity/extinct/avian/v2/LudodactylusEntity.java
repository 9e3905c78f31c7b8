/*
 * Defines a flying creature that carries living passengers and sets its step spacing, an 18-tick
 * attack animation and its sounds. The general controller gets float, stroll, flee, food, water,
 * pickup, herd combat and rest tasks, and the combat-targeting controller gets target selection.
 * The rider's attachment point grows with growth percentage and sex-specific render scale. It is
 * smoothed against the last returned offset and rotated by the interpolated body yaw. Fly
 * transitions are disabled while anyone rides, and footsteps are silent while stalking.
 */
package jp.galtazo.server.animal.entity.extinct.avian.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.LudoPickupTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class LudodactylusEntity extends JSAvianBase {


    public LudodactylusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSRandomStrollTask(this).setRange(44, 32));
        controller.registerTask(new JSFleeTask(this, 25));


        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new LudoPickupTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRestTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    /**
     * Keeps the last smoothed, unrotated offset between calls so the seat eases toward its target
     * instead of jumping. It starts at zero and is shared by every passenger of this entity.
     */
    private Vec3 prevAttachmentOffset = Vec3.ZERO;
    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        double scale = this.getAnimal().getAnimalAttributes().getEntityBaseProperties().getRenderScale();
        double scaleMale = this.getAnimal().getAnimalAttributes().getEntityBaseProperties().getRenderScaleMale();

        float percentage = this.getModules().getGrowthStageModule().getPercentage();

        // Males use the male render scale and all others use the base scale.
        double sizeScale = this.getModules().getGeneticModule().isMale() ? scaleMale : scale;

        // With percentage from 0 to 1, the offset runs from (-0.1, -0.4) to (-0.4, -1.4), lower
        // and further back as the entity grows. For example, percentage 0.5 and scale 2 give y =
        // -0.25 × 2 = -0.5 and z = -0.9 × 2 = -1.8.
        double yOffset = Mth.lerp(percentage, -0.1, -0.4) * sizeScale;
        double zOffset = Mth.lerp(percentage, -0.4, -1.4) * sizeScale;

        Vec3 targetLocal = new Vec3(0, yOffset, zOffset);
        // Moves from the previous offset toward the target by the partial-tick fraction, so a
        // partialTick of 0 returns the previous offset unchanged.
        Vec3 smoothLocal = prevAttachmentOffset.lerp(targetLocal, partialTick);

        // Interpolates between last tick's yaw and the current yaw, then converts degrees to
        // radians for the trigonometry below.
        float yaw = Mth.lerp(partialTick, this.yRotO, this.getYRot()) * Mth.DEG_TO_RAD;
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);

        // Rotates the local offset about the vertical axis and leaves y unchanged. For example, at
        // a yaw of 90 degrees (cos 0, sin 1), the local (0, -0.5, -1.8) becomes (1.8, -0.5, 0).
        Vec3 rotated = new Vec3(
                smoothLocal.x * cos - smoothLocal.z * sin,
                smoothLocal.y,
                smoothLocal.x * sin + smoothLocal.z * cos
        );

        // The smoothed local offset is stored before rotation, so the next call's smoothing is not
        // affected by a change in yaw.
        prevAttachmentOffset = smoothLocal;

        return rotated;
    }

    @Override
    public boolean disableFlyTransitions() {
        // Any passenger at all disables fly transitions, whatever its type.
        return !this.getPassengers().isEmpty();
    }

    @Override
    public boolean canAddPassenger(@NotNull Entity passenger) {
        // Only living entities may ride, which admits players and mobs but not items or other
        // non-living entities.
        return passenger instanceof LivingEntity;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Stalking suppresses footsteps entirely. Otherwise each step plays the medium step sound
        // at volume 4 with the voice pitch.
        if (this.isStalking()) return;
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4, this.getVoicePitch());
    }

    @Override
    protected float nextStep() {
        float speed = getSpeed();
        // Uses the same spacing rule as the other fliers here: distance moved plus seven times the
        // current speed.
        return this.moveDist + (7.0F * speed);
    }

    @Override
    protected int attackAnimLength() {
        return 18;
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // The threat sound plays whenever there is a target or a flee target; the living sound
        // plays only when both are null.
        if (this.getTarget() == null && this.getFleeTarget() == null) return JSAnimalSounds.LUDODACTYLUS_LIVING.get();
        else return JSAnimalSounds.LUDODACTYLUS_THREAT.get();
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.LUDODACTYLUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.LUDODACTYLUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.LUDODACTYLUS_HURT.get();
    }
}
