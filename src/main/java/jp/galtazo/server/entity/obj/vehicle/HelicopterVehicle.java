/*
 * Flies a vehicle from player input. Each driver update sets an upward lift (currentRaise) and a
 * signed forward speed, and applyGravityToVec and m_6478_ turn them into a move. Each tick,
 * m_8119_ eases the synced pitch and roll from the last tick's movement and yaw change, and while
 * m_9236_().f_46443_ is set it steps a rotor RPM toward a target. Seats are placed by
 * transformSeatOffset, which tilts each seat offset by that pitch and roll about a fixed pivot and
 * then yaws it. The special key toggles isLocked, which swaps lift and the parent's vertical
 * motion for a small bob. Collision is a chain of ten boxes that tapers from cabin to tail.
 */
package jp.galtazo.server.entity.obj.vehicle;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.mixin.entity.LivingEntityAccessor;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HelicopterVehicle extends JSVehicleEntity {
    /**
     * These are static, so every helicopter shares them: pitch degrees per block of forward travel
     * per tick, the pitch clamp, roll degrees per degree of yaw change per tick, and the roll
     * clamp.
     */
    public static float pitchScale = 8;
    public static float pitchClamp = 12;
    public static float rollScale = 6;
    public static float rollClamp = 20;

    /**
     * Cap on currentRaise. Holding jump adds 0.05 per driver update, so going from 0 to 0.7 takes
     * 14 updates.
     */
    private float maxRaiseSpeed = 0.7f;
    /**
     * Extra upward velocity added in applyGravityToVec on top of a constant 0.7; saved to and read
     * from NBT under currentRaise.
     */
    private float currentRaise = 0;

    /**
     * Changed only inside the f_46443_ branch of m_8119_, by at most 5 per tick; it is not saved.
     */
    private float currentRPM = 0;

    /**
     * RPM targets: idle when m_20096_() is true and HAS_DRIVER is set, hovering when airborne and
     * stopped or reversing, and up to maxForwardRPM, scaled by speed, when moving forward.
     */
    private float maxIdleRPM = 25f;
    private float maxHoveringRPM = 45f;
    private float maxForwardRPM = 100f;

    /**
     * Flipped by specialKey and read by applyGravityToVec. It is not written to NBT, so a reloaded
     * entity starts unlocked.
     */
    private boolean isLocked;

    public HelicopterVehicle(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        this.setMaxSpeed(1.5f);
        this.setTurnSpeed(2);
        this.setMaxTurnSpeed(2);
        this.setAcceleration(0.03f);
        this.setMaxSpeedBackwards(0.25f);
    }

    @Override
    protected List<AABB> getVehicleCollisionSegments() {
        boolean client = this.m_9236_().f_46443_;
        // Boxes are a little larger when the f_46443_ flag is set: for example 3.0 wide against
        // 2.5, and 15 long against 14.5.
        double width = client ? 3.0 : 2.5, length = client ? 15.0 : 14.5, cabinHeight = client ? 4.0 : 3.9;
        double tailHeight = client ? 0.6 : 0.5;
        // Fraction of the sample range that stays full width with the floor at the base; segments
        // past it taper into the boom.
        double cutoff = 0.2;
        int segments = 10;

        Vec3 pos = this.m_20182_();
        float yaw = this.m_146908_();
        Vec3 forward = Vec3.m_82498_(0, yaw).m_82541_();
        // right is forward turned a quarter turn in the horizontal plane, (-z, 0, x), and is used
        // to spread each box sideways.
        Vec3 right = new Vec3(-forward.f_82481_, 0, forward.f_82479_).m_82541_();

        List<AABB> result = new ArrayList<>(segments);
        double segmentLength = length / segments;
        double halfWidth = width / 2.0;
        double centerShift = 2; // how far the boxes are shifted back along the facing axis

        for (int i = 0; i < segments; i++) {
            // Each segment is sampled at 0.3 of its slot: i=0 gives 0.03 and i=9 gives 0.93. Only
            // i=0 and i=1 (t=0.13) fall below the 0.2 cutoff.
            double t = (double) (i + 0.3) / segments;
            double segmentHalfWidth;
            double floorRaise;

            if (t < cutoff) {
                segmentHalfWidth = halfWidth;
                floorRaise = 0;
            } else {
                // Maps t past the cutoff onto 0..1 and squares it, so the taper starts gently. For
                // server sizes at i=9: (0.93-0.2)/0.8=0.9125, squared about 0.833. Half width then
                // lerps from 1.25 toward 0.3125, giving about 0.47, and the floor rises
                // 0.833*(3.9-0.5), about 2.83.
                double boomT = (t - cutoff) / (1 - cutoff);
                boomT *= boomT;
                segmentHalfWidth = Mth.m_14139_(boomT, halfWidth, halfWidth * 0.25);
                floorRaise = Mth.m_14139_(boomT, 0, cabinHeight - tailHeight);
            }

            // Move the whole bounding box along forward, offset back by centerShift
            double offset = -centerShift + (length / 2.0) - ((i + 2) * segmentLength);
            Vec3 center = pos.m_82549_(forward.m_82490_(offset));
            Vec3 p1 = center.m_82549_(right.m_82490_(-segmentHalfWidth));
            Vec3 p2 = center.m_82549_(right.m_82490_(segmentHalfWidth));

            double minX = Math.min(p1.f_82479_, p2.f_82479_);
            double maxX = Math.max(p1.f_82479_, p2.f_82479_);
            double minZ = Math.min(p1.f_82481_, p2.f_82481_);
            double maxZ = Math.max(p1.f_82481_, p2.f_82481_);

            // The two corner points only span the width axis, so each box is widened by half a
            // segment along forward's x and z. Boxes stay axis-aligned, so at diagonal headings
            // they cover more than the rotated footprint.
            double expandX = Math.abs(forward.f_82479_) * segmentLength * 0.5;
            double expandZ = Math.abs(forward.f_82481_) * segmentLength * 0.5;
            minX -= expandX;
            maxX += expandX;
            minZ -= expandZ;
            maxZ += expandZ;

            // Only the floor rises toward the tail; the top of every segment stays at cabinHeight.
            double minY = pos.f_82480_ + floorRaise;
            double maxY = pos.f_82480_ + cabinHeight;

            result.add(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
        }

        return result;
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128350_("currentRaise", currentRaise);
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // CAN_BE_DRIVEN is restored from the canBeDriven key, which this class's own save override
        // does not write.
        this.f_19804_.m_135381_(CAN_BE_DRIVEN, compoundTag.m_128471_("canBeDriven"));
        this.currentRaise = compoundTag.m_128457_("currentRaise");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // RPM targets are computed only when f_46443_ is set. A negative speed falls to the
        // hovering target, and only positive speed scales maxForwardRPM.
        if (m_9236_().f_46443_) {
            float targetRMP;
            if (!this.m_20096_()) {
                if (this.getCurrentSpeed() != 0.0f) {
                    float currentSpeed = this.getCurrentSpeed();
                    if (currentSpeed <= 0.0f) {
                        targetRMP = this.maxHoveringRPM;
                    } else {
                        // Ratio of synced MAX_SPEED to the maxSpeed field, times current speed
                        // over getArtificialMaxSpeed(). If those ratios are 1 and 0.5, the target
                        // is max(45, 100*0.5)=50.
                        float maxSpeedPercentage = (float) this.m_20088_().m_135370_(MAX_SPEED) / this.maxSpeed;
                        float percentageToMax = currentSpeed / this.getArtificialMaxSpeed();
                        maxSpeedPercentage *= percentageToMax;
                        targetRMP = Math.max(this.maxHoveringRPM, (this.maxForwardRPM * maxSpeedPercentage));
                    }
                } else {
                    targetRMP = this.maxHoveringRPM;
                }
            } else {
                if (this.f_19804_.m_135370_(HAS_DRIVER)) {
                    targetRMP = this.maxIdleRPM;
                } else {
                    targetRMP = 0.0f;
                }
            }

            // Steps 5 per tick toward the target without overshooting; rising from 0 to the
            // hovering 45 takes 9 ticks.
            if (this.currentRPM > targetRMP) {
                this.currentRPM = Math.max(targetRMP, this.currentRPM - 5);
            } else if (this.currentRPM < targetRMP) {
                this.currentRPM = Math.min(targetRMP, this.currentRPM + 5);
            }
        }

        // Forward velocity is the last tick's displacement (position minus f_19854_ and f_19856_)
        // projected onto the facing direction (-sin yaw, cos yaw).
        double dx = this.m_20185_() - this.f_19854_;
        double dz = this.m_20189_() - this.f_19856_;
        double yaw = this.m_146908_() * 0.017453292F;
        double forwardVel = dx * -Math.sin(yaw) + dz * Math.cos(yaw);
        // The target pitch is -forwardVel*pitchScale, clamped to ±12: a forward step of 1.0 gives
        // -8. The lerp is 0.3 when tilting further and 0.05 when easing back, so tilt builds fast
        // and settles slowly.
        float targetPitch = Mth.m_14036_((float) (-forwardVel * this.pitchScale), -this.pitchClamp, this.pitchClamp);
        float currentPitch = this.getPitch();
        float pitchLerp = Math.abs(targetPitch) > Math.abs(currentPitch) ? 0.3f : 0.05f;
        float pitch = Mth.m_14179_(pitchLerp, currentPitch, targetPitch);
        this.f_19804_.m_135381_(PITCH, pitch);

        // Roll follows the wrapped yaw change since the last tick. A 2-degree turn per tick gives
        // -12, inside the ±20 clamp, and uses the same fast and slow lerp rule as pitch.
        float yawDelta = Mth.m_14177_(this.m_146908_() - this.f_19859_);
        float targetRoll = Mth.m_14036_(-yawDelta * this.rollScale, -this.rollClamp, this.rollClamp);
        float currentRoll = this.getRoll();
        float rollLerp = Math.abs(targetRoll) > Math.abs(currentRoll) ? 0.3f : 0.05f;
        this.f_19804_.m_135381_(ROLL, Mth.m_14179_(rollLerp, currentRoll, targetRoll));

        // Seat default pitch is forced back to 0 every tick, written only when it differs.
        for (SeatEntity seat : this.getSeats()) {
            if (seat.getDefaultPitch() != 0) {
                seat.setDefaultPitch(0);
            }
        }

        // Seats are repositioned only when f_46443_ is false, using the pitch and roll written
        // just above.
        if (!this.m_9236_().f_46443_) {
            this.updateSeats(this.m_146908_());
        }
    }

    @Override
    protected void updateDriver(Player driver) {
        // Works on a local copy of the stored speed; the same copy drives the move vector and is
        // written back at the end.
        float currentSpeed = this.getCurrentSpeed();

        this.f_19804_.m_135381_(HAS_DRIVER, driver != null);
        // Input is read only from a ServerPlayer that also implements LivingEntityAccessor. Any
        // other driver, including null, takes the else branch, which decays lift and speed.
        if (driver instanceof ServerPlayer serverPlayer && serverPlayer instanceof LivingEntityAccessor accessor) {
            // Jump adds lift up to maxRaiseSpeed; releasing jump drops lift to 0 at once.
            if (accessor.isJumping()) {
                this.currentRaise = Math.min(this.currentRaise + 0.05f, this.maxRaiseSpeed);
            } else if (this.currentRaise != 0) {
                this.currentRaise = 0;
            }

            // Throttle works only once lift passes 0.3 (about 7 updates of held jump, giving 0.35)
            // or while m_20096_() is false.
            if (this.currentRaise > 0.3f || !this.m_20096_()) {
                if (serverPlayer.f_20902_ > 0) {
                    currentSpeed = Math.min(currentSpeed + this.acceleration, this.getMaxSpeed());
                } else if (serverPlayer.f_20902_ < 0) {
                    currentSpeed = Math.max(currentSpeed - this.acceleration, -this.maxSpeedBackwards);
                } else {
                    // With no forward or back input, speed loses 30% per update and snaps to 0
                    // below 0.0001.
                    currentSpeed *= 0.7f;
                    if (Math.abs(currentSpeed) < 0.0001f) {
                        currentSpeed = 0;
                    }
                }
            }

            // While m_20096_() is true, speed drops 0.1 per update; a negative speed goes straight
            // to 0 because of the max with 0.
            if (this.m_20096_() && currentSpeed != 0f) {
                currentSpeed = Math.max(currentSpeed - 0.1f, 0f);
            }

            // The turn sign is opposite to f_20900_: a negative value turns by +maxTurnSpeed.
            if (serverPlayer.f_20900_ < 0) {
                this.currentTurn = this.maxTurnSpeed;
            } else if (serverPlayer.f_20900_ > 0) {
                this.currentTurn = -this.maxTurnSpeed;
            } else {
                this.currentTurn = 0;
            }
        } else {
            if (this.currentRaise != 0) {
                this.currentRaise = Math.max(this.currentRaise - 0.005f, 0f);
            }

            // A positive speed drops 0.1 per update, and any negative speed goes straight to 0.
            if (currentSpeed != 0f) {
                currentSpeed = Math.max(currentSpeed - 0.1f, 0f);
            }

            this.currentTurn = 0;
        }


        // Yaw changes only with lift above 0.5 or while m_20096_() is false, so the craft cannot
        // turn on the ground without lift.
        if (this.currentRaise > 0.5 || !this.m_20096_()) {
            this.m_146922_(this.m_146908_() + this.currentTurn);
        }

        // Horizontal step along the heading: yaw 0 gives (0, speed) on z, and yaw 90 gives
        // (-speed, 0).
        double dx = -Math.sin(Math.toRadians(this.m_146908_())) * currentSpeed;
        double dz = Math.cos(Math.toRadians(this.m_146908_())) * currentSpeed;
        Vec3 movementVec = this.applyGravityToVec(dx, dz);
        this.m_6478_(MoverType.SELF, movementVec);
        this.setCurrentSpeed(currentSpeed);
    }

    @Override
    void honk() {
    }

    /**
     * Moves each seat that has a relative position to the vehicle position plus its transformed
     * offset and gives it the vehicle's yaw; seats without one are left where they are.
     */
    @Override
    protected void updateSeats(float yRot) {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        for (SeatEntity seat : this.seats) {
            if (seat.getRelativePos() != null) {
                Vec3 rotated = transformSeatOffset(seat.getRelativePos(), yRot, this.getPitch(), this.getRoll());
                seat.m_146922_(yRot);
                seat.m_146884_(new Vec3(x + rotated.f_82479_, y + rotated.f_82480_, z + rotated.f_82481_));
            }
        }
    }

    @Override
    public Vec3 transformSeatOffset(Vec3 relative, float yRot, float xRot, float roll) {
        // The offset is moved to a pivot at y 2.5703125, z -1.4765625, pitched about x, rolled
        // about z, moved back, then yawed about the vertical axis. Pitch and roll are negated
        // first. With zero pitch and roll, yaw 0 returns the offset unchanged, and yaw 90 maps (x,
        // y, z) to (-z, y, x).
        double pivotY = 2.5703125;
        double pivotZ = -1.4765625;

        double localX = relative.f_82479_;
        double localY = relative.f_82480_ - pivotY;
        double localZ = relative.f_82481_ - pivotZ;

        double pitchRad = Math.toRadians(-xRot);
        double cosPitch = Math.cos(pitchRad);
        double sinPitch = Math.sin(pitchRad);
        double pitchedY = localY * cosPitch - localZ * sinPitch;
        double pitchedZ = localY * sinPitch + localZ * cosPitch;

        double rollRad = Math.toRadians(-roll);
        double cosRoll = Math.cos(rollRad);
        double sinRoll = Math.sin(rollRad);
        double rolledX = localX * cosRoll - pitchedY * sinRoll;
        double rolledY = localX * sinRoll + pitchedY * cosRoll;

        double finalY = rolledY + pivotY;
        double finalZ = pitchedZ + pivotZ;

        double cosRot = Math.cos(Math.toRadians(yRot));
        double sinRot = Math.sin(Math.toRadians(yRot));
        double yawedX = rolledX * cosRot - finalZ * sinRot;
        double yawedZ = rolledX * sinRot + finalZ * cosRot;

        return new Vec3(yawedX, finalY, yawedZ);
    }


    @Override
    protected void updateNoDriver() {
        // Lift bleeds off by 0.001 per call here, slower than the 0.005 in updateDriver's
        // no-driver branch.
        if (this.currentRaise != 0) {
            this.currentRaise = Math.max(this.currentRaise - 0.001f, 0f);
        }

        super.updateNoDriver();
    }

    @Override
    protected void animateServer() {
        // Skipped when f_46443_ is set. Otherwise the wheels-in sequence plays while m_20096_() is
        // false and its out animation runs once it turns true, with 15-tick start and end.
        if (m_9236_().f_46443_)
            return;

        this.module.playTransition(!this.m_20096_(),
                JSAnimations.WHEELS_IN.wrap(15),
                JSAnimations.WHEELS_IN_LOOP.wrap(),
                JSAnimations.WHEELS_OUT.wrap(15)
        );
    }

    @Override
    protected Vec3 applyGravityToVec(double dx, double dz) {
        // Locked mode replaces the vertical part with a sine bob of amplitude 0.02 driven by
        // f_19797_ (period about 42 ticks, 2π/0.15). It ignores currentRaise and the parent's
        // vertical motion but keeps dx and dz.
        if (this.isLocked) {
            double bob = Math.sin(this.f_19797_ * 0.15) * 0.02;
            return new Vec3(dx, bob, dz);
        }

        // Adds a constant 0.7 upward even when currentRaise is 0, on top of the parent's vector.
        return super.applyGravityToVec(dx, dz).m_82520_(0.0, currentRaise + 0.7F, 0.0);
    }

    @Override
    protected void initializeSeats() {
        this.addSeat(0.5, 1.25, 1.65, 0);
        this.addSeat(-0.5, 1.25, 1.65, 0);
        this.addSeat(-0.5, 1, -0.9, 0);
        this.addSeat(0.5, 1, -0.9, 0);
        this.addSeat(1, 0.7, 0.0, 0);
        this.addSeat(-1, 0.7, 0.0, 0);
    }

    @Override
    public void specialKey(Player playerEntity, ServerLevel level) {
        // Each press flips the mode, so two presses restore the previous state.
        this.isLocked = !this.isLocked;
    }

    @Override
    public Component getSpecialActionLabel() {
        return Component.m_237113_("Hover");
    }

    @Override
    public SoundEvent getLoopType() {
        return JSSounds.HELI_LOOP.get();
    }

    @Override
    public float getVolume() {
        return 2.0F;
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

    /**
     * Same value as getCurrentRPM; it stays 0 wherever the f_46443_ branch of m_8119_ never runs.
     */
    public float getRPM() {
        return this.currentRPM;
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
        return this.maxRaiseSpeed;
    }


    /**
     * A lower cap takes effect the next time jump is held, when Math.min clamps currentRaise;
     * releasing jump zeroes it anyway.
     */
    public void setMaxRaiseSpeed(float maxRaiseSpeed) {
        this.maxRaiseSpeed = maxRaiseSpeed;
    }

    public float getCurrentRaise() {
        return this.currentRaise;
    }

    public float getCurrentRPM() {
        return this.currentRPM;
    }


    public void setMaxIdleRPM(float maxIdleRPM) {
        this.maxIdleRPM = maxIdleRPM;
    }

    public float getMaxIdleRPM() {
        return this.maxIdleRPM;
    }


    public void setMaxHoveringRPM(float maxHoveringRPM) {
        this.maxHoveringRPM = maxHoveringRPM;
    }

    public float getMaxHoveringRPM() {
        return this.maxHoveringRPM;
    }


    public void setMaxForwardRPM(float maxForwardRPM) {
        this.maxForwardRPM = maxForwardRPM;
    }

    public float getMaxForwardRPM() {
        return this.maxForwardRPM;
    }

    public boolean isLocked() {
        return this.isLocked;
    }

    /**
     * Sets the mode directly instead of toggling it; applyGravityToVec reads it the same way
     * either way.
     */
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
