/*
 * Defines an aquatic plant that clings to one face of a neighbouring block and stores the way it
 * points in ORIENTATION, next to the inherited waterlogged flag. Placement takes the orientation
 * from the clicked face, and the plant survives only while it is waterlogged and its support keeps
 * a sturdy face toward it. The orientation also picks the outline shape, and spreading tries to
 * place a new copy in water next to a sturdy face.
 */
package jp.galtazo.server.block.obj.plant.aquatic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSOrientableAquaticPlantBlock extends JSAquaticPlantBlock {

    /**
     * Stored under the name orientation; values come from PlantOrientation, which converts to and
     * from a Direction.
     */
    public static final EnumProperty<PlantOrientation> ORIENTATION = EnumProperty.m_61587_("orientation",
            PlantOrientation.class);

    private static final VoxelShape AABB_UP = Block.m_49796_(2, 0, 2, 14, 16, 14);
    private static final VoxelShape AABB_DOWN = Block.m_49796_(2, 0, 2, 14, 16, 14);
    /**
     * The side box spans the full x range and is used for east and west orientations; north and
     * south use the box spanning the full z range.
     */
    private static final VoxelShape AABB_SIDE = Block.m_49796_(0, 2, 2, 16, 14, 14);
    private static final VoxelShape AABB_SIDE_Z = Block.m_49796_(2, 2, 0, 14, 14, 16);

    public JSOrientableAquaticPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state points up and is not waterlogged; other inherited properties keep whatever
        // value the state definition supplies.
        this.m_49959_(((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(ORIENTATION, PlantOrientation.UP))
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(ORIENTATION);
    }

    public boolean mayAttachTo(BlockState blockState, BlockGetter level, BlockPos pos, Direction face){
        // A support must present a sturdy face toward the plant, and one specific block is refused
        // even when sturdy.
        return blockState.m_60783_(level, pos, face) && !blockState.m_60713_(Blocks.f_50450_);
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // The clicked face sets the orientation; canSurvive later looks for support on the
        // opposite side of that direction.
        PlantOrientation orientation = PlantOrientation.fromDirection(context.m_43719_());
        FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
        // Waterlogged only when the fluid type at the clicked position is exactly water; flowing
        // water has a different type, so the state placed there is not waterlogged and fails
        // canSurvive.
        return this.m_49966_().m_61124_(ORIENTATION, orientation).m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public boolean m_7898_(@NotNull BlockState state, LevelReader level, @NotNull BlockPos pos) {
        PlantOrientation orientation = state.m_61143_(ORIENTATION);
        // The support lies opposite the way the plant points; e.g. an orientation whose direction
        // is north has its support one block south, tested on that block's north face.
        Direction attachedTo = orientation.toDirection().m_122424_();
        BlockPos supportPos = pos.m_121945_(attachedTo);
        BlockState support = level.m_8055_(supportPos);
        // Waterlogging is required as well, so a plant whose water is removed can no longer
        // survive.
        return this.mayAttachTo(support, level, supportPos, orientation.toDirection()) && state.m_61143_(WATERLOGGED);
    }

    @Override
    @NotNull
    public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter getter, @NotNull BlockPos pos, @NotNull CollisionContext ctx) {
        // North and south use the box that is long along z; every other sideways orientation falls
        // through to the x-long box.
        return switch ((PlantOrientation) state.m_61143_(ORIENTATION)) {
            case DOWN -> AABB_DOWN;
            case UP -> AABB_UP;
            case NORTH, SOUTH -> AABB_SIDE_Z;
            default -> AABB_SIDE;
        };
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state){
        BlockPos spreadTo = this.getSpreadPosition(level, random, pos, state, this.spreadRadius, this.spreadHeight);
        BlockState targetState = level.m_8055_(spreadTo);
        // Gives up if the chosen spot already holds this plant.
        if(targetState.m_60734_() == this) return;

        // Orientations are tried in declared order and the first with a sturdy support wins; the
        // water test does not depend on orientation, so a spot without water fails for all of
        // them.
        for (PlantOrientation orientation : PlantOrientation.values()) {
            Direction attachedTo = orientation.toDirection().m_122424_();
            BlockPos supportPos = spreadTo.m_121945_(attachedTo);
            BlockState support = level.m_8055_(supportPos);
            if (this.mayAttachTo(support, level, supportPos, orientation.toDirection())
                    && level.m_6425_(spreadTo).m_205070_(FluidTags.f_13131_)) {
                // The new plant is stored as waterlogged, so it meets the water condition in
                // canSurvive.
                level.m_46597_(spreadTo, this.m_49966_().m_61124_(ORIENTATION, orientation).m_61124_(WATERLOGGED, true));
                return;
            }
        }
    }
}
