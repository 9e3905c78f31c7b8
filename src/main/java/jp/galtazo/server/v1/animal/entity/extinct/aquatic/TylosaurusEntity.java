/*
 * Large aquatic predator that uses amphibious navigation and movement control, keeps a fixed air
 * supply, and exposes a synced leaping flag through IJSLeapingEntity. The main controller holds
 * tasks for wandering with vertical variation, finding food, fleeing, returning to water,
 * following in aquatic combat and leaping out of water, and a target task runs on the targeting
 * controller. Each attack goes through the base attack and then sweeps a box in front of the body,
 * hurting every other living entity of a different type inside it.
 */
package jp.galtazo.server.v1.animal.entity.extinct.aquatic;

import java.util.List;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.base.animal.entity.obj.nav.JSAmphibiousNavigation;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.entity.obj.other.IJSLeapingEntity;
import jp.galtazo.server.v1.animal.entity.obj.task.AquaticCombatFollow;
import jp.galtazo.server.v1.animal.entity.obj.task.LeapOutOfWaterTask;
import jp.galtazo.server.v1.animal.entity.obj.task.TyloMoveToWaterTask;
import jp.galtazo.server.v1.sound.JSV1Sounds;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.control.TravelersAmphibiousMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.task.TravelerTaskController;

public class TylosaurusEntity extends JSAquaticBase implements IJSLeapingEntity {

    /**
     * Synced flag read and written through isLeaping and setLeaping; it is registered in
     * defineSynchedData with default false.
     */
    public static final EntityDataAccessor<Boolean> leaping = SynchedEntityData.defineId(TylosaurusEntity.class, EntityDataSerializers.BOOLEAN);

    public TylosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Replaces the inherited move controller with an amphibious one, matching the amphibious
        // navigation created in createNavigationController.
        this.moveController = new TravelersAmphibiousMoveControl(this, 20, 20, 1.0F, 0.2F);
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        // Amphibious navigation lets paths be planned both in water and on land.
        return new JSAmphibiousNavigation(this, level, false);
    }

    protected void handleAirSupply(int pAirSupply) {
        // Ignores the passed value and resets air to 300 on every call, so air never runs down in
        // or out of water.
        this.setAirSupply(300);
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return JSV1Sounds.TYLOSAURUS_LIVING.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return JSV1Sounds.TYLOSAURUS_DEATH.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return JSV1Sounds.TYLOSAURUS_HURT.get();
    }

    @Override
    public void aiStep() {
        // No extra per-tick logic beyond the base class.
        super.aiStep();
    }

    @Override
    protected void addTasksToController(TravelerTaskController mainController, TravelerTaskController targetingController) {
        // Wanders within 32 horizontally and 16 in the other range value, with up to 8 blocks of
        // vertical variation added.
        mainController.registerTask(new JSRandomStrollTask(this).setRange(32, 16).setYVariation(8));
        mainController.registerTask(new JSFindFoodTask(this));
        mainController.registerTask(new JSFleeTask(this, 15));
        mainController.registerTask(new TyloMoveToWaterTask(this));
        mainController.registerTask(new AquaticCombatFollow(this));
        mainController.registerTask(new LeapOutOfWaterTask(this));
        // The targeting controller gets only this one task; every other task goes on the main
        // controller.
        targetingController.registerTask(new JSTargetTask(this, true));

    }

    @Override
    protected int attackAnimLength() {
        // The attack animation lasts 15 ticks.
        return 15;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        builder.define(leaping, false);
    }

    @Override
    protected double getUpLift() {
        // Upward lift value of 0.035 passed to the base aquatic movement.
        return 0.035;
    }

    public void actuallyAttack(Entity target) {
        super.actuallyAttack(target);
        // After the normal hit, sweeps a box 5 wide and 6 tall, pushed forward by half this
        // entity's width.
        this.doSweepAttack(this, 5, 6, this.getBbWidth());
    }

    /**
     * The box is centred at position + look * (offset / 2), raised by half the entity height, and
     * spans hitboxX on both x and z. Example: width 2 looking along +x from (0, 0, 0) with height
     * 2 gives centre (1, 1, 0) and, for 5 by 6, the box x -1.5 to 3.5, y -2 to 4, z -2.5 to 2.5.
     */
    public void doSweepAttack(Entity player, float hitboxX, float hitboxY, float offsetFromPlayer) {
        Vec3 cameraDirection = player.getLookAngle();
        // Normalize direction
        Vec3 normalDirection = cameraDirection.normalize();

        double hitboxWidth = hitboxX;
        double hitboxHeight = hitboxY;

        double boxOriginX = player.position().x; // X-coordinate of player position
        double boxOriginY = player.position().y; // Y-coordinate of player position
        double boxOriginZ = player.position().z; // Z-coordinate of player position

        boxOriginX += normalDirection.x * (offsetFromPlayer / 2);
        boxOriginY += normalDirection.y * (offsetFromPlayer / 2);
        boxOriginZ += normalDirection.z * (offsetFromPlayer / 2);

        // Add player height to Y-coordinate
        double playerHeightOffset = player.getBbHeight() / 2;
        boxOriginY += playerHeightOffset;

        // Calculate bounding box coordinates
        double xMin = boxOriginX - hitboxWidth / 2;
        double xMax = boxOriginX + hitboxWidth / 2;
        double yMin = boxOriginY - hitboxHeight / 2;
        double yMax = boxOriginY + hitboxHeight / 2;
        double zMin = boxOriginZ - hitboxWidth / 2;
        double zMax = boxOriginZ + hitboxWidth / 2;

        AABB boundingBox = new AABB(xMin, yMin, zMin, xMax, yMax, zMax);

        // The sweeping entity itself is excluded from the query.
        List<LivingEntity> entitiesInBox = player.level().getEntitiesOfClass(LivingEntity.class, boundingBox, i -> i != player);
        entitiesInBox.forEach(entity -> {
            // Entities of the same type are skipped, so other Tylosaurus are never hurt by the
            // sweep.
            if (entity.getType() != this.getType()) {
                doHurtTarget(entity);
            }
        });
    }

    @Override
    public boolean isLeaping() {
        return this.entityData.get(leaping);
    }

    @Override
    public void setLeaping(boolean isLeaping) {
        this.entityData.set(leaping, isLeaping);
    }

    @Override
    public void onLeap() {

    }
}
