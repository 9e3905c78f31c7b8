/*
 * Defines the Ludodactylus on JSAvianBase: it registers its behaviour tasks, sets step timing,
 * sounds and attack animation length, and computes where a rider sits. Only living entities are
 * accepted as passengers, and fly transitions are turned off while one rides. The rider position
 * eases between calls through prevAttachmentOffset, so getPassengerAttachmentPoint keeps state
 * from one frame to the next.
 */
package jp.galtazo.server.v2.animal.entity.extinct.avian;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.sound.JSSounds;
import jp.galtazo.server.v2.animal.entity.obj.LudoPickupTask;
import jp.galtazo.server.v2.sound.JSV2Sounds;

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

    /**
     * Movement, feeding, pickup, herd-combat and rest tasks go on the main controller. Target
     * selection goes on the separate combatTargeting controller.
     */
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

    @Override
    public boolean disableFlyTransitions() {
        return !getPassengers().isEmpty();
    }

    @Override
    public boolean canAddPassenger(@NotNull Entity passenger) {
        return passenger instanceof LivingEntity;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        if(isStalking()) return;
        this.playSound(JSSounds.MEDIUM_STEP.get(), 4, getVoicePitch());
    }

    /**
     * The next step point moves further ahead with speed. For example, moveDist 10 and speed 0.2
     * give 10 + 7 × 0.2 = 11.4.
     */
    @Override
    protected float nextStep() {
        float speed = getSpeed();
        return this.moveDist + 7.0F * speed;
    }

    @Override
    protected int attackAnimLength() {
        return 18;
    }

    @Nullable @Override
    protected SoundEvent getAmbientSound() {
        return getTarget() == null && getFleeTarget() == null ? JSV2Sounds.LUDODACTYLUS_LIVING.get() : JSV2Sounds.LUDODACTYLUS_THREAT.get();
    }

    @Override
    @Nullable
    protected SoundEvent getAttackSound() {
        return JSV2Sounds.LUDODACTYLUS_ATTACK.get();
    }

    @Nullable @Override
    protected SoundEvent getDeathSound() {
        return JSV2Sounds.LUDODACTYLUS_DEATH.get();
    }

    @Nullable @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV2Sounds.LUDODACTYLUS_HURT.get();
    }

    /**
     * Holds the last rider offset before rotation. Each call eases from it toward the new target
     * and then stores the result.
     */
    private Vec3 prevAttachmentOffset = Vec3.ZERO;

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        double scale = this.getAnimal().getAnimalAttributes().getEntityBaseProperties().getRenderScale();
        double scaleMale = this.getAnimal().getAnimalAttributes().getEntityBaseProperties().getRenderScaleMale();

        float percentage = this.getModules().getGrowthStageModule().getPercentage();
        double sizeScale = getModules().getGeneticModule().isMale() ? scaleMale : scale;

        // The offsets move from the small-animal values toward the full-grown ones as growth
        // rises. At percentage 0.5 and scale 1, y = -0.25 and z = -0.9, which puts the rider below
        // and behind the centre.
        double yOffset = Mth.lerp(percentage, -0.1, -0.4) * sizeScale;

        double zOffset = Mth.lerp(percentage, -0.4, -1.4) * sizeScale;

        Vec3 targetLocal = new Vec3(0.0, yOffset, zOffset);

        // Blending by partialTick from the previous offset lets growth or scale changes ease in
        // instead of snapping.
        Vec3 smoothLocal = prevAttachmentOffset.lerp(targetLocal, partialTick);

        // The yaw is interpolated between the last tick and the current one, then converted from
        // degrees to radians.
        float yaw = Mth.lerp(partialTick, this.yRotO, this.getYRot()) * ((float) Math.PI / 180F);
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);

        // Rotates the local offset about the vertical axis. With x = 0, z = -0.9 and a yaw of 90°,
        // the result is x = 0.9 and z = 0.
        Vec3 rotated = new Vec3(smoothLocal.x * cos - smoothLocal.z * sin, smoothLocal.y, smoothLocal.x * sin + smoothLocal.z * cos);
        // The offset is stored before rotation, so the next call blends in local space and turning
        // does not disturb the smoothing.
        prevAttachmentOffset = smoothLocal;

        return rotated;
    }
}
