/*
 * Defines an invisible, non-colliding seat entity that passengers ride, optionally tied to a
 * JSVehicleEntity. On the server, a seat that is not interactable discards itself once it has no
 * passengers, and the vehicle's numeric entity id is published through synced data. The client
 * turns that id back into its own vehicle reference. Client position updates are smoothed over a
 * fixed five ticks by lerpTo and tickLerp, and nothing about the seat is written to or read from
 * saves.
 */
package jp.galtazo.server.entity.obj.other;

import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class SeatEntity extends Entity {

    /**
     * STAND is only ever set to true here. VEHICLE_UUID carries an int entity id, not a UUID, with
     * -1 meaning no vehicle.
     */
    protected static final EntityDataAccessor<Boolean> STAND = SynchedEntityData.defineId(SeatEntity.class, EntityDataSerializers.BOOLEAN);
    protected static final EntityDataAccessor<Integer> VEHICLE_UUID = SynchedEntityData.defineId(SeatEntity.class, EntityDataSerializers.INT);

    /**
     * The server side gets this from a constructor or setJsVehicle; the client side fills it from
     * VEHICLE_UUID in tick.
     */
    private JSVehicleEntity jsVehicle;

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        builder.define(STAND, false);
        builder.define(VEHICLE_UUID, -1);
    }

    /**
     * Target position and rotation stored by lerpTo; lerpSteps counts the ticks of smoothing left,
     * and zero means none is pending.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYRot;
    private double lerpXRot;
    /**
     * Starts as the position the seat was created at; this class only stores and returns it.
     */
    private Vec3 relativePos;
    /**
     * When false, the server discards the seat on any tick where it has no passengers.
     */
    private boolean interactable;

    /**
     * Leaves interactable false and jsVehicle and relativePos null, so on the server such a seat
     * is discarded on its first tick without a passenger.
     */
    public SeatEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SeatEntity(Level level, Vec3 pos, boolean canBeInteractedWith, JSVehicleEntity jsVehicleEntity) {
        super(JSEntities.SEAT.get(), level);
        this.setPos(pos);
        relativePos = pos;
        interactable = canBeInteractedWith;
        this.jsVehicle = jsVehicleEntity;
    }

    public SeatEntity(Level level, Vec3 pos) {
        this(level, pos, false);
    }

    public SeatEntity(Level level, Vec3 pos, boolean canBeInteractedWith) {
        super(JSEntities.SEAT.get(), level);
        this.setPos(pos);
        relativePos = pos;
        interactable = canBeInteractedWith;
    }

    /**
     * Saving and loading both do nothing, and shouldBeSaved returns false, so a seat never
     * survives a reload.
     */
    protected void readAdditionalSaveData(@NotNull CompoundTag pCompound) { }

    protected void addAdditionalSaveData(@NotNull CompoundTag pCompound) { }

    @Override
    public void tick() {
        super.tick();
        // Discarding happens on the server only.
        if (!interactable && this.getPassengers().isEmpty() && !level().isClientSide) discard();
        tickLerp();
        if(level().isClientSide) {
            if(this.getJsVehicle() == null) {
                int vehicleId = this.getEntityData().get(VEHICLE_UUID);
                // While the id is not loaded yet, getEntity finds nothing and the lookup is
                // retried next tick.
                if(vehicleId != -1) {
                    Entity baseEntity = level().getEntity(vehicleId);
                    if(baseEntity instanceof JSVehicleEntity) {
                        jsVehicle = (JSVehicleEntity) baseEntity;
                    } else if (baseEntity != null) {
                        // If the id resolves to an entity that isn't a vehicle, the client clears
                        // its copy to -1; an id not loaded yet is retried on the next tick.
                        this.getEntityData().set(VEHICLE_UUID, -1);
                    }
                }
            }
        } else {
            if(this.getJsVehicle() != null) {
                // The id is written only while the synced value is still -1, so a later
                // setJsVehicle call does not change what clients see.
                if(this.getEntityData().get(VEHICLE_UUID) == -1) entityData.set(VEHICLE_UUID, this.getJsVehicle().getId());
            }
        }
    }

    public boolean isColliding(@NotNull BlockPos pos, @NotNull BlockState state) {
        return false;
    }

    public boolean canBeHitByProjectile() {
        return false;
    }

    public boolean canFreeze() {
        return false;
    }

    public boolean canUsePortal(boolean allowPassenger) {
        return false;
    }

    public boolean canSpawnSprintParticle() {
        return false;
    }

    public boolean canChangeDimensions(@NotNull Level oldLevel, @NotNull Level newLevel) {
        return false;
    }

    public boolean isControlledByLocalInstance() {
        return false;
    }

    /**
     * Each call moves one step toward the target, splitting the remaining distance by the steps
     * left. For x going from 0 to 10 over 5 steps, that gives 2, 4, 6, 8 and then 10.
     */
    public void tickLerp() {
        if (this.lerpSteps > 0) {
            this.lerpPositionAndRotationStep(this.lerpSteps, this.lerpX, this.lerpY, this.lerpZ, this.lerpYRot, this.lerpXRot);
            --this.lerpSteps;
        }
    }

    public boolean hasNoPassenger() {
        return this.getPassengers().isEmpty();
    }

    @Override
    public Entity getFirstPassenger() {
        // Returns null rather than failing when there are no passengers.
        return this.getPassengers().isEmpty() ? null : this.getPassengers().getFirst();
    }

    public boolean shouldBeSaved() {
        return false;
    }

    /**
     * Applies the packet's coordinates directly, so a new client copy starts at the server
     * position.
     */
    public void recreateFromPacket(ClientboundAddEntityPacket pPacket) {
        super.recreateFromPacket(pPacket);
        this.setPos(pPacket.getX(), pPacket.getY(), pPacket.getZ());
    }

    /**
     * pSteps is ignored, and every update is smoothed over exactly 5 ticks.
     */
    public void lerpTo(double pX, double pY, double pZ, float pYRot, float pXRot, int pSteps) {
        this.lerpX = pX;
        this.lerpY = pY;
        this.lerpZ = pZ;
        this.lerpYRot = pYRot;
        this.lerpXRot = pXRot;
        this.lerpSteps = 5;
    }

    /**
     * These getters report the pending target while smoothing is under way and the current value
     * once it ends.
     */
    public double lerpTargetX() {
        return this.lerpSteps > 0 ? this.lerpX : this.getX();
    }

    public double lerpTargetY() {
        return this.lerpSteps > 0 ? this.lerpY : this.getY();
    }

    public double lerpTargetZ() {
        return this.lerpSteps > 0 ? this.lerpZ : this.getZ();
    }

    public float lerpTargetXRot() {
        return this.lerpSteps > 0 ? (float)this.lerpXRot : this.getXRot();
    }

    public float lerpTargetYRot() {
        return this.lerpSteps > 0 ? (float)this.lerpYRot : this.getYRot();
    }

    /**
     * Overrides the whole tag load, so no field is restored from NBT.
     */
    public void load(@NotNull CompoundTag pCompound) { }

    public boolean isCrouching() {
        return false;
    }

    public boolean isCustomNameVisible() {
        return false;
    }

    public boolean isAttackable() { return false; }

    public boolean isEffectiveAi() {
        return false;
    }

    public boolean isInLava() {
        return false;
    }

    public boolean isInLiquid() {
        return false;
    }

    public boolean isInWater() {
        return false;
    }

    public boolean isInWaterOrRain() {
        return false;
    }

    public boolean isInWall() {
        return false;
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity pEntity) {
        return new ClientboundAddEntityPacket(this, pEntity);
    }

    /**
     * The seat is never rendered, whatever its data says.
     */
    @Override
    public boolean isInvisible() {
        return true;
    }

    @Override
    public boolean canCollideWith(@NotNull Entity pEntity) {
        return false;
    }

    public boolean shouldStand() {
        return this.entityData.get(STAND);
    }

    public void setStanding() {
        this.entityData.set(STAND, true);
    }

    public JSVehicleEntity getJsVehicle() {
        return jsVehicle;
    }

    public void setJsVehicle(JSVehicleEntity jsVehicle) {
        this.jsVehicle = jsVehicle;
    }

    public Vec3 getRelativePos() {
        return relativePos;
    }

    public void setRelativePos(Vec3 relativePos) {
        this.relativePos = relativePos;
    }

    /**
     * Setting false makes an empty seat disappear on the next server tick.
     */
    public void setInteracteAble(boolean interactable) {
        this.interactable = interactable;
    }
}
