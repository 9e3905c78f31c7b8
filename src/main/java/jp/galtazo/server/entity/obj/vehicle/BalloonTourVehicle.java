/*
 * Moves a balloon vehicle either under player control or along a stored list of checkpoint
 * positions, depending on the CAN_BE_DRIVEN flag. With that flag off, m_8119_ calls
 * followGivenPath, which reads stop time and hover height from a BalloonCheckpointEntity at the
 * current target, steers and throttles toward it, climbs to hover height or descends to land, and
 * advances pathIndex on arrival. currentRaise is the shared vertical term: followGivenPath and
 * updateDriver both set it, and applyGravityToVec adds it to each move, while forceGrounded
 * replaces it with a fixed downward push during autopilot landings. Schedule, progress and cached
 * checkpoint values persist through the compound tag and the vehicle item.
 */
package jp.galtazo.server.entity.obj.vehicle;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.mixin.entity.LivingEntityAccessor;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.block.entity.obj.tour.BalloonCheckpointEntity;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.TourSchedulerItem;
import jp.galtazo.server.item.obj.WrenchItem;

import net.minecraft.core.BlockPos;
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

public class BalloonTourVehicle extends JSVehicleEntity {
    /**
     * Checkpoint positions visited in order; replaced as a whole by a scheduler item, the tag
     * load, or initFromCompound.
     */
    private final List<BlockPos> schedule = new ArrayList<>();
    /**
     * Index of the current target; wrapped back to 0 in followGivenPath once it passes the last
     * entry, so the tour loops.
     */
    private int pathIndex = 0;
    /**
     * Updates left to wait at a landing checkpoint; while positive, followGivenPath holds the
     * balloon still and does nothing else.
     */
    private int stopTimer = 0;
    /**
     * When set and CAN_BE_DRIVEN is off, applyGravityToVec ignores currentRaise and uses a
     * vertical motion of -0.5.
     */
    private boolean forceGrounded = false;
    /**
     * Last values read from the target's checkpoint block entity, kept so they stay in force while
     * the target position is not loaded; 30 is the fallback hover height.
     */
    private int cachedStopTicks = 0;
    private int cachedHoverHeight = 30;

    /**
     * Upper bound on currentRaise under player control; jump adds 0.01 per update, so from 0 it
     * takes 150 updates to reach 1.5.
     */
    private float maxRaiseSpeed = 1.5f;
    /**
     * Vertical lift term; applyGravityToVec adds currentRaise + 0.5 to the parent's vertical
     * result.
     */
    private float currentRaise = 0;

    public BalloonTourVehicle(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        setMaxSpeed(.25f);
        setTurnSpeed(5f);
        setMaxTurnSpeed(5f);
        setAcceleration(0.03f);
        setMaxSpeedBackwards(0.25f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Autopilot runs only when the level's f_46443_ flag is false and CAN_BE_DRIVEN is off;
        // seats are placed afterwards using the yaw just set.
        if (!m_9236_().f_46443_ && !f_19804_.m_135370_(CAN_BE_DRIVEN)) {
            followGivenPath();
            updateSeats(m_146908_());
        }
    }

    private void followGivenPath() {
        if (schedule.isEmpty()) {
            return;
        }

        if (pathIndex >= schedule.size()) {
            pathIndex = 0;
        }

        BlockPos target = schedule.get(pathIndex);
        // The block entity is read only when m_46749_ accepts the target; otherwise the cached
        // values from an earlier read are used.
        if (m_9236_().m_46749_(target)) {
            if (m_9236_().m_7702_(target) instanceof BalloonCheckpointEntity checkpoint) {
                cachedStopTicks = checkpoint.getStopTicks();
                cachedHoverHeight = checkpoint.getHoverHeight();
            } else {
                cachedStopTicks = 0;
                cachedHoverHeight = 30;
            }
        }
        int stopTicks = cachedStopTicks;
        int hoverHeight = cachedHoverHeight;
        // A positive stop time marks a landing checkpoint; zero means the balloon passes it at
        // hover height.
        final boolean landPoint = stopTicks > 0;

        // Waiting after a landing: pathIndex already points at the next checkpoint, and speed and
        // lift stay zeroed with the balloon pinned down until the timer runs out.
        if (stopTimer > 0) {
            stopTimer--;
            setCurrentSpeed(0);
            currentRaise = 0f;
            forceGrounded = true;
            return;
        }

        final Vec3 pos = m_20182_();
        double dx = target.m_123341_() + 0.5 - pos.f_82479_;
        double dz = target.m_123343_() + 0.5 - pos.f_82481_;
        double distXZ = Math.sqrt(dx * dx + dz * dz);

        final double arriveRadius = landPoint ? 1.0 : 3.5;
        final double slowRadius = 12.0;
        // Yaw toward the target in the same convention as the motion vector below (-sin, cos): a
        // target due +x (dx 10, dz 0) gives atan2(-10, 0) = -90 degrees.
        final float desiredYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        final float yawError = Mth.m_14177_(desiredYaw - m_146908_());
        final float absYawError = Math.abs(yawError);
        // Within 1.2 blocks of a landing point the balloon stops turning and moving forward and
        // only descends.
        final boolean shouldLandNow = landPoint && distXZ <= 1.2;

        final float heightError = (float) ((target.m_123342_() + hoverHeight) - pos.f_82480_);
        // Landing points skip the altitude check; pass-through points must be within 3 blocks of
        // checkpoint Y plus hover height, e.g. Y 64 and hover 30 accept 91 to 97.
        boolean atAltitude = landPoint || Math.abs(heightError) <= 3.0f;

        // Landing points also need m_20096_() to be true before they count as reached; arrival at
        // a landing point starts the stop timer.
        if (distXZ <= arriveRadius && atAltitude && (!landPoint || m_20096_())) {
            pathIndex++;
            if (landPoint) {
                stopTimer = stopTicks;
                setCurrentSpeed(0);
                currentRaise = 0f;
                return;
            }
            return;
        }

        float desiredRaise;
        if (shouldLandNow) {
            // Height above the block one above the checkpoint.
            float altitude = (float) (pos.f_82480_ - (target.m_123342_() + 1));
            if (m_20096_() || altitude <= 0.05f) {
                forceGrounded = true;
                desiredRaise = 0f;
            } else {
                forceGrounded = false;
                // Descent grows with height between the bounds 0.04 and 0.35: at 2 blocks it is
                // 0.12, giving a raise of 0.38 against the 0.5 baseline.
                final float descent = Mth.m_14036_(altitude * 0.06f, 0.04f, 0.35f);
                desiredRaise = 0.5f - descent;
            }
        } else {
            forceGrounded = false;
            final float climb;
            // Inside 0.4 blocks of hover height the raise stays at its baseline; otherwise climb
            // is 0.045 per block of error within ±0.45, e.g. an error of 5 gives 0.725.
            if (Math.abs(heightError) < 0.4f) {
                climb = 0f;
            } else {
                climb = Mth.m_14036_(heightError * 0.045f, -0.45f, 0.45f);
            }
            desiredRaise = 0.5f + climb;
        }

        // currentRaise closes 8% of the gap to its target each update and snaps onto it when
        // within 0.002, so it settles exactly.
        currentRaise = Mth.m_14179_(0.08f, currentRaise, desiredRaise);
        if (Math.abs(currentRaise - desiredRaise) < 0.002f) {
            currentRaise = desiredRaise;
        }

        if (!shouldLandNow) {
            // Turn step is a tenth of the yaw error, bounded to 0.2 to 2.6 degrees; an error of 10
            // degrees turns 1 degree this update.
            float turnRate = Mth.m_14036_(absYawError * 0.1f, 0.2f, 2.6f);
            m_146922_(m_146908_() + Mth.m_14036_(yawError, -turnRate, turnRate));
        }

        final float desiredSpeed;
        if (shouldLandNow) {
            desiredSpeed = 0f;
        } else {
            // Approaching a landing point inside 12 blocks scales speed by distance (6 blocks
            // gives 0.5, never under 0.12); a 70 degree heading error halves it, and 0.03 is the
            // floor.
            final float distFactor = landPoint
                    ? (float) Mth.m_14008_(distXZ / slowRadius, 0.12, 1.0)
                    : 1.0f;
            final float angleFactor = Mth.m_14036_(1f - absYawError / 140f, 0.3f, 1.0f);
            desiredSpeed = Math.max(0.03f, artificialMaxSpeed * distFactor * angleFactor);
        }

        float speed = getCurrentSpeed();
        // Speed moves 5% of the gap when speeding up and 10% when slowing, and is set to exactly 0
        // only when stopping and already below 0.001.
        speed += (desiredSpeed - speed) * (desiredSpeed > speed ? 0.05f : 0.1f);
        if (speed < 0.001f && desiredSpeed == 0f) {
            speed = 0f;
        }
        setCurrentSpeed(speed);

        final double mx = -Math.sin(Math.toRadians(m_146908_())) * speed;
        final double mz = Math.cos(Math.toRadians(m_146908_())) * speed;

        m_6478_(MoverType.SELF, applyGravityToVec(mx, mz));
    }

    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128365_("tour_schedule", TourSchedulerItem.saveSchedule(schedule));
        compoundTag.m_128379_("canBeDriven", f_19804_.m_135370_(CAN_BE_DRIVEN));
        compoundTag.m_128405_("pathIndex", pathIndex);
        compoundTag.m_128405_("pathTimeout", stopTimer);
        compoundTag.m_128350_("currentRaise", currentRaise);
        compoundTag.m_128379_("forceGrounded", forceGrounded);
        compoundTag.m_128405_("cachedStopTicks", cachedStopTicks);
        compoundTag.m_128405_("cachedHoverHeight", cachedHoverHeight);
    }

    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Cleared first so a repeated load replaces the list instead of appending to it.
        schedule.clear();
        schedule.addAll(TourSchedulerItem.loadSchedule(compoundTag.m_128469_("tour_schedule")));
        f_19804_.m_135381_(CAN_BE_DRIVEN, compoundTag.m_128471_("canBeDriven"));
        pathIndex = compoundTag.m_128451_("pathIndex");
        stopTimer = compoundTag.m_128451_("pathTimeout");
        currentRaise = compoundTag.m_128457_("currentRaise");
        forceGrounded = compoundTag.m_128471_("forceGrounded");
        cachedStopTicks = compoundTag.m_128451_("cachedStopTicks");
        // A tag without this key keeps the fallback hover height of 30 instead of 0.
        cachedHoverHeight = compoundTag.m_128441_("cachedHoverHeight") ? compoundTag.m_128451_("cachedHoverHeight") : 30;
    }

    private float lerpRotation(float current, float target, float factor) {
        float diff = Mth.m_14177_(target - current);
        return current + diff * factor;
    }

    @Override
    protected void updateDriver(Player driver) {
        if (f_19804_.m_135370_(CAN_BE_DRIVEN)) {
            float currentSpeed = getCurrentSpeed();
            f_19804_.m_135381_(HAS_DRIVER, driver != null);

            if (driver instanceof ServerPlayer serverPlayer && serverPlayer instanceof LivingEntityAccessor accessor) {
                if (accessor.isJumping()) {
                    currentRaise = Math.min(currentRaise + 0.01f, maxRaiseSpeed);
                } else {
                    if (currentRaise != 0) {
                        currentRaise = Math.max(currentRaise - 0.005f, 0f);
                    }
                }
                if (currentRaise > .5 || !m_20096_()) {
                    if (serverPlayer.f_20902_ > 0.0) {
                        currentSpeed = Math.min(currentSpeed + acceleration, artificialMaxSpeed);
                    } else if (serverPlayer.f_20902_ < 0.0) {
                        currentSpeed = Math.max(currentSpeed - acceleration, -maxSpeedBackwards);
                    } else {
                        currentSpeed *= 0.7f;
                        if (Math.abs(currentSpeed) < 0.0001f) {
                            currentSpeed = 0.0f;
                        }
                    }
                }

                // While m_20096_() is true speed drops by 0.1 each update and is floored at 0, so
                // any reverse speed is cleared at once.
                if (m_20096_() && currentSpeed != 0) {
                    currentSpeed = Math.max(currentSpeed - 0.1f, 0f);
                }

                // Sign of f_20900_ picks a fixed turn of plus or minus maxTurnSpeed; the turn is
                // applied to yaw only under the same airborne condition as throttle.
                if (serverPlayer.f_20900_ < 0.0) {
                    this.currentTurn = maxTurnSpeed;
                } else if (serverPlayer.f_20900_ > 0.0) {
                    this.currentTurn = -maxTurnSpeed;
                } else {
                    this.currentTurn = 0.0f;
                }
            } else {
                // Without a matching server player, lift and speed decay and turning stops.
                if (currentRaise != 0) {
                    currentRaise = Math.max(currentRaise - 0.005f, 0f);
                }
                if (currentSpeed != 0) {
                    currentSpeed = Math.max(currentSpeed - 0.1f, 0f);
                }
                this.currentTurn = 0.0f;
            }

            if (currentRaise > .5 || !m_20096_()) {
                m_146922_(m_146908_() + currentTurn);
            }

            double dx = -Math.sin(Math.toRadians(m_146908_())) * currentSpeed;
            double dz = Math.cos(Math.toRadians(m_146908_())) * currentSpeed;

            Vec3 movementVec = applyGravityToVec(dx, dz);
            m_6478_(MoverType.SELF, movementVec);

            setCurrentSpeed(currentSpeed);
        }
    }

    @Override
    protected void updateNoDriver() {
        // In drivable mode with no driver the lift drains at 0.001 per update, a fifth of the rate
        // when a driver releases jump.
        if (this.f_19804_.m_135370_(CAN_BE_DRIVEN) && currentRaise != 0) {
            currentRaise = Math.max(currentRaise - 0.001f, 0f);
        }
        super.updateNoDriver();
    }

    @Override
    protected void animateServer() {
        if (m_9236_().f_46443_) return;

        // The inflated state is chosen while there is any lift or m_20096_() is false;
        // VEHICLE_DEFLATED is sent only when playTransition returns false.
        boolean shouldPlaySwitch = this.module.playTransition(currentRaise > 0 || !m_20096_(),
                JSAnimations.VEHICLE_INFLATE.wrap(40), JSAnimations.VEHICLE_INFLATED.wrap(), JSAnimations.VEHICLE_DEFLATE.wrap(70));
        if (shouldPlaySwitch) return;

        JSAnimations.VEHICLE_DEFLATED.getAzureAnimation().sendForEntity(this);
    }

    @Override
    protected Vec3 applyGravityToVec(double dx, double dz) {
        // Autopilot grounding sets the vertical motion to -0.5 and skips the parent's vertical
        // handling entirely.
        if (this.forceGrounded && !this.f_19804_.m_135370_(CAN_BE_DRIVEN)) {
            return new Vec3(dx, -0.5f, dz);
        }

        return super.applyGravityToVec(dx, dz).m_82520_(0, currentRaise + 0.5f, 0);
    }

    @Override
    protected void initializeSeats() {
        // One ordinary seat and three standing seats at the corners of a one-block square, all at
        // height 0.15.
        addSeat(0.5, 0.15, 0.5);
        addStandingSeat(-0.5, 0.15, 0.5);
        addStandingSeat(0.5, 0.15, -0.5);
        addStandingSeat(-0.5, 0.15, -0.5);
    }

    protected void addStandingSeat(double x, double y, double z) {
        SeatEntity entity = new SeatEntity(m_9236_(), new Vec3(x, y, z), true, this);
        entity.setStanding();
        this.seats.add(entity);
    }

    @Override
    public Item vehicleItem() {
        return JSItems.BALLOON_TOUR.get();
    }

    @Override
    protected void otherItemInteracts(Player player, ItemStack itemInHand) {
        // The Items.f_42398_ item toggles CAN_BE_DRIVEN; the message is chosen from the value
        // before the toggle.
        if (itemInHand.m_150930_(Items.f_42398_)) {
            boolean hasDriver = f_19804_.m_135370_(CAN_BE_DRIVEN);
            message(player, Component.m_237113_(hasDriver ? "Enabled the automatic pilot for this balloon." : "Enabled Control on this balloon."));
            f_19804_.m_135381_(CAN_BE_DRIVEN, !hasDriver);
        }

        // An empty schedule is rejected and the current tour is kept; otherwise the tour restarts
        // from the first checkpoint with no wait and autopilot on.
        if (itemInHand.m_41720_() instanceof TourSchedulerItem) {
            CompoundTag tag = JSDataComponents.getOrDefault(itemInHand, JSDataComponents.TOUR_CHECKPOINTS, new CompoundTag());
            List<BlockPos> positions = TourSchedulerItem.loadSchedule(tag);
            if (positions.isEmpty()) {
                message(player, Component.m_237113_("This schedule has no checkpoints."));
                return;
            }
            this.schedule.clear();
            this.schedule.addAll(positions);
            this.pathIndex = 0;
            this.stopTimer = 0;
            f_19804_.m_135381_(CAN_BE_DRIVEN, false);
            message(player, Component.m_237113_("Applied tour schedule with " + positions.size() + " checkpoints."));
        }
    }

    @Override
    protected InteractionResult wrenchInteract(InteractionHand hand, WrenchItem.WrenchMode wrenchMode, Player player) {
        // Toggle mode forces autopilot before the parent handles the wrench.
        if (wrenchMode == WrenchItem.WrenchMode.TOGGLE_MODE) {
            f_19804_.m_135381_(CAN_BE_DRIVEN, false);
        }
        return super.wrenchInteract(hand, wrenchMode, player);
    }

    @Override
    protected void applyAdditionalFeaturesTo(ItemStack vehicleItem) {
        // Schedule and progress go onto the item only when there are checkpoints; initFromCompound
        // reads path_index and stop_timer back.
        if (!this.schedule.isEmpty()) {
            CompoundTag tag = TourSchedulerItem.saveSchedule(this.schedule);
            tag.m_128405_("path_index", this.pathIndex);
            tag.m_128405_("stop_timer", this.stopTimer);
            JSDataComponents.set(vehicleItem, JSDataComponents.TOUR_CHECKPOINTS, tag);
        }
    }

    /**
     * Restores schedule and progress from an item tag; the cached checkpoint values are not in it
     * and are refilled when the target position is next readable.
     */
    public void initFromCompound(CompoundTag tag) {
        this.schedule.clear();
        this.schedule.addAll(TourSchedulerItem.loadSchedule(tag));
        // Index is limited to the last entry, and an empty schedule gives 0.
        this.pathIndex = Math.min(tag.m_128451_("path_index"), Math.max(0, this.schedule.size() - 1));
        this.stopTimer = tag.m_128451_("stop_timer");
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
}
