/*
 * Drives a vehicle that either behaves like a normal driven vehicle or, once tour mode is toggled
 * on with a wrench, follows a track of tour rail and gate blocks by itself on every server tick.
 * In tour mode the tick asks findNextRail for the next rail, steers toward that rail's center and
 * takes its speed from handleSpeed. handleSpeed looks ahead for animals, obeys stop ticks set by
 * trigger rails and waits for a linked pursuer, while a pursuer instead paces itself on its
 * distance to its leader. While touring, the vehicle keeps a 7×7 square of chunks forced through
 * VehicleData and sends its position to clients. A headlight toggle keeps a light block moving
 * ahead of it, and the tour, link, rail and light state persist through the tag save and load
 * methods.
 */
package jp.galtazo.server.entity.obj.vehicle;

import collinvht.travelers.server.util.helper.TravelersPacketDistributor;
import collinvht.travelers.server.world.TravelersCollisionHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.block.obj.gate.JPGate;
import jp.galtazo.server.block.obj.gate.MultiGateBlock;
import jp.galtazo.server.block.obj.tour.TourRailBlock;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.generic.VehicleData;
import jp.galtazo.server.generic.compat.CompatHelper;
import jp.galtazo.server.generic.networking.obj.TourVehiclePosition;
import jp.galtazo.server.generic.networking.obj.TourVehicleRemove;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.WrenchItem;
import jp.galtazo.server.sound.JSSounds;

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
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FordExplorerEntity extends JSVehicleEntity {

    /**
     * Synced flag that switches the tick, driver handling and getMaxSpeed between free driving and
     * rail following. It is defined in jsDefineSynchedData and saved as "IS_IN_TOUR_MODE".
     */
    protected static final EntityDataAccessor<Boolean> IS_IN_TOUR_MODE = SynchedEntityData.m_135353_(FordExplorerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced and saved flag; this class only defines, saves and loads it and never reads it for
     * behaviour.
     */
    protected static final EntityDataAccessor<Boolean> REQUIRES_TAG_REFRESH = SynchedEntityData.m_135353_(FordExplorerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Gives the two directions a vehicle may leave a rail of each shape. findNextRail skips the
     * direction pointing back along railDir and takes the first remaining match, so entry order
     * matters when railDir is null. A shape missing from this map makes findNextRail return null.
     */
    private static final Map<RailShape, Direction[]> SHAPE_DIRS = Map.of(
        RailShape.NORTH_SOUTH, new Direction[]{Direction.NORTH, Direction.SOUTH},
        RailShape.EAST_WEST, new Direction[]{Direction.EAST, Direction.WEST},
        RailShape.ASCENDING_NORTH, new Direction[]{Direction.NORTH, Direction.SOUTH},
        RailShape.ASCENDING_SOUTH, new Direction[]{Direction.SOUTH, Direction.NORTH},
        RailShape.ASCENDING_EAST, new Direction[]{Direction.EAST, Direction.WEST},
        RailShape.ASCENDING_WEST, new Direction[]{Direction.WEST, Direction.EAST},
        RailShape.SOUTH_EAST, new Direction[]{Direction.SOUTH, Direction.EAST},
        RailShape.SOUTH_WEST, new Direction[]{Direction.SOUTH, Direction.WEST},
        RailShape.NORTH_EAST, new Direction[]{Direction.NORTH, Direction.EAST},
        RailShape.NORTH_WEST, new Direction[]{Direction.NORTH, Direction.WEST}
    );

    /**
     * Packed chunk positions this entity currently holds forced through VehicleData.
     * updateForcedChunks diffs against this set so each chunk is forced or released only when it
     * enters or leaves the square.
     */
    private final Set<Long> forcedChunks = new HashSet<>();
    /**
     * Direction of the last step along the track; findNextRail refuses the opposite direction,
     * which keeps the vehicle moving forward. Toggling tour mode on sets it from the current yaw.
     */
    private Direction railDir;
    /**
     * Rail block currently being driven toward; null makes the tick search from the entity's own
     * block. It is saved with railPosY -9999 as the null marker.
     */
    private BlockPos currentRail;
    /**
     * Position of the last trigger rail acted on, compared in trigger before a trigger is applied
     * again.
     */
    private BlockPos lastTriggerPos = null;
    /**
     * Remaining ticks of a forced stop set by a trigger rail, counted down in handleSpeed.
     */
    private int stopTicks;
    /**
     * Countdown between honks while an animal blocks the path; reset to 40 after each honk.
     */
    private int blockedTicks;

    /**
     * Live reference to the linked vehicle. Both sides of a link point at each other, and
     * isInPursuit marks the follower (true) as opposed to the leader (false).
     */
    private FordExplorerEntity followTarget;
    /**
     * UUID of the linked vehicle, kept so followTarget can be resolved again after loading, when
     * only the UUID survives.
     */
    private UUID linkedVehicleUUID;
    private boolean isInPursuit;
    private boolean cantFindRail;
    /**
     * Tour-mode top speed, set by trigger rails through setSpeed and returned by getMaxSpeed while
     * touring.
     */
    private float currentMaxSpeed = 0.1f;

    /**
     * Light block currently placed ahead of the vehicle, remembered so it can be removed when the
     * light moves or turns off.
     */
    private BlockPos currentLight = null;
    private boolean isLightOn = false;
    /**
     * Counter that makes handleLight do work only on every second call.
     */
    private int lightTick;

    /**
     * Free-driving tuning. In tour mode getMaxSpeed returns currentMaxSpeed instead of 0.9, but
     * the 0.02 acceleration step is still used by every tour speed change.
     */
    public FordExplorerEntity(EntityType<? extends JSVehicleEntity> entityType, Level level) {
        super(entityType, level);
        setMaxSpeed(0.9f);
        setTurnSpeed(3.7f);
        setMaxTurnSpeed(3.7f);
        setAcceleration(0.02f);
        setMaxSpeedBackwards(0.4f);
    }

    /**
     * Sounds the horn and makes animals within 10 blocks either attack the driver or flee. Outside
     * tour mode it only fires while honkDelay is zero; in tour mode the delay check is skipped, so
     * the 40-tick blockedTicks countdown in handleSpeed paces the honks instead.
     */
    @Override
    void honk() {
        if(!isInTour() && honkDelay != 0) return;

        m_9236_().m_5594_(null, this.m_20097_(), JSSounds.CAR_HONK.get(), SoundSource.BLOCKS, 1.5f, 1f);

        // The first seat that has a passenger decides whom animals attack. Only a Player passenger
        // is targeted, so with no player in that seat, aggressive animals neither attack nor flee.
        Optional<SeatEntity> optionalSeatEntity = seats.stream().filter(x -> x.m_146895_() != null).findFirst();

        List<JSAnimalBase> animals = m_9236_().m_6443_(JSAnimalBase.class, m_20191_().m_82400_(10), (animal) -> true);
        for(JSAnimalBase animal : animals) {
            JSAnimal<?> animalobj = animal.getAnimal();
            // An animal attacks if its attributes say it attacks cars, or if its current
            // aggression plus its group's natural aggression exceeds 0.5. For example, 0.3 + 0.25
            // = 0.55 attacks, while 0.3 + 0.2 = 0.5 does not.
            boolean attacksCar = animalobj.getAnimalAttributes().getMiscProperties().isAttacksCar();

            if(!attacksCar) {
                attacksCar = animal.getAggression() + animalobj.getAnimalAttributes().getSocialGroupProperties().getNaturalAggression() > 0.5f;
            }

            if(attacksCar) {
                if(optionalSeatEntity.isPresent()) {
                    Entity passenger = optionalSeatEntity.get().m_146895_();
                    if(passenger instanceof Player player) {
                        animal.m_6710_(player);

                        // The true leader's whole herd joins in: adult followers target the
                        // player, younger ones flee from the vehicle, and the leader itself
                        // targets the player.
                        JSAnimalBase trueLeader = animal.getModules().getHerdModule().getTrueLeader();
                        if(trueLeader != null) {
                            for(JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
                                if(follower.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                                    follower.m_6710_(player);
                                } else {
                                    follower.setFleeTarget(this);
                                }
                            }
                            trueLeader.m_6710_(player);
                        }

                        // Runs after the herd loop, so the honked-at animal ends up without a flee
                        // target even if the loop gave it one as a young follower.
                        animal.setFleeTarget(null);
                    }
                }
            } else {
                // Animals that do not attack flee from the vehicle and drop any attack target.
                animal.setFleeTarget(this);
                animal.m_6710_(null);
            }
        }

        honkDelay = 10;
    }

    /**
     * Handles three wrench modes (tour toggle, link, unlink) and always passes on to the base
     * handler afterwards.
     */
    @Override
    protected InteractionResult wrenchInteract(InteractionHand hand, WrenchItem.WrenchMode wrenchMode, Player player) {
        if(wrenchMode == WrenchItem.WrenchMode.TOGGLE_MODE) {
            // The flag is read before it is flipped, so the message below is chosen from the old
            // state.
            boolean isInTour = f_19804_.m_135370_(IS_IN_TOUR_MODE);

            // Leaving tour mode resets rail progress and any pending stop, releases every forced
            // chunk, drops the VehicleData entry and tells clients to remove the position marker.
            if(isInTour) {
                currentRail = null;
                lastTriggerPos = null;
                stopTicks = 0;

                clearForcedChunks();

                VehicleData.get((ServerLevel) m_9236_()).untrack(m_20148_());
                if(CompatHelper.isJourneymapLoaded()) {
                    TravelersPacketDistributor.sendToPlayersTrackingEntityAndSelf(this, new TourVehicleRemove(m_19879_()));
                }

            } else {
                // Entering tour mode takes the travel direction from the current yaw, so the
                // vehicle sets off the way it faces, and registers its block position with
                // VehicleData.
                railDir = Direction.m_122364_(m_146908_());

                VehicleData.get((ServerLevel) m_9236_()).track(m_20148_(), m_20183_());
            }

            // isInTour() reads the same flag, so this stores the negation of the old value.
            f_19804_.m_135381_(IS_IN_TOUR_MODE, !isInTour());

            JSUtils.message(player, isInTour ? Component.m_237115_("tooltip.galtazo.wrench.ford_toggle_off") : Component.m_237115_("tooltip.galtazo.wrench.ford_toggle_on"));
        } else if(wrenchMode == WrenchItem.WrenchMode.LINK) {
            // Linking is a two-click exchange through the wrench. The first vehicle clicked stores
            // its UUID string on the wrench; clicking a second vehicle reads that UUID, makes the
            // second vehicle the pursuer and the first the leader, and clears the stored value.
            ItemStack wrench = player.m_21120_(hand);
             if(wrench.m_150930_(JSItems.WRENCH.get())) {
                 if(JSDataComponents.has(wrench, JSDataComponents.UUID)) {
                     // Link Vehicles

                     String uuidString = JSDataComponents.get(wrench, JSDataComponents.UUID);
                     if(uuidString != null) {
                         UUID uuid = UUID.fromString(uuidString);
                         // Clicking the same vehicle twice reports a failure and only clears the
                         // stored UUID.
                         if(!uuid.equals(this.m_20148_())) {
                             linkedVehicleUUID = uuid;
                             isInPursuit = true;
                             JSDataComponents.remove(wrench, JSDataComponents.UUID);
                             message(player, Component.m_237115_("tooltip.galtazo.wrench.ford_link"));
                             // Resolves the leader at once and points it back at this pursuer with
                             // isInPursuit false. If the UUID does not resolve to a vehicle of
                             // this class, the link is dropped entirely.
                             if(linkedVehicleUUID != null && followTarget == null) {
                                 Entity entity = ((ServerLevel)m_9236_()).m_8791_(linkedVehicleUUID);
                                 if(entity instanceof FordExplorerEntity fordExplorerEntity) {
                                     followTarget = fordExplorerEntity;
                                     fordExplorerEntity.linkedVehicleUUID = this.m_20148_();
                                     fordExplorerEntity.followTarget = this;
                                     fordExplorerEntity.isInPursuit = false;
                                 } else {
                                     linkedVehicleUUID = null;
                                     isInPursuit = false;
                                 }
                             }
                         } else {
                             message(player, Component.m_237115_("tooltip.galtazo.wrench.ford_link_fail_self"));
                         }

                         // Clears the stored UUID after every second click, whether it succeeded
                         // or failed.
                         JSDataComponents.remove(wrench, JSDataComponents.UUID);
                     } else {
                        // A component that is present but holds null is treated like a first
                        // click.
                        JSDataComponents.set(wrench, JSDataComponents.UUID, m_20149_());
                     }
                 } else {
                     JSDataComponents.set(wrench, JSDataComponents.UUID, m_20149_());
                 }

                // Writes the changed stack back into the hand so the stored UUID change is kept.
                player.m_21008_(hand, wrench);
            }

        } else if(wrenchMode == WrenchItem.WrenchMode.UNLINK) {
            unlink();
        }
        return super.wrenchInteract(hand, wrenchMode, player);
    }

    @Override
    public void m_8119_() {
        // Outside tour mode the base vehicle tick does the driving, and on the server branch the
        // headlight still follows the vehicle.
        if(!isInTour()) {
            if(!m_9236_().f_46443_ && isLightOn) {
                handleLight();
            }

            super.m_8119_();
            return;
        }
        // In tour mode the server branch never calls super.m_8119_; it runs m_6075_ and then all
        // of the movement below.
        this.m_6075_();

        // Client branch: the engine loop sound follows the synced CURRENT_SPEED, and the base tick
        // still runs.
        if(m_9236_().f_46443_) {
            if(f_19804_.m_135370_(CURRENT_SPEED) != 0) {
                SoundRelayer.playCarLoop(this);
            } else {
                SoundRelayer.stopCarLoop(this);
            }
            super.m_8119_();
        } else {
            tickCollision();

            // If the entity was removed during the collision tick, its collision entries are
            // dropped and the rest of the tick is skipped.
            if(m_213877_()) {
                TravelersCollisionHandler.removeByOwner(m_9236_(), this);
                collisionData = null;
                return;
            }

            if(isLightOn) {
                handleLight();
            }

            animateServer();
            updateForcedChunks();

            // Every 20 ticks, when the map compat check passes, sends the position and dimension
            // to the players tracking this entity.
            if(f_19797_ % 20 == 0 && CompatHelper.isJourneymapLoaded()) {
                TravelersPacketDistributor.sendToPlayersTrackingEntityAndSelf(this, new TourVehiclePosition(
                    m_19879_(), m_20185_(), m_20186_(), m_20189_(), m_9236_().m_46472_().m_135782_()
                ));
            }

            float speed = getCurrentSpeed();

            // A leader or an unlinked vehicle takes its speed from handleSpeed; a pursuer paces
            // itself to its leader instead.
            if(!isInPursuit) {
                speed = handleSpeed(speed);
            } else if(followTarget != null) {
                double dist = followTarget.m_20270_(this);
                float targetSpeed;

                // Keeps the pursuer 10.5 to 11.5 blocks behind. Beyond 11.5 the target is twice
                // the leader's speed, with the leader's speed floored at 0.1 and the result capped
                // at 1.1 (leader 0.3 gives 0.6, a stopped leader gives 0.2). Closer than 10.5 it
                // reverses at -0.1 if the leader is stopped, else uses 60% of the leader's speed;
                // inside the band it matches the leader.
                if(dist > 11.50d) {
                    targetSpeed = Math.min(1.1f, Math.max(0.1f, followTarget.getCurrentSpeed()) * 2);
                } else if(dist < 10.5d) {
                    if(followTarget.getCurrentSpeed() == 0) {
                        targetSpeed = -0.1f;
                    } else {
                        targetSpeed = Math.max(0.001f, followTarget.getCurrentSpeed()) * 0.6f;
                    }
                } else {
                    targetSpeed = followTarget.getCurrentSpeed();
                }

                // Moves at most one acceleration step per tick toward the target. Rising is also
                // capped by getMaxSpeed, which is currentMaxSpeed here; falling stops only at the
                // target, so a target of -0.1 makes the vehicle back up.
                if(speed < targetSpeed) {
                    speed = Math.min(speed + acceleration, Math.min(targetSpeed, this.getMaxSpeed()));
                } else if(speed > targetSpeed) {
                    speed = Math.max(speed - acceleration, targetSpeed);
                }
            } else if(linkedVehicleUUID != null) {
                Entity entity = ((ServerLevel)m_9236_()).m_8791_(linkedVehicleUUID);
                if(entity instanceof FordExplorerEntity fordExplorerEntity) {
                    followTarget = fordExplorerEntity;
                    fordExplorerEntity.linkedVehicleUUID = this.m_20148_();
                    fordExplorerEntity.followTarget = this;
                    fordExplorerEntity.isInPursuit = false;
                }
            }



            // Searches for the next rail when there is none, or once the m_82557_ measure to the
            // current rail's center drops below 2.
            BlockPos railPos = currentRail == null ? m_20183_() : currentRail;
            Vec3 railCenter = Vec3.m_82512_(railPos);

            if (currentRail == null || this.m_20182_().m_82557_(railCenter) < 2) {
                BlockPos next = findNextRail(railPos);
                // With no next rail, the vehicle keeps heading for the current one, and
                // cantFindRail makes handleSpeed brake to zero.
                if (next != null) {
                    currentRail = next;
                    railPos = next;
                    cantFindRail = false;
                } else {
                    cantFindRail = true;
                }
            }

            Vec3 target = Vec3.m_82512_(railPos);
            Vec3 dir = target.m_82546_(this.m_20182_()).m_82541_();

            // Yaw comes from atan2(-x, z) in degrees, so a direction of (0,0,1) gives 0 and
            // (-1,0,0) gives 90. It is then blended toward the current yaw with a factor of 0.1,
            // so turns happen over several ticks.
            float targetYaw = (float)(Math.atan2(-dir.f_82479_, dir.f_82481_) * (180F / Math.PI));
            float currentYaw = this.m_146908_();
            float newYaw = Mth.m_14189_(0.1f, currentYaw, targetYaw);
            this.m_146922_(newYaw);

            // The move uses the speed stored on the previous tick, and the newly computed speed is
            // stored only after the move, so a speed change shows up in movement one tick later.
            double dx = dir.f_82479_ * getCurrentSpeed();
            double dz = dir.f_82481_ * getCurrentSpeed();

            Vec3 movementVec = applyGravityToVec(dx, dz);

            this.m_20186_();
            this.m_6478_(MoverType.SELF, movementVec);

            this.setCurrentSpeed(speed);
            this.m_146922_(newYaw);
            handleCollision();
            applyVehicleGravity();

            // Seats are repositioned using the final yaw of this tick.
            updateSeats(m_146908_());
        }
    }

    /**
     * On every second call, places a light block 5 blocks along the look direction and 1 block up,
     * floored to a block position. Nothing happens if that position is unchanged or fails the
     * m_46859_ check, and in that case the old light stays where it was.
     */
    private void handleLight() {
        if(lightTick++ % 2 != 0) return;

        Vec3 forward = this.m_20154_().m_82541_();
        Vec3 pos = this.m_20182_().m_82549_(forward.m_82490_(5.0)).m_82520_(0.0, 1.0, 0.0);
        BlockPos newPos = BlockPos.m_274561_(Math.floor(pos.f_82479_), Math.floor(pos.f_82480_), Math.floor(pos.f_82481_));

        if(newPos.equals(currentLight)) return;

        if(!this.m_9236_().m_46859_(newPos)) return;

        this.m_9236_().m_7731_(newPos, Blocks.f_152480_.m_49966_(), 3);

        // The old light is removed only if that block is still the light block, so a block that
        // replaced it there is left alone.
        if (currentLight != null && this.m_9236_().m_8055_(currentLight).m_60713_(Blocks.f_152480_)) {
            this.m_9236_().m_7471_(currentLight, false);
        }

        currentLight = newPos;
    }

    /**
     * Toggles the headlight. Turning it off removes the current light block if it is still there;
     * turning it on places nothing until the next handleLight call.
     */
    @Override
    public void specialKey(Player playerEntity, ServerLevel level) {
        isLightOn = !isLightOn;

        if(!isLightOn) {
            if (currentLight != null && this.m_9236_().m_8055_(currentLight).m_60713_(Blocks.f_152480_)) {
                this.m_9236_().m_7471_(currentLight, false);
            }
            currentLight = null;
        }
    }

    @Override
    public Component getSpecialActionLabel() {
        return Component.m_237113_("Headlights");
    }

    /**
     * Applies priorities in order: no rail ahead brakes to zero; the animal scan (skipped during a
     * stop) may brake; a trigger stop holds the speed at zero; a far-behind pursuer slows or stops
     * the leader; otherwise the speed accelerates toward getMaxSpeed.
     */
    private float handleSpeed(float speed) {
        if(cantFindRail) {
            return Math.max(speed - acceleration, 0f);
        }

        if(stopTicks == 0) {
            // Look-ahead distance grows with speed: 8 blocks up to a speed of 0.25, then 32 ×
            // speed, so a speed of 0.5 looks 16 blocks ahead.
            double lookAhead = 8 * Math.max(1f, speed * 4);
            double brakeStart = 30;
            double fullStop = 15;

            Vec3 pos = this.m_20182_();
            Vec3 forward = this.m_20154_().m_82541_();

            // The hitbox is swept forward by the look-ahead and widened by 1; only living animals
            // other than this vehicle that are not riding anything are kept.
            AABB scanBox = this.m_20191_().m_82369_(forward.m_82490_(lookAhead)).m_82400_(1.0);

            List<Entity> entities = this.m_9236_().m_6249_(
                this,
                scanBox,
                e -> e instanceof JSAnimalBase && e.m_6084_() && e != this && !e.m_20159_()
            );

            double nearestForward = Double.MAX_VALUE;
            Entity nearestEntity = null;

            for (Entity e : entities) {
                // Each animal's center is projected onto the forward line, and animals behind or
                // beyond the look-ahead are ignored. The score is the square root of the hitbox
                // measure against the point on the line level with the animal, so it reflects how
                // far the animal sits off the path, not how far ahead it is.
                Vec3 toEntity = e.m_20191_().m_82399_().m_82546_(pos);

                double forwardDist = toEntity.m_82526_(forward);
                if (forwardDist <= 0 || forwardDist > lookAhead) continue;

                Vec3 closest = pos.m_82549_(forward.m_82490_(forwardDist));
                double hitboxDistSq = e.m_20191_().m_272282_(closest);
                double score = Math.sqrt(hitboxDistSq);

                if (score < nearestForward) {
                    nearestForward = score;
                    nearestEntity = e;
                }
            }

            // Scores under 30 brake by two steps per tick, but not below half the max speed;
            // scores of 15 or less brake by four steps per tick down to zero.
            if (nearestForward < brakeStart) {
                // Honks on the first blocked tick and then every 40 ticks while the path stays
                // blocked.
                if(blockedTicks == 0) {
                    if(nearestEntity instanceof JSAnimalBase base && !base.isDead()) {
                        honk();
                    }

                    blockedTicks = 40;
                } else {
                    blockedTicks--;
                }

                if (nearestForward <= fullStop) {
                    return Math.max(speed - acceleration * 4F, 0f);
                } else {
                    return Math.max(speed - acceleration * 2F, this.getMaxSpeed() * 0.5f);
                }
            }
        }

        // During a trigger stop, positive speed brakes one step per tick. Zero or negative speed
        // is below 0.02 and returns 0, so the vehicle stays still until the countdown ends.
        if(stopTicks > 0) {
            stopTicks--;

            if(speed > 0F) {
                return Math.max(speed - acceleration, 0F);
            } else if(speed < 0.02f) {
                return 0;
            }
        }

        // Only leaders reach here, because pursuers never call this method. A leader more than 22
        // blocks from its pursuer brakes to a stop, and one 16 to 22 blocks away is held to at
        // most half its max speed.
        if(followTarget != null) {
            double dist = followTarget.m_20270_(this);
            if(dist > 16) {
                if(dist > 22) {
                    if(speed > 0) {
                        return Math.max(speed - acceleration, 0F);
                    }
                    return 0;
                } else {
                    if(speed > this.getMaxSpeed() * 0.5F) {
                        return Math.max(speed - acceleration, getMaxSpeed() * 0.5F);
                    } else {
                        return speed;
                    }
                }
            }
        }

        // Tiny speeds snap to zero, then speed rises by one step toward the max. Anything above
        // the max is clamped at once, so a trigger that lowers currentMaxSpeed cuts speed
        // immediately; with a max of 0.4, 0.39 becomes 0.4 and 0.6 becomes 0.4.
        if(Math.abs(speed) < 0.0001f) speed = 0;
        if(speed < this.getMaxSpeed()) {
            speed = Math.min(speed + acceleration, this.getMaxSpeed());
        } else {
            speed = this.getMaxSpeed();
        }

        return speed;
    }

    private void stopFor(int stopTicks) {
        this.stopTicks = stopTicks;
    }

    /**
     * Sets the tour-mode top speed, not the current speed; handleSpeed and pursuit pacing move
     * toward it.
     */
    public void setSpeed(float speed) {
        this.currentMaxSpeed = speed;
    }

    /**
     * If the given block is not track, the block below is tried, and the search fails if neither
     * is track. Gate bases act as straight rail along their facing axis. For each exit except the
     * way back, the next block is accepted if the block below it, the block itself or, for shapes
     * where m_61745_ holds, the block above is track. The first two cases update railDir, and the
     * upward case returns without updating it.
     */
    private BlockPos findNextRail(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);

        if (!isValidBlock(pos)) {
            state = m_9236_().m_8055_(pos.m_7495_());
            pos = pos.m_7495_();
            if (!isValidBlock(pos)) return null;
        }

        boolean isGate = state.m_60734_() instanceof MultiGateBlock || state.m_60734_() instanceof JPGate;
        RailShape shape = isGate ? getShapeFromGate(state) : state.m_61143_(BlockStateProperties.f_61403_);
        Direction[] options = SHAPE_DIRS.get(shape);
        if (options == null) return null;

        Direction back = railDir == null ? null : railDir.m_122424_();

        for (Direction dir : options) {
            if (dir == back) continue;

            BlockPos next = pos.m_121945_(dir);
            // Unloaded neighbours are skipped, so the track is never followed into a chunk that
            // has not loaded.
            if (!m_9236_().m_46749_(next)) continue;

            if (isValidBlock(next.m_7495_())) {
                railDir = dir;
                return next;
            }

            if (isValidBlock(next)) {
                railDir = dir;
                return next;
            }

            if (shape.m_61745_()) {
                BlockPos up = next.m_7494_();
                if (isValidBlock(up)) {
                    return up;
                }
            }
        }

        return null;
    }

    /**
     * A gate facing north or south acts as north-south track and any other facing as east-west; a
     * state without the facing property counts as north-south.
     */
    private RailShape getShapeFromGate(BlockState state) {
        Optional<Direction> facing = state.m_61145_(BlockStateProperties.f_61374_);

        if (facing.isPresent()) {
            Direction actualFacing = facing.get();
            if(actualFacing == Direction.NORTH || actualFacing == Direction.SOUTH) {
                return RailShape.NORTH_SOUTH;
            } else {
                return RailShape.EAST_WEST;
            }
        }

        return RailShape.NORTH_SOUTH;
    }

    /**
     * Gates count as track only at their base block, so the other parts of a gate are never
     * followed.
     */
    private boolean isValidBlock(BlockPos pos) {
        BlockState block = m_9236_().m_8055_(pos);

        if(block.m_60734_() instanceof MultiGateBlock) {
            return block.m_61143_(MultiGateBlock.IS_BASE);
        } else if(block.m_60734_() instanceof JPGate) {
            return block.m_61143_(JPGate.IS_BASE);
        } else {
            return block.m_60734_() instanceof TourRailBlock;
        }
    }

    /**
     * In tour mode, a seated player does not drive, and the base driver update is skipped.
     */
    @Override
    protected void updateDriver(Player driver) {
        if(isInTour()) return;

        super.updateDriver(driver);
    }

    /**
     * In tour mode the base no-driver update is skipped as well, leaving the tour tick in full
     * control.
     */
    @Override
    protected void updateNoDriver() {
        if(isInTour()) return;

        super.updateNoDriver();
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData data) {
        super.jsDefineSynchedData(data);

        data.define(IS_IN_TOUR_MODE, false);
        data.define(REQUIRES_TAG_REFRESH, false);
    }

    /**
     * LINKED_VEHICLE saves the live target's UUID, else the stored UUID, else an empty string that
     * fails to parse on load and is ignored.
     */
    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);

        compoundTag.m_128379_("IS_IN_TOUR_MODE", f_19804_.m_135370_(IS_IN_TOUR_MODE));
        compoundTag.m_128379_("REQUIRES_TAG_REFRESH", f_19804_.m_135370_(REQUIRES_TAG_REFRESH));

        compoundTag.m_128350_("MAX_SPEED", currentMaxSpeed);
        compoundTag.m_128405_("stopTicks", stopTicks);

        compoundTag.m_128359_("LINKED_VEHICLE", followTarget == null ? (linkedVehicleUUID == null ? "" : linkedVehicleUUID.toString()) : followTarget.m_20149_());
        compoundTag.m_128379_("inPursuit", isInPursuit);

        if(railDir != null) {
            compoundTag.m_128359_("railDir", railDir.m_122433_());
        }

        // A missing currentRail is saved with y -9999 and x, z of 0, and load treats y -9999 as no
        // rail.
        compoundTag.m_128405_("railPosX", currentRail == null ? 0 : currentRail.m_123341_());
        compoundTag.m_128405_("railPosY", currentRail == null ? -9999 : currentRail.m_123342_());
        compoundTag.m_128405_("railPosZ", currentRail == null ? 0 : currentRail.m_123343_());
        compoundTag.m_128379_("cantFindRail", cantFindRail);

        // The light position is written only when a light exists, and its presence on load turns
        // the headlight back on.
        if(currentLight != null) {
            compoundTag.m_128405_("lightX", currentLight.m_123341_());
            compoundTag.m_128405_("lightY", currentLight.m_123342_());
            compoundTag.m_128405_("lightZ", currentLight.m_123343_());
        }
    }

    /**
     * followTarget is not restored here; the tour tick resolves it again from linkedVehicleUUID.
     */
    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);

        f_19804_.m_135381_(IS_IN_TOUR_MODE, compoundTag.m_128471_("IS_IN_TOUR_MODE"));
        f_19804_.m_135381_(REQUIRES_TAG_REFRESH, compoundTag.m_128471_("REQUIRES_TAG_REFRESH"));

        currentMaxSpeed = compoundTag.m_128457_("MAX_SPEED");
        stopTicks = compoundTag.m_128451_("stopTicks");

        // An empty or malformed string leaves linkedVehicleUUID unchanged.
        try {
            this.linkedVehicleUUID = UUID.fromString(compoundTag.m_128461_("LINKED_VEHICLE"));
        } catch(Exception ignored) {}

        this.isInPursuit = compoundTag.m_128471_("inPursuit");

        if(compoundTag.m_128441_("railDir")) {
            // An unrecognised direction name falls back to NORTH.
            this.railDir = Direction.f_175356_.m_262792_(compoundTag.m_128461_("railDir"), Direction.NORTH);
        }

        int y = compoundTag.m_128451_("railPosY");

        if(y != -9999) {
            int x = compoundTag.m_128451_("railPosX");
            int z = compoundTag.m_128451_("railPosZ");

            currentRail = new BlockPos(x, y, z);
        }

        cantFindRail = compoundTag.m_128471_("cantFindRail");

        if(compoundTag.m_128441_("lightX")) {
            currentLight = new BlockPos(compoundTag.m_128451_("lightX"), compoundTag.m_128451_("lightY"), compoundTag.m_128451_("lightZ"));
            isLightOn = true;
        }

        // Forced chunks are emptied rather than loaded, and jsOnAddedToLevel rebuilds them for a
        // touring vehicle.
        forcedChunks.clear();
    }

    /**
     * A leader first unlinks its pursuer, and that inner call does not recurse because the
     * pursuer's isInPursuit is true. The pursuer clears the leader's link fields, then each side
     * clears its own.
     */
    public void unlink() {
        if(followTarget != null && !isInPursuit) {
            followTarget.unlink();
        }

        // A pursuer takes over the leader's currentMaxSpeed when unlinked, and clears the
        // leader's link to it.
        if(isInPursuit && followTarget != null) {
            currentMaxSpeed = followTarget.currentMaxSpeed;
            followTarget.linkedVehicleUUID = null;
            followTarget.followTarget = null;
        }

        this.linkedVehicleUUID = null;
        this.isInPursuit = false;
        this.followTarget = null;
    }

    @Override
    public float getMaxSpeed() {
        // Checks that the synced data exists before reading the tour flag, and falls back to the
        // base max speed when it does not.
        if (f_19804_ != null && isInTour()) {
            return currentMaxSpeed;
        }

        return super.getMaxSpeed();
    }

    private boolean isInTour() {
        return f_19804_.m_135370_(IS_IN_TOUR_MODE);
    }

    @Override
    public boolean canTriggerNearbyDoors() {
        return true;
    }

    @Override
    public Item vehicleItem() {
        return JSItems.FORD_EXPLORER.get();
    }

    /**
     * Five seats: two in front at z 0.4, and three behind at z -1.1 on the left, right and middle.
     */
    @Override
    protected void initializeSeats() {
        addSeat(.7, .45, .4, 15f);
        addSeat(-.7, .45, .4, 15f);
        addSeat(.7, .5, -1.1, 15f);
        addSeat(-.7, .5, -1.1, 15f);
        addSeat(0.0, .5, -1.1, 15f);
    }

    @Override
    public void initItem(ItemStack itemInHand, UseOnContext context) {
        // Sets the travel direction opposite to the yaw at placement; toggling tour mode on later
        // replaces it with the yaw direction itself.
        railDir = Direction.m_122364_(m_146908_()).m_122424_();
    }

    /**
     * Unlinks the partner and removes the light block on every removal. Forced chunks and the
     * VehicleData entry are released only when the entity is killed, discarded or changes
     * dimension, so other removal reasons keep them.
     */
    @Override
    protected void onRemove() {
        super.onRemove();

        if(followTarget != null) {
            followTarget.unlink();
        }

        if (currentLight != null && this.m_9236_().m_8055_(currentLight).m_60713_(Blocks.f_152480_)) {
            this.m_9236_().m_7471_(currentLight, false);
        }

        Entity.RemovalReason reason = m_146911_();
        if (reason == RemovalReason.KILLED || reason == RemovalReason.DISCARDED ||
            reason == RemovalReason.CHANGED_DIMENSION) {

            clearForcedChunks();
            VehicleData.get((ServerLevel) m_9236_()).untrack(m_20148_());
        }

        if(CompatHelper.isJourneymapLoaded()) {
            TravelersPacketDistributor.sendToPlayersTrackingEntityAndSelf(this, new TourVehicleRemove(m_19879_()));
        }

    }

    /**
     * Trigger speeds are in hundredths: 40 gives 0.4. A leader's follower gets the same speed. A
     * speed or stop value of 0 or less leaves the current value unchanged.
     */
    public void trigger(TriggerTourRailEntity railEntity) {
        if (this.lastTriggerPos != railEntity.m_58899_()) {
            this.lastTriggerPos = railEntity.m_58899_();

            if(railEntity.getSpeed() > 0) {
                setSpeed(railEntity.getSpeed() / 100f);

                // Only the leader passes its speed on; a pursuer keeps its own pace logic.
                if(followTarget != null && !isInPursuit) {
                    followTarget.setSpeed(railEntity.getSpeed() / 100f);
                }
            }

            // A stop applies to this vehicle only and is not passed to the linked vehicle.
            if(railEntity.getStopTicks() > 0) {
                stopFor(railEntity.getStopTicks());
            }
        }
    }

    /**
     * On the server branch, for a touring vehicle, VehicleData first releases the bootstrap chunks
     * held under this UUID. Forcing is then rebuilt from an empty set, so every chunk in the
     * square is forced again under this entity.
     */
    @Override
    protected void jsOnAddedToLevel() {
        if (!m_9236_().f_46443_ && isInTour()) {
            ServerLevel serverLevel = (ServerLevel) m_9236_();
            VehicleData.get(serverLevel).releaseBootstrapChunks(serverLevel, m_20148_(), m_20183_());
            forcedChunks.clear();
            updateForcedChunks();
        }
    }

    /**
     * Keeps the 7×7 square (49 chunks) around the current chunk forced. Moving one chunk east
     * releases the seven chunks of the west column and forces seven new ones on the east. It then
     * stores the new set and updates the tracked position.
     */
    private void updateForcedChunks() {
        if (m_9236_().f_46443_) return;

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        VehicleData vehicleData = VehicleData.get(serverLevel);
        ChunkPos center = new ChunkPos(m_20183_());
        Set<Long> needed = new HashSet<>();

        for (int dx = -3; dx <= 3; ++dx) {
            for (int dz = -3; dz <= 3; ++dz) {
                ChunkPos chunkPos = new ChunkPos(center.f_45578_ + dx, center.f_45579_ + dz);
                needed.add(chunkPos.m_45588_());
            }
        }

        for (long packed : forcedChunks) {
            if (!needed.contains(packed)) {
                vehicleData.releaseChunk(serverLevel, m_20148_(), new ChunkPos(packed));
            }
        }

        for (long packed : needed) {
            if (!forcedChunks.contains(packed)) {
                vehicleData.forceChunk(serverLevel, m_20148_(), new ChunkPos(packed));
            }
        }

        forcedChunks.clear();
        forcedChunks.addAll(needed);
        vehicleData.track(m_20148_(), m_20183_());
    }

    /**
     * Releases every chunk in the set and empties it; on the client branch it does nothing.
     */
    private void clearForcedChunks() {
        if (m_9236_().f_46443_) return;

        ServerLevel serverLevel = (ServerLevel) m_9236_();
        VehicleData vehicleData = VehicleData.get(serverLevel);

        for (long packed : forcedChunks) {
            vehicleData.releaseChunk(serverLevel, m_20148_(), new ChunkPos(packed));
        }

        forcedChunks.clear();
    }

    /**
     * Returns the field itself, so callers see later changes to the forced set.
     */
    public Set<Long> getForcedChunks() {
        return forcedChunks;
    }

    public Direction getRailDir() {
        return railDir;
    }

    public BlockPos getCurrentRail() {
        return currentRail;
    }

    public BlockPos getLastTriggerPos() {
        return lastTriggerPos;
    }

    public int getStopTicks() {
        return stopTicks;
    }

    public int getBlockedTicks() {
        return blockedTicks;
    }

    public FordExplorerEntity getFollowTarget() {
        return followTarget;
    }

    public UUID getLinkedVehicleUUID() {
        return linkedVehicleUUID;
    }

    public boolean isInPursuit() {
        return isInPursuit;
    }

    public boolean isCantFindRail() {
        return cantFindRail;
    }

    public float getCurrentMaxSpeed() {
        return currentMaxSpeed;
    }

    public BlockPos getCurrentLight() {
        return currentLight;
    }

    public boolean isLightOn() {
        return isLightOn;
    }

    /**
     * Exposes the current headlight counter; only even values at call time lead to light
     * placement.
     */
    public int getLightTick() {
        return lightTick;
    }
}
