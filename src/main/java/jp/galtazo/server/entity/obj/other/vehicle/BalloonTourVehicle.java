/*
 * Drives a hot-air balloon that either follows a stored loop of checkpoints on the server or is
 * steered by a player, depending on the synced CAN_BE_DRIVEN flag. tick runs followGivenPath only
 * when CAN_BE_DRIVEN is false, while updateDriver reads jump, forward and strafe input only when
 * it is true. Both routes set currentRaise and speed, then call move with a vector from
 * applyGravityToVec, which adds the vertical lift. The checkpoint list goes into entity NBT and
 * the item's TOUR_CHECKPOINTS component under the same 1-based keys, so initFromCompound can
 * rebuild a path from either.
 */
package jp.galtazo.server.entity.obj.other.vehicle;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.mixin.entity.LivingEntityAccessor;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.ModelType;

public class BalloonTourVehicle extends JSVehicleEntity {

    /**
     * Ordered checkpoints for autopilot; null or empty means the autopilot does nothing.
     */
    private List<BalloonPathPoint> path;
    /**
     * Index of the checkpoint being flown to; it wraps to 0 past the end, so the tour loops.
     */
    private int pathIndex = 0;
    /**
     * Ticks left to wait at the checkpoint just reached; while above 0 the autopilot does not
     * move.
     */
    private int stopTimer = 0;
    /**
     * When set in autopilot mode, applyGravityToVec replaces all lift with a fixed downward -0.5.
     */
    private boolean forceGrounded = false;
    /**
     * Upper bound for climb from jump input and for the landing descent rate.
     */
    private float maxRaiseSpeed = 1.5f;
    /**
     * Vertical speed added in applyGravityToVec; autopilot sets it from the height error, driving
     * sets it from jump input.
     */
    private float currentRaise = 0f;

    /**
     * Fixes the inherited movement tuning for this balloon.
     */
    public BalloonTourVehicle(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        setMaxSpeed(0.25f);
        setTurnSpeed(5.0f);
        setMaxTurnSpeed(5.0f);
        setAcceleration(0.03f);
        setMaxSpeedBackwards(0.25f);
    }

    @Override
    public void tick() {
        super.tick();
        // Autopilot runs only on the server and only while player control is off.
        if (!level().isClientSide && !entityData.get(CAN_BE_DRIVEN)) {
            followGivenPath();
        }
    }

    private void followGivenPath() {
        if (path == null) return;
        if (path.isEmpty()) return;

        // Also catches a pathIndex loaded from NBT that is past the end of the path.
        if (pathIndex >= path.size()) {
            pathIndex = 0;
        }

        BalloonPathPoint point = path.get(pathIndex);

        // pauza
        if (stopTimer > 0) {
            // While paused the balloon is held still and grounded; the method returns before any
            // move call.
            stopTimer--;
            setCurrentSpeed(0);
            currentRaise = 0;
            forceGrounded = true;
            return;
        }

        // ruch
        Vec3 pos = position();
        Vec3 target = point.position;

        double dx = target.x - pos.x;
        double dz = target.z - pos.z;
        double distXZ = Math.sqrt(dx * dx + dz * dz);

        // strefa akceptacji celu
        double arriveRadius = 1.2;

        // strefa zwalniania
        double slowRadius = 8.0;

        // minimalna prędkość ruchu gdy jeszcze nie punkt docelowy.
        float minSpeed = 0.03f;

        // yaw w stronę punktu
        float desiredYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float currentYaw = getYRot();
        // Wrapping keeps the error in -180..180, so the balloon turns the short way. A target at
        // dx=5, dz=0 gives a desiredYaw of -90; from a yaw of 170 the error wraps to 100, not
        // -260.
        float yawError = Mth.wrapDegrees(desiredYaw - currentYaw);
        float absYawError = Math.abs(yawError);

        // Lądowanie – najpierw!
        boolean nearTarget = distXZ <= arriveRadius;
        // Landing is handled before the arrival check, so a landing point first descends and only
        // counts as reached once on the ground.
        boolean shouldLandNow = point.land && nearTarget;

        if (shouldLandNow) {
            forceGrounded = true;
            setCurrentSpeed(0);

            // delikatnie do dołu
            if (!this.onGround()) {
                // With the default maxRaiseSpeed of 1.5 this is -0.25. In autopilot
                // applyGravityToVec ignores currentRaise while forceGrounded is set, so this value
                // mainly feeds the inflate check in animateServer.
                currentRaise = -Math.min(maxRaiseSpeed, 0.25f);
            } else {
                currentRaise = 0f;
            }
        } else {
            forceGrounded = false;

            // sterowanie wysokością przeliczane po odległości
            float heightDiff = (float)(point.position.y + point.targetHeight - pos.y);
            float climbFactor = 0.06f;
            float maxAutoClimb = 0.7f;

            if (Math.abs(heightDiff) > 0.2f) {
                // Proportional climb: 10 blocks low gives 0.6, 20 blocks low gives 1.2, which is
                // clamped to 0.7. Errors within 0.2 give 0, so the balloon does not hover up and
                // down around the target.
                currentRaise = Mth.clamp(heightDiff * climbFactor, -maxAutoClimb, maxAutoClimb);
            } else {
                currentRaise = 0f;
            }
        }

        // Punkt osiągnięty.
        boolean landed = !point.land || this.onGround();
        // On arrival the checkpoint's stop time starts and the index moves on, so the pause
        // happens before heading to the next point.
        if (distXZ <= arriveRadius && landed) {
            stopTimer = point.stopTicks;
            setCurrentSpeed(0);
            pathIndex++;
            return;
        }

        // Bliżej celu skręt jest silniejszy.
        if (!shouldLandNow) {
            float baseTurnRate = 3.5f;
            // Within 3 blocks the turn step doubles to 7 degrees per tick, so the balloon does not
            // circle a point it would otherwise overshoot.
            float closeBoost = distXZ < 3.0 ? 2.0f : 1.0f;
            float turnRate = baseTurnRate * closeBoost;

            float step = Mth.clamp(yawError, -turnRate, turnRate);
            setYRot(currentYaw + step);
        }

        // Jeśli ląduje to ruch poziomy nie ma sensu.
        if (!shouldLandNow) {
            // 5. prędkość: spowalniaj blisko celu i gdy obraca się mocno
            float distFactor = (float) Mth.clamp(distXZ / slowRadius, 0.0, 1.0);

            // Speed scales with distance up to 8 blocks. At 4 blocks with a 30 degree error the
            // target is artificialMaxSpeed × 0.5 × 0.40, and never below minSpeed (0.03), so the
            // balloon always creeps the last stretch.
            float desiredSpeed = artificialMaxSpeed * distFactor;

            // Dodatkowe zwolnienie na ciasnych skrętach.
            float angleFactor = 1.0f;
            if (absYawError > 10f) angleFactor = 0.65f;
            if (absYawError > 25f) angleFactor = 0.40f;
            if (absYawError > 45f) angleFactor = 0.20f;

            desiredSpeed = Math.max(minSpeed, desiredSpeed * angleFactor);

            float speed = getCurrentSpeed();

            // Speed rises by acceleration per tick but falls 1.5 times as fast.
            if (speed < desiredSpeed) {
                speed = Math.min(speed + acceleration, desiredSpeed);
            } else {
                // Hamuj żeby nie „przygotowywać” obrotu na pełnej prędkości.
                speed = Math.max(speed - acceleration * 1.5f, desiredSpeed);
            }

            setCurrentSpeed(speed);

            // Ruch do przodu wg aktualnego YRot.
            double mx = -Math.sin(Math.toRadians(getYRot())) * speed;
            double mz = Math.cos(Math.toRadians(getYRot())) * speed;

            move(MoverType.SELF, applyGravityToVec(mx, mz));
        } else {
            // Przy lądowaniu resetuj ruch poziomy.
            move(MoverType.SELF, applyGravityToVec(0, 0));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        // Written before the path check, so the control mode is kept even for a balloon without a
        // path.
        compoundTag.putBoolean("canBeDriven", entityData.get(CAN_BE_DRIVEN));
        if (path == null) return;

        int size = 0;

        // Checkpoints are written under 1-based keys, tour_checkpoint_1 to tour_checkpoint_N, with
        // N in tour_checkpoints. The loop stops at the first null compound, so only the points
        // before it are counted.
        for (BalloonPathPoint balloonPathPoint : path) {
            CompoundTag tag = balloonPathPoint.toCompound();
            if(tag == null) break;
            size++;
            compoundTag.put("tour_checkpoint_" + size, tag);
        }

        compoundTag.putInt("tour_checkpoints", size);
        // Tour progress is written only when a path exists; on load, missing keys read back as 0.
        compoundTag.putInt("pathIndex", pathIndex);
        compoundTag.putInt("pathTimeout", stopTimer);
        compoundTag.putFloat("currentRaise", currentRaise);
        compoundTag.putBoolean("forceGrounded", forceGrounded);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);

        int size = compoundTag.getInt("tour_checkpoints");
        // Loaded points are appended to whatever path already holds.
        for (int i = 0; i < size; i++) {
            int curSize = i+1;
            CompoundTag tag = compoundTag.getCompound("tour_checkpoint_" + curSize);

            if (path == null) path = new ArrayList<>();
            BalloonPathPoint node = BalloonPathPoint.fromCompound(tag);
            path.add(node);
        }

        entityData.set(CAN_BE_DRIVEN, compoundTag.getBoolean("canBeDriven"));
        pathIndex = compoundTag.getInt("pathIndex");
        stopTimer = compoundTag.getInt("pathTimeout");
        currentRaise = compoundTag.getFloat("currentRaise");
        forceGrounded = compoundTag.getBoolean("forceGrounded");
    }

    /**
     * Interpolates along the shorter arc: current 350, target 10 gives a difference of 20, and a
     * factor of 0.5 returns 360.
     */
    private float lerpRotation(float current, float target, float factor) {
        float diff = Mth.wrapDegrees(target - current);
        return current + diff * factor;
    }

    @Override
    protected void updateDriver(Player driver) {
        if (entityData.get(CAN_BE_DRIVEN)) {
            // update driver entity data
            float currentSpeed = getCurrentSpeed();

            entityData.set(HAS_DRIVER, driver != null);

            // Input fields are read only from a server player that exposes the jumping flag
            // through the mixin accessor.
            if (driver instanceof ServerPlayer serverPlayer && serverPlayer instanceof LivingEntityAccessor accessor) {
                if (accessor.isJumping()) {
                    // Holding jump adds 0.01 per tick, so reaching the default cap of 1.5 takes
                    // 150 ticks. Releasing jump lets it fall 0.005 per tick, never below 0.
                    currentRaise = Math.min(currentRaise + 0.01f, maxRaiseSpeed);
                } else if (currentRaise != 0f) {
                    currentRaise = Math.max(currentRaise - 0.005f, 0f);
                }

                // Throttle works only in the air or once lift passes 0.5. Otherwise the existing
                // speed is kept and slowed by the ground check below.
                if (currentRaise > 0.5f || !this.onGround()){
                    if (serverPlayer.zza > 0) {
                        currentSpeed = Math.min(currentSpeed + acceleration, artificialMaxSpeed);
                    } else if (serverPlayer.zza < 0) {
                        currentSpeed = Math.max(currentSpeed - acceleration, -maxSpeedBackwards);
                    } else {
                        // With no throttle input, speed coasts down by 30% per tick and snaps to 0
                        // below 0.0001.
                        currentSpeed *= 0.7f;
                        if (Math.abs(currentSpeed) < 0.0001f) {
                            currentSpeed = 0.0f;
                        }
                    }
                }

                if (this.onGround() && currentSpeed != 0f) {
                    // Ground friction removes 0.1 per tick and floors at 0, so a reversing speed
                    // drops straight to 0.
                    currentSpeed = Math.max(currentSpeed - 0.1f, 0.0f);
                }

                // A negative strafe input (left) increases yaw and a positive one decreases it,
                // always by the full maxTurnSpeed.
                if (serverPlayer.xxa < 0) {
                    currentTurn = maxTurnSpeed;
                } else if (serverPlayer.xxa > 0) {
                    currentTurn = -maxTurnSpeed;
                } else {
                    currentTurn = 0.0f;
                }
            } else {
                // Without usable input, lift and speed decay and turning stops.
                if (currentRaise != 0f) {
                    currentRaise = Math.max(currentRaise - 0.005f, 0f);
                }
                if (currentSpeed != 0f) {
                    currentSpeed = Math.max(currentSpeed - 0.1f, 0.0f);
                }
                currentTurn = 0.0f;
            }

            // Turning uses the same airborne-or-lifting rule as throttle, so a balloon resting on
            // the ground cannot spin.
            if (currentRaise > 0.5f || !this.onGround()) {
                setYRot(getYRot() + currentTurn);
            }

            double dx = -Math.sin(Math.toRadians(getYRot())) * currentSpeed;
            double dz = Math.cos(Math.toRadians(getYRot())) * currentSpeed;
            Vec3 movementVec = applyGravityToVec(dx, dz);

            move(MoverType.SELF, movementVec);
            setCurrentSpeed(currentSpeed);
        }
    }

    @Override
    protected void updateNoDriver() {
        if (currentRaise != 0f) {
            // Lift decays more slowly with no driver (0.001 per tick) than under a driver (0.005).
            currentRaise = Math.max(currentRaise - 0.001f, 0f);
        }
        super.updateNoDriver();
    }

    @Override
    protected void animateServer() {
        if(level().isClientSide) return;
        // Inflation is driven by positive lift or being airborne, with 40 and 70 as the inflate
        // and deflate values. When playTransition returns false, the deflated pose is sent
        // instead.
        if(module.playTransition(currentRaise > 0 || !this.onGround(), JSAnimations.VEHICLE_INFLATE.wrap(40), JSAnimations.VEHICLE_INFLATED.wrap(), JSAnimations.VEHICLE_DEFLATE.wrap(70))) return;

        JSAnimations.VEHICLE_DEFLATED.sendForEntity(ModelType.AZURE, this);
    }

    @Override
    protected Vec3 applyGravityToVec(double dx, double dz) {
        // Applies only in autopilot; a drivable balloon always uses the lift branch.
        if (forceGrounded && !entityData.get(CAN_BE_DRIVEN)) {
            // mocne przyciąganie do ziemi
            return new Vec3(dx, -0.5, dz);
        }

        // normalny sposób dla tego to klamerke wyżej oraz raise dajemy tutaj przesuwamy po osi Y.
        return super.applyGravityToVec(dx, dz).add(0, currentRaise + 0.5f, 0);
    }

    @Override
    protected void initializeSeats() {
        // One ordinary seat and three standing seats at the corners of a 1 by 1 square at height
        // 0.15.
        addSeat(0.5, 0.15, 0.5);
        addStandingSeat(-0.5, 0.15, 0.5);
        addStandingSeat(0.5, 0.15, -0.5);
        addStandingSeat(-0.5, 0.15, -0.5);
    }

    protected void addStandingSeat(double x, double y, double z) {
        SeatEntity entity = new SeatEntity(level(), new Vec3(x, y, z), true, this);
        entity.setStanding();
        seats.add(entity);
    }

    @Override
    public Item vehicleItem() {
        return JSItems.BALLOON_TOUR.get();
    }

    @Override
    protected void otherItemInteracts(Player player, ItemStack itemInHand) {
        if (itemInHand.is(Items.STICK)) {
            // Despite its name this holds CAN_BE_DRIVEN; the message describes the mode after the
            // toggle below.
            boolean hasDriver = entityData.get(CAN_BE_DRIVEN);
            message(player, Component.literal(hasDriver ? "Enabled the automatic pilot for this balloon." : "Enabled Control on this balloon."));

            this.entityData.set(CAN_BE_DRIVEN, !hasDriver);
        }
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // riding interaction
        if (!player.isPassenger() && !this.hasRiders()) {
            if (player.isShiftKeyDown() && !level().isClientSide) {
                if (shiftInteraction(player, hand)) return InteractionResult.SUCCESS_NO_ITEM_USED;
            }

            // calculate the nearest seat the player interacted with
            SeatEntity closestSeat = null;
            double closestDistance = Double.MAX_VALUE;
            // Picks the seat closest to the player; equal distances keep the earlier seat in the
            // list.
            for (SeatEntity seat : seats) {
                double distance = player.position().distanceTo(seat.position());

                if (distance < closestDistance) {
                    closestSeat = seat;
                    closestDistance = distance;
                }
            }

            // ride the nearest seat
            if (closestSeat != null && closestSeat.hasNoPassenger()) {
                player.startRiding(closestSeat);
                return InteractionResult.SUCCESS_NO_ITEM_USED;
            }
        }

        return InteractionResult.PASS;
    }


    @Override
    protected void applyAdditionalFeaturesTo(ItemStack vehicleItem) {
        if (path != null) {
            CompoundTag tag = new CompoundTag();
            int size = 0;

            // Uses the same key layout as the NBT save, so initFromCompound can read this
            // component. pathIndex and the stop timer are not carried over.
            for (BalloonPathPoint balloonPathPoint : path) {
                CompoundTag checkpointTag = balloonPathPoint.toCompound();
                if (checkpointTag == null) break;
                size++;
                tag.put("tour_checkpoint_" + size, checkpointTag);
            }

            tag.putInt("tour_checkpoints", size);
            vehicleItem.set(JSDataComponents.TOUR_CHECKPOINTS.get(), tag);
        }
    }

    /**
     * Appends points for keys 1 to tour_checkpoints and stops early at the first empty compound,
     * which is what a missing key reads back as.
     */
    public void initFromCompound(CompoundTag tag) {
        if (path == null) path = new ArrayList<>();
        int numberOfCheckpoints = tag.getInt("tour_checkpoints");
        for (int i = 0; i < numberOfCheckpoints; i++) {
            String str = "tour_checkpoint_" + (i + 1);
            CompoundTag checkPoint = tag.getCompound(str);

            if(checkPoint.isEmpty()) break;

            path.add(BalloonPathPoint.fromCompound(checkPoint));
        }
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

    /**
     * Prosta struktura dla pojedynczego punktu ścieżki balonu
     */
    public static class BalloonPathPoint {

        public final Vec3 position;
        public final float targetHeight;
        public final int stopTicks;
        public final boolean land;

        public BalloonPathPoint(Vec3 position, float targetHeight, int stopTicks, boolean land) {
            this.position = position;
            this.targetHeight = targetHeight;
            this.stopTicks = stopTicks;
            this.land = land;
        }

        public CompoundTag toCompound() {
            CompoundTag tag = new CompoundTag();

            // Coordinates and height are cast to int, which drops the fraction toward zero: 10.7
            // becomes 10 and -3.5 becomes -3. A reloaded path can therefore differ from the one
            // that was saved.
            tag.putInt("checkpoint_x", (int) position.x);
            tag.putInt("checkpoint_y", (int) position.y);
            tag.putInt("checkpoint_z", (int) position.z);
            tag.putInt("checkpoint_height", (int) targetHeight);
            tag.putInt("checkpoint_stop_ticks", stopTicks);
            tag.putBoolean("checkpoint_land", land);

            return tag;
        }

        public static BalloonPathPoint fromCompound(CompoundTag checkPoint) {
            return new BalloonPathPoint(
                    new Vec3(checkPoint.getInt("checkpoint_x"), checkPoint.getInt("checkpoint_y"), checkPoint.getInt("checkpoint_z")),
                    checkPoint.getInt("checkpoint_height"),
                    checkPoint.getInt("checkpoint_stop_ticks"),
                    checkPoint.getBoolean("checkpoint_land")
            );
        }
    }

}
