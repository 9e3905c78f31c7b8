/*
 * A drivable vehicle entity with server-owned health, signed speed, an adjustable speed cap, pitch
 * and roll, all kept in synced entity data. On the first server tick the subclass's
 * initializeSeats fills the seat list, and the first seat becomes the driver seat. After that,
 * each server tick steers and moves the vehicle from the driver's input or coasts it, checks
 * entity collisions, adds gravity and places the seats. The client instead interpolates toward
 * received positions, emits smoke when damaged and runs the looping engine sound. Interacting
 * seats a player in the nearest free seat, honks for the driver, repairs with items, or picks the
 * vehicle up as an item. A honk with a player aboard turns nearby animals against that player or
 * makes them flee.
 */
package jp.galtazo.server.entity.obj.vehicle;

import collinvht.travelers.client.particle.TravelersParticles;
import collinvht.travelers.server.world.TravelersCollisionHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.compat.JSInteract;
import jp.galtazo.compat.entity.JSEntity;
import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.ILerpRotHolder;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.WrenchItem;
import jp.galtazo.server.particle.JSParticles;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class JSVehicleEntity extends JSEntity implements ILerpRotHolder {
    /**
     * Starts at 100. Item repairs cap it at 100, but damage stores the raw result, so it can hold
     * values at or below zero.
     */
    public static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.m_135353_(JSVehicleEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Rewritten every server tick by updateNoDriver or updateDriver, so it reflects the current
     * driver seat.
     */
    public static final EntityDataAccessor<Boolean> HAS_DRIVER = SynchedEntityData.m_135353_(JSVehicleEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> CAN_BE_DRIVEN = SynchedEntityData.m_135353_(JSVehicleEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Signed: positive drives along the heading and negative reverses. It is written by drive and
     * handleCollision on the server and read on both sides.
     */
    protected static final EntityDataAccessor<Float> CURRENT_SPEED = SynchedEntityData.m_135353_(JSVehicleEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Synced copy of artificialMaxSpeed so the client can read it through getMaxSpeedRaw; it is
     * written on the setup tick and by speedUp and slowDown.
     */
    protected static final EntityDataAccessor<Float> MAX_SPEED = SynchedEntityData.m_135353_(JSVehicleEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Only read in this class; the tick copies both values into pitchO and rollO before anything
     * else runs.
     */
    protected static final EntityDataAccessor<Float> PITCH = SynchedEntityData.m_135353_(JSVehicleEntity.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> ROLL = SynchedEntityData.m_135353_(JSVehicleEntity.class, EntityDataSerializers.f_135029_);
    protected final VehicleAnimations module;
    /**
     * Filled by addSeat while initializeSeats runs; index 0 becomes driverSeat. hasRiders, the
     * nearest-seat search and honk all walk it in insertion order.
     */
    protected final List<SeatEntity> seats = new LinkedList<>();
    public float rearWheelRot = 0;
    public float frontLeftWheelRot = 0;
    public float frontRightWheelRot = 0;
    /**
     * Client ticks left before the interpolation target is reached. Each of the three lerp setters
     * resets it to 5, and tickLerp counts it down to 0.
     */
    protected int lerpSteps;
    protected double lerpX;
    protected double lerpY;
    protected double lerpZ;
    protected double lerpYRot;
    protected double lerpXRot;
    protected TravelersCollisionHandler.CollisionData collisionData;
    protected boolean tickCollisionData;
    /**
     * Current forward cap, moved in 0.1 steps by speedUp and slowDown, which keep it between 0.2
     * and maxSpeed.
     */
    protected float artificialMaxSpeed = 2F;
    protected float maxSpeedBackwards = 0.5F;
    protected float acceleration = 0.1F;
    protected float turnSpeed = 0.1F;
    protected float maxTurnSpeed = 5F;
    /**
     * Largest change to currentTurn, in degrees, allowed in one tick by approach.
     */
    protected float steeringResponse = 2.5F;
    /**
     * Per-tick speed factor when a driver gives no forward or back input: 1.0 becomes 0.82, then
     * about 0.672.
     */
    protected float rollingFriction = 0.82F;
    protected float unattendedFriction = 0.90F;
    /**
     * Lower bound on the speed factor in drive, so steering still acts at 45% of maxTurnSpeed when
     * slow or standing still.
     */
    protected float minimumSteeringFactor = 0.45F;
    protected float stepHeight = 1.0F;
    /**
     * Yaw change applied on the last tick. It carries between ticks so steering ramps instead of
     * jumping, and it is zeroed when movement is blocked.
     */
    protected float currentTurn = 0.0F;
    /**
     * Stays null until the first server tick; the tick uses null as the sign that seats have not
     * been created yet.
     */
    protected SeatEntity driverSeat;
    protected boolean hasDriver = true;
    /**
     * Server ticks until the next honk may sound. The tick counts it down, and both honk and
     * boarding reset it to 10.
     */
    int honkDelay = 10;
    float maxSpeed = 2.0F;
    private float clientPartialTick = 1.0f;
    private float pitchO;
    private float rollO;

    public JSVehicleEntity(EntityType<? extends JSVehicleEntity> type, Level worldIn) {
        super(type, worldIn);
        this.module = new VehicleAnimations(this);
        // Only the server writes health; the client gets it through data sync.
        if (!worldIn.f_46443_)
            this.f_19804_.m_135381_(HEALTH, 100.0f);
    }

    /**
     * The cast means this only works with a server-side player; any other Player throws
     * ClassCastException.
     */
    protected static void message(Player player, Component text) {
        ((ServerPlayer) player).m_240418_(text, true);
    }

    /**
     * Returns the adjustable cap, not the maxSpeed ceiling.
     */
    public float getMaxSpeed() {
        return artificialMaxSpeed;
    }

    /**
     * Sets both the ceiling and the current cap, so any speedUp or slowDown adjustment is lost.
     * The synced MAX_SPEED value is not written here.
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        this.artificialMaxSpeed = maxSpeed;
    }

    /**
     * False for an empty seat list. Interaction uses it so that shift and wrench actions only work
     * on an empty vehicle.
     */
    protected boolean hasRiders() {
        for (SeatEntity seat : seats) {
            if (!seat.hasNoPassenger()) return true;
        }
        return false;
    }

    /**
     * Hook that runs once, right after every seat has been spawned on the setup tick.
     */
    protected void finishedSetup() {

    }

    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    /**
     * Must add at least one seat through addSeat; the setup tick reads seats.get(0), which throws
     * on an empty list.
     */
    protected abstract void initializeSeats();

    protected SeatEntity addSeat(double x, double y, double z) {
        return this.addSeat(x, y, z, 0F);
    }

    /**
     * The offset is in vehicle space and is turned by yaw in updateSeats. The seat starts at the
     * vehicle's position and is not spawned here; the setup tick spawns every seat afterwards. A
     * null from m_20615_ adds nothing and returns null.
     */
    protected SeatEntity addSeat(double x, double y, double z, float defaultPitch) {
        SeatEntity entity = JSEntities.SEAT.get().m_20615_(this.m_9236_());
        if (entity == null) return null;
        entity.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        entity.setJsVehicle(this);
        entity.setInteracteAble(true);
        entity.setRelativePos(new Vec3(x, y, z));
        entity.setDefaultPitch(defaultPitch);
        this.seats.add(entity);
        return entity;
    }

    public boolean canUsePortal(boolean allowPassenger) {
        return false;
    }

    /**
     * Checks run in this order: client and off-hand pass; a riding player may only honk; an empty
     * vehicle tries shift actions and then the wrench. Otherwise the player is put in the nearest
     * free seat.
     */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (this.m_9236_().f_46443_) return InteractionResult.PASS;
        if (hand == InteractionHand.OFF_HAND) return InteractionResult.PASS;
        if (player.m_20159_()) { //this is for when the player wants to honk
            // Only the entity held by the driver seat may honk. The result is success even when
            // honkDelay keeps the horn silent.
            if (driverSeat.m_146895_() == null || driverSeat.m_146895_() != player) return InteractionResult.PASS;
            if (!this.m_9236_().f_46443_) this.honk();
            return JSInteract.SUCCESS_NO_ITEM_USED;
        }

        if (!hasRiders()) {
            if (player.m_6144_() && !this.m_9236_().f_46443_) {
                if (this.shiftInteraction(player, hand)) {
                    return JSInteract.SUCCESS_NO_ITEM_USED;
                }
            }
            // Reached after shiftInteraction returned false. For example, a sneaking player
            // holding the wrench falls through the repair checks and otherItemInteracts, and then
            // lands here.
            if (player.m_21120_(hand).m_150930_(JSItems.WRENCH.get())) {
                if (!this.m_9236_().f_46443_) {
                    return this.wrenchInteract(hand, WrenchItem.WrenchMode.fromStack(player.m_21120_(hand)), player);
                }
                return JSInteract.SUCCESS_NO_ITEM_USED;
            }
        }
        // Only empty seats are candidates. The strict comparison keeps the earlier seat in list
        // order when two are equally close.
        SeatEntity closestSeat = null;
        double closestDistance = Double.MAX_VALUE;
        for (SeatEntity seat : seats) {
            double distance = player.m_20182_().m_82554_(seat.m_20182_());
            if (seat.hasNoPassenger() && distance < closestDistance) {
                closestSeat = seat;
                closestDistance = distance;
            }
        }
        if (closestSeat != null && closestSeat.hasNoPassenger()) {
            player.m_20329_(closestSeat);
            // After boarding, the first honk has to wait 10 server ticks.
            honkDelay = 10;
            return JSInteract.SUCCESS_NO_ITEM_USED;
        }
        return InteractionResult.PASS;
    }

    /**
     * Default accepts the wrench and changes nothing; subclasses override it.
     */
    protected InteractionResult wrenchInteract(InteractionHand hand, WrenchItem.WrenchMode wrenchMode, Player player) {
        return InteractionResult.SUCCESS;
    }

    /**
     * Plays the horn, then finds the first seat with a non-null m_146895_ in list order. Only when
     * that entity is a Player does it scan JSAnimalBase entities in the bounding box inflated by
     * 10.
     */
    void honk() {
        if (honkDelay != 0) return;
        this.m_9236_().m_5594_(null, this.m_20097_(), JSSounds.CAR_HONK.get(), SoundSource.BLOCKS, 1.5f, 1.0f);
        Optional<SeatEntity> optionalSeatEntity = seats.stream().filter(seatEntity -> seatEntity.m_146895_() != null).findFirst();
        if (optionalSeatEntity.isPresent()) {
            Entity seatEntity = optionalSeatEntity.get().m_146895_();
            if (seatEntity instanceof Player player) {
                List<JSAnimalBase> animals = this.m_9236_().m_6443_(JSAnimalBase.class, m_20191_().m_82400_(10), entity -> true);
                for (JSAnimalBase animal : animals) {
                    // Animals whose metabolism module allows targeting get m_6710_ with the
                    // player, and so does their herd: the leader, adult followers, and non-adult
                    // followers, which flee instead. Any other animal flees and its m_6710_ target
                    // is cleared. A herd with several members in range is walked once for each of
                    // them.
                    if (animal.getModules().getMetabolismModule().canTarget(true, true, this)) {
                        animal.m_6710_(player);
                        JSAnimalBase leader = animal.getModules().getHerdModule().getTrueLeader();
                        if (leader != null) {
                            for (JSAnimalBase follower : leader.getModules().getHerdModule().getFollowers()) {
                                if (follower.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                                    follower.m_6710_(player);
                                } else {
                                    follower.setFleeTarget(player);
                                }
                            }
                            leader.m_6710_(player);
                        }
                        animal.setFleeTarget(null);
                    } else {
                        animal.setFleeTarget(player);
                        animal.m_6710_(null);
                    }
                }
            }
        }
        // Reset even when no player rider was found, so the delay applies to every sounded horn.
        honkDelay = 10;
    }

    /**
     * Returns true only when a repair used up an item or the vehicle was picked up. A non-empty
     * stack that does not repair goes to otherItemInteracts, and the result is still false.
     */
    protected boolean shiftInteraction(Player player, InteractionHand hand) {
        ItemStack itemInHand = player.m_21120_(hand);
        if (itemInHand != null) {
            if (!itemInHand.m_41619_()) {
                // Repairs need health below 100. A full-health vehicle skips straight to
                // otherItemInteracts.
                if (this.f_19804_.m_135370_(HEALTH) < 100) {
                    boolean used = false;
                    if (itemInHand.m_150930_(Items.f_42416_)) {
                        used = true;
                        // Three repair items give +25, a full restore, and +2, each capped at 100.
                        // Health 90 with the first item gives min(100, 115) = 100.
                        this.f_19804_.m_135381_(HEALTH, Math.min(100, this.f_19804_.m_135370_(HEALTH) + 25));
                    } else if (itemInHand.m_150930_(Items.f_41913_)) {
                        used = true;
                        this.f_19804_.m_135381_(HEALTH, 100F);
                    } else if (itemInHand.m_150930_(Items.f_42749_)) {
                        used = true;
                        this.f_19804_.m_135381_(HEALTH, Math.min(100, this.f_19804_.m_135370_(HEALTH) + 2));
                    }

                    // Uses up one item. A single-item stack is replaced by the empty stack and
                    // written back to the hand.
                    if (used) {
                        if (itemInHand.m_41613_() > 1)
                            itemInHand.m_41774_(1);
                        else
                            itemInHand = ItemStack.f_41583_;
                        player.m_21008_(hand, itemInHand);
                        player.m_5496_(SoundEvents.f_12009_, 1.0f, 1.0f);
                        return true;
                    }
                }
                otherItemInteracts(player, itemInHand);
            } else if (vehicleItem() != null) {
                ItemStack copy = vehicleItem().m_7968_();
                JSDataComponents.set(copy, JSDataComponents.HEALTH, this.f_19804_.m_135370_(HEALTH));
                applyAdditionalFeaturesTo(copy);
                // If the inventory call returns false, the vehicle stays and the method returns
                // false.
                if (player.m_150109_().m_36054_(copy)) {
                    this.m_142687_(RemovalReason.DISCARDED);
                    onRemove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs after health is written to the pickup stack, so subclasses can add their own data.
     */
    protected void applyAdditionalFeaturesTo(ItemStack stack) {

    }

    protected void otherItemInteracts(Player player, ItemStack itemInHand) {

    }

    /**
     * Called only on the pickup path; destruction through damage does not call it.
     */
    protected void onRemove() {
    }

    /**
     * Returning null turns off pickup by empty-hand shift-use.
     */
    public abstract Item vehicleItem();

    public boolean m_142265_(Level level, BlockPos pos) {
        return true;
    }

    public boolean m_7313_(Entity pEntity) {
        return false;
    }

    /**
     * Makes every later server tick coast as if there were no driver; nothing in this class sets
     * hasDriver back to true.
     */
    public void disableDriver() {
        this.hasDriver = false;
    }

    @Override
    public InteractionResult m_7111_(Player pPlayer, Vec3 pVec, InteractionHand pHand) {
        return super.m_7111_(pPlayer, pVec, pHand);
    }

    public boolean m_7337_(Entity pEntity) {
        return pEntity.m_5829_() && !this.m_20365_(pEntity);
    }

    public boolean m_6094_() {
        return true;
    }

    public float m_274421_() {
        return stepHeight;
    }

    /**
     * A missing "health" key leaves the current value, which is 100 by default.
     */
    protected void m_7378_(CompoundTag pCompound) {
        if (pCompound.m_128441_("health")) {
            this.f_19804_.m_135381_(HEALTH, pCompound.m_128457_("health"));
        }
    }

    protected void m_7380_(CompoundTag pCompound) {
        pCompound.m_128350_("health", this.f_19804_.m_135370_(HEALTH));
    }

    public boolean m_271807_() {
        return true;
    }

    public boolean m_264410_() {
        return false;
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData synchedData) {
        synchedData.define(CURRENT_SPEED, 0.0f);
        synchedData.define(HEALTH, 100.0f);
        synchedData.define(MAX_SPEED, this.maxSpeed);
        synchedData.define(HAS_DRIVER, false);
        synchedData.define(CAN_BE_DRIVEN, true);
        synchedData.define(PITCH, 0.0f);
        synchedData.define(ROLL, 0.0f);
    }

    public float getPitch() {
        return this.f_19804_.m_135370_(PITCH);
    }

    /**
     * Previous-tick values, taken from PITCH and ROLL at the very start of the tick.
     */
    public float getPitchO() {
        return this.pitchO;
    }

    public float getRoll() {
        return this.f_19804_.m_135370_(ROLL);
    }

    public float getRollO() {
        return this.rollO;
    }

    /**
     * Only positive speed counts, so a reversing vehicle returns false.
     */
    public boolean m_142389_() {
        return this.getCurrentSpeed() > 0;
    }

    /**
     * Hook run at the end of every tick on both sides, unless the vehicle was removed.
     */
    public void tickCollision() {

    }

    /**
     * Builds a row of axis-aligned boxes along the heading whose heights taper from rear to front;
     * the client uses slightly larger dimensions. The server length 5.5 gives (int) 5, which the
     * bounds raise to 6 segments, and the client's 6.0 also gives 6.
     */
    protected List<AABB> getVehicleCollisionSegments() {
        boolean client = this.m_9236_().f_46443_;

        double width = client ? 3.0 : 2.5;
        double length = client ? 6.0 : 5.5;

        double rearHeight = client ? 2.6 : 2.5;
        double frontHeight = client ? 1.3 : 1.2;
        double hoodStart = 0.30;

        int segments = Math.min(50, Math.max(6, (int) length));

        Vec3 pos = this.m_20182_();
        float yaw = this.m_146908_();

        Vec3 forward = Vec3.m_82498_(0, yaw).m_82541_();
        Vec3 right = new Vec3(-forward.f_82481_, 0, forward.f_82479_).m_82541_();

        List<AABB> result = new ArrayList<>(segments);

        double segmentLength = length / segments;
        double halfWidth = width / 2.0;

        for (int i = 0; i < segments; i++) {
            double t = (i + 0.5) / segments;
            double segmentHeight;

            // Full height over the rear part, then the hood slopes down towards the front
            if (t < hoodStart) {
                segmentHeight = rearHeight;
            } else {
                // For i = 3 of 6, t ≈ 0.583, hoodT ≈ 0.405, and its square ≈ 0.164 is passed to
                // m_14139_ with rearHeight and frontHeight.
                double hoodT = (t - hoodStart) / (1.0 - hoodStart);
                hoodT = hoodT * hoodT;
                segmentHeight = Mth.m_14139_(hoodT, rearHeight, frontHeight);
            }

            double offset = -length / 2 + (i + 0.5) * segmentLength;

            Vec3 center = pos.m_82549_(forward.m_82490_(offset));

            Vec3 p1 = center.m_82549_(right.m_82490_(-halfWidth));
            Vec3 p2 = center.m_82549_(right.m_82490_(halfWidth));

            double minX = Math.min(p1.f_82479_, p2.f_82479_);
            double maxX = Math.max(p1.f_82479_, p2.f_82479_);

            double minZ = Math.min(p1.f_82481_, p2.f_82481_);
            double maxZ = Math.max(p1.f_82481_, p2.f_82481_);

            // The width-only box from p1 and p2 is stretched along the heading by half a segment.
            // With forward (0,0,1), x spans centre ±halfWidth and z spans centre ±segmentLength/2.
            double expandX = Math.abs(forward.f_82479_) * segmentLength * 0.5;
            double expandZ = Math.abs(forward.f_82481_) * segmentLength * 0.5;

            minX -= expandX;
            maxX += expandX;
            minZ -= expandZ;
            maxZ += expandZ;

            double minY = pos.f_82480_;
            double maxY = pos.f_82480_ + segmentHeight;

            result.add(new AABB(
                    minX, minY, minZ,
                    maxX, maxY, maxZ
            ));
        }

        return result;
    }

    @Override
    public void m_8119_() {

        // Saved before the parent tick and all updates, so the O values always lag by one tick.
        this.pitchO = this.getPitch();
        this.rollO = this.getRoll();

        super.m_8119_();

        // A removed vehicle unregisters its collision data and skips everything else, including
        // tickCollision.
        if (this.m_213877_()) {
            TravelersCollisionHandler.removeByOwner(this.m_9236_(), this);
            collisionData = null;
            return;
        }

        if (!m_9236_().f_46443_) {

            if (honkDelay > 0) honkDelay--;

            // Setup tick: create seats, make the first one the driver seat, spawn all of them, run
            // the hook and sync MAX_SPEED. The early return means no driving happens on this tick.
            if (this.driverSeat == null) {
                initializeSeats();
                driverSeat = seats.get(0);
                for (SeatEntity seat : this.seats) this.m_9236_().m_7967_(seat);

                this.finishedSetup();

                this.f_19804_.m_135381_(MAX_SPEED, this.maxSpeed);
                return;
            }

            animateServer();

            // Coasts when the driver is disabled or when m_20069_ reports fluid; otherwise
            // updateDriver also handles an empty driver seat.
            if (!this.hasDriver || this.driverSeat == null || this.m_20069_()) this.updateNoDriver();
            else {
                Player driver = (Player) this.driverSeat.m_146895_();
                if (driver == null) this.f_19804_.m_135381_(HAS_DRIVER, false);
                this.updateDriver(driver);
            }

            // Track-constrained subclasses skip entity collision and gravity.
            if (!isTrackConstrained()) {
                this.handleCollision();
                this.applyVehicleGravity();
            }

            // Runs after movement, so the seats follow this tick's position and yaw.
            this.updateSeats(this.m_146908_());

        } else {

            float health = this.f_19804_.m_135370_(HEALTH);

            // Every fourth tick below 80 health. The count is (int)((80 - health) / 60) + 1,
            // passed to m_14045_ with bounds 1 and 2: health 50 gives 1 puff and health 10 gives
            // 2.
            if (health < 80f && this.f_19797_ % 4 == 0) {

                int amount = Mth.m_14045_(
                        (int) ((80f - health) / 60f) + 1,
                        1,
                        2
                );

                float forwardOffset = 2.0f;

                float yawRad = this.m_146908_() * (float) (Math.PI / 180);

                // Uses the same (-sin, cos) heading that drive moves along, so the smoke sits 2
                // blocks toward the end the vehicle drives toward.
                double fx = Math.sin(-yawRad) * forwardOffset;
                double fz = Math.cos(-yawRad) * forwardOffset;

                for (int i = 0; i < amount; i++) {

                    double px = this.f_19854_ + fx + (f_19796_.m_188500_() - 0.5) * 1.0;
                    double py = this.f_19855_ + 1.5 + f_19796_.m_188500_() * 0.1;
                    double pz = this.f_19856_ + fz + (f_19796_.m_188500_() - 0.5) * 1.0;

                    TravelersParticles.spawn(
                            JSParticles.SMOKE_EFFECT,
                            new Vec3(px, py, pz)
                    );
                }
            }
        }

        // Interpolation runs before the sound check, on the client only.
        if (m_9236_().f_46443_) {
            tickLerp();
            tickSound();
        }

        this.tickCollision();
    }

    protected void tickSound() {
        if (this.getCurrentSpeed() != 0) {
            SoundRelayer.playCarLoop(this);
        } else if (this.f_19804_.m_135370_(CURRENT_SPEED) == 0.0f) {
            SoundRelayer.stopCarLoop(this);
        }
    }

    /**
     * Speed is multiplied by unattendedFriction with no steering: 1.0 becomes 0.9, then 0.81,
     * until drive's 0.001 cutoff snaps it to 0.
     */
    protected void updateNoDriver() {
        this.f_19804_.m_135381_(HAS_DRIVER, false);
        this.drive(this.getCurrentSpeed() * this.unattendedFriction, 0.0F);
    }

    /**
     * A null or non-server player coasts like updateNoDriver but still syncs HAS_DRIVER. Back
     * input while moving forward brakes by acceleration each tick through zero into reverse.
     */
    protected void updateDriver(Player player) {
        this.f_19804_.m_135381_(HAS_DRIVER, player != null);

        if (!(player instanceof ServerPlayer serverPlayer)) {
            this.drive(this.getCurrentSpeed() * this.unattendedFriction, 0.0F);
            return;
        }

        float speed = this.getCurrentSpeed();

        if (serverPlayer.f_20902_ > 0.0F) {
            // For example, 1.95 + 0.1 is limited to the 2.0 cap.
            speed = Math.min(speed + this.acceleration, this.artificialMaxSpeed);
        } else if (serverPlayer.f_20902_ < 0.0F) {
            speed = Math.max(speed - this.acceleration, -this.maxSpeedBackwards);
        } else {
            speed *= this.rollingFriction;
        }

        // Minecraft uses negative sideways movement for D-key yaw movement.
        float steering = -serverPlayer.f_20900_;
        this.drive(speed, steering);
    }

    /**
     * Turns the requested speed and steering into a yaw change and a move, then stores the speed
     * that actually took effect.
     */
    private void drive(float requestedSpeed, float steeringInput) {
        float speed = Math.abs(requestedSpeed) < 0.001F ? 0.0F : requestedSpeed;

        float speedLimit = speed >= 0.0F ? this.artificialMaxSpeed : this.maxSpeedBackwards;
        // The steering factor is |speed| over the limit for the current direction, passed through
        // m_14036_ with minimumSteeringFactor and 1. At speed 0.5 with limit 2 it is 0.25, raised
        // to 0.45, so full steering targets 1 × 5 × 0.45 = 2.25 degrees. At speed 0 the 0.45 still
        // applies, so the vehicle turns in place.
        float speedFactor = Mth.m_14036_(Math.abs(speed) / Math.max(speedLimit, 0.001F), this.minimumSteeringFactor, 1.0F);
        // Flips the steering sign in reverse, so the same key turns the other way while backing
        // up.
        float reverseDirection = speed < 0.0F ? -1.0F : 1.0F;
        float targetTurn = steeringInput * this.maxTurnSpeed * speedFactor * reverseDirection;

        // Going from 0 to a 5-degree target with a response of 2.5 takes two ticks: 2.5, then 5.
        currentTurn = approach(currentTurn, targetTurn, this.steeringResponse);
        this.m_146922_(this.m_146908_() + currentTurn);

        double yaw = Math.toRadians(this.m_146908_());
        // The vertical part comes from applyGravityToVec, which by default always asks for -1.
        Vec3 requestedMovement = this.applyGravityToVec(-Math.sin(yaw) * speed, Math.cos(yaw) * speed);
        double oldX = this.m_20185_();
        double oldZ = this.m_20189_();

        this.m_6478_(MoverType.SELF, requestedMovement);

        double requestedHorizontal = Math.hypot(requestedMovement.f_82479_, requestedMovement.f_82481_);
        double actualHorizontal = Math.hypot(this.m_20185_() - oldX, this.m_20189_() - oldZ);

        // Blocked: barely moved compared to what was requested
        if (requestedHorizontal > 0.001 && actualHorizontal < requestedHorizontal * 0.15) {
            // For example, requesting 1.0 and moving 0.1 is under 15%, so speed and turn are
            // zeroed. A zero request skips this check.
            speed = 0.0F;
            currentTurn = 0.0F;
        }

        this.setCurrentSpeed(speed);
    }

    /**
     * Subtracts amount from health. At zero or below, the vehicle explodes with power 2 when the
     * game rule checked here is on, then the seats and the vehicle are removed with KILLED. Health
     * is written afterwards either way, so it can be stored negative. Returns true whenever
     * m_6673_ is false; on the client health is left unchanged.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) return false;
        // Health is the server's: the client only reports the hit.
        if (this.m_9236_().f_46443_) return true;

        Float health = this.f_19804_.m_135370_(HEALTH);
        health -= amount;

        if (health <= 0) {
            if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2F, Level.ExplosionInteraction.BLOCK);
            }
            for (SeatEntity seat : seats) seat.m_142687_(RemovalReason.KILLED);
            m_142687_(RemovalReason.KILLED);
        }
        this.f_19804_.m_135381_(HEALTH, health);

        return true;
    }

    public boolean m_6097_() {
        return true;
    }

    protected void animateServer() {
        // Fluid at the check height counts as not moving, so doors can open even while the speed
        // is nonzero.
        boolean isMoving = this.getCurrentSpeed() != 0 && !this.m_20069_();

        boolean left = hasPlayerOnSide(false);
        boolean right = hasPlayerOnSide(true);

        // Each side passes its open animation, held animation and close animation, the first and
        // last wrapped with 20. The condition is a non-riding player on that side of a vehicle
        // that is not moving.
        module.playTransition(
                left && !isMoving,
                JSAnimations.VEHICLE_OPEN_DOOR_LEFT.wrap(20),
                JSAnimations.VEHICLE_OPENED_DOOR_LEFT.wrap(),
                JSAnimations.VEHICLE_CLOSE_DOOR_LEFT.wrap(20)
        );

        module.playTransition(
                right && !isMoving,
                JSAnimations.VEHICLE_OPEN_DOOR_RIGHT.wrap(20),
                JSAnimations.VEHICLE_OPENED_DOOR_RIGHT.wrap(),
                JSAnimations.VEHICLE_CLOSE_DOOR_RIGHT.wrap(20)
        );
    }

    @Override
    public boolean m_20069_() {
        // Checks the fluid state at the block 1.5 above the entity position, not at its feet; both
        // the tick and animateServer rely on this.
        return !this.m_9236_().m_6425_(BlockPos.m_274446_(this.m_20182_().m_82520_(0, 1.5, 0))).m_76178_();
    }

    /**
     * Players in the bounding box inflated by 3 are tested, excluding riders and any for which
     * m_5833_ is true or m_6084_ is false. The first match decides the answer.
     */
    boolean hasPlayerOnSide(boolean right) {

        double range = 3.0;

        List<Player> players = this.m_9236_().m_6443_(
                Player.class,
                this.m_20191_().m_82400_(range),
                p -> !p.m_5833_() && p.m_6084_() && !p.m_20159_()
        );

        if (players.isEmpty()) return false;

        float bodyRot = this.m_146908_();

        Vec3 forward = Vec3.m_82498_(0, bodyRot);

        // The opposite of the right vector in getVehicleCollisionSegments. With forward (0,0,1),
        // rightVec is (1,0,0), so a player at +x gives side > 0 and counts as left. A side of
        // exactly 0 counts for neither.
        Vec3 rightVec = new Vec3(forward.f_82481_, 0, -forward.f_82479_);

        for (Player p : players) {

            Vec3 rel = p.m_20182_().m_82546_(this.m_20182_());

            double side = rel.m_82526_(rightVec);

            if (!right && side > 0) return true;   // left side
            if (right && side < 0) return true;    // right side
        }

        return false;
    }

    /**
     * The second argument goes into z; y is fixed at -1 so that each move pushes downward.
     */
    protected Vec3 applyGravityToVec(double x, double y) {
        return new Vec3(x, -1, y);
    }

    protected void handleCollision() {
        // Below 0.1 in either direction no collision is checked.
        if (Math.abs(this.getCurrentSpeed()) < 0.1) return;

        AABB boundingBox = this.m_20191_();
        Vec3 movementDirection = new Vec3(-Math.sin(Math.toRadians(this.m_146908_())), 0, Math.cos(Math.toRadians(this.m_146908_()))).m_82541_();

        // The box is inflated by 0.1 and shifted 0.1 along the heading. The filter rebuilds the
        // passenger list for each candidate, so riders never count as hits.
        List<Entity> collidedEntities = this.m_9236_().m_6249_(
                this,
                boundingBox.m_82400_(0.1f).m_82383_(movementDirection.m_82542_(0.1, 1, 0.1)),
                candidate -> {
                    List<Entity> entities = new ArrayList<>();
                    for (SeatEntity entity : seats) {
                        if (entity.m_146895_() != null) {
                            entities.add(entity.m_146895_());
                        }
                    }
                    return !entities.contains(candidate) && candidate instanceof LivingEntity && !this.m_20365_(candidate);
                }
        );

        for (Entity entity : collidedEntities) {
            if (entity instanceof LivingEntity livingEntity) {
                if (entity == this.m_146895_()) continue;

                Vec3 entityDirection = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                double dotProduct = movementDirection.m_82526_(entityDirection);

                // A dot product above 0.5 means the entity is within about 60 degrees of the
                // heading. Each such entity takes 1.0 off the speed, so 1.5 with two entities
                // ahead becomes -0.5.
                if (dotProduct > 0.5) {
                    this.setCurrentSpeed(this.getCurrentSpeed() - 1.0F);
                    this.m_9236_().m_5594_(null, this.m_20097_(), JSSounds.CAR_BONK.get(), SoundSource.BLOCKS, 1.5F, 1.0F);
                }
            }
        }
    }

    @Override
    public void m_6453_(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements, boolean pTeleport) {
        this.lerpX = pX;
        this.lerpY = pY;
        this.lerpZ = pZ;
        this.lerpYRot = pYaw;
        this.lerpXRot = pPitch;
        this.lerpSteps = 5;
    }

    public void lerpTo(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements) {
        this.lerpX = pX;
        this.lerpY = pY;
        this.lerpZ = pZ;
        this.lerpYRot = pYaw;
        this.lerpXRot = pPitch;
        this.lerpSteps = 5;
    }

    @Override
    public void jsLerpTo(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements) {
        this.lerpX = pX;
        this.lerpY = pY;
        this.lerpZ = pZ;
        this.lerpYRot = pYaw;
        this.lerpXRot = pPitch;
        this.lerpSteps = 5;
    }

    public float getCurrentSpeed() {
        return this.m_20088_().m_135370_(CURRENT_SPEED);
    }

    public void setCurrentSpeed(float speed) {
        this.m_20088_().m_135381_(CURRENT_SPEED, speed);
    }

    @Override
    public double lerpTargetX() {
        // While steps remain these return the pending target; afterwards they return the current
        // position or rotation.
        return lerpSteps > 0 ? lerpX : this.m_20185_();
    }

    @Override
    public double lerpTargetY() {
        return lerpSteps > 0 ? lerpY : this.m_20186_();
    }

    @Override
    public double lerpTargetZ() {
        return lerpSteps > 0 ? lerpZ : this.m_20189_();
    }

    @Override
    public float lerpTargetXRot() {
        return lerpSteps > 0 ? (float) lerpXRot : this.m_146909_();
    }

    @Override
    public float lerpTargetYRot() {
        return lerpSteps > 0 ? (float) lerpYRot : this.m_146908_();
    }

    /**
     * Moves a fraction of the remaining gap each tick; the fraction grows 1/5, 1/4, 1/3, 1/2, 1 as
     * lerpSteps counts down.
     */
    private void tickLerp() {

        if (lerpSteps > 0) {
            this.m_6034_(
                    Mth.m_14139_(1.0 / lerpSteps, this.m_20185_(), lerpX),
                    Mth.m_14139_(1.0 / lerpSteps, this.m_20186_(), lerpY),
                    Mth.m_14139_(1.0 / lerpSteps, this.m_20189_(), lerpZ)
            );

            this.m_19915_(
                    Mth.m_14189_(1.0F / lerpSteps, this.m_146908_(), (float) lerpYRot),
                    Mth.m_14179_(1.0F / lerpSteps, this.m_146909_(), (float) lerpXRot)
            );

            lerpSteps--;
        }
    }

    /**
     * Subclasses that return true skip handleCollision and applyVehicleGravity in the server tick.
     */
    public boolean isTrackConstrained() {
        return false;
    }

    protected void applyVehicleGravity() {
        if (!this.m_20068_()) {
            // Adds -0.08 to the y part of the m_20184_ vector on every server tick unless m_20068_
            // is true.
            this.m_20256_(this.m_20184_().m_82520_(0.0, -0.08, 0.0));
        }
    }

    /**
     * Steps toward target without passing it: value 1, target -3, step 2.5 gives max(-1.5, -3) =
     * -1.5.
     */
    private static float approach(float value, float target, float step) {
        return value < target ? Math.min(value + step, target) : Math.max(value - step, target);
    }

    /**
     * Seats without a relative position are left alone. Every other seat gets the vehicle's yaw
     * and its rotated offset from the current position.
     */
    protected void updateSeats(float yaw) {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();

        for (SeatEntity seat : seats) {
            if (seat.getRelativePos() != null) {
                Vec3 rotated = transformSeatOffset(
                        seat.getRelativePos(),
                        yaw,
                        this.m_146909_(),
                        getRoll()
                );
                seat.m_146922_(yaw);
                seat.m_146884_(new Vec3(
                        x + rotated.f_82479_,
                        y + rotated.f_82480_,
                        z + rotated.f_82481_
                ));
            }
        }
    }

    /**
     * Rotates the offset by yaw in the x-z plane; y is kept, and pitch and roll have no effect on
     * the result. At yaw 90 the offset (0,0,1) becomes (-1,0,0), which matches drive's heading, so
     * a positive z offset stays toward the front.
     */
    public Vec3 transformSeatOffset(Vec3 relative, float yaw, float pitch, float roll) {

        double cosYaw = Math.cos(Math.toRadians(yaw));
        double sinYaw = Math.sin(Math.toRadians(yaw));

        double x = relative.f_82479_ * cosYaw - relative.f_82481_ * sinYaw;
        double z = relative.f_82479_ * sinYaw + relative.f_82481_ * cosYaw;

        return new Vec3(x, relative.f_82480_, z);
    }

    /**
     * Writes the value as given, with no cap and no destruction check.
     */
    public void setHealth(float floatIn) {
        this.f_19804_.m_135381_(HEALTH, floatIn);
    }

    public boolean canTriggerNearbyDoors() {
        return false;
    }

    public void initItem(ItemStack stack, UseOnContext ctx) {

    }

    /**
     * Goes through honk, so honkDelay can still silence it.
     */
    public void specialKey(Player playerEntity, ServerLevel level) {
        this.honk();
    }

    public Component getSpecialActionLabel() {
        return Component.m_237113_("Honk");
    }

    public SoundEvent getLoopType() {
        return JSSounds.CAR_LOOP.get();
    }

    public float getVolume() {
        return 1f;
    }

    public float getVolumePitch() {
        return 0.4f;
    }

    public double getPitchRampup() {
        return 0.6f;
    }

    public double getVolumeRampup() {
        return 2f;
    }

    public void speedUp(Player playerEntity, ServerLevel level) {
        // Steps of 0.1 bounded by maxSpeed: a cap of 1.95 under a ceiling of 2.0 becomes 2.0.
        this.artificialMaxSpeed = Math.min(this.maxSpeed, this.artificialMaxSpeed + 0.1F);
        this.f_19804_.m_135381_(MAX_SPEED, this.artificialMaxSpeed);
    }

    public void slowDown(Player playerEntity, ServerLevel level) {
        // Never drops below 0.2: a cap of 0.25 becomes 0.2.
        this.artificialMaxSpeed = Math.max(0.2F, this.artificialMaxSpeed - 0.1F);
        this.f_19804_.m_135381_(MAX_SPEED, this.artificialMaxSpeed);
    }

    /**
     * The synced cap, readable on the client; getArtificialMaxSpeed returns the field, which only
     * the server updates.
     */
    public float getMaxSpeedRaw() {
        return this.f_19804_.m_135370_(MAX_SPEED);
    }

    /**
     * Returns the internal list itself, so changes made by callers affect the vehicle.
     */
    public List<SeatEntity> getSeats() {
        return seats;
    }

    public float getArtificialMaxSpeed() {
        return artificialMaxSpeed;
    }

    public float getMaxSpeedBackwards() {
        return maxSpeedBackwards;
    }

    public void setMaxSpeedBackwards(float maxSpeedBackwards) {
        this.maxSpeedBackwards = maxSpeedBackwards;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public float getTurnSpeed() {
        return turnSpeed;
    }

    public void setTurnSpeed(float turnSpeed) {
        this.turnSpeed = turnSpeed;
    }

    public float getMaxTurnSpeed() {
        return maxTurnSpeed;
    }

    public void setMaxTurnSpeed(float maxTurnSpeed) {
        this.maxTurnSpeed = maxTurnSpeed;
    }

    public float getSteeringResponse() {
        return steeringResponse;
    }

    public void setSteeringResponse(float steeringResponse) {
        this.steeringResponse = steeringResponse;
    }

    public float getRollingFriction() {
        return rollingFriction;
    }

    public void setRollingFriction(float rollingFriction) {
        this.rollingFriction = rollingFriction;
    }

    public float getUnattendedFriction() {
        return unattendedFriction;
    }

    public void setUnattendedFriction(float unattendedFriction) {
        this.unattendedFriction = unattendedFriction;
    }

    public float getMinimumSteeringFactor() {
        return minimumSteeringFactor;
    }

    public void setMinimumSteeringFactor(float minimumSteeringFactor) {
        this.minimumSteeringFactor = minimumSteeringFactor;
    }

    public float getStepHeight() {
        return stepHeight;
    }

    public void setStepHeight(float stepHeight) {
        this.stepHeight = stepHeight;
    }

    public float getCurrentTurn() {
        return currentTurn;
    }

    public void setClientPartialTick(float clientPartialTick) {
        this.clientPartialTick = clientPartialTick;
    }

    public float getClientPartialTick() {
        return clientPartialTick;
    }
}
