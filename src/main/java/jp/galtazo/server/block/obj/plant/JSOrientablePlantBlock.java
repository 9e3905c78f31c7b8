/*
 * Defines a plant whose ORIENTATION property, shared with JSOrientableAquaticPlantBlock, records
 * which way it faces. m_5573_ takes the orientation from the placement context. m_7898_ and
 * performSpread both derive a support cell from an orientation and test it with mayAttachTo, and
 * m_5940_ picks the outline box from the same property.
 */
package jp.galtazo.server.block.obj.plant;

import jp.galtazo.server.block.obj.plant.aquatic.JSOrientableAquaticPlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.PlantOrientation;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSOrientablePlantBlock extends JSPlantBlock {

    /* Specifics */
    private static final VoxelShape AABB_UP = Block.m_49796_(2d, 0d, 2d, 14d, 16d, 14d);
    /**
     * Identical to AABB_UP, inset 2 on x and z and full height, so UP and DOWN share one outline.
     */
    private static final VoxelShape AABB_DOWN = Block.m_49796_(2d, 0d, 2d, 14d, 16d, 14d);
    /**
     * East and west use the box spanning the full x range; north and south the one spanning the
     * full z range.
     */
    private static final VoxelShape AABB_SIDE = Block.m_49796_(0d, 2d, 2d, 16d, 14d, 14d);
    private static final VoxelShape AABB_SIDE_Z = Block.m_49796_(2d, 2d, 0d, 14d, 14d, 16d);

    /* Constructor */
    public JSOrientablePlantBlock(BlockBehaviour.Properties props, boolean needsLight, boolean spreadsAtDay) {
        super(props, needsLight, spreadsAtDay);
        // The default orientation is UP, which relies on m_7926_ having registered ORIENTATION.
        m_49959_(f_49792_.m_61090_().m_61124_(JSOrientableAquaticPlantBlock.ORIENTATION, PlantOrientation.UP));
    }

    /* Methods */
    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Calls the parent first so its properties stay in the state definition, then adds
        // ORIENTATION.
        super.m_7926_(builder);
        builder.m_61104_(JSOrientableAquaticPlantBlock.ORIENTATION);
    }

    public boolean mayAttachTo(BlockState blockState, BlockGetter level, BlockPos pos, Direction face) {
        // Shared by m_7898_ and performSpread, so any change here affects both survival and
        // spreading.
        return blockState.m_60783_(level, pos, face) && !blockState.m_60713_(Blocks.f_50450_) && (
                blockState.m_204336_(BlockTags.f_144274_) || blockState.m_204336_(BlockTags.f_13106_)
        );
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        // The orientation comes straight from the context's face, with no support test here.
        // m_7898_ decides whether the block can stay.
        PlantOrientation orientation = PlantOrientation.fromDirection(context.m_43719_());
        return m_49966_().m_61124_(JSOrientableAquaticPlantBlock.ORIENTATION, orientation);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        final PlantOrientation orientation = state.m_61143_(JSOrientableAquaticPlantBlock.ORIENTATION);
        // The support cell is the neighbour of pos along attachedTo, which m_122424_ derives from
        // the orientation's direction. The orientation's own direction is passed as the face.
        final Direction attachedTo = orientation.toDirection().m_122424_();
        final BlockPos supportPos = pos.m_121945_(attachedTo);
        return mayAttachTo(level.m_8055_(supportPos), level, supportPos, orientation.toDirection());
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull CollisionContext ctx) {
        // NORTH and SOUTH use the box spanning the full z range, and any other orientation not
        // named here falls through to AABB_SIDE.
        return switch (state.m_61143_(JSOrientableAquaticPlantBlock.ORIENTATION)) {
            case UP -> AABB_UP;
            case DOWN -> AABB_DOWN;
            case NORTH, SOUTH -> AABB_SIDE_Z;
            default -> AABB_SIDE;
        };
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos targetPos = getSpreadPosition(level, random, pos, state, spreadRadius, spreadHeight);
        BlockState targetPlant = level.m_8055_(targetPos);
        if (targetPlant.m_60734_() == this)
            return;

        // Tries orientations in PlantOrientation.values() order and places the first one whose
        // support qualifies. The fluid test depends only on targetPos, so without the f_13131_
        // fluid there nothing is placed.
        for (PlantOrientation orientation : PlantOrientation.values()) {
            final Direction attachedTo = orientation.toDirection().m_122424_();
            final BlockPos supportPos = targetPos.m_121945_(attachedTo);
            if (mayAttachTo(level.m_8055_(supportPos), level, supportPos, orientation.toDirection())) {
                if (level.m_6425_(targetPos).m_205070_(FluidTags.f_13131_)) {
                    level.m_46597_(targetPos, m_49966_().m_61124_(JSOrientableAquaticPlantBlock.ORIENTATION, orientation));
                    return;
                }
            }
        }
    }
}
