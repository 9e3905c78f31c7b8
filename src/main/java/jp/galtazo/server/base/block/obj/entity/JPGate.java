/*
 * Defines a gate 9 cells wide and 13 tall whose outline and collision are a thick slab. The slab
 * is built once and stored with a copy rotated a quarter turn. The facing picks which copy a state
 * uses, and collision becomes empty when IS_SOLID is false.
 */
package jp.galtazo.server.base.block.obj.entity;

import jp.galtazo.server.base.generic.util.JSUtils;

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

public class JPGate extends MultiGateBlock {

    /**
     * The slab spans the full cell on X and Y and the middle 0.2 to 0.8 on Z, which suits north
     * and south facings.
     */
    private static final VoxelShape SHAPE = makeShape();
    /**
     * The same slab is passed to JSUtils.rotateShape with CLOCKWISE_90, and the result serves the
     * east and west facings.
     */
    private static final VoxelShape SHAPE_ROTATED = JSUtils.rotateShape(SHAPE,Rotation.CLOCKWISE_90);

    public JPGate(Properties properties) {
        // The arguments are width 9 (odd, as the superclass requires), height 13, opensForCars
        // true, and the gate name.
        super(properties.forceSolidOn().noOcclusion(), 9, 13, true, "jp_gate");
    }

    private static VoxelShape makeShape(){
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(
            0,
            0,
            0.2,
            1,
            1,
            0.8
        ), BooleanOp.OR);
        return shape;
    }

    @NotNull
    @Override
    protected VoxelShape getShape(BlockState pState, @NotNull BlockGetter pLevel, @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        Direction facing = pState.getValue(FACING);
        // North and south use the unrotated slab; east and west use the rotated one.
        return facing != Direction.NORTH && facing != Direction.SOUTH ? SHAPE_ROTATED : SHAPE ;
    }

    @Override
    protected @NotNull VoxelShape getCollisionShape(BlockState pState, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        Direction facing = pState.getValue(FACING);
        boolean solid = pState.getValue(IS_SOLID);
        // A non-solid gate keeps its outline slab but blocks nothing.
        if(!solid) return Shapes.empty();
        return facing != Direction.NORTH && facing != Direction.SOUTH ? SHAPE_ROTATED : SHAPE ;
    }

    public static VoxelShape getSHAPE() {
        return SHAPE;
    }
}
