/*
 * Base class for drivable vehicle entities. On its first server tick it builds its seat entities.
 * After that, each server tick turns the driver's movement input into a synced speed and yaw,
 * moves the body with a constant downward pull, slows on living entities ahead, steps up one-block
 * ledges, and places the seats around the body. Clients read the synced speed and health to play
 * the engine loop, draw damage smoke and interpolate the position sent by the server. Right-clicks
 * board the nearest free seat, honk for the driver, repair with iron, pick the vehicle up as an
 * item, or use a wrench. Damage lowers health until the vehicle explodes and removes its seats.
 */
package jp.galtazo.server.entity.obj.other.vehicle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.WrenchItem;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Subclasses supply initializeSeats, whose first added seat becomes the driver seat, and
 * vehicleItem, which may return null to turn off pick-up.
 */
public abstract class JSVehicleEntity extends Entity {
    /**
     * Signed forward speed in blocks per tick; a negative value means reversing. Clients read it
     * for the engine sound, and isAlwaysTicking reads it too.
     */
    protected static final EntityDataAccessor<Float> CURRENT_SPEED = SynchedEntityData.defineId(JSVehicleEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Vehicle health, starting at 100; repairs cap it at 100, while hurt and setHealth can push it
     * below zero.
     */
    public static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.defineId(JSVehicleEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Client-visible copy of artificialMaxSpeed, written on first setup and by speedUp and
     * slowDown.
     */
    protected static final EntityDataAccessor<Float> MAX_SPEED = SynchedEntityData.defineId(JSVehicleEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Written every driven tick by updateDriver and cleared by updateNoDriver.
     */
    public static final EntityDataAccessor<Boolean> HAS_DRIVER = SynchedEntityData.defineId(JSVehicleEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Defined as true here; no method in this class writes it afterwards.
     */
    public static final EntityDataAccessor<Boolean> CAN_BE_DRIVEN = SynchedEntityData.defineId(JSVehicleEntity.class, EntityDataSerializers.BOOLEAN);
    protected final VehicleAnimations module;
    /**
     * Pitch and roll start at zero and are exposed through getPitch and getRoll; nothing in this
     * class writes them.
     */
    static final EntityDataAccessor<Float> PITCH = SynchedEntityData.defineId(JSVehicleEntity.class, EntityDataSerializers.FLOAT);
    static final EntityDataAccessor<Float> ROLL = SynchedEntityData.defineId(JSVehicleEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Remaining client interpolation ticks; while above zero, the lerp fields hold the server's
     * target pose.
     */
    protected int lerpSteps;
    protected double lerpX;
    protected double lerpY;
    protected double lerpZ;
    protected double lerpYRot;
    protected double lerpXRot;
    /**
     * Public wheel angles for rendering; this class only initialises them.
     */
    public float rearWheelRot = 0.0F;
    public float frontLeftWheelRot = 0.0F;
    public float frontRightWheelRot = 0.0F;
    /**
     * Honk cooldown in ticks, counted down once per server tick; honk only fires at zero, and
     * boarding resets it to 10, so the horn stays silent for 10 ticks after someone sits down.
     */
    int honkDelay = 10;
    /**
     * Seat order matters: the first seat becomes driverSeat, and honk scans the list in order for
     * a passenger.
     */
    protected final List<SeatEntity> seats = new LinkedList<>();
    /**
     * Upper bound for speedUp; artificialMaxSpeed is the forward cap that driving actually uses.
     */
    float maxSpeed = 2.0F;
    protected float artificialMaxSpeed = 2.0F;
    /**
     * Magnitude of the reverse cap: pressing back lowers the speed no further than -0.5 with this
     * default.
     */
    protected float maxSpeedBackwards = 0.5F;
    protected float acceleration = 0.1F;
    /**
     * Stored and exposed only; steering uses maxTurnSpeed.
     */
    protected float turnSpeed = 0.1F;
    /**
     * Degrees of yaw added per tick while a sideways key is held.
     */
    protected float maxTurnSpeed = 5.0F;
    /**
     * Yaw change applied this tick; full turn or zero under a driver, and decaying by 15 percent
     * per tick when coasting.
     */
    protected float currentTurn = 0.0F;
    /**
     * Null until the first server tick; tick uses null to trigger seat setup, and interact passes
     * while it is null.
     */
    protected SeatEntity driverSeat;
    /**
     * Once disableDriver clears this flag, tick takes the coasting path even with a player in the
     * driver seat.
     */
    protected boolean hasDriver = true;

    /**
     * The animation module is bound to this entity; health is set server-side only, on top of the
     * synced default of 100.
     */
    public JSVehicleEntity(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        this.module = new VehicleAnimations(this);
        if (!level.isClientSide) {
            this.entityData.set(HEALTH, 100.0F);
        }

    }

    /**
     * Returns the current forward cap, not the maxSpeed bound.
     */
    public float getMaxSpeed() {
        return this.artificialMaxSpeed;
    }

    /**
     * Sets both the bound and the current cap; the synced MAX_SPEED is not updated here.
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        this.artificialMaxSpeed = maxSpeed;
    }

    /**
     * True if any seat is occupied; interact uses this to block repair, pick-up and wrench use
     * while anyone rides.
     */
    protected boolean hasRiders() {
        for (SeatEntity seat : this.seats) {
            if (!seat.hasNoPassenger()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hook run once on the first server tick, after the seats are spawned and before MAX_SPEED is
     * synced.
     */
    protected void finishedSetup() {

    }


    public boolean isPickable() {
        return !this.isRemoved();
    }
    /**
     * Called once on the first server tick and must add at least one seat, because tick takes
     * seats.getFirst(), which throws on an empty LinkedList.
     */
    protected abstract void initializeSeats();

    /**
     * The offset is in the vehicle's local frame and is rotated by yaw in updateSeats. The seat is
     * only listed here; tick spawns it into the level. If the seat type cannot be created, the
     * seat is silently skipped.
     */
    protected void addSeat(double x, double y, double z) {
        SeatEntity entity = (SeatEntity) JSEntities.SEAT.get().create(level());
        if (entity == null) {
            return;
        }
        entity.moveTo(getX(), getY(), getZ());
        entity.setJsVehicle(this);
        entity.setInteracteAble(true);
        entity.setRelativePos(new Vec3(x, y, z));
        this.seats.add(entity);
    }

    public boolean canUsePortal(boolean allowPassengers) {
        return false;
    }

    /**
     * Checks run in order: no seats yet, client side or off hand all pass. Riders can only honk.
     * With nobody aboard, shift-click actions and the wrench come first. Otherwise the player
     * boards the nearest free seat.
     */
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (this.driverSeat == null) {
            return InteractionResult.PASS;
        } else if (this.level().isClientSide) {
            return InteractionResult.PASS;
        } else if (hand == InteractionHand.OFF_HAND) {
            return InteractionResult.PASS;
        } else {
            // Only the player in the driver seat gets a honk; other passengers, and players riding
            // anything else, get PASS.
            if (player.isPassenger()) {
                if (this.driverSeat.getFirstPassenger() != null && this.driverSeat.getFirstPassenger() == player) {
                    if (!this.level().isClientSide) {
                        this.honk();
                    }

                    return InteractionResult.SUCCESS_NO_ITEM_USED;
                }

                return InteractionResult.PASS;
            }

            // Sneaking with an item that shiftInteraction does not handle falls through to the
            // wrench check and then to boarding.
            if (!this.hasRiders()) {
                if (player.isShiftKeyDown() && !this.level().isClientSide && this.shiftInteraction(player, hand)) {
                    return InteractionResult.SUCCESS_NO_ITEM_USED;
                }

                if (player.getItemInHand(hand).is(JSItems.WRENCH.get())) {
                    if (!this.level().isClientSide) {
                        return this.wrenchInteract(hand, WrenchItem.WrenchMode.fromStack(player.getItemInHand(hand)), player);
                    }

                    return InteractionResult.SUCCESS_NO_ITEM_USED;
                }
            }

            // Picks the free seat with the smallest straight-line distance to the player; on equal
            // distances the earlier seat in the list wins.
            SeatEntity closestSeat = null;
            double closestDistance = Double.MAX_VALUE;
            Iterator seatIterator = this.seats.iterator();

            SeatEntity seat;
            while (seatIterator.hasNext()) {
                seat = (SeatEntity) seatIterator.next();
                double distance = player.position().distanceTo(seat.position());
                if (seat.hasNoPassenger() && distance < closestDistance) {
                    closestDistance = distance;
                    closestSeat = seat;
                }
            }

            if (closestSeat != null && closestSeat.hasNoPassenger()) {
                player.startRiding(closestSeat);
                // Restarting the honk cooldown here stops a boarding click from also sounding the
                // horn.
                this.honkDelay = 10;
                return InteractionResult.SUCCESS_NO_ITEM_USED;
            } else {
                return InteractionResult.PASS;
            }
        }
    }

    /**
     * Default wrench handler does nothing; subclasses override it per wrench mode.
     */
    protected InteractionResult wrenchInteract(InteractionHand hand, WrenchItem.WrenchMode wrenchMode, Player player) {
        return InteractionResult.SUCCESS;
    }

    /**
     * When the cooldown is at zero, this plays the horn. If the first occupied seat in list order
     * holds a player, every JSAnimalBase within 10 blocks of the bounding box reacts to that
     * player. The cooldown is reset even when no player is found.
     */
    void honk() {
        if (this.honkDelay == 0) {
            level().playSound(null, this.getOnPos(), JSSounds.CAR_HONK.get(), SoundSource.BLOCKS, 1.5F, 1.0F);
            Optional<SeatEntity> optionalSeatEntity = this.seats.stream().filter((seatEntity) -> {
                return seatEntity.getFirstPassenger() != null;
            }).findFirst();
            if (optionalSeatEntity.isPresent()) {
                Entity passenger = optionalSeatEntity.get().getFirstPassenger();
                if (passenger instanceof Player player) {
                    // inflate(10.0) grows the box by 10 blocks on every side; the always-true
                    // filter keeps every animal found.
                    List<JSAnimalBase> animals = level().getEntitiesOfClass(JSAnimalBase.class, this.getBoundingBox().inflate(10.0), (candidate) -> {
                        return true;
                    });
                    Iterator animalIterator = animals.iterator();

                    // The outer loop runs once: the inner loop drains the iterator and break
                    // exits.
                    while (true) {
                        while (animalIterator.hasNext()) {
                            JSAnimalBase animal = (JSAnimalBase) animalIterator.next();
                            // Animals whose metabolism module allows targeting attack the player
                            // and rally their herd. Adults among the true leader's followers
                            // attack, younger ones flee, and the leader attacks too. Animals that
                            // may not target only flee.
                            if (animal.getModules().getMetabolismModule().canTarget(true, true, this)) {
                                animal.setTarget(player);
                                JSAnimalBase trueLeader = animal.getModules().getHerdModule().getTrueLeader();
                                if (trueLeader != null) {
                                    Iterator followerIterator = trueLeader.getModules().getHerdModule().getFollowers().iterator();

                                    while (followerIterator.hasNext()) {
                                        JSAnimalBase follower = (JSAnimalBase) followerIterator.next();
                                        if (follower.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                                            follower.setTarget(player);
                                        } else {
                                            follower.setFleeTarget(player);
                                        }
                                    }

                                    trueLeader.setTarget(player);
                                }

                                // Clearing the flee target keeps an attacking animal from also
                                // fleeing from an earlier honk.
                                animal.setFleeTarget(null);
                            } else {
                                animal.setFleeTarget(player);
                                animal.setTarget(null);
                            }
                        }

                        break;
                    }
                }
            }

            this.honkDelay = 10;
        }
    }

    /**
     * Runs on the server with no riders aboard. Repair applies only below 100 health: an ingot
     * adds 25, a nugget adds 2 and a block restores full health, each capped at 100. For example,
     * 90 health plus an ingot gives min(100, 115) = 100. One item is consumed per click.
     */
    protected boolean shiftInteraction(Player player, InteractionHand hand) {
        ItemStack itemInHand = player.getItemInHand(hand);
        if (itemInHand != null) {
            if (!itemInHand.isEmpty()) {
                if (this.entityData.get(HEALTH) < 100.0F) {
                    boolean takeOne = false;
                    if (itemInHand.is(Items.IRON_INGOT)) {
                        takeOne = true;
                        this.entityData.set(HEALTH, Math.min(100.0F, this.entityData.get(HEALTH) + 25.0F));
                    } else if (itemInHand.is(Items.IRON_BLOCK)) {
                        takeOne = true;
                        this.entityData.set(HEALTH, 100.0F);
                    } else if (itemInHand.is(Items.IRON_NUGGET)) {
                        takeOne = true;
                        this.entityData.set(HEALTH, Math.min(100.0F, this.entityData.get(HEALTH) + 2.0F));
                    }

                    if (takeOne) {
                        // A stack of one is replaced with EMPTY rather than shrunk, then written
                        // back to the hand.
                        if (itemInHand.getCount() > 1) {
                            itemInHand.shrink(1);
                        } else {
                            itemInHand = ItemStack.EMPTY;
                        }

                        player.setItemInHand(hand, itemInHand);
                        player.playSound(SoundEvents.IRON_GOLEM_REPAIR, 1.0F, 1.0F);
                        return true;
                    }
                }

                // Reached for any non-empty hand that did not repair: at full health, or with
                // other items. The method then returns false, so interact goes on to the wrench
                // and boarding.
                this.otherItemInteracts(player, itemInHand);
            } else if (this.vehicleItem() != null) {
                ItemStack vehicleItem = this.vehicleItem().getDefaultInstance();
                vehicleItem.set((DataComponentType) JSDataComponents.HEALTH.get(), this.entityData.get(HEALTH));
                this.applyAdditionalFeaturesTo(vehicleItem);
                if (player.getInventory().add(vehicleItem)) {
                    this.remove(RemovalReason.DISCARDED);
                    // The onRemove hook runs after removal so subclasses can clean up their own
                    // state.
                    this.onRemove();
                    return true;
                }
            }
        }

        return false;
    }

    protected void applyAdditionalFeaturesTo(ItemStack vehicleItem) {
    }

    protected void otherItemInteracts(Player player, ItemStack itemInHand) {
    }

    protected void onRemove() {
    }

    /**
     * Casts to ServerPlayer, so callers must run server-side; the true flag sends the text as an
     * action-bar overlay instead of chat.
     */
    protected static void message(Player player, Component messageComponent) {
        ((ServerPlayer) player).sendSystemMessage(messageComponent, true);
    }

    /**
     * Item form of this vehicle; returning null turns off empty-hand pick-up.
     */
    public abstract Item vehicleItem();

    public boolean mayInteract(Level level, BlockPos pos) {
        return true;
    }

    public boolean skipAttackInteraction(Entity entity) {
        return false;
    }

    /**
     * Forces the coasting path in tick from now on; no method in this class sets the flag back.
     */
    public void disableDriver() {
        this.hasDriver = false;
    }

    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        return super.interactAt(player, vec, hand);
    }

    /**
     * Blocks collision with entities riding the same vehicle, such as players in the seats.
     */
    public boolean canCollideWith(Entity entity) {
        return entity.canBeCollidedWith() && !this.isPassengerOfSameVehicle(entity);
    }

    public boolean isPushable() {
        return true;
    }

    /**
     * A tag without the key keeps the current health, which is 100 for a fresh entity.
     */
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        if (compoundTag.contains("health")) {
            this.entityData.set(HEALTH, compoundTag.getFloat("health"));
        }

    }

    /**
     * Only health is saved; seats are not, so a reloaded vehicle builds new ones on its first tick
     * because driverSeat starts null.
     */
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        compoundTag.putFloat("health", this.entityData.get(HEALTH));
    }

    public boolean canBeHitByProjectile() {
        return true;
    }

    public boolean canSprint() {
        return false;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(CURRENT_SPEED, 0.0F);
        builder.define(HEALTH, 100.0F);
        // This runs from the Entity constructor before this class's field initialisers, so
        // getMaxSpeed reads 0 here; the first server tick writes the real value.
        builder.define(MAX_SPEED, this.getMaxSpeed());
        builder.define(HAS_DRIVER, false);
        builder.define(CAN_BE_DRIVEN, true);
        builder.define(PITCH, 0.0F);
        builder.define(ROLL, 0.0F);
    }

    public float getPitch() {
        return this.entityData.get(PITCH);
    }

    public float getRoll() {
        return this.entityData.get(ROLL);
    }

    /**
     * Keeps the entity ticking only while the speed is positive; stopped or reversing vehicles do
     * not count.
     */
    public boolean isAlwaysTicking() {
        return this.getCurrentSpeed() > 0.0;
    }

    /**
     * Server side: setup on the first tick, otherwise movement, collision, gravity, climbing and
     * seat placement in that order. Client side: damage smoke, then interpolation and engine
     * sound.
     */
    public void tick() {
        super.tick();
        if (!this.level().isClientSide) {
            if (this.honkDelay > 0) {
                --this.honkDelay;
            }

            // First server tick: seats are created and spawned, and the method returns so the
            // vehicle does not move until the next tick.
            if (this.driverSeat == null) {
                this.initializeSeats();
                this.driverSeat = this.seats.getFirst();
                Iterator seatIterator = this.seats.iterator();

                while (seatIterator.hasNext()) {
                    SeatEntity seat = (SeatEntity) seatIterator.next();
                    this.level().addFreshEntity(seat);
                }

                this.finishedSetup();
                this.entityData.set(MAX_SPEED, this.maxSpeed);
                return;
            }

            this.animateServer();
            // Water at the sample height counts as driverless, so the vehicle coasts even with a
            // driver aboard.
            if (!this.hasDriver || this.driverSeat == null || this.isInWater()) {
                this.updateNoDriver();
            } else {
                // The driver seat's passenger is read as a Player; when the seat is empty this is
                // null, HAS_DRIVER is cleared, and updateDriver coasts.
                Player driver = (Player) this.driverSeat.getFirstPassenger();
                if (driver == null) {
                    this.entityData.set(HAS_DRIVER, false);
                }

                this.updateDriver(driver);
            }

            // Collision runs after the move, so it cuts the speed used on the next tick; seats
            // follow the final yaw.
            this.handleCollision();
            this.applyGravity();
            if (this.getCurrentSpeed() > 0.0F) {
                this.checkForClimbingBlocks();
            }

            this.updateSeats(this.getYRot());
        } else {
            float health = this.entityData.get(HEALTH);
            if (health < 80.0F) {
                // One or two puffs per tick below 80 health. At 50 health, (80-50)/60 truncates to
                // 0, giving 1 puff; at 10 health, 70/60 truncates to 1, giving 2 puffs.
                int amount = Mth.clamp((int) ((80.0F - health) / 60.0F) + 1, 1, 2);
                float forwardOffset = 2.0F;
                // Degrees to radians; (sin(-yaw), cos(-yaw)) is the same heading used for
                // movement, so the smoke rises 2 blocks ahead of the origin.
                float yawRad = this.getYRot() * 0.017453292F;
                double fx = Math.sin(-yawRad) * forwardOffset;
                double fz = Math.cos(-yawRad) * forwardOffset;

                for (int i = 0; i < amount; ++i) {
                    // Uses the previous-tick position, spread by up to half a block sideways and
                    // raised about 1.5 blocks.
                    double px = this.xo + fx + (this.random.nextDouble() - 0.5) * 1.0;
                    double py = this.yo + 1.5 + this.random.nextDouble() * 0.1;
                    double pz = this.zo + fz + (this.random.nextDouble() - 0.5) * 1.0;
                    double vy = 0.05 + this.random.nextDouble() * 0.2;
                    // Large smoke appears below 60 health, with a 30 percent chance per puff of a
                    // lava particle below 10 health.
                    ParticleOptions smokeType = health < 60.0F ? ParticleTypes.LARGE_SMOKE : ParticleTypes.SMOKE;
                    this.level().addParticle(smokeType, px, py, pz, 0.0, vy, 0.0);
                    if (health < 10.0F && this.random.nextFloat() < 0.3F) {
                        this.level().addParticle(ParticleTypes.LAVA, px, py, pz, 0.0, 0.1, 0.0);
                    }
                }
            }
        }

        if (this.level().isClientSide) {
            this.tickLerp();
            this.tickSound();
        }

    }

    /**
     * The engine loop plays while the synced speed is non-zero and is stopped once it reads
     * exactly zero.
     */
    protected void tickSound() {
        if (this.getCurrentSpeed() != 0.0F) {
            SoundRelayer.playCarLoop(this);
        } else if (this.entityData.get(CURRENT_SPEED).floatValue() == 0.0) {
            SoundRelayer.stopCarLoop(this);
        }

    }

    /**
     * Coasting: speed keeps 90 percent per tick and snaps to zero below 0.001, so a speed of 1.0
     * stops after about 66 ticks. The turn keeps 85 percent per tick and snaps below 0.002.
     */
    protected void updateNoDriver() {
        if (this.entityData.get(HAS_DRIVER)) {
            this.entityData.set(HAS_DRIVER, false);
        }

        float currentSpeed = this.getCurrentSpeed();
        currentSpeed *= 0.9F;
        if (Math.abs(currentSpeed) < 0.001F) {
            currentSpeed = 0.0F;
        }

        this.currentTurn *= 0.85F;
        if (Math.abs(this.currentTurn) < 0.002F) {
            this.currentTurn = 0.0F;
        }

        this.setYRot(this.getYRot() + this.currentTurn);
        double yawRad = Math.toRadians(this.getYRot());
        // The heading vector is (-sin yaw, cos yaw): yaw 0 moves toward +z and yaw 90 toward -x,
        // scaled by the signed speed.
        double dx = -Math.sin(yawRad) * currentSpeed;
        double dz = Math.cos(yawRad) * currentSpeed;
        // The y of -1 pulls the vehicle down every tick; move stops it on the ground.
        Vec3 movementVec = this.applyGravityToVec(dx, dz);
        this.move(MoverType.SELF, movementVec);
        this.setCurrentSpeed(currentSpeed);
    }

    /**
     * Forward input adds acceleration up to artificialMaxSpeed; with 0.1 and 2.0, a vehicle at
     * rest reaches full speed in 20 ticks. Back input subtracts acceleration down to
     * -maxSpeedBackwards, so it brakes first and then reverses. No input keeps 70 percent per
     * tick.
     */
    protected void updateDriver(Player driver) {
        float currentSpeed = this.getCurrentSpeed();
        this.entityData.set(HAS_DRIVER, driver != null);
        if (driver instanceof ServerPlayer player) {
            if (player.zza > 0.0) {
                currentSpeed = Math.min(currentSpeed + this.acceleration, this.artificialMaxSpeed);
            } else if (player.zza < 0.0) {
                currentSpeed = Math.max(currentSpeed - this.acceleration, -this.maxSpeedBackwards);
            } else {
                currentSpeed *= 0.7F;
                if (Math.abs(currentSpeed) < 1.0E-4F) {
                    currentSpeed = 0.0F;
                }
            }

            // Steering is on or off: negative xxa adds maxTurnSpeed to yaw and positive xxa
            // subtracts it. It works at any speed, including standing still.
            if (player.xxa < 0.0) {
                this.currentTurn = this.maxTurnSpeed;
            } else if (player.xxa > 0.0) {
                this.currentTurn = -this.maxTurnSpeed;
            } else {
                this.currentTurn = 0.0F;
            }
        } else {
            // Without a ServerPlayer driver, the vehicle slows by 30 percent per tick and stops
            // turning.
            currentSpeed *= 0.7F;
            if (Math.abs(currentSpeed) < 1.0E-4F) {
                currentSpeed = 0.0F;
            }

            this.currentTurn = 0.0F;
        }

        this.setYRot(this.getYRot() + this.currentTurn);
        double dx = -Math.sin(Math.toRadians(this.getYRot())) * currentSpeed;
        double dz = Math.cos(Math.toRadians(this.getYRot())) * currentSpeed;
        Vec3 movementVec = this.applyGravityToVec(dx, dz);
        this.move(MoverType.SELF, movementVec);
        this.setCurrentSpeed(currentSpeed);
    }

    /**
     * On the client, hits report success without changing anything. On the server, the amount is
     * subtracted; at zero or below, the vehicle explodes with power 2 if mobGriefing is on, and
     * the seats and vehicle are removed. For example, 10 health hit for 15 leaves -5 and destroys
     * it.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        } else if (this.level().isClientSide) {
            return true;
        } else {
            Float health = this.entityData.get(HEALTH);
            health -= amount;
            if (health <= 0.0F) {
                if (this.level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                    this.level().explode(this, this.getX(), this.getY(), this.getZ(), 2.0F, Level.ExplosionInteraction.BLOCK);
                }

                Iterator seatIterator = this.seats.iterator();

                while (seatIterator.hasNext()) {
                    SeatEntity seat = (SeatEntity) seatIterator.next();
                    seat.remove(RemovalReason.KILLED);
                }

                this.remove(RemovalReason.KILLED);
            }

            // Health is written even after removal, so a negative value can be stored.
            this.entityData.set(HEALTH, health);
            return true;
        }
    }

    public boolean isAttackable() {
        return true;
    }

    /**
     * Each door opens while a non-riding player stands on its side and the vehicle is stopped or
     * in water, and closes once that stops being true; the open and close transitions take 10
     * ticks.
     */
    protected void animateServer() {
        boolean isMoving = this.getCurrentSpeed() != 0.0 && !this.isInWater();
        boolean left = this.hasPlayerOnSide(false);
        boolean right = this.hasPlayerOnSide(true);
        this.module.playTransition(left && !isMoving, JSAnimations.VEHICLE_OPEN_DOOR_LEFT.wrap(10), JSAnimations.VEHICLE_OPENED_DOOR_LEFT.wrap(), JSAnimations.VEHICLE_CLOSE_DOOR_LEFT.wrap(10));
        this.module.playTransition(right && !isMoving, JSAnimations.VEHICLE_OPEN_DOOR_RIGHT.wrap(10), JSAnimations.VEHICLE_OPENED_DOOR_RIGHT.wrap(), JSAnimations.VEHICLE_CLOSE_DOOR_RIGHT.wrap(10));
    }

    public boolean isInWater() {
        // Samples only the block 1.5 above the origin; any fluid counts, and shallower fluid below
        // that point does not.
        return !level().getFluidState(BlockPos.containing(this.position().add(0.0, 1.5, 0.0))).isEmpty();
    }

    /**
     * Looks for living, non-spectator players who are not riding anything, within 3 blocks of the
     * bounding box. A positive dot product with (forward.z, 0, -forward.x) counts for the false
     * argument. At yaw 0 the vehicle faces +z, so a player at +x is positive.
     */
    boolean hasPlayerOnSide(boolean right) {
        double range = 3.0;
        List<Player> players = level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(range), (p) -> {
            return !p.isSpectator() && p.isAlive() && !p.isPassenger();
        });
        if (players.isEmpty()) {
            return false;
        } else {
            float bodyRot = this.getYRot();
            Vec3 forward = Vec3.directionFromRotation(0.0F, bodyRot);
            Vec3 rightVec = new Vec3(forward.z, 0.0, -forward.x);
            Iterator playerIterator = players.iterator();

            while (true) {
                while (playerIterator.hasNext()) {
                    Player p = (Player) playerIterator.next();
                    Vec3 rel = p.position().subtract(this.position());
                    double side = rel.dot(rightVec);
                    if (!right && side > 0.0) {
                        return true;
                    }

                    if (right && side < 0.0) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Constant downward pull of one block per tick; subclasses may override it to change vertical
     * motion.
     */
    protected Vec3 applyGravityToVec(double dx, double dz) {
        return new Vec3(dx, -1.0, dz);
    }

    /**
     * Probes three directions at width + 0.1 from the centre at foot level: straight ahead, and
     * two diagonals about 35 degrees to either side (the 0.7 sideways mix). Only the first solid
     * block found, in that order, is handled. A step with two free blocks above it lifts the
     * vehicle one block and pushes it 0.55 that way. A non-step wall straight ahead sets the speed
     * to zero.
     */
    void checkForClimbingBlocks() {
        double checkDist = this.getBbWidth() + 0.1;
        double climbHeight = 1.0;
        double push = 0.55;
        double yaw = Math.toRadians(this.getYRot());
        double sin = Math.sin(yaw);
        double cos = Math.cos(yaw);
        Vec3 forward = new Vec3(-sin, 0.0, cos);
        Vec3[] dirs = new Vec3[]{forward, new Vec3(-sin + cos * 0.7, 0.0, cos + sin * 0.7), new Vec3(-sin - cos * 0.7, 0.0, cos - sin * 0.7)};
        Vec3[] vecs = dirs;
        int length = vecs.length;
        int i = 0;

        while (i < length) {
            Vec3 d = vecs[i];
            Vec3 nd = d.normalize();
            double checkX = this.getX() + nd.x * checkDist;
            double checkZ = this.getZ() + nd.z * checkDist;
            BlockPos pos = new BlockPos(Mth.floor(checkX), Mth.floor(this.getY()), Mth.floor(checkZ));
            if (!this.level().getBlockState(pos).isSolid()) {
                ++i;
            } else {
                BlockState base = this.level().getBlockState(pos);
                BlockState step = this.level().getBlockState(pos.above());
                BlockState step2 = this.level().getBlockState(pos.above(2));
                boolean isStep = base.isSolid() && step.getCollisionShape(this.level(), pos.above()).isEmpty() && step2.getCollisionShape(this.level(), pos.above(2)).isEmpty();
                // Headroom is tested at the truncated bounding-box height above the block position
                // and one block higher; if either is blocked, a step is not climbed.
                BlockPos entUp = this.blockPosition().above((int) this.getBbHeight());
                BlockPos entUp2 = entUp.above();
                boolean entitySpaceClear = this.level().getBlockState(entUp).getCollisionShape(this.level(), entUp).isEmpty() && this.level().getBlockState(entUp2).getCollisionShape(this.level(), entUp2).isEmpty();
                if (isStep) {
                    if (!entitySpaceClear) {
                        return;
                    }

                    Vec3 p = this.position();
                    Vec3 newPos = new Vec3(p.x + nd.x * 0.55, p.y + 1.0, p.z + nd.z * 0.55);
                    if (this.canMoveTo(newPos)) {
                        this.setPos(newPos.x, newPos.y, newPos.z);
                    }
                } else if (d == forward) {
                    this.setCurrentSpeed(0.0F);
                }

                return;
            }
        }

    }

    private boolean canMoveTo(Vec3 newPos) {
        AABB movedBox = this.getBoundingBox().move(newPos).inflate(0.1);
        return this.level().noCollision(this, movedBox);
    }

    /**
     * Runs only at speeds of 0.1 or more. The box is grown by 0.1 and shifted 0.1 along the
     * heading. Each living entity found within about 60 degrees of the heading (dot above 0.5)
     * takes 1 off the speed and plays a bonk, so two entities ahead turn 2.0 into 0, and a single
     * hit at 0.5 leaves -0.5.
     */
    protected void handleCollision() {
        if (!(Math.abs(this.getCurrentSpeed()) < 0.1)) {
            AABB boundingBox = this.getBoundingBox();
            Vec3 movementDirection = (new Vec3(-Math.sin(Math.toRadians(this.getYRot())), 0.0, Math.cos(Math.toRadians(this.getYRot())))).normalize();
            List<Entity> collidedEntities = this.level().getEntities(this, boundingBox.inflate(0.10000000149011612).move(movementDirection.multiply(0.1, 1.0, 0.1)), (candidate) -> {
                List<Entity> entities = new ArrayList<>();
                for (SeatEntity seat : this.seats) {
                    if (seat.getFirstPassenger() != null) {
                        entities.add(seat.getFirstPassenger());
                    }
                }
                // canCollideWith would need a collidable entity, which living entities are not, so
                // the filter takes living entities that don't ride along with this vehicle.
                return !entities.contains(candidate) && candidate instanceof LivingEntity && !this.isPassengerOfSameVehicle(candidate);
            });
            Iterator entityIterator = collidedEntities.iterator();

            while (entityIterator.hasNext()) {
                Entity entity = (Entity) entityIterator.next();
                if (entity instanceof LivingEntity livingEntity) {
                    if (entity != this.getFirstPassenger()) {
                        Vec3 entityDirection = entity.position().subtract(this.position()).normalize();
                        double dotProduct = movementDirection.dot(entityDirection);
                        if (dotProduct > 0.5) {
                            this.setCurrentSpeed(this.getCurrentSpeed() - 1.0F);
                            this.level().playSound(null, this.getOnPos(), JSSounds.CAR_BONK.get(), SoundSource.BLOCKS, 1.5F, 1.0F);
                        }
                    }
                }
            }

        }
    }

    /**
     * Stores the server's target pose and always interpolates over five client ticks, whatever
     * steps the caller passes.
     */
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        this.lerpSteps = 5;
    }

    public float getCurrentSpeed() {
        return this.getEntityData().get(CURRENT_SPEED);
    }

    public void setCurrentSpeed(float speed) {
        this.getEntityData().set(CURRENT_SPEED, speed);
    }

    /**
     * These report the pending target while interpolation runs, and the current position once it
     * finishes.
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
        return this.lerpSteps > 0 ? (float) this.lerpXRot : this.getXRot();
    }

    public float lerpTargetYRot() {
        return this.lerpSteps > 0 ? (float) this.lerpYRot : this.getYRot();
    }

    /**
     * lerpPositionAndRotationStep moves 1/n of the remaining gap, so five steps move 1/5, 1/4,
     * 1/3, 1/2 and then the whole rest, landing on the target.
     */
    private void tickLerp() {
        if (this.lerpSteps > 0) {
            this.lerpPositionAndRotationStep(this.lerpSteps, this.lerpX, this.lerpY, this.lerpZ, this.lerpYRot, this.lerpXRot);
            --this.lerpSteps;
        }

    }

    /**
     * Moves the value toward zero by step without passing it; 0.3 with step 0.5 gives 0, and -0.3
     * gives 0 too.
     */
    private float approachZero(float value, float step) {
        if (value > 0.0F) {
            return Math.max(value - step, 0.0F);
        } else {
            return value < 0.0F ? Math.min(value + step, 0.0F) : 0.0F;
        }
    }

    /**
     * Rotates each seat's horizontal offset by yaw, leaving the height unrotated. At yaw 90, cos
     * is 0 and sin is 1, so an offset of (1, y, 0) lands at (0, y, 1) from the origin. Seats
     * without an offset are left in place.
     */
    void updateSeats(float yRot) {
        double x = this.getX();
        double y = this.getY();
        double z = this.getZ();
        double cosRot = Math.cos(Math.toRadians(yRot));
        double sinRot = Math.sin(Math.toRadians(yRot));
        Iterator seatIterator = this.seats.iterator();

        while (seatIterator.hasNext()) {
            SeatEntity seat = (SeatEntity) seatIterator.next();
            if (seat.getRelativePos() != null) {
                double relativeX = seat.getRelativePos().x;
                double relativeZ = seat.getRelativePos().z;
                double rotatedX = relativeX * cosRot - relativeZ * sinRot;
                double rotatedZ = relativeX * sinRot + relativeZ * cosRot;
                seat.setYRot(yRot);
                seat.setPos(new Vec3(x + rotatedX, y + seat.getRelativePos().y, z + rotatedZ));
            }
        }

    }

    /**
     * Writes the synced value with no clamp, so any value is accepted.
     */
    public void setHealth(float health) {
        this.entityData.set(HEALTH, health);
    }
    public boolean canTriggerNearbyDoors() {
        return false;
    }

    /**
     * Hook for setting up the vehicle from its item; the base version does nothing.
     */
    public void initItem(ItemStack itemInHand, UseOnContext context) {
    }

    /**
     * Sounds the horn under the same 10-tick cooldown as the driver's right-click.
     */
    public void specialKey(Player playerEntity, ServerLevel level) {
        this.honk();
    }

    /**
     * Overridable audio settings; playCarLoop in tickSound is handed this entity.
     */
    public SoundEvent getLoopType() {
        return JSSounds.CAR_LOOP.get();
    }

    public float getVolume() {
        return 1.0F;
    }

    public float getVolumePitch() {
        return 0.4F;
    }

    public double getPitchRampup() {
        return 0.6000000238418579;
    }

    public double getVolumeRampup() {
        return 2.0;
    }

    /**
     * Raises the forward cap by 0.1 up to maxSpeed, so 1.9 becomes 2.0, and 2.0 stays 2.0.
     */
    public void speedUp(Player playerEntity, ServerLevel level) {
        this.artificialMaxSpeed = Math.min(this.maxSpeed, this.artificialMaxSpeed + 0.1F);
        this.entityData.set(MAX_SPEED, this.artificialMaxSpeed);
    }

    /**
     * Lowers the cap by 0.1 with a floor of 0.2. If the driver holds forward above the new cap,
     * updateDriver's min brings the speed down to the cap on the next tick.
     */
    public void slowDown(Player playerEntity, ServerLevel level) {
        this.artificialMaxSpeed = Math.max(0.2F, this.artificialMaxSpeed - 0.1F);
        this.entityData.set(MAX_SPEED, this.artificialMaxSpeed);
    }

    /**
     * Returns the live list rather than a copy, so changes by callers affect seat placement and
     * honk.
     */
    public List<SeatEntity> getSeats() {
        return this.seats;
    }

    public float getArtificialMaxSpeed() {
        return this.artificialMaxSpeed;
    }

    public float getMaxSpeedBackwards() {
        return this.maxSpeedBackwards;
    }

    public void setMaxSpeedBackwards(float maxSpeedBackwards) {
        this.maxSpeedBackwards = maxSpeedBackwards;
    }

    public float getAcceleration() {
        return this.acceleration;
    }

    public void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    public float getTurnSpeed() {
        return this.turnSpeed;
    }

    /**
     * Stored only; steering in updateDriver reads maxTurnSpeed instead.
     */
    public void setTurnSpeed(float turnSpeed) {
        this.turnSpeed = turnSpeed;
    }

    public float getMaxTurnSpeed() {
        return this.maxTurnSpeed;
    }

    public void setMaxTurnSpeed(float maxTurnSpeed) {
        this.maxTurnSpeed = maxTurnSpeed;
    }

    public float getCurrentTurn() {
        return this.currentTurn;
    }
}
