/*
 * Defines a gate 9 cells wide and 13 tall that opens for cars, with slow animation times of 72
 * ticks to open and 80 to close. Its outline and collision use a box 0.6 thick through the middle
 * of the cell, turned 90 degrees for east and west facings. Collision drops to empty once IS_SOLID
 * is false.
 */
package jp.galtazo.server.block.obj.gate;

import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class JPGate extends MultiGateBlock {

    /**
     * Built once. The box with arguments (0, 0, 0.2, 1, 1, 0.8) is combined onto an empty shape
     * with BooleanOp.f_82695_. SHAPE_ROTATED is the same shape turned clockwise and is used for
     * east and west facings.
     */
    private static final VoxelShape SHAPE = makeShape();
    private static final VoxelShape SHAPE_ROTATED = JSUtils.rotateShape(SHAPE, Rotation.CLOCKWISE_90);

    public JPGate(BlockBehaviour.Properties properties) {
        super(properties.m_280606_().m_60955_(), 9, 13, true, "jp_gate");
    }

    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.0, 0.0, 0.2, 1.0, 1.0, 0.8), BooleanOp.f_82695_);
        return shape;
    }

    @Override
    public @NotNull VoxelShape m_5940_(BlockState state, @NotNull BlockGetter level,
                                        @NotNull BlockPos pos, @NotNull CollisionContext context) {
        Direction facing = state.m_61143_(FACING);
        return facing == Direction.NORTH || facing == Direction.SOUTH ? SHAPE : SHAPE_ROTATED;
    }

    @Override
    public int getMaxOpenTicks() {
        // 72 ticks is 3.6 seconds at 20 ticks a second; closing at 80 ticks takes 4 seconds.
        return 72;
    }

    @Override
    public int getMaxCloseTicks() {
        return 80;
    }

    @Override
    public @NotNull VoxelShape m_5939_(BlockState state, @NotNull BlockGetter level,
                                                 @NotNull BlockPos pos, @NotNull CollisionContext context) {
        Direction facing = state.m_61143_(FACING);
        boolean solid = state.m_61143_(IS_SOLID);
        if (!solid) return Shapes.m_83040_();
        return facing == Direction.NORTH || facing == Direction.SOUTH ? SHAPE : SHAPE_ROTATED;
    }

    public static VoxelShape getSHAPE() {
        return SHAPE;
    }
}
