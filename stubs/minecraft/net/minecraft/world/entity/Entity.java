// Stand-in for Minecraft: net.minecraft.world.entity.Entity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// Anything that lives in a level: position, rotation, motion with block collision, a box from its type's size,
// synced data, riding, removal and saving. Ticked by its level.
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double GRAVITY = 0.08;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;

    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public double xo;
    public double yo;
    public double zo;
    public double xOld;
    public double yOld;
    public double zOld;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;

    protected boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public boolean noPhysics;
    public boolean noCulling;
    public float fallDistance;
    public int tickCount;
    protected boolean firstTick = true;
    protected boolean wasTouchingWater;
    protected boolean wasEyeInWater;
    public float walkDist;
    public float moveDist;
    private float nextStep = 1.0F;

    private boolean invulnerable;
    private boolean silent;
    private boolean noGravity;
    private boolean invisible;
    private boolean glowing;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean swimming;
    // set by a block the entity is stuck in (cobweb, mud...): scales the next move, then cleared
    private Vec3 stuckSpeedMultiplier = Vec3.ZERO;
    private int airSupply;
    private Component customName;
    private RemovalReason removalReason;

    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;

    protected int lerpSteps;
    protected double lerpX;
    protected double lerpY;
    protected double lerpZ;
    protected double lerpYRot;
    protected double lerpXRot;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        this.dimensions = type.getDimensions();
        this.eyeHeight = dimensions.eyeHeight();
        this.airSupply = getMaxAirSupply();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this::onSyncedDataUpdated);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0.0, 0.0, 0.0);
    }

    // ---- synced data and saving hooks ----

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    public boolean shouldBeSaved() {
        // A removed entity is never saved here, because both removal reasons refuse saving.
        // Minecraft also refuses to save passengers and a vehicle carrying exactly one player,
        // which this stub still saves.
        return !isRemoved() || removalReason.shouldSave();
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position, motion and rotation go into separate PosX, MotionX and YRot keys, and the
        // custom name is stored as plain text. Minecraft writes Pos, Motion and Rotation lists and
        // the name as JSON, so these tags do not match the game's.
        tag.putDouble("PosX", getX());
        tag.putDouble("PosY", getY());
        tag.putDouble("PosZ", getZ());
        tag.putDouble("MotionX", deltaMovement.x);
        tag.putDouble("MotionY", deltaMovement.y);
        tag.putDouble("MotionZ", deltaMovement.z);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        tag.putFloat("FallDistance", fallDistance);
        tag.putInt("Air", airSupply);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putUUID("UUID", uuid);
        if (customName != null) {
            tag.putString("CustomName", customName.getString());
        }
        if (silent) {
            tag.putBoolean("Silent", true);
        }
        if (noGravity) {
            tag.putBoolean("NoGravity", true);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        setYRot(tag.getFloat("YRot"));
        setXRot(tag.getFloat("XRot"));
        setOldPosAndRot();
        fallDistance = tag.getFloat("FallDistance");
        airSupply = tag.contains("Air") ? tag.getInt("Air") : getMaxAirSupply();
        onGround = tag.getBoolean("OnGround");
        invulnerable = tag.getBoolean("Invulnerable");
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        if (tag.contains("CustomName")) {
            customName = Component.literal(tag.getString("CustomName"));
        }
        silent = tag.getBoolean("Silent");
        noGravity = tag.getBoolean("NoGravity");
        readAdditionalSaveData(tag);
    }

    // ---- identity ----

    public EntityType<?> getType() {
        return type;
    }

    public boolean is(Entity other) {
        return this == other;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public RandomSource getRandom() {
        return random;
    }

    public Component getName() {
        return customName != null ? customName : Component.translatable(type.getDescriptionId());
    }

    // the name as shown (no teams here to colour it)
    public Component getDisplayName() {
        return getName();
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public Component getCustomName() {
        return customName;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    // ---- position ----

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    // A height inside the box: 0 is the feet, 1 the top.
    public double getY(double scale) {
        return position.y + getBbHeight() * scale;
    }

    // A random x within scale half-widths of the centre (scale 1 spans the box).
    public double getRandomX(double scale) {
        return position.x + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    // A random height inside the box.
    public double getRandomY() {
        return getY(random.nextDouble());
    }

    public double getRandomZ(double scale) {
        return position.z + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    // Tells the level's listeners about something this entity did at its position.
    public void gameEvent(Holder<GameEvent> event) {
        level().gameEvent(this, event, blockPosition());
    }

    public int getBlockY() {
        return blockPosition.getY();
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    // The block under the feet.
    public BlockPos getOnPos() {
        return BlockPos.containing(position.x, position.y - 0.2, position.z);
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public double getEyeY() {
        return position.y + eyeHeight;
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getEyePosition(float partialTick) {
        double x = xo + (getX() - xo) * partialTick;
        double y = yo + (getY() - yo) * partialTick + eyeHeight;
        double z = zo + (getZ() - zo) * partialTick;
        return new Vec3(x, y, z);
    }

    // Riders move along with it.
    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        setBoundingBox(makeBoundingBox());
        // Riders are moved at once here. In Minecraft, setPos moves only this entity, and each
        // rider catches up in its own riding tick.
        if (passengers != null) {
            for (Entity passenger : passengers) {
                positionRider(passenger);
            }
        }
    }

    // Sets the position only, leaving the box where it is.
    public void setPosRaw(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void setOldPosAndRot() {
        xo = xOld = getX();
        yo = yOld = getY();
        zo = zOld = getZ();
        yRotO = yRot;
        xRotO = xRot;
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void moveTo(Vec3 pos) {
        moveTo(pos.x, pos.y, pos.z);
    }

    public void absMoveTo(double x, double y, double z) {
        setPos(x, y, z);
        setOldPosAndRot();
    }

    public void absRotateTo(float yRot, float xRot) {
        setYRot(yRot % 360.0F);
        setXRot(Math.max(-90.0F, Math.min(90.0F, xRot)) % 360.0F);
        yRotO = getYRot();
        xRotO = getXRot();
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z);
    }

    public void teleportRelative(double dx, double dy, double dz) {
        teleportTo(getX() + dx, getY() + dy, getZ() + dz);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.getX(), other.getY(), other.getZ());
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    // Whether the entity is near enough to a camera at (x, y, z) to be drawn: within 64 times its mean box edge.
    public boolean shouldRender(double x, double y, double z) {
        double range = (getBbWidth() * 2 + getBbHeight()) / 3.0 * 64.0;
        return distanceToSqr(x, y, z) < range * range;
    }

    // ---- rotation ----

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = xRot;
        }
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public void setYBodyRot(float yBodyRot) {
    }

    public float getViewYRot(float partialTick) {
        return partialTick == 1.0F ? yRot : yRotO + (yRot - yRotO) * partialTick;
    }

    public float getViewXRot(float partialTick) {
        return partialTick == 1.0F ? xRot : xRotO + (xRot - xRotO) * partialTick;
    }

    // Yaw 0 looks towards +Z, yaw 90 towards -X; pitch 90 looks straight down.
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(getXRot(), getYRot());
    }

    public Vec3 getViewVector(float partialTick) {
        return calculateViewVector(getViewXRot(partialTick), getViewYRot(partialTick));
    }

    public Direction getDirection() {
        return Direction.fromYRot(getYRot());
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position();
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        setXRot(wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, horizontal))));
        setYRot(wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F));
        setYHeadRot(getYRot());
        xRotO = getXRot();
        yRotO = getYRot();
    }

    protected static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) {
            d -= 360.0F;
        }
        if (d < -180.0F) {
            d += 360.0F;
        }
        return d;
    }

    // ---- interpolation towards a position sent by the server ----

    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        // Only the target and step count are stored. Minecraft's base Entity moves to the target
        // position and rotation at once.
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        this.lerpSteps = steps;
    }

    public double lerpTargetX() {
        return lerpSteps > 0 ? lerpX : getX();
    }

    public double lerpTargetY() {
        return lerpSteps > 0 ? lerpY : getY();
    }

    public double lerpTargetZ() {
        return lerpSteps > 0 ? lerpZ : getZ();
    }

    public float lerpTargetXRot() {
        return lerpSteps > 0 ? (float) lerpXRot : getXRot();
    }

    public float lerpTargetYRot() {
        return lerpSteps > 0 ? (float) lerpYRot : getYRot();
    }

    // Covers 1/steps of the remaining way to the target position and rotation.
    protected void lerpPositionAndRotationStep(int steps, double x, double y, double z, double yRot, double xRot) {
        double f = 1.0 / steps;
        double nx = getX() + (x - getX()) * f;
        double ny = getY() + (y - getY()) * f;
        double nz = getZ() + (z - getZ()) * f;
        float dyRot = wrapDegrees((float) (yRot - getYRot()));
        setYRot(getYRot() + (float) (dyRot * f));
        setXRot(getXRot() + (float) ((xRot - getXRot()) * f));
        setPos(nx, ny, nz);
    }

    // ---- size and box ----

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        EntityDimensions newDimensions = getDimensions(getPose());
        this.dimensions = newDimensions;
        this.eyeHeight = newDimensions.eyeHeight();
        setBoundingBox(makeBoundingBox());
    }

    protected AABB makeBoundingBox() {
        return dimensions.makeBoundingBox(position);
    }

    public final AABB getBoundingBox() {
        return bb;
    }

    public void setBoundingBox(AABB bb) {
        this.bb = bb;
    }

    public AABB getBoundingBoxForCulling() {
        return getBoundingBox();
    }

    public float getBbWidth() {
        return dimensions.width();
    }

    public float getBbHeight() {
        return dimensions.height();
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    // ---- motion ----

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void addDeltaMovement(Vec3 add) {
        setDeltaMovement(deltaMovement.add(add.x, add.y, add.z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        hasImpulse = true;
    }

    // Two overlapping entities are pushed apart horizontally, each by half.
    public void push(Entity other) {
        if (isPassengerOfSameVehicle(other) || other.noPhysics || noPhysics) {
            return;
        }
        double dx = other.getX() - getX();
        double dz = other.getZ() - getZ();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max >= 0.01) {
            double dist = Math.sqrt(max);
            dx /= dist;
            dz /= dist;
            double f = Math.min(1.0, 1.0 / dist) * 0.05;
            dx *= f;
            dz *= f;
            if (!isVehicle() && isPushable()) {
                push(-dx, 0.0, -dz);
            }
            if (!other.isVehicle() && other.isPushable()) {
                other.push(dx, 0.0, dz);
            }
        }
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isPushedByFluid() {
        return true;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return isNoGravity() ? 0.0 : getDefaultGravity();
    }

    protected void applyGravity() {
        double gravity = getGravity();
        if (gravity != 0.0) {
            setDeltaMovement(deltaMovement.add(0.0, -gravity, 0.0));
        }
    }

    protected static double baseGravity() {
        return GRAVITY;
    }

    public float maxUpStep() {
        return 0.0F;
    }

    // Adds the input, turned by the yaw and scaled by speed, to the motion. Input x is sideways, z forwards.
    public void moveRelative(float speed, Vec3 input) {
        double lengthSqr = input.lengthSqr();
        if (lengthSqr < 1.0E-7) {
            return;
        }
        Vec3 v = lengthSqr > 1.0 ? input.normalize() : input;
        double sx = v.x * speed;
        double sy = v.y * speed;
        double sz = v.z * speed;
        double yaw = Math.toRadians(getYRot());
        double sin = Math.sin(yaw);
        double cos = Math.cos(yaw);
        setDeltaMovement(deltaMovement.add(sx * cos - sz * sin, sy, sz * cos + sx * sin));
    }

    // Moves by the given amount, stopped by the collision boxes of the level's blocks (stepping up low ones).
    public void move(MoverType moverType, Vec3 movement) {
        if (noPhysics) {
            setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
            horizontalCollision = false;
            verticalCollision = false;
            return;
        }
        if (stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
            movement = movement.multiply(stuckSpeedMultiplier);
            stuckSpeedMultiplier = Vec3.ZERO;
            setDeltaMovement(Vec3.ZERO);
        }
        Vec3 allowed = collide(movement);
        double lengthSqr = allowed.lengthSqr();
        if (lengthSqr > 1.0E-7) {
            setPos(getX() + allowed.x, getY() + allowed.y, getZ() + allowed.z);
        }
        boolean collX = Math.abs(movement.x - allowed.x) > 1.0E-5;
        boolean collZ = Math.abs(movement.z - allowed.z) > 1.0E-5;
        horizontalCollision = collX || collZ;
        verticalCollision = movement.y != allowed.y;
        boolean ground = verticalCollision && movement.y < 0.0;
        setOnGround(ground);
        BlockPos below = getOnPos();
        checkFallDamage(allowed.y, ground, level.getBlockState(below), below);
        if (isRemoved()) {
            return;
        }
        if (horizontalCollision || verticalCollision) {
            Vec3 m = getDeltaMovement();
            // A vertical hit always zeroes the y motion here. Minecraft lets the block landed on
            // decide, so slime blocks and beds bounce.
            setDeltaMovement(collX ? 0.0 : m.x, verticalCollision ? 0.0 : m.y, collZ ? 0.0 : m.z);
        }
        double horizontal = Math.sqrt(allowed.x * allowed.x + allowed.z * allowed.z);
        walkDist += (float) horizontal * 0.6F;
        moveDist += (float) Math.sqrt(horizontal * horizontal + allowed.y * allowed.y) * 0.6F;
        if (ground) {
            BlockState stepped = level.getBlockState(below);
            stepped.getBlock().stepOn(level, below, stepped, this);
        }
        if (ground && moveDist > nextStep) {
            nextStep = nextStep();
            BlockState stateBelow = level.getBlockState(below);
            if (!stateBelow.isAir()) {
                playStepSound(below, stateBelow);
            }
        }
        checkInsideBlocks();
        float speedFactor = getBlockSpeedFactor();
        if (speedFactor != 1.0F) {
            Vec3 m = getDeltaMovement();
            setDeltaMovement(m.x * speedFactor, m.y, m.z * speedFactor);
        }
    }

    // Tells every block the entity's box is in that the entity is inside it (mud, bubble columns...).
    protected void checkInsideBlocks() {
        AABB box = getBoundingBox().deflate(1.0E-7);
        BlockPos min = BlockPos.containing(box.minX, box.minY, box.minZ);
        BlockPos max = BlockPos.containing(box.maxX, box.maxY, box.maxZ);
        for (BlockPos p : BlockPos.betweenClosed(min, max)) {
            BlockPos pos = p.immutable();
            level.getBlockState(pos).entityInside(level, pos, this);
            if (isRemoved()) {
                return;
            }
        }
    }

    // How much the block slows walking: the block the entity is in, or else the one under its feet.
    protected float getBlockSpeedFactor() {
        float inside = level.getBlockState(blockPosition()).getBlock().getSpeedFactor();
        return inside != 1.0F ? inside : level.getBlockState(getOnPos()).getBlock().getSpeedFactor();
    }

    // The walked distance at which the next step sound plays.
    protected float nextStep() {
        return (float) ((int) moveDist + 1);
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    protected void playSwimSound(float volume) {
    }

    // The part of the movement left once the block boxes and the level's entity collision shapes stop it (stepping up
    // onto what is no higher than maxUpStep()).
    protected Vec3 collide(Vec3 movement) {
        AABB box = getBoundingBox();
        List<AABB> entityBoxes = new ArrayList<>();
        for (VoxelShape shape : level.getEntityCollisions(this, box.expandTowards(movement)))
            entityBoxes.addAll(shape.toAabbs());
        List<AABB> obstacles = blockBoxes(box.expandTowards(movement).inflate(1.0E-7, 1.0E-7, 1.0E-7));
        obstacles.addAll(entityBoxes);
        Vec3 plain = collideBoxes(movement, box, obstacles);
        float step = maxUpStep();
        boolean blockedSideways = plain.x != movement.x || plain.z != movement.z;
        boolean grounded = onGround() || (movement.y < 0.0 && plain.y != movement.y);
        if (step > 0.0F && blockedSideways && grounded) {
            List<AABB> stepObstacles = blockBoxes(box.expandTowards(new Vec3(movement.x, step, movement.z)).inflate(1.0E-7, 1.0E-7, 1.0E-7));
            stepObstacles.addAll(entityBoxes);
            double up = clipY(box, stepObstacles, step);
            AABB raised = box.move(0.0, up, 0.0);
            Vec3 across = collideBoxes(new Vec3(movement.x, 0.0, movement.z), raised, stepObstacles);
            AABB moved = raised.move(across.x, 0.0, across.z);
            double down = clipY(moved, stepObstacles, -up + Math.min(0.0, movement.y));
            Vec3 stepped = new Vec3(across.x, up + down, across.z);
            if (stepped.x * stepped.x + stepped.z * stepped.z > plain.x * plain.x + plain.z * plain.z + 1.0E-7) {
                return stepped;
            }
        }
        return plain;
    }

    private static Vec3 collideBoxes(Vec3 movement, AABB box, List<AABB> obstacles) {
        double dy = clipY(box, obstacles, movement.y);
        box = box.move(0.0, dy, 0.0);
        double dx;
        double dz;
        if (Math.abs(movement.x) < Math.abs(movement.z)) {
            dz = clipZ(box, obstacles, movement.z);
            box = box.move(0.0, 0.0, dz);
            dx = clipX(box, obstacles, movement.x);
        } else {
            dx = clipX(box, obstacles, movement.x);
            box = box.move(dx, 0.0, 0.0);
            dz = clipZ(box, obstacles, movement.z);
        }
        return new Vec3(dx, dy, dz);
    }

    private static double clipY(AABB box, List<AABB> obstacles, double d) {
        for (AABB o : obstacles) {
            if (o.maxX <= box.minX || o.minX >= box.maxX || o.maxZ <= box.minZ || o.minZ >= box.maxZ) {
                continue;
            }
            if (d > 0.0 && o.minY >= box.maxY - 1.0E-7) {
                d = Math.min(d, o.minY - box.maxY);
            } else if (d < 0.0 && o.maxY <= box.minY + 1.0E-7) {
                d = Math.max(d, o.maxY - box.minY);
            }
        }
        return d;
    }

    private static double clipX(AABB box, List<AABB> obstacles, double d) {
        for (AABB o : obstacles) {
            if (o.maxY <= box.minY || o.minY >= box.maxY || o.maxZ <= box.minZ || o.minZ >= box.maxZ) {
                continue;
            }
            if (d > 0.0 && o.minX >= box.maxX - 1.0E-7) {
                d = Math.min(d, o.minX - box.maxX);
            } else if (d < 0.0 && o.maxX <= box.minX + 1.0E-7) {
                d = Math.max(d, o.maxX - box.minX);
            }
        }
        return d;
    }

    private static double clipZ(AABB box, List<AABB> obstacles, double d) {
        for (AABB o : obstacles) {
            if (o.maxY <= box.minY || o.minY >= box.maxY || o.maxX <= box.minX || o.minX >= box.maxX) {
                continue;
            }
            if (d > 0.0 && o.minZ >= box.maxZ - 1.0E-7) {
                d = Math.min(d, o.minZ - box.maxZ);
            } else if (d < 0.0 && o.maxZ <= box.minZ + 1.0E-7) {
                d = Math.max(d, o.maxZ - box.minZ);
            }
        }
        return d;
    }

    // The collision boxes (each block shape's bounds) of the blocks touching the area; fences reach one block below.
    protected List<AABB> blockBoxes(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        CollisionContext context = CollisionContext.of(this);
        int minX = (int) Math.floor(area.minX);
        int maxX = (int) Math.floor(area.maxX);
        int minY = (int) Math.floor(area.minY) - 1;
        int maxY = (int) Math.floor(area.maxY);
        int minZ = (int) Math.floor(area.minZ);
        int maxZ = (int) Math.floor(area.maxZ);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);
                    if (state.isAir()) {
                        continue;
                    }
                    VoxelShape shape = state.getCollisionShape(level, pos, context);
                    if (!shape.isEmpty()) {
                        // Each block collides as its shape's whole bounding box, so stairs block
                        // like a full cube here. Minecraft tests each part of the shape.
                        AABB b = shape.bounds().move(x, y, z);
                        if (b.intersects(area)) {
                            boxes.add(b);
                        }
                    }
                }
            }
        }
        return boxes;
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0.0F) {
                // Damage goes straight to causeFallDamage with multiplier 1. Minecraft passes the
                // fall to the landed-on block's fallOn, so hay bales reduce the damage and slime
                // blocks cancel it.
                causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            }
            resetFallDistance();
        } else if (y < 0.0) {
            fallDistance -= (float) y;
        }
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void resetFallDistance() {
        fallDistance = 0.0F;
    }

    // How far it may drop on purpose (path finding avoids higher falls).
    public int getMaxFallDistance() {
        return 3;
    }

    // ---- fluids ----

    private double fluidSurface(BlockPos pos, TagKey<Fluid> fluid) {
        FluidState state = level.getFluidState(pos);
        if (state.isEmpty() || !state.is(fluid)) {
            return Double.NEGATIVE_INFINITY;
        }
        return pos.getY() + state.getAmount() / 9.0;
    }

    protected boolean touchesFluid(TagKey<Fluid> fluid) {
        AABB box = getBoundingBox().inflate(-0.001, -0.001, -0.001);
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    if (fluidSurface(new BlockPos(x, y, z), fluid) >= box.minY) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        double eyeY = getEyeY() - 0.11111111;
        BlockPos pos = BlockPos.containing(getX(), eyeY, getZ());
        return fluidSurface(pos, fluid) > eyeY;
    }

    protected void updateFluidState() {
        // Water contact is only recorded here. Minecraft's check also pushes the entity along
        // flowing water and puts out fire.
        wasTouchingWater = touchesFluid(FluidTags.WATER);
        if (wasTouchingWater) {
            resetFallDistance();
        }
        wasEyeInWater = isEyeInFluid(FluidTags.WATER);
    }

    // eyes below the water surface (as of the last fluid check)
    public boolean isUnderWater() {
        return wasEyeInWater;
    }

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public boolean isInWaterOrBubble() {
        return isInWater();
    }

    public boolean isInLava() {
        return touchesFluid(FluidTags.LAVA);
    }

    public boolean isInLiquid() {
        return isInWaterOrBubble() || isInLava();
    }

    // ---- air ----

    public int getMaxAirSupply() {
        return 300;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void setAirSupply(int air) {
        this.airSupply = air;
    }

    // ---- ticking ----

    public void tick() {
        baseTick();
    }

    /**
     * No fire, lava damage, freezing or portal handling runs here. Minecraft's baseTick does all
     * of these.
     */
    public void baseTick() {
        if (isPassenger() && vehicle.isRemoved()) {
            stopRiding();
        }
        if (isPassenger()) {
            vehicle.positionRider(this);
        }
        xOld = xo = getX();
        yOld = yo = getY();
        zOld = zo = getZ();
        xRotO = getXRot();
        yRotO = getYRot();
        updateFluidState();
        if (getY() < level.getMinBuildHeight() - 64) {
            onBelowWorld();
        }
        firstTick = false;
    }

    protected void onBelowWorld() {
        discard();
    }

    // ---- removal ----

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    protected void setRemoved(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        if (reason.shouldDestroy()) {
            ejectPassengers();
            stopRiding();
        }
    }

    public void unsetRemoved() {
        removalReason = null;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void kill() {
        remove(RemovalReason.KILLED);
    }

    // ---- damage ----

    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        }
        markHurt();
        return false;
    }

    protected void markHurt() {
        hurtMarked = true;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Only generic_kill gets past invulnerability here. Minecraft checks the
        // bypasses_invulnerability tag and creative players, and also shields fire-immune entities
        // from fire.
        return isRemoved() || (isInvulnerable() && !source.is(net.minecraft.world.damagesource.DamageTypes.GENERIC_KILL));
    }

    public void handleDamageEvent(DamageSource source) {
    }

    // ---- interaction ----

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult interactAt(Player player, Vec3 hitPos, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean canCollideWith(Entity other) {
        return other.canBeCollidedWith() && !isPassengerOfSameVehicle(other);
    }

    public ItemStack getPickResult() {
        return null;
    }

    // ---- flags ----

    public boolean isInvisible() {
        return invisible;
    }

    public boolean isInvisibleTo(Player player) {
        // There is no team check here. In Minecraft, a teammate may see the entity when the team
        // allows seeing invisible friends.
        return !player.isSpectator() && isInvisible();
    }

    public boolean isCurrentlyGlowing() {
        return glowing;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    // sneaking players walk carefully (no magma damage, no sculk sounds...)
    public boolean isSteppingCarefully() {
        return isShiftKeyDown();
    }

    public void makeStuckInBlock(BlockState state, Vec3 motionMultiplier) {
        resetFallDistance();
        this.stuckSpeedMultiplier = motionMultiplier;
    }

    // in the air right above a bubble column: pushed up, or pulled down when it drags
    public void onAboveBubbleCol(boolean downwards) {
        Vec3 m = getDeltaMovement();
        double y = downwards ? Math.max(-0.9, m.y - 0.03) : Math.min(1.8, m.y + 0.1);
        setDeltaMovement(m.x, y, m.z);
    }

    // inside a bubble column: a gentler push up or pull down
    public void onInsideBubbleColumn(boolean downwards) {
        Vec3 m = getDeltaMovement();
        double y = downwards ? Math.max(-0.3, m.y - 0.03) : Math.min(0.7, m.y + 0.06);
        setDeltaMovement(m.x, y, m.z);
        resetFallDistance();
    }

    public boolean isSwimming() {
        return swimming;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isInPursuit() {
        return false;
    }

    // ---- sounds and drops ----

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) {
            level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
        }
    }

    public ItemEntity spawnAtLocation(ItemLike item) {
        return spawnAtLocation(item, 0);
    }

    public ItemEntity spawnAtLocation(ItemLike item, int yOffset) {
        return spawnAtLocation(new ItemStack(item), yOffset);
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        return spawnAtLocation(stack, 0.0F);
    }

    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) {
            return null;
        }
        // No pick-up delay is set here. Minecraft gives the dropped item its default delay of ten
        // ticks.
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    // ---- riding ----

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle) {
            return false;
        }
        for (Entity e = vehicle; e != null; e = e.vehicle) {
            if (e == this) {
                return false;
            }
        }
        // Only the vehicle is asked here. Minecraft also refuses when this entity is sneaking or
        // still within its boarding cooldown.
        if (!force && !vehicle.canAddPassenger(this)) {
            return false;
        }
        if (isPassenger()) {
            stopRiding();
        }
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : new ArrayList<>(passengers)) {
            passenger.stopRiding();
        }
    }

    protected void addPassenger(Entity passenger) {
        if (passenger.getVehicle() != this) {
            throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        }
        passengers.add(passenger);
    }

    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    // The host keeps its passengers in an immutable list that each change replaces, so a list got
    // here is unchanged by a later stopRiding: a loop over it may dismount each passenger.
    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean hasControllingPassenger() {
        return getControllingPassenger() != null;
    }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) {
            root = root.vehicle;
        }
        return root;
    }

    public boolean isPassengerOfSameVehicle(Entity other) {
        return getRootVehicle() == other.getRootVehicle();
    }

    public LivingEntity getControllingPassenger() {
        return null;
    }

    public boolean isControlledByLocalInstance() {
        LivingEntity controller = getControllingPassenger();
        return controller != null ? controller.isControlledByLocalInstance() : !level.isClientSide;
    }

    // Where a passenger sits, relative to this entity's feet, before turning by the yaw.
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        return new Vec3(0.0, dimensions.height(), 0.0);
    }

    protected void positionRider(Entity passenger) {
        if (!hasPassenger(passenger)) {
            return;
        }
        Vec3 offset = getPassengerAttachmentPoint(passenger, dimensions, 1.0F);
        double yaw = Math.toRadians(getYRot());
        double sin = Math.sin(yaw);
        double cos = Math.cos(yaw);
        double ox = offset.x * cos - offset.z * sin;
        double oz = offset.z * cos + offset.x * sin;
        passenger.setPos(getX() + ox, getY() + offset.y, getZ() + oz);
    }

    // ---- network ----

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

    // Takes the id, uuid, position and rotation the server sent.
    public void recreateFromPacket(ClientboundAddEntityPacket packet) {
        setId(packet.getId());
        setUUID(packet.getUUID());
        moveTo(packet.getX(), packet.getY(), packet.getZ(), packet.getYRot(), packet.getXRot());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getStringUUID() + ", " + getX() + ", " + getY() + ", " + getZ() + "]";
    }

    /**
     * Only two reasons exist here, both destroying and neither saving. Minecraft also has reasons
     * for unloading and for changing dimension, and chunk unloading keeps the entity saved.
     */
    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() {
            return destroy;
        }

        public boolean shouldSave() {
            return save;
        }
    }
}
