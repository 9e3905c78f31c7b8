/*
 * An invisible, physics-free entity tied to a camera block entity and facing the same way.
 * setCameraEntity reads the block's horizontal facing, stores it and sets the yaw to match, and
 * getDirection then returns that stored facing. The entity saves and syncs no data of its own, so
 * the link to the block entity exists only in this loaded instance.
 */
package jp.galtazo.server.entity.obj;

import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;
import jp.galtazo.server.entity.JSEntities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;

public class CameraEntity extends Entity {
    private BasicCameraEntity camera;
    private Direction direction;

    public CameraEntity(EntityType<?> type, Level level) {
        super(type, level);
        noPhysics = true;
    }

    public CameraEntity(Level level) {
        this(JSEntities.CAMERA.get(), level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag tag) {

    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag tag) {

    }

    @Override
    public void tick() {
        // Motion is cleared before the base tick, so no leftover deltaMovement is applied.
        setDeltaMovement(0, 0, 0);
        super.tick();
    }

    @Override
    public boolean isInvisible() {
        return true;
    }

    public void setCameraEntity(BasicCameraEntity blockEntity) {
        this.camera = blockEntity;
        // getValue throws if the block state lacks HORIZONTAL_FACING. For example, NORTH gives
        // toYRot() 180, so the entity's yaw becomes 180.
        this.direction = camera.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
        float rot = direction.toYRot();
        setYRot(rot);
    }

    public BasicCameraEntity getCamera() {
        return camera;
    }

    /**
     * Falls back to the facing derived from yaw until setCameraEntity has been called.
     */
    public Direction getDirection() {
        return direction != null ? direction : super.getDirection();
    }
}
