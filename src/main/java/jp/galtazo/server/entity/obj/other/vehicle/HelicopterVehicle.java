/*
 * Drivable helicopter built on the shared vehicle base. On the server, updateDriver turns the
 * rider's jump, forward and strafe input into a lift value, a forward speed and a yaw turn.
 * applyGravityToVec adds the lift to each tick's movement, and with no driver the lift and speed
 * bleed away. Every tick also derives a body pitch from how far the entity actually moved along
 * its heading and writes it to synced data, which updateSeats reads to shift the seats. Only the
 * client eases a rotor RPM toward a target chosen from ground contact, driver presence and speed,
 * readable through getRPM.
 */
package jp.galtazo.server.entity.obj.other.vehicle;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.mixin.entity.LivingEntityAccessor;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class HelicopterVehicle extends JSVehicleEntity {
    /**
     * Upper bound for currentRaise while jump is held; at 0.05 per tick it is reached after 14
     * ticks.
     */
    private float maxRaiseSpeed = 0.7f;
    /**
     * Extra upward movement that applyGravityToVec adds each tick on top of a constant 0.7;
     * written to and read from NBT.
     */
    private float currentRaise = 0f;

    /**
     * Client-side rotor speed, moved at most 5 per tick toward the target picked in tick; not
     * saved.
     */
    private float currentRPM = 0f;
    private float maxIdleRPM = 25f;
    private float maxHoveringRPM = 45f;
    private float maxForwardRPM = 100f;

    /**
     * Toggled by specialKey; while set, applyGravityToVec replaces vertical motion with a small
     * bob, holding altitude.
     */
    private boolean isLocked;
    public HelicopterVehicle(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        setMaxSpeed(1.5f);
        setTurnSpeed(2);
        setMaxTurnSpeed(2);
        setAcceleration(0.03f);

        setMaxSpeedBackwards(0.25f);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putFloat("currentRaise", currentRaise);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        getEntityData().set(CAN_BE_DRIVEN, compoundTag.getBoolean("canBeDriven"));
        currentRaise = compoundTag.getFloat("currentRaise");
    }

    @Override
    public void tick() {
        super.tick();

        // Only the client tracks RPM; the server never changes currentRPM.
        if (level().isClientSide()) {
            float targetRPM;
            if (!onGround()) {
                if (getCurrentSpeed() != 0) {
                    // in the air
                    float currentSpeed = getCurrentSpeed();
                    // Negative speed (reversing in the air) keeps the hover RPM.
                    if (currentSpeed <= 0) {
                        targetRPM = maxHoveringRPM;
                    } else {
                        // Scales the synced max speed against this entity's maxSpeed field, then
                        // by how close the current speed is to the artificial max, giving the
                        // share of full forward RPM. Example: with the synced max equal to
                        // maxSpeed and speed at half the artificial max, the target is 100 * 0.5 =
                        // 50, which is above the 45 hover floor.
                        float maxSpeedPercentage = getEntityData().get(MAX_SPEED) / maxSpeed;
                        float percentageToMax = currentSpeed / getArtificialMaxSpeed();
                        maxSpeedPercentage *= percentageToMax;

                        targetRPM = Math.max(maxHoveringRPM, maxForwardRPM * maxSpeedPercentage);
                    }
                } else {
                    targetRPM = maxHoveringRPM;
                }
            } else {
                // On the ground the rotor idles only while someone drives; otherwise it spins down
                // to zero.
                if (entityData.get(HAS_DRIVER)) {
                    targetRPM = maxIdleRPM;
                } else {
                    targetRPM = 0f;
                }
            }

            // Steps toward the target by 5 without overshooting, so going from 0 to the hover
            // value of 45 takes nine client ticks.
            if (currentRPM > targetRPM) {
                currentRPM = Math.max(targetRPM, currentRPM - 5);
            } else if (currentRPM < targetRPM) {
                currentRPM = Math.min(targetRPM, currentRPM + 5);
            }
        }



        // Runs on both sides and uses the position change since the last tick rather than
        // currentSpeed, so the pitch follows actual movement, including stops caused by
        // collisions.
        double dx = this.getX() - this.xo;
        double dz = this.getZ() - this.zo;

        double yaw = this.getYRot() * Mth.DEG_TO_RAD;
        // Projects the tick's movement onto the heading (-sin yaw, cos yaw), the same direction
        // updateDriver moves along, so a positive value means moving forward.
        double forwardVel = dx * -Math.sin(yaw) + dz * Math.cos(yaw);

        // Map forward velocity to pitch:
        // - Forward movement (+Z) → pitch down (negative pitch)
        // - Backward movement (-Z) → pitch up (positive pitch)
        float targetPitch = (float) (-forwardVel * 0.35f); // adjust multiplier for strength
        float currentPitch = this.getPitch();

        // Smooth interpolation (different speed for speeding up/slowing down)
        float speedLerpFactor = Math.abs(targetPitch) > Math.abs(currentPitch) ? 0.3f : 0.05f;
        float pitch = Mth.lerp(speedLerpFactor, currentPitch, targetPitch);

        entityData.set(PITCH, pitch);
    }

    @Override
    protected void updateDriver(Player driver) {

        float currentSpeed = getCurrentSpeed();

        // Recorded for the client-side RPM choice in tick.
        getEntityData().set(HAS_DRIVER, driver != null);
        if (driver instanceof ServerPlayer serverPlayer) {
            // Input is read only when the player exposes the jumping flag through the accessor;
            // otherwise speed, lift and turn stay unchanged this tick.
            if (serverPlayer instanceof LivingEntityAccessor access) {

                // Holding jump builds lift by 0.05 per tick up to maxRaiseSpeed; releasing it
                // drops the lift to zero at once instead of decaying it.
                if (access.isJumping()) {
                    this.currentRaise = Math.min(currentRaise+0.05f, maxRaiseSpeed);
                } else if (currentRaise != 0) {
                    this.currentRaise = 0;
                }

                // we should have a dedicated acceleration/de-acceleration for this type of vehicle.
                if (currentRaise > 0.3f || !this.onGround()) {
                    if (serverPlayer.zza > 0) {
                        currentSpeed = Math.min(currentSpeed + acceleration, getMaxSpeed());
                    } else if (serverPlayer.zza < 0) {
                        currentSpeed = Math.max(currentSpeed - acceleration, -maxSpeedBackwards);
                    } else {
                        currentSpeed *= 0.7f;
                        if (Math.abs(currentSpeed) < 0.0001f) currentSpeed = 0;
                    }
                }


                // Ground friction removes 0.1 per tick and floors at zero, so any negative speed
                // is cleared while touching the ground.
                if (onGround() && currentSpeed != 0) {
                    currentSpeed = Math.max(currentSpeed - 0.1f, 0);
                }


                // Negative strafe input gives a positive yaw step and positive input a negative
                // one, each of maxTurnSpeed degrees.
                if (serverPlayer.xxa < 0) {
                    currentTurn = maxTurnSpeed;
                } else if (serverPlayer.xxa > 0) {
                    currentTurn = -maxTurnSpeed;
                } else {
                    currentTurn = 0;
                }
            }
        } else {
            // A non-server or absent driver bleeds lift by 0.005 and speed by 0.1 per tick,
            // flooring both at zero.
            if (currentRaise != 0) {
                this.currentRaise = Math.max(currentRaise-0.005f, 0);
            }

            if (currentSpeed != 0) {
                currentSpeed = Math.max(currentSpeed - 0.1f, 0);
            }

            currentTurn = 0;
        }

        // Yaw only turns in the air or with lift above 0.5, which takes eleven ticks of holding
        // jump.
        if (currentRaise > 0.5f || !this.onGround())
            this.setYRot(this.getYRot() + currentTurn);

        // Horizontal step along the heading. The vertical part comes from applyGravityToVec; move
        // then applies the combined vector and the new speed is stored.
        double dx = -Math.sin(Math.toRadians(this.getYRot())) * currentSpeed;
        double dz = Math.cos(Math.toRadians(this.getYRot())) * currentSpeed;
        Vec3 movementVec = applyGravityToVec(dx,dz);

        this.move(MoverType.SELF, movementVec);

        this.setCurrentSpeed(currentSpeed);
    }

    @Override
    void honk() {
    }

    @Override
    void updateSeats(float currentBodyRot) {
        double x = this.getX();
        double y = this.getY();
        double z = this.getZ();

        // Each seat is raised by 3.5 times the pitch and shifted along local Z by the pitch
        // itself, then its offset is rotated by the body yaw. Example: at 90 degrees cos is 0 and
        // sin is 1, so a level seat at local x 0.5, z 2 lands at world offset x -2, z 0.5.
        double pitch = getPitch();

        double cosRot = Math.cos(Math.toRadians(currentBodyRot));
        double sinRot = Math.sin(Math.toRadians(currentBodyRot));

        for (SeatEntity seatEntity : seats) {
            // Seats without a relative position are left where they are.
            if (seatEntity.getRelativePos() != null) {
                double seatPosX = seatEntity.getRelativePos().x;
                double seatPosY = seatEntity.getRelativePos().y;

                seatPosY += pitch * 3.5;

                double seatPosZ = seatEntity.getRelativePos().z;
                seatPosZ += pitch;


                double rotatedX = seatPosX * cosRot - seatPosZ * sinRot;
                double rotatedZ = seatPosX * sinRot + seatPosZ * cosRot;

                seatEntity.setYRot(currentBodyRot);
                seatEntity.setPos(new Vec3(x+rotatedX, y+seatPosY, z+rotatedZ));
            }
        }
    }

    @Override
    protected void updateNoDriver() {
        // slowly lower the helicopter to the ground...
        if (currentRaise != 0) {
            // Decays far more slowly than the 0.005 used in updateDriver, so a lift of 0.7 takes
            // up to 700 ticks to reach zero here.
            this.currentRaise = Math.max(currentRaise - 0.001f, 0);
        }

        super.updateNoDriver();
    }

    @Override
    protected void animateServer() {
        if (level().isClientSide) return;
        // Server-only: while airborne it runs the wheels-in start, loop and wheels-out clips
        // through the shared transition state machine.
        module.playTransition(
                !onGround(),
                JSAnimations.WHEELS_IN.wrap(15),
                JSAnimations.WHEELS_IN_LOOP.wrap(),
                JSAnimations.WHEELS_OUT.wrap(15)
        );
    }

    @Override
    protected Vec3 applyGravityToVec(double dx, double dz) {
        if (isLocked) {
            // Sine bob of amplitude 0.02 with a period of about 42 ticks (2π / 0.15); gravity and
            // currentRaise are ignored while locked.
            double bob = Math.sin(tickCount * 0.15) * 0.02;
            return new Vec3(dx, bob, dz);
        }
        // When unlocked, the base vertical result is raised by the current lift plus a constant
        // 0.7.
        return super.applyGravityToVec(dx, dz).add(0,currentRaise+0.7f,0);
    }

    @Override
    protected void initializeSeats() {
        // Two front seats at z 2, two rear seats at z -0.9 and one on each side at x ±1.
        addSeat(0.5f, 1.25f, 2f);
        addSeat(-0.5f, 1.25f, 2f);

        addSeat(-0.5f, 1f, -0.9);
        addSeat(0.5f, 1f, -0.9);

        addSeat(1f, 0.7, 0f);
        addSeat(-1f, 0.7, 0f);
    }

    @Override
    public void specialKey(Player driver, ServerLevel level) {
        // Flips the altitude lock; the flag is not part of the saved data.
        this.isLocked = !this.isLocked;
    }

    @Override
    public SoundEvent getLoopType() {
        return JSSounds.HELI_LOOP.get();
    }

    @Override
    public float getVolume() {
        return 2f;
    }

    @Override
    public float getVolumePitch() {
        return 0.8f;
    }


    @Override
    public double getPitchRampup() {
        return 0.2;
    }

    @Override
    public double getVolumeRampup() {
        return 1.4;
    }

    public float getRPM() {
        return currentRPM;
    }

    @Override
    protected void tickSound() {
        SoundRelayer.playCarLoop(this);
    }

    @Override
    public Item vehicleItem() {
        return JSItems.RANGER_HELICOPTER.get();
    }

    @Override
    protected void otherItemInteracts(Player player, ItemStack itemInHand) {

    }




    public float getMaxRaiseSpeed() {
        return maxRaiseSpeed;
    }

    public void setMaxRaiseSpeed(float maxRaiseSpeed) {
        this.maxRaiseSpeed = maxRaiseSpeed;
    }

    public float getCurrentRaise() {
        return currentRaise;
    }

    public float getCurrentRPM() {
        return currentRPM;
    }

    public void setMaxIdleRPM(float maxIdleRPM) {
        this.maxIdleRPM = maxIdleRPM;
    }

    public float getMaxIdleRPM() {
        return maxIdleRPM;
    }

    public void setMaxHoveringRPM(float maxHoveringRPM) {
        this.maxHoveringRPM = maxHoveringRPM;
    }

    public float getMaxHoveringRPM() {
        return maxHoveringRPM;
    }

    public void setMaxForwardRPM(float maxForwardRPM) {
        this.maxForwardRPM = maxForwardRPM;
    }

    public float getMaxForwardRPM() {
        return maxForwardRPM;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
