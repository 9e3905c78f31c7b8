/*
 * Models a cable entity strung between two pole block entities, with its length, health, type,
 * offsets, power flag and both end positions kept in synched entity data so clients receive them.
 * Each tick it registers collision boxes from getWireSegments once. On the server it rechecks its
 * poles and regenerates health on a 60-tick cycle and keeps trying to attach itself to both poles,
 * giving up after 200 tries. While powered, it shocks living entities near its segments every 10
 * ticks. checkForUpdate climbs each pole stack to its top and hands a power source plus
 * accumulated distance from a powered top pole to an unpowered one, and remove undoes collision,
 * pole links and connected components.
 */
package jp.galtazo.server.entity.obj;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;
import jp.galtazo.server.generic.JSCollisionHandler;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.WireItem;
import jp.galtazo.server.particle.JSParticles;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

public class FenceCable extends Entity {
    /**
     * Length in blocks, floored wherever segments are built; also widens the culling box, and the
     * cable discards itself at the phase-20 check while this is below 1.
     */
    private static final EntityDataAccessor<Float> DATA_LENGTH = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.FLOAT);
    /**
     * Starts at 20, is lowered by hurt and climbs back by 1 per 60-tick cycle while below 20.
     */
    public static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.FLOAT);

    /**
     * Positions of the two end poles; both stay BlockPos.ZERO until set, and are read through
     * cachedPos1 and cachedPos2.
     */
    private static final EntityDataAccessor<BlockPos> LINK1 = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.BLOCK_POS);
    private static final EntityDataAccessor<BlockPos> LINK2 = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.BLOCK_POS);
    /**
     * Defaults to 1 and is saved under "fence.cable_type".
     */
    public static final EntityDataAccessor<Integer> CABLE_TYPE_ID = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.INT);
    /**
     * Written only by checkForUpdate on the server and read through the boxed powered cache.
     */
    public static final EntityDataAccessor<Boolean> POWERED = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.BOOLEAN);

    /**
     * Saved and loaded under the key "fence.offset.x", while OFFSET_Y below uses "fence.offset.y".
     */
    public static final EntityDataAccessor<Float> OFFSET_Y_CONNECTION = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> OFFSET_Y = SynchedEntityData.defineId(FenceCable.class, EntityDataSerializers.FLOAT);

    /**
     * Set once both end block entities are poles and have each received addConnection; it is not
     * part of the save data, so a reloaded cable attaches itself again.
     */
    private boolean registered = false;
    /**
     * Non-null after the first tick that registers this cable's segment boxes with
     * JSCollisionHandler.
     */
    private JSCollisionHandler.CollisionData collisionData;
    private int registerAttempts = 0;
    /**
     * Counts only server ticks spent unregistered; once it reaches this limit the cable discards
     * itself.
     */
    private static final int MAX_REGISTER_ATTEMPTS = 200; // 10 seconds at 20 TPS
    /**
     * Rotation, render flag and distance are stored here and exposed only through the accessors at
     * the end of the class.
     */
    private Quaternionf cachedRot = null;
    private boolean disableRender = false;
    private float cachedDistance = 0f;
    /**
     * Boxed so null means POWERED has not been read since its last sync update.
     */
    private Boolean powered = null;
    /**
     * Both link caches are reset to null by onSyncedDataUpdated whenever LINK1 or LINK2 changes.
     */
    private BlockPos cachedPos1 = null;
    private BlockPos cachedPos2 = null;

    /**
     * Filled on the first getWireSegments call and returned unchanged after that, so later changes
     * to position or length do not rebuild it.
     */
    private List<AABB> cachedSegments;
    private long lastBuildTick = -1;

    public FenceCable(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public @NotNull AABB getBoundingBoxForCulling() {
        // The entity position sits at the middle of the span, so the box grows by the full length
        // on every side to keep a long cable visible while only an end is in view.
        return getBoundingBox().inflate(getDataLength());
    }

    @Override
    public void tick() {
        // Runs on both sides: a removed cable drops its collision boxes, otherwise boxes are
        // registered on the first tick that finds collisionData unset.
        if (isRemoved()) {
            JSCollisionHandler.removeByOwner(level(), this);
        } else if (collisionData == null) {
            collisionData = JSCollisionHandler.register(level(), this, this.getWireSegments());
        }

        if (!this.level().isClientSide) {
            // Phase 0 to 59 of a 60-tick cycle; phase 0 runs checkForUpdate and phase 20 the
            // length check and healing, so each runs once every three seconds at 20 TPS.
            int tick = this.tickCount % 60;
            if (tick == 0)
                this.checkForUpdate();

            if (tick == 20) {
                // A cable shorter than one block is discarded here, which also covers a cable
                // whose length was never set and is still at its default of 0.
                if (getDataLength() < 1) {
                    this.discard();
                    return;
                } else {
                    // Healing is one point per cycle, so a cable at 17 health is back at 20 after
                    // three cycles.
                    Float health = this.entityData.get(HEALTH);
                    if (health < 20) {
                        this.entityData.set(HEALTH, health + 1);
                    }
                }
            }

            // Try to register if not already done
            if (!registered) {
                // Post-increment compares the old count, so ticks with counts 0 to 199 call
                // tryRegisterToPoles and the next unregistered tick discards the cable.
                if (registerAttempts++ >= MAX_REGISTER_ATTEMPTS) {
                    this.discard();
                    return;
                }
                tryRegisterToPoles();
            }

            // isPowered goes through the cached flag, so a POWERED change takes effect on the
            // first 10-tick boundary after it syncs.
            if (isPowered() && this.tickCount % 10 == 0) {
                for (AABB segment : this.getWireSegments()) {
                    // Each segment box grows by 0.2 on every side, and only living entities still
                    // alive are collected.
                    List<LivingEntity> entities = this.level().getEntitiesOfClass(
                            LivingEntity.class,
                            segment.inflate(0.2),
                            LivingEntity::isAlive
                    );

                    // The segment centre serves as the origin for the particles, the sound and the
                    // knockback direction.
                    Vec3 pos = segment.getCenter();
                    for (LivingEntity living : entities) {
                        // Invulnerable entities and creative or spectator players are skipped;
                        // everyone else takes 1 point of lightning-bolt damage.
                        if (living.isInvulnerable()) continue;
                        if (living instanceof Player player) {
                            if (player.isCreative() || player.isSpectator()) {
                                continue;
                            }
                        }
                        living.hurt(level().damageSources().lightningBolt(), 1);

                        if (level() instanceof ServerLevel server) {
                            // Five spark particles spawn offset by +0.5 on x and z and +0.8 on y
                            // from the segment centre.
                            server.sendParticles((ParticleOptions) JSParticles.SPARK.get(),
                                    pos.x() + 0.5, pos.y() + 0.8, pos.z() + 0.5,
                                    5, 0.2, 0.1, 0.2, 0.02);
                            // Pitch is randomised between 1.0 and 1.1.
                            level().playSound(null, BlockPos.containing(pos), JSSounds.FENCE_SHOCK.get(), SoundSource.BLOCKS, 1F, 1f + (level().random.nextFloat() * 0.1f));
                        }

                        // The vertical part of the offset is dropped before normalising, so the
                        // push is horizontal at speed 0.8 with a fixed 0.4 upward; an entity
                        // offset by (3, y, 4) gets direction (0.6, 0, 0.8) and velocity (0.48,
                        // 0.4, 0.64).
                        Vec3 dir = living.position().subtract(pos);
                        dir = new Vec3(dir.x, 0, dir.z).normalize();
                        living.setDeltaMovement(dir.x * 0.8, 0.4, dir.z * 0.8);
                        // Setting hurtMarked makes the server send the new velocity to the client.
                        living.hurtMarked = true;
                    }
                }
            }
        }
    }


    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack itemInHand = player.getItemInHand(hand);

        // Only a WireItem triggers anything; on the client this returns PASS before touching the
        // stack, and every path ends in PASS.
        if (itemInHand.getItem() instanceof WireItem) {
            if (player.level().isClientSide) {
                return InteractionResult.PASS;
            }
            // The MODE component defaults to 20 and is raised by one up to 20, so 12 becomes 13
            // while a missing value or 20 stays 20.
            int addWire = itemInHand.getOrDefault(JSDataComponents.MODE.get(), 20);
            if (addWire < 20) {
                addWire++;
            }
            itemInHand.set(JSDataComponents.MODE.get(), addWire);
            // The held stack is replaced with what WireItem.updateMe returns, and the cable is
            // then removed, which runs the overridden remove below.
            player.setItemInHand(hand, WireItem.updateMe(itemInHand));
            this.remove(RemovalReason.DISCARDED);
        }

        return InteractionResult.PASS;
    }

    /**
     * Both links must hold PoleBlockEntity instances; if either does not, nothing changes and the
     * next unregistered tick tries again.
     */
    private void tryRegisterToPoles() {
        if (this.level().isClientSide) return;

        BlockEntity be1 = this.level().getBlockEntity(getLink1());
        BlockEntity be2 = this.level().getBlockEntity(getLink2());
        if (be1 instanceof PoleBlockEntity p1 && be2 instanceof PoleBlockEntity p2) {
            p1.addConnection(this);
            p2.addConnection(this);
            this.registered = true;
        }
    }

    public boolean isPowered() {
        if (powered == null) {
            powered = this.entityData.get(POWERED);
        }

        return powered;
    }

    /**
     * If either link no longer holds a pole, the cable removes itself; when the FENCES_ALWAYS_ON
     * game rule is set it is marked powered and power hand-off is skipped.
     */
    private void checkForUpdate() {
        BlockPos startLink = this.entityData.get(LINK1);
        BlockPos endLink = this.entityData.get(LINK2);

        BlockEntity startEntity = this.level().getBlockEntity(startLink);
        BlockEntity endEntity = this.level().getBlockEntity(endLink);

        if (startEntity instanceof PoleBlockEntity p1 && endEntity instanceof PoleBlockEntity p2) {
            if (this.level().getGameRules().getBoolean(JSCommon.FENCES_ALWAYS_ON)) {
                this.entityData.set(FenceCable.POWERED, true);
                return;
            }

            // For a pole that is not the top block, the walk climbs while the block above is an
            // AbstractPoleBlock and below the build limit, then swaps in the pole found there; a
            // link at y 64 with poles up to y 66 resolves to the pole at y 66.
            if (!p1.isTopBlock()) {
                BlockPos pos = p1.getBlockPos();
                BlockPos above;
                int maxY = this.level().getMaxBuildHeight() - 1;

                while (pos.getY() < maxY && (above = pos.above()) != null && this.level().getBlockState(above).getBlock() instanceof AbstractPoleBlock) {
                    pos = above;
                }

                BlockEntity be = this.level().getBlockEntity(pos);
                if (be instanceof PoleBlockEntity pole) {
                    p1 = pole;
                }
            }

            if (!p2.isTopBlock()) {
                BlockPos pos = p2.getBlockPos();
                BlockPos above;
                int maxY = this.level().getMaxBuildHeight() - 1;
                while (pos.getY() < maxY && (above = pos.above()) != null && this.level().getBlockState(above).getBlock() instanceof AbstractPoleBlock) {
                    pos = above;
                }

                BlockEntity be = this.level().getBlockEntity(pos);
                if (be instanceof PoleBlockEntity pole) {
                    p2 = pole;
                }
            }

            // Manhattan distance between the raw link positions is the cost of this span; links at
            // (0, 64, 0) and (3, 65, 4) give 8.
            int length = startLink.distManhattan(endLink);
            // Hand-off and the POWERED update happen only when both resolved poles report being
            // top blocks; otherwise POWERED keeps its last value.
            if (p1.isTopBlock() && p2.isTopBlock()) {
                // Powered p1 feeds unpowered p2 only while neither is shutting down; a pole fed
                // directly passes its own power position at this span's length, and a relaying
                // pole passes its sub-source with its distance plus the length.
                if (p1.hasPower() && p1.getShutdownTicks() == 0 && !p2.hasPower() && p2.getShutdownTicks() == 0) {
                    // 1 -> 2
                    if (p1.getSubSource() == null && p1.getPowerPosition() != null) {
                        var powerPos = p1.getPowerPosition();
                        int maxDistance = powerPos.capacity();
                        if (length < maxDistance) {
                            p2.setSubSource(powerPos);
                            p2.setDistanceFromMain(length);
                        }
                    } else if (p1.getSubSource() != null) {
                        var powerPos = p1.getSubSource();
                        int maxDistance = powerPos.capacity();
                        // The hand-off needs the new distance strictly below the source capacity:
                        // with capacity 20, a relay distance of 12 and a length of 8, the total of
                        // 20 is rejected and p2 is left unchanged.
                        int newDistance = (int) (p1.getDistanceFromMain() + length);
                        if (newDistance < maxDistance) {
                            p2.setSubSource(powerPos);
                            p2.setDistanceFromMain(newDistance);
                        }
                    }
                }

                // Mirror of the block above with p2 feeding p1.
                if (!p1.hasPower() && p1.getShutdownTicks() == 0 && p2.hasPower() && p2.getShutdownTicks() == 0) {
                    if (p2.getSubSource() == null && p2.getPowerPosition() != null) {
                        var powerPos = p2.getPowerPosition();
                        int maxDistance = powerPos.capacity();
                        if (length < maxDistance) {
                            p1.setSubSource(powerPos);
                            p1.setDistanceFromMain(length);
                        }
                    } else if (p2.getSubSource() != null) {
                        var powerPos = p2.getSubSource();
                        int maxDistance = powerPos.capacity();
                        int newDistance = (int) (p2.getDistanceFromMain() + length);
                        if (newDistance < maxDistance) {
                            p1.setSubSource(powerPos);
                            p1.setDistanceFromMain(newDistance);
                        }
                    }
                }

                // POWERED becomes true only when both resolved poles report power after the
                // hand-off.
                this.entityData.set(FenceCable.POWERED, p1.hasPower() && p2.hasPower());
            }
        } else {
            // Any missing pole end removes the cable, which clears its collision boxes and pole
            // connections through remove.
            this.remove(RemovalReason.DISCARDED);
        }
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);

        if (key == LINK1) {
            this.cachedPos1 = null;
        } else if (key == LINK2) {
            this.cachedPos2 = null;
        } else if (key == POWERED) {
            this.powered = null;
        }
    }

    /**
     * Lazily cached read of LINK1; the cache is dropped on sync, so callers always see the current
     * value.
     */
    public BlockPos getLink1() {
        if (cachedPos1 == null)
            cachedPos1 = this.entityData.get(LINK1);
        return cachedPos1;
    }

    public BlockPos getLink2() {
        if (cachedPos2 == null)
            cachedPos2 = this.entityData.get(LINK2);
        return cachedPos2;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public void handleDamageEvent(@NotNull DamageSource damageSource) {
        this.kill();
    }

    @Nullable
    @Override
    public ItemStack getPickResult() {
        return null;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        // Defaults give a zero-length, unpowered cable with both ends at the origin, which the
        // phase-20 length check discards unless a length is set.
        pBuilder.define(DATA_LENGTH, 0f);
        pBuilder.define(HEALTH, 20f);
        pBuilder.define(CABLE_TYPE_ID, 1);
        pBuilder.define(LINK1, BlockPos.ZERO);
        pBuilder.define(LINK2, BlockPos.ZERO);
        pBuilder.define(OFFSET_Y_CONNECTION, 0f);
        pBuilder.define(OFFSET_Y, 0f);
        pBuilder.define(POWERED, false);
    }

    public void setLink1(BlockPos link1) {
        this.entityData.set(LINK1, link1);
    }

    public void setLink2(BlockPos link2) {
        this.entityData.set(LINK2, link2);
    }

    public void setDataLength(float length) {
        this.entityData.set(DATA_LENGTH, length);
    }

    public float getDataLength() {
        return this.entityData.get(DATA_LENGTH);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // Missing float and int keys read as 0, while missing link keys leave the current link
        // untouched; only the x key of each link is checked.
        this.setDataLength(compound.getFloat("fence.data_length"));
        if (compound.contains("fence.link1_x")) {
            this.setLink1(new BlockPos(
                    compound.getInt("fence.link1_x"),
                    compound.getInt("fence.link1_y"),
                    compound.getInt("fence.link1_z")
            ));
        }

        if (compound.contains("fence.link2_x")) {
            this.setLink2(new BlockPos(
                    compound.getInt("fence.link2_x"),
                    compound.getInt("fence.link2_y"),
                    compound.getInt("fence.link2_z")
            ));
        }

        // OFFSET_Y_CONNECTION is read from "fence.offset.x", matching the key
        // addAdditionalSaveData writes.
        this.entityData.set(CABLE_TYPE_ID, compound.getInt("fence.cable_type"));
        this.entityData.set(OFFSET_Y_CONNECTION, compound.getFloat("fence.offset.x"));
        this.entityData.set(OFFSET_Y, compound.getFloat("fence.offset.y"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        // Both links are always written, so a cable saved here always passes the contains checks
        // when loaded.
        compound.putFloat("fence.data_length", this.entityData.get(DATA_LENGTH));
        BlockPos pos1 = this.entityData.get(LINK1);
        compound.putInt("fence.link1_x", pos1.getX());
        compound.putInt("fence.link1_y", pos1.getY());
        compound.putInt("fence.link1_z", pos1.getZ());

        BlockPos pos2 = this.entityData.get(LINK2);
        compound.putInt("fence.link2_x", pos2.getX());
        compound.putInt("fence.link2_y", pos2.getY());
        compound.putInt("fence.link2_z", pos2.getZ());

        compound.putInt("fence.cable_type", this.entityData.get(CABLE_TYPE_ID));

        compound.putFloat("fence.offset.x", this.entityData.get(OFFSET_Y_CONNECTION));
        compound.putFloat("fence.offset.y", this.entityData.get(OFFSET_Y));
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    /**
     * Splits the cable into boxes 0.5 wide and 0.5 tall, centred on the entity position along the
     * yaw direction tilted by the slope between the pole centres; the count is max(8, 2 × floored
     * length), so 3.7 gives 8 boxes of 0.375 and 10 gives 20 boxes of 0.5.
     */
    public List<AABB> getWireSegments() {
        if (cachedSegments != null) {
            return cachedSegments;
        }

        // Calculate segments
        List<AABB> boxes = new ArrayList<>();

        // Adding 90 degrees to the yaw gives the horizontal direction along which the segments are
        // laid out.
        double yawRad = Math.toRadians(this.getYRot() + 90);
        double cos = Math.cos(yawRad);
        double sin = Math.sin(yawRad);
        double length = Math.floor(this.getDataLength());
        double height = 0.5;

        // More segments for longer wires
        int segments = Math.max(8, (int)(length * 2));

        // Calculate the wire's world position
        BlockPos b1 = getLink1();
        BlockPos b2 = getLink2();
        Vec3 start = b1.getCenter();
        Vec3 end = b2.getCenter();
        Vec3 diff = end.subtract(start);
        float distance = (float) diff.length();
        // Pitch in degrees comes from the height difference over the straight distance between
        // pole centres, so pitchRad below equals asin(diff.y / distance).
        float pitch = (float) (-Math.asin(diff.y / distance) * (180f / (float) Math.PI));

        double thickness = 0.5;
        double halfLength = length / 2;
        double segmentLength = length / segments;

        for(int i = 0; i < segments; i++) {
            // Offsets are segment midpoints running from -halfLength to +halfLength; with 8
            // segments over length 4, the first sits at -1.75 and the last at +1.75.
            double offset = -halfLength + (i + 0.5) * segmentLength;

            double pitchRad = Math.toRadians(-pitch);
            double cosPitch = Math.cos(pitchRad);
            double sinPitch = Math.sin(pitchRad);

            double dirX = cos * cosPitch;
            // Works out to -diff.y / distance, while cosPitch scales the horizontal yaw direction.
            double dirY = -sinPitch;
            double dirZ = sin * cosPitch;

            double worldX = this.getX() + offset * dirX;
            double worldY = this.getY() + offset * dirY;
            // Each box's bottom sits 0.05 below its point on the centreline.
            worldY -= 0.05;
            double worldZ = this.getZ() + offset * dirZ;

            boxes.add(new AABB(
                    worldX - (thickness/2), worldY, worldZ - (thickness/2),
                    worldX + (thickness/2), worldY + height, worldZ + (thickness/2)
            ));
        }

        cachedSegments = boxes;
        return boxes;
    }

    /**
     * Reads the synched links directly instead of the caches and matches only exact link
     * positions.
     */
    public boolean isConnectedTo(BlockPos pos) {
        return this.entityData.get(LINK1).equals(pos) ||
                this.entityData.get(LINK2).equals(pos);
    }

    public void onClientRemoval() {
        // Drops the collision boxes registered for this entity on the client.
        JSCollisionHandler.removeByOwner(this.level(), this);
    }

    @Override
    public void remove(@NotNull RemovalReason reason) {
        // super.remove runs first, then collision boxes are dropped on both sides; the server side
        // also sends one spark at each segment midpoint, recomputed the same way as
        // getWireSegments without its cache.
        super.remove(reason);
        JSCollisionHandler.removeByOwner(this.level(), this);

        if (level() instanceof ServerLevel serverLevel) {
            double yawRad = Math.toRadians(this.getYRot() + 90);
            double cos = Math.cos(yawRad);
            double sin = Math.sin(yawRad);
            // Calculate the wire's world position
            BlockPos b1 = getLink1();
            BlockPos b2 = getLink2();
            Vec3 start = b1.getCenter();
            Vec3 end = b2.getCenter();
            Vec3 diff = end.subtract(start);
            float distance = (float) diff.length();
            double length = Math.floor(this.getDataLength());
            // More segments for longer wires
            int segments = Math.max(8, (int)(length * 2));
            double halfLength = length / 2;
            double segmentLength = length / segments;
            float pitch = (float) (-Math.asin(diff.y / distance) * (180f / (float) Math.PI));

            for(int i = 0; i < segments; i++) {
                double offset = -halfLength + (i + 0.5) * segmentLength;

                double pitchRad = Math.toRadians(-pitch);
                double cosPitch = Math.cos(pitchRad);
                double sinPitch = Math.sin(pitchRad);

                double dirX = cos * cosPitch;
                double dirY = -sinPitch;
                double dirZ = sin * cosPitch;

                double worldX = this.getX() + offset * dirX;
                double worldY = this.getY() + offset * dirY;
                worldY -= 0.05;
                double worldZ = this.getZ() + offset * dirZ;

                serverLevel.sendParticles((ParticleOptions) JSParticles.SPARK.get(),
                        worldX + 0.5, worldY + 0.8, worldZ + 0.5,
                        1, 0.2, 0.1, 0.2, 0.01);
            }

            // Uses the synched link positions directly rather than the cached getters.
            BlockPos startLink = this.entityData.get(LINK1);
            BlockPos endLink = this.entityData.get(LINK2);

            BlockEntity startEntity = this.level().getBlockEntity(startLink);
            BlockEntity endEntity = this.level().getBlockEntity(endLink);

            if (startEntity instanceof PoleBlockEntity p1 && endEntity instanceof PoleBlockEntity p2) {
                // The same top-of-stack lookup as checkForUpdate is applied before clearing the
                // connected components; the connection is removed from the linked poles.
                if (!p1.isTopBlock()) {
                    BlockPos pos = p1.getBlockPos();
                    BlockPos above;
                    int maxY = this.level().getMaxBuildHeight() - 1;

                    while (pos.getY() < maxY && (above = pos.above()) != null && this.level().getBlockState(above).getBlock() instanceof AbstractPoleBlock) {
                        pos = above;
                    }

                    BlockEntity be = this.level().getBlockEntity(pos);
                    if (be instanceof PoleBlockEntity pole) {
                        p1 = pole;
                    }
                }

                if (!p2.isTopBlock()) {
                    BlockPos pos = p2.getBlockPos();
                    BlockPos above;
                    int maxY = this.level().getMaxBuildHeight() - 1;
                    while (pos.getY() < maxY && (above = pos.above()) != null && this.level().getBlockState(above).getBlock() instanceof AbstractPoleBlock) {
                        pos = above;
                    }

                    BlockEntity be = this.level().getBlockEntity(pos);
                    if (be instanceof PoleBlockEntity pole) {
                        p2 = pole;
                    }
                }

                ((PoleBlockEntity) startEntity).removeConnection(this);
                ((PoleBlockEntity) endEntity).removeConnection(this);
                // The connected components are cleared from the top-of-stack poles, which can
                // differ from the link poles that had the connection removed.
                PoleBlockEntity.clearConnectedComponent(p1);
                PoleBlockEntity.clearConnectedComponent(p2);
            }
        }
    }

    @Override
    public boolean hurt(@NotNull DamageSource source, float amount) {
        if (!level().isClientSide) {
            float health = this.entityData.get(HEALTH);
            if (health < amount) {
                this.kill();
            } else {
                this.entityData.set(HEALTH, health - amount);

                if (isPowered()) {
                    // The attacker comes from source.getEntity and may be any entity, not only a
                    // living one; it is shocked only when it is not a creative player, the damage
                    // is direct, it is within 5 blocks and it is not invulnerable.
                    Entity living = source.getEntity();
                    if (living != null) {
                        if (living instanceof Player player) {
                            if (player.isCreative()) {
                                return true; // Creative players don't get shocked
                            }
                        }
                        if (!source.isDirect()) {
                            return true; // Indirect damage doesn't shock
                        }
                        if (living.distanceTo(this) > 5f) {
                            return true; // Too far away to shock
                        }
                        if (living.isInvulnerable()) {
                            return true; // Invulnerable attackers don't get shocked
                        }
                        living.hurt(level().damageSources().lightningBolt(), 1);

                        if (level() instanceof ServerLevel server) {
                            server.sendParticles((ParticleOptions) JSParticles.SPARK.get(),
                                    position().x() + 0.5, position().y() + 0.8, position().z() + 0.5,
                                    5, 0.2, 0.1, 0.2, 0.02);
                            level().playSound(null, BlockPos.containing(position()), JSSounds.FENCE_SHOCK.get(), SoundSource.BLOCKS, 1F, 1f + (level().random.nextFloat() * 0.1f));
                        }

                        // Knockback here points away from the cable entity's own position instead
                        // of a segment centre, using the same 0.8 horizontal and 0.4 upward
                        // speeds.
                        Vec3 dir = living.position().subtract(this.position());
                        dir = new Vec3(dir.x, 0, dir.z).normalize();
                        living.setDeltaMovement(dir.x * 0.8, 0.4, dir.z * 0.8);
                        living.hurtMarked = true;
                    }
                }
            }
        }

        return true;
    }

    @Nullable
    public PoleBlockEntity getOtherPole(PoleBlockEntity pole) {
        BlockPos pos = pole.getBlockPos();
        if (pos.equals(this.getLink1())) {
            BlockEntity be = this.level().getBlockEntity(this.getLink2());
            return be instanceof PoleBlockEntity p ? p : null;
        } else if (pos.equals(this.getLink2())) {
            BlockEntity be = this.level().getBlockEntity(this.getLink1());
            return be instanceof PoleBlockEntity p ? p : null;
        } else {
            return null;
        }
    }

    public boolean checkSpawnParams() {
        return false;
    }

    /**
     * The rotation, render flag and distance accessors below only store and return values set from
     * outside the class.
     */
    public Quaternionf getCachedRot() {
        return cachedRot;
    }

    public void setCachedRot(Quaternionf cachedRot) {
        this.cachedRot = cachedRot;
    }

    public void setDisableRender(boolean disableRender) {
        this.disableRender = disableRender;
    }
    public boolean isDisableRender() {
        return disableRender;
    }

    public void setCachedDistance(float cachedDistance) {
        this.cachedDistance = cachedDistance;
    }

    public float getCachedDistance() {
        return cachedDistance;
    }
}
