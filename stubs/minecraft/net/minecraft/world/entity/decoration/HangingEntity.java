// Stand-in for Minecraft: net.minecraft.world.entity.decoration.HangingEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// An entity fixed to the face of a block (pos is the block it hangs in front of, direction the way it faces).
// Its box comes from calculateBoundingBox; it breaks (dropItem) when hit or when the wall behind it is gone.
public abstract class HangingEntity extends Entity {
    protected BlockPos pos;
    protected Direction direction;
    private int checkInterval;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
        super(type, level);
        if (direction == null) {
            direction = Direction.SOUTH;
        }
    }

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) {
        this(type, level);
        this.pos = pos;
    }

    protected abstract AABB calculateBoundingBox(BlockPos pos, Direction direction);

    public abstract void dropItem(Entity breaker);

    public abstract void playPlacementSound();

    public BlockPos getPos() {
        return pos;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    protected void setDirection(Direction direction) {
        this.direction = direction;
        if (direction.getAxis().isHorizontal()) {
            setXRot(0.0F);
            setYRot(direction.get2DDataValue() * 90);
        } else {
            setXRot(direction == Direction.UP ? -90.0F : 90.0F);
            setYRot(0.0F);
        }
        xRotO = getXRot();
        yRotO = getYRot();
        recalculateBoundingBox();
    }

    @Override
    public void setPos(double x, double y, double z) {
        this.pos = BlockPos.containing(x, y, z);
        recalculateBoundingBox();
        hasImpulse = true;
    }

    // Puts the entity at the centre of the box its block and direction give.
    protected void recalculateBoundingBox() {
        if (direction == null || pos == null) {
            BlockPos p = pos != null ? pos : BlockPos.ZERO;
            setPosRaw(p.getX() + 0.5, p.getY(), p.getZ() + 0.5);
            setBoundingBox(makeBoundingBox());
            return;
        }
        AABB box = calculateBoundingBox(pos, direction);
        Vec3 center = box.getCenter();
        setPosRaw(center.x, center.y, center.z);
        setBoundingBox(box);
    }

    public Vec3 trackingPosition() {
        return Vec3.atLowerCornerOf(pos);
    }

    // Stays while the block behind it is there.
    public boolean survives() {
        return !level().getBlockState(pos.relative(direction.getOpposite())).isAir();
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && checkInterval++ >= 100) {
            checkInterval = 0;
            if (!isRemoved() && !survives()) {
                discard();
                dropItem(null);
            }
        }
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        }
        if (!isRemoved() && !level().isClientSide) {
            kill();
            markHurt();
            dropItem(source.getEntity());
        }
        return true;
    }

    @Override
    public void move(net.minecraft.world.entity.MoverType type, Vec3 movement) {
    }

    @Override
    public void push(double x, double y, double z) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("TileX", pos.getX());
        tag.putInt("TileY", pos.getY());
        tag.putInt("TileZ", pos.getZ());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        this.pos = new BlockPos(tag.getInt("TileX"), tag.getInt("TileY"), tag.getInt("TileZ"));
        recalculateBoundingBox();
    }
}
