/*
 * A drivable vehicle that, once switched into tour mode, drives itself along tour rail blocks and
 * gate bases, and otherwise defers to its parent vehicle's driving. In tour mode the server tick
 * picks a speed, steers toward the center of the current rail block, and moves on to the next rail
 * once close enough. The speed comes either from obstacle scanning, stop timers and the rail-set
 * maximum, or from the distance to a linked leader car. Wrench clicks toggle tour mode and pair
 * two cars through a UUID kept on the wrench, and trigger rails push speed and stop times into the
 * car. A honk provokes or scatters nearby animals, the special key toggles a light block kept
 * ahead of the car, and save data keeps the rail, link and light state.
 */
package jp.galtazo.server.entity.obj.other.vehicle;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.block.obj.entity.JPGate;
import jp.galtazo.server.block.obj.entity.MultiGateBlock;
import jp.galtazo.server.block.obj.tour.TourRailBlock;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.WrenchItem;
import jp.galtazo.server.sound.JSSounds;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Lombok generates a getter for every field, including the private tour and link state.
 */
@Getter
public class FordExplorerEntity extends JSVehicleEntity {
    /**
     * Synced so the client tick also takes the tour branch and drives the engine sound from the
     * synced speed.
     */
    protected static final EntityDataAccessor<Boolean> IS_IN_TOUR_MODE = SynchedEntityData.defineId(FordExplorerEntity.class, EntityDataSerializers.BOOLEAN);
    protected static final EntityDataAccessor<Boolean> REQUIRES_TAG_REFRESH = SynchedEntityData.defineId(FordExplorerEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Exit directions for each rail shape; findNextRail tries them in this order after dropping
     * the one that points back along railDir.
     */
    private static final Map<RailShape, Direction[]> SHAPE_DIRS = Map.of(RailShape.NORTH_SOUTH, new Direction[]{Direction.NORTH, Direction.SOUTH}, RailShape.EAST_WEST, new Direction[]{Direction.EAST, Direction.WEST}, RailShape.ASCENDING_NORTH, new Direction[]{Direction.NORTH, Direction.SOUTH}, RailShape.ASCENDING_SOUTH, new Direction[]{Direction.SOUTH, Direction.NORTH}, RailShape.ASCENDING_EAST, new Direction[]{Direction.EAST, Direction.WEST}, RailShape.ASCENDING_WEST, new Direction[]{Direction.WEST, Direction.EAST}, RailShape.SOUTH_EAST, new Direction[]{Direction.SOUTH, Direction.EAST}, RailShape.SOUTH_WEST, new Direction[]{Direction.SOUTH, Direction.WEST}, RailShape.NORTH_EAST, new Direction[]{Direction.NORTH, Direction.EAST}, RailShape.NORTH_WEST, new Direction[]{Direction.NORTH, Direction.WEST});
    /**
     * Direction of the last rail step; its opposite is excluded from the next search so the car
     * doesn't reverse onto the rail it came from.
     */
    private Direction railDir;
    /**
     * Rail block the car is heading for; null makes the next tour tick search from the car's own
     * block.
     */
    private BlockPos currentRail;
    private BlockPos lastTriggerPos = null;
    private int stopTicks;
    /**
     * Countdown between honks while something blocks the path, reset to 40 after each honk.
     */
    private int blockedTicks;
    /**
     * In-memory partner: a pursuer points at its leader and the leader points back at the pursuer.
     */
    private FordExplorerEntity followTarget;
    /**
     * Kept so the pairing can be rebuilt after loading, when followTarget is still null.
     */
    private UUID linkedVehicleUUID;
    private boolean isInPursuit;
    /**
     * Set when no next rail was found; handleSpeed then only coasts toward zero.
     */
    private boolean cantFindRail;
    /**
     * Top speed used in tour mode, returned by getMaxSpeed; trigger rails set it as their value
     * divided by 100.
     */
    private float currentMaxSpeed = 0.1F;
    private BlockPos currentLight = null;
    private boolean isLightOn = false;
    /**
     * Counter that limits light updates to every other tick.
     */
    private int lightTick;
    public FordExplorerEntity(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);

        // These values drive the manual mode; in tour mode getMaxSpeed returns currentMaxSpeed
        // instead of 0.9.
        this.setMaxSpeed(0.9f);
        this.setTurnSpeed(3.7f);
        this.setMaxTurnSpeed(3.7f);
        this.setAcceleration(0.02f);
        this.setMaxSpeedBackwards(0.4f);
    }

    @Override
    void honk() {
        // In tour mode the delay is not checked; handleSpeed spaces tour honks with blockedTicks
        // instead.
        if (!this.isInTour() && honkDelay != 0) return;

        this.level().playSound(null, this.getOnPos(), JSSounds.CAR_HONK.get(), SoundSource.BLOCKS, 1.5f, 1.0f);

        // Only the first occupied seat matters, and only when its rider is a player.
        Optional<SeatEntity> optionalSeatEntity = this.seats.stream().filter(seatEntity -> seatEntity.getFirstPassenger() != null).findFirst();

        List<JSAnimalBase> animals = this.level().getEntitiesOfClass(JSAnimalBase.class, this.getBoundingBox().inflate(10.0), a -> true);

        for (JSAnimalBase animal : animals) {
            JSAnimal<?> animalobj = animal.getAnimal();

            boolean attacksCar = animalobj.getAnimalAttributes().getMiscProperties().isAttacksCar();
            if (!attacksCar) {
                // Example: aggression 0.3 plus natural aggression 0.25 gives 0.55, above 0.5, so
                // the animal attacks.
                attacksCar = animal.getAggression() + animalobj.getAnimalAttributes().getSocialGroupProperties().getNaturalAggression() > 0.5f;
            }

            if (attacksCar) {
                // With no seated player an attacking animal is left untouched: it neither targets
                // anyone nor flees.
                if (optionalSeatEntity.isPresent()) {
                    Entity passenger = optionalSeatEntity.get().getFirstPassenger();
                    if (passenger instanceof Player player) {
                        animal.setTarget(player);

                        JSAnimalBase trueLeader = animal.getModules().getHerdModule().getTrueLeader();

                        if (trueLeader != null) {
                            for (JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
                                // Adult herd members join the attack; members at any other growth
                                // stage flee the car.
                                if (follower.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                                    follower.setTarget(player);
                                } else {
                                    follower.setFleeTarget(this);
                                }
                            }

                            trueLeader.setTarget(player);
                        }

                        animal.setFleeTarget(null);
                    }
                }
            } else {
                animal.setFleeTarget(this);
                animal.setTarget(null);
            }
        }

        this.honkDelay = 10;
    }

    @Override
    protected InteractionResult wrenchInteract(InteractionHand hand, WrenchItem.WrenchMode wrenchMode, Player player) {

        if (wrenchMode == WrenchItem.WrenchMode.TOGGLE_MODE) {
            boolean isInTour = this.entityData.get(IS_IN_TOUR_MODE);

            // Leaving tour mode drops rail progress and any stop, so the next tour starts
            // searching from the car's own block.
            if (isInTour) {
                this.currentRail = null;
                this.lastTriggerPos = null;
                this.stopTicks = 0;
            } else {
                // Entering tour mode takes the facing as the travel direction, so the first rail
                // step won't head backwards.
                railDir = Direction.fromYRot(this.getYRot());
            }

            this.entityData.set(IS_IN_TOUR_MODE, !this.isInTour());
            // isInTour still holds the value from before the flip, so a car that was touring
            // reports the off message.
            JSUtils.message(player, isInTour ?
                    Component.translatable("tooltip.galtazo.wrench.ford_toggle_off") : Component.translatable("tooltip.galtazo.wrench.ford_toggle_on"));
        } else if (wrenchMode == WrenchItem.WrenchMode.LINK) {
            // First click on a car stores its UUID on the wrench; a click on a second car reads it
            // and makes that second car the pursuer of the first.
            ItemStack wrench = player.getItemInHand(hand);

            if (wrench.is(JSItems.WRENCH.get())) {
                if (wrench.has(JSDataComponents.UUID.get())) {
                    String uuidString = wrench.get(JSDataComponents.UUID.get());
                    if (uuidString != null) {
                        UUID uuid = java.util.UUID.fromString(uuidString);

                        // Clicking the same car twice only shows the failure message; the stored
                        // UUID is cleared afterwards either way.
                        if (!uuid.equals(getUUID())) {
                            this.linkedVehicleUUID = uuid;
                            this.isInPursuit = true;

                            wrench.remove(JSDataComponents.UUID.get());

                            message(player, Component.translatable("tooltip.galtazo.wrench.ford_link"));

                            if (linkedVehicleUUID != null && followTarget == null) {
                                // The leader is looked up in this server level; when found, both
                                // cars reference each other and the leader is marked as not
                                // pursuing.
                                Entity entity = ((ServerLevel) level()).getEntity(linkedVehicleUUID);

                                if (entity instanceof FordExplorerEntity fordExplorerEntity) {
                                    this.followTarget = fordExplorerEntity;

                                    fordExplorerEntity.linkedVehicleUUID = getUUID();
                                    fordExplorerEntity.followTarget = this;
                                    fordExplorerEntity.isInPursuit = false;
                                } else {
                                    // Without a leader to follow, the car is no pursuer.
                                    this.linkedVehicleUUID = null;
                                    this.isInPursuit = false;
                                }
                            }
                        } else {
                            message(player, Component.translatable("tooltip.galtazo.wrench.ford_link_fail_self"));
                        }

                        wrench.remove(JSDataComponents.UUID.get());
                    } else {
                        // A wrench without a stored UUID starts a new pairing with this car as the
                        // leader.
                        wrench.set(JSDataComponents.UUID.get(), this.getStringUUID());
                    }
                } else {
                    wrench.set(JSDataComponents.UUID.get(), this.getStringUUID());
                }

                player.setItemInHand(hand, wrench);
            }
        } else if (wrenchMode == WrenchItem.WrenchMode.UNLINK) {
            this.unlink();
        }

        return super.wrenchInteract(hand, wrenchMode, player);
    }

    @Override
    public void tick() {
        if (!isInTour()) {
            if (!level().isClientSide && isLightOn) {
                handleLight();
            }

            super.tick();
            return;
        }

        this.baseTick();

        if (this.level().isClientSide) {
            // The client only switches the engine loop on the synced speed; movement is computed
            // on the server.
            if (this.entityData.get(CURRENT_SPEED) != 0.0) {
                SoundRelayer.playCarLoop(this);
            } else {
                SoundRelayer.stopCarLoop(this);
            }

            super.tick();
        } else {
            if (isLightOn) {
                handleLight();
            }

            this.animateServer();

            float speed = this.getCurrentSpeed();

            // A free car takes its speed from handleSpeed, a pursuer from its gap to the leader.
            if (!isInPursuit) {
                speed = this.handleSpeed(speed);
            } else {
                if (followTarget != null) {
                    double dist = followTarget.distanceTo(this);

                    float targetSpeed;

                    // Keeps the gap near 10.5 to 11.5 blocks; example: leader at 0.3 and 14 blocks
                    // away gives min(1.1, 0.6) = 0.6, at 9 blocks 0.18, and a stopped leader gives
                    // -0.1 so the pursuer backs up.
                    if (dist > 11.5) {
                        targetSpeed = Math.min(1.1F, Math.max(0.1F, followTarget.getCurrentSpeed()) * 2.0F);
                    } else if (dist < 10.5) {
                        if (followTarget.getCurrentSpeed() == 0.0) {
                            targetSpeed = -0.1f;
                        } else {
                            targetSpeed = Math.max(0.001f, followTarget.getCurrentSpeed()) * 0.6f;
                        }
                    } else {
                        targetSpeed = followTarget.getCurrentSpeed();
                    }

                    if (speed < targetSpeed) {
                        // Example: speed 0.1, target 0.6, acceleration 0.02 and max 0.5 gives 0.12
                        // this tick.
                        speed = Math.min(speed + this.acceleration, Math.min(targetSpeed, this.getMaxSpeed()));
                    } else if (speed > targetSpeed) {
                        // Slows by at most one acceleration step per tick, down to the target,
                        // which may be negative.
                        speed = Math.max(speed - this.acceleration, targetSpeed);
                    }
                } else if (linkedVehicleUUID != null) {
                    // After loading, followTarget is null, so each tick retries the lookup until
                    // the leader is loaded.
                    Entity entity = ((ServerLevel) level()).getEntity(linkedVehicleUUID);

                    if (entity instanceof FordExplorerEntity fordExplorerEntity) {
                        this.followTarget = fordExplorerEntity;

                        fordExplorerEntity.linkedVehicleUUID = getUUID();
                        fordExplorerEntity.followTarget = this;
                        fordExplorerEntity.isInPursuit = false;
                    }
                }
            }

            BlockPos railPos = currentRail == null ? this.blockPosition() : currentRail;
            Vec3 railCenter = Vec3.atCenterOf(railPos);

            // distanceToSqr under 2 means within about 1.41 blocks of the rail center; if no next
            // rail exists the car keeps steering at the old one and cantFindRail is set.
            if (currentRail == null || this.position().distanceToSqr(railCenter) < 2.0) {
                BlockPos next = findNextRail(railPos);

                if (next != null) {
                    currentRail = next;

                    railPos = next;
                    cantFindRail = false;
                } else {
                    cantFindRail = true;
                }
            }

            Vec3 target = Vec3.atCenterOf(railPos);
            Vec3 dir = target.subtract(this.position()).normalize();

            // Converts the heading into yaw degrees: heading +z gives 0 and heading -x gives 90.
            float targetYaw = (float) (Math.atan2(-dir.x, dir.z) * (180.0 / Math.PI));
            float currentYaw = this.getYRot();
            // Turns 10% of the remaining angle per tick, taking the shorter way around.
            float newYaw = Mth.rotLerp(0.1F, currentYaw, targetYaw);

            this.setYRot(newYaw);

            // The step uses the speed stored before this tick's update, so a new speed shows in
            // movement from the next tick.
            double dx = dir.x * this.getCurrentSpeed();
            double dz = dir.z * this.getCurrentSpeed();

            Vec3 movementVec = this.applyGravityToVec(dx, dz);
            this.move(MoverType.SELF, movementVec);
            this.setCurrentSpeed(speed);

            this.setYRot(newYaw);
            this.setCurrentSpeed(speed);

            // Collision, gravity, climbing and seat placement run after the move, with the final
            // yaw.
            this.handleCollision();

            this.applyGravity();
            this.checkForClimbingBlocks();
            this.updateSeats(this.getYRot());
        }
    }

    /**
     * Every other tick, places a light block 5 blocks ahead of the look direction and 1 up, then
     * removes the previous one.
     */
    private void handleLight() {
        // Post-increment: the body runs when the counter was even.
        if (lightTick++ % 2 != 0) return;

        Vec3 forward = getLookAngle().normalize();
        Vec3 pos = position().add(forward.scale(5.0)).add(0, 1, 0);
        BlockPos newPos = BlockPos.containing(Math.floor(pos.x), Math.floor(pos.y), Math.floor(pos.z));

        // If the new spot is occupied the old light stays where it is, so a light is never left
        // behind without a replacement.
        if (newPos.equals(currentLight)) return;
        if (!level().isEmptyBlock(newPos)) return;

        // Flag 3 notifies neighbouring blocks and sends the change to clients.
        level().setBlock(newPos, Blocks.LIGHT.defaultBlockState(), 3);

        // The old position is cleared only if it still holds a light block, so a block placed
        // there since is kept.
        if (currentLight != null && level().getBlockState(currentLight).is(Blocks.LIGHT)) {
            level().removeBlock(currentLight, false);
        }

        currentLight = newPos;
    }

    @Override
    public void specialKey(Player playerEntity, ServerLevel level) {
        this.isLightOn = !isLightOn;

        if (!isLightOn) {
            if (currentLight != null && level().getBlockState(currentLight).is(Blocks.LIGHT)) {
                level().removeBlock(currentLight, false);
            }

            currentLight = null;
        }
    }

    /**
     * Returns this tick's speed for a car that isn't pursuing, checking in order: lost rail,
     * obstacles ahead, an active stop, the distance to a pursuer, then plain acceleration.
     */
    private float handleSpeed(float speed) {
        if (cantFindRail) {
            return Math.max(speed - acceleration, 0.0f);
        }

        // Obstacles are scanned only outside a stop.
        if (stopTicks == 0) {
            // Example: speed 0.5 gives 8 × max(1, 2) = 16 blocks; any speed up to 0.25 gives 8.
            double lookAhead = 8.0 * Math.max(1.0F, (speed * 4.0F));
            double brakeStart = 30.0;
            double fullStop = 15.0;
            Vec3 pos = position();
            Vec3 forward = getLookAngle().normalize();
            AABB scanBox = getBoundingBox()
                .expandTowards(forward.scale(lookAhead))
                .inflate(1.0);

            // Only living, alive entities not riding anything count, so the car's own passengers
            // are ignored.
            List<Entity> entities = level().getEntities(this, scanBox, e ->
                e instanceof LivingEntity && e.isAlive() && e != this && !e.isPassenger()
            );

            double nearestForward = Double.MAX_VALUE;
            Entity nearestEntity = null;

            for (Entity e : entities) {
                // Projects each entity onto the forward axis and skips those behind the car or
                // past the look-ahead distance.
                Vec3 toEntity = e.getBoundingBox().getCenter().subtract(pos);
                double forwardDist = toEntity.dot(forward);
                if (forwardDist <= 0 || forwardDist > lookAhead) continue;

                Vec3 closest = pos.add(forward.scale(forwardDist));

                // The score is the sideways gap between the entity's box and the point on the
                // car's forward line at the same depth, so nearestForward holds the smallest gap,
                // not a distance ahead.
                double hitboxDistSq = e.getBoundingBox().distanceToSqr(closest);
                double score = Math.sqrt(hitboxDistSq);

                if (score < nearestForward) {
                    nearestForward = score;
                    nearestEntity = e;
                }
            }

            if (nearestForward < brakeStart) {
                // Honks at most once every 40 ticks while blocked and never at a dead animal.
                if (blockedTicks == 0) {
                    if (nearestEntity instanceof JSAnimalBase base) {
                        if (!base.isDead()) {
                            honk();
                        }
                    } else {
                        honk();
                    }

                    blockedTicks = 40;
                } else {
                    blockedTicks--;
                }

                // Example with speed 0.5, acceleration 0.02 and max 0.5: a hard brake gives 0.42,
                // a soft brake max(0.46, 0.25) = 0.46.
                if (nearestForward <= fullStop) {
                    return Math.max(speed - acceleration * 4.0F, 0.0F);
                } else {
                    return Math.max(speed - acceleration * 2.0F, getMaxSpeed() * 0.5f);
                }
            }
        }

        // Each branch returns, because a speed that isn't above zero is always below 0.02, so the
        // car can't pick up speed until the countdown ends.
        if (this.stopTicks > 0) {
            this.stopTicks--;

            if (speed > 0.0f) {
                return Math.max(speed - acceleration, 0.0f);
            } else if (speed < 0.02f) {
                return 0.0f;
            }
        }

        // A leader waits for its pursuer: past 22 blocks it coasts to a stop, between 16 and 22 it
        // holds at most half its top speed.
        if (this.followTarget != null) {
            double dist = this.followTarget.distanceTo(this);
   
            if (dist > 16.0) {
                if (dist > 22.0) {
                    if (speed > 0.0) {
                        return Math.max(speed - acceleration, 0.0f);
                    }

                    return 0.0f;
                }

                if (speed > getMaxSpeed() * 0.5f) {
                    return Math.max(speed - acceleration, getMaxSpeed() * 0.5f);
                }

                return speed;
            }
        }

        // Snaps tiny leftovers to zero before accelerating.
        if (Math.abs(speed) < 0.0001f) {
            speed = 0.0f;
        }

        // A speed above the maximum, for example 0.8 after a trigger lowers it to 0.3, drops
        // straight to 0.3 instead of braking.
        if (speed < getMaxSpeed()) {
            speed = Math.min(speed + acceleration, getMaxSpeed());
        } else {
            speed = getMaxSpeed();
        }

        return speed;
    }

    /**
     * Replaces any stop time still left.
     */
    private void stopFor(int stopTicks) {
        this.stopTicks = stopTicks;
    }

    /**
     * Sets the tour top speed, not the current speed.
     */
    public void setSpeed(float speed) {
        this.currentMaxSpeed = speed;
    }

    /**
     * Returns the next rail block after pos and updates railDir, or null when none continues; a
     * rail directly under pos also counts, since the car sits above it.
     */
    private BlockPos findNextRail(BlockPos pos) {
        BlockState state = level().getBlockState(pos);

        if (!isValidBlock(pos)) {
            state = level().getBlockState(pos.below());
            pos = pos.below();

            if (!isValidBlock(pos)) {
                return null;
            }
        }

        // Gate bases carry no rail shape, so they count as straight track aligned with their
        // facing.
        boolean isGate = state.getBlock() instanceof MultiGateBlock || state.getBlock() instanceof JPGate;
        RailShape shape = isGate ? getShapeFromGate(state) : state.getValue(BlockStateProperties.RAIL_SHAPE);
        Direction[] options = SHAPE_DIRS.get(shape);

        if (options == null) {
            return null;
        }

        // railDir is null only before any direction was set, and then no option is skipped.
        Direction back = railDir == null ? null : railDir.getOpposite();

        // Example: on a SOUTH_EAST curve while travelling west, EAST is skipped as the way back
        // and SOUTH is taken.
        for (Direction dir : options) {
            if (dir == back) continue;

            BlockPos next = pos.relative(dir);

            // A rail one level down is checked before a level one, then, on slopes only, a rail
            // one level up.
            if (isValidBlock(next.below())) {
                this.railDir = dir;

                return next;
            } else if (isValidBlock(next)) {
                this.railDir = dir;

                return next;
            } else if (shape.isAscending()) {
                BlockPos up = next.above();

                if (isValidBlock(up)) {
                    // Climbing returns the block above without changing railDir.
                    return up;
                }
            }
        }

        return null;
    }

    /**
     * Facing north or south maps to a north-south track, east or west to east-west, and a state
     * without a facing to north-south.
     */
    private RailShape getShapeFromGate(BlockState state) {
        Optional<Direction> facing = state.getOptionalValue(BlockStateProperties.HORIZONTAL_FACING);

        if (facing.isPresent()) {
            Direction actualFacing = facing.get();

            if (actualFacing == Direction.NORTH || actualFacing == Direction.SOUTH) {
                return RailShape.NORTH_SOUTH;
            }

            return RailShape.EAST_WEST;
        }

        return RailShape.NORTH_SOUTH;
    }

    /**
     * Only the base part of a multi-block gate counts, so the car follows the gate's bottom row.
     */
    private boolean isValidBlock(BlockPos pos) {
        BlockState block = level().getBlockState(pos);

        if (block.getBlock() instanceof MultiGateBlock) {
            return block.getValue(MultiGateBlock.IS_BASE);
        }

        if (block.getBlock() instanceof JPGate) {
            return block.getValue(JPGate.IS_BASE);
        }

        return block.getBlock() instanceof TourRailBlock;
    }

    @Override
    protected void updateDriver(Player driver) {
        // In tour mode a rider's input is ignored and the car steers itself.
        if (this.isInTour()) return;

        super.updateDriver(driver);
    }

    @Override
    protected void updateNoDriver() {
        if (this.isInTour()) return;

        super.updateNoDriver();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(IS_IN_TOUR_MODE, false);
        builder.define(REQUIRES_TAG_REFRESH, false);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putBoolean("IS_IN_TOUR_MODE", this.entityData.get(IS_IN_TOUR_MODE));
        compoundTag.putBoolean("REQUIRES_TAG_REFRESH", this.entityData.get(REQUIRES_TAG_REFRESH));
        compoundTag.putFloat("MAX_SPEED", this.currentMaxSpeed);
        compoundTag.putInt("stopTicks", this.stopTicks);
        compoundTag.putString("LINKED_VEHICLE", this.followTarget == null ? this.linkedVehicleUUID == null ? "" : this.linkedVehicleUUID.toString() : this.followTarget.getStringUUID());
        compoundTag.putBoolean("inPursuit", this.isInPursuit);

        // Reading falls back to NORTH when the direction is absent
        if (this.railDir != null) {
            compoundTag.putString("railDir", this.railDir.getName());
        }

        compoundTag.putInt("railPosX", this.currentRail == null ? 0 : this.currentRail.getX());
        compoundTag.putInt("railPosY", this.currentRail == null ? -9999 : this.currentRail.getY());
        compoundTag.putInt("railPosZ", this.currentRail == null ? 0 : this.currentRail.getZ());
        compoundTag.putBoolean("cantFindRail", this.cantFindRail);

        // Light coordinates are written only while a light exists; loading uses their presence to
        // switch the light back on.
        if (currentLight != null) {
            compoundTag.putInt("lightX", currentLight.getX());
            compoundTag.putInt("lightY", currentLight.getY());
            compoundTag.putInt("lightZ", currentLight.getZ());
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        this.entityData.set(IS_IN_TOUR_MODE, compoundTag.getBoolean("IS_IN_TOUR_MODE"));
        this.entityData.set(REQUIRES_TAG_REFRESH, compoundTag.getBoolean("REQUIRES_TAG_REFRESH"));

        this.currentMaxSpeed = compoundTag.getFloat("MAX_SPEED");
        this.stopTicks = compoundTag.getInt("stopTicks");

        try {
            // A value that doesn't parse as a UUID leaves linkedVehicleUUID as it was.
            this.linkedVehicleUUID = java.util.UUID.fromString(compoundTag.getString("LINKED_VEHICLE"));
        } catch (Exception ignored) {

        }

        this.isInPursuit = compoundTag.getBoolean("inPursuit");
        this.railDir = Direction.CODEC.byName(compoundTag.getString("railDir"), Direction.NORTH);
        int y = compoundTag.getInt("railPosY");

        if (y != -9999) {
            int x = compoundTag.getInt("railPosX");
            int z = compoundTag.getInt("railPosZ");

            this.currentRail = new BlockPos(x, y, z);
        }

        this.cantFindRail = compoundTag.getBoolean("cantFindRail");

        if (compoundTag.contains("lightX")) {
            currentLight = new BlockPos(compoundTag.getInt("lightX"), compoundTag.getInt("lightY"), compoundTag.getInt("lightZ"));
            isLightOn = true;
        }
    }

    /**
     * Recursively unlinks the other ford explorers
     */
    public void unlink() {
        // Trace: the leader calls unlink on its pursuer, which copies the leader's tour speed and
        // clears the leader's links, then does not call back because it is pursuing, so the
        // recursion stops after one level.
        if (followTarget != null && !isInPursuit) followTarget.unlink();

        if (isInPursuit && followTarget != null) {
            this.currentMaxSpeed = followTarget.currentMaxSpeed;
            followTarget.linkedVehicleUUID = null;
            followTarget.followTarget = null;
        }

        this.linkedVehicleUUID = null;
        this.isInPursuit = false;
        this.followTarget = null;
    }

    @Override
    public float getMaxSpeed() {
        // Guards calls made while entityData is not yet set up.
        if (this.entityData != null && this.isInTour()) return currentMaxSpeed;

        return super.getMaxSpeed();
    }

    private boolean isInTour() {
        return this.entityData.get(IS_IN_TOUR_MODE);
    }

    @Override
    public boolean canTriggerNearbyDoors() {
        return true;
    }

    @Override
    public Item vehicleItem() {
        return JSItems.FORD_EXPLORER.get();
    }

    @Override
    protected void initializeSeats() {
        this.addSeat(0.5, 0.55, 0.2);
        this.addSeat(-0.5, 0.55, 0.2);

        this.addSeat(0.5, 0.5, -1.25);
        this.addSeat(-0.5, 0.5, -1.25);
    }

    @Override
    public void initItem(ItemStack itemInHand, UseOnContext context) {
        // The first rail search then excludes the direction the car faces when placed.
        this.railDir = Direction.fromYRot(this.getYRot()).getOpposite();
    }

    @Override
    protected void onRemove() {
        super.onRemove();

        if (this.followTarget != null) {
            this.followTarget.unlink();
        }

        if (currentLight != null && level().getBlockState(currentLight).is(Blocks.LIGHT)) {
            level().removeBlock(currentLight, false);
        }
    }

    /**
     * Applies a trigger rail: a positive speed value becomes the tour top speed in hundredths, so
     * 45 gives 0.45, and a leader passes it to its pursuer; a positive stop time starts a stop.
     */
    public void trigger(TriggerTourRailEntity railEntity) {
        if (lastTriggerPos == railEntity.getBlockPos()) return;

        lastTriggerPos = railEntity.getBlockPos();

        if (railEntity.getSpeed() > 0) {
            this.setSpeed(railEntity.getSpeed() / 100f);

            if (this.followTarget != null && !this.isInPursuit)
                this.followTarget.setSpeed(railEntity.getSpeed() / 100f);
        }

        if (railEntity.getStopTicks() > 0) {
            this.stopFor(railEntity.getStopTicks());
        }
    }
}
