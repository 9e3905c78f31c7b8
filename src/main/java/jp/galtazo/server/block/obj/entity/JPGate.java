/*
 * A fixed 9 by 13 gate built on MultiGateBlock that replaces the parent's thin slab with a deeper
 * box for every cell. Outline and collision share one of two precomputed shapes, chosen by facing
 * axis. Collision drops to empty while IS_SOLID is false.
 */
package jp.galtazo.server.block.obj.entity;

import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * JP gate: a multi-block gate, 9 blocks wide and 13 blocks tall, that opens for cars.
 */
public class JPGate extends MultiGateBlock
{
    private final static VoxelShape SHAPE = makeShape();
    /**
     * This copy from JSUtils.rotateShape with CLOCKWISE_90 serves east and west facings.
     */
    private final static VoxelShape SHAPE_ROTATED = JSUtils.rotateShape(SHAPE, Rotation.CLOCKWISE_90);

    public JPGate(Properties properties)
    {
        // With 9 wide and 13 tall, the parent's range and odd-width checks pass, and half = 4 puts
        // four cells on each side of the base.
        super(properties.forceSolidOn().noOcclusion(), 9, 13, true, "jp_gate");
    }

    private static VoxelShape makeShape()
    {
        VoxelShape shape = Shapes.empty();
        // Joining a box onto the empty shape yields just that box: full width and height, 0.2 to
        // 0.8 in depth.
        shape = Shapes.join(shape, Shapes.box(0, 0, .2, 1, 1, .8), BooleanOp.OR);
        return shape;
    }

    @Override
    protected @NotNull VoxelShape getShape(
            BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
            @NotNull CollisionContext context)
    {
        Direction facing = state.getValue(FACING);
        return (facing == Direction.NORTH || facing == Direction.SOUTH) ? SHAPE : SHAPE_ROTATED;
    }

    @Override
    protected @NotNull VoxelShape getCollisionShape(
            BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
            @NotNull CollisionContext context)
    {
        Direction facing = state.getValue(MultiGateBlock.FACING);
        boolean solid = state.getValue(IS_SOLID);
        // Unlike the outline, collision is empty while IS_SOLID is false, so entities pass
        // through.
        if (!solid)
        {
            return Shapes.empty();
        }
        return (facing == Direction.NORTH || facing == Direction.SOUTH) ? SHAPE : SHAPE_ROTATED;
    }

    public static VoxelShape getSHAPE()
    {
        return SHAPE;
    }
}
