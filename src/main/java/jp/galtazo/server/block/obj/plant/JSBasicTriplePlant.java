package jp.galtazo.server.block.obj.plant;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Three-block plant stacked LOWER, MIDDLE, UPPER that spreads like JSPlantBlock. Only the LOWER
 * part spreads, and a new plant is always placed whole.
 */
public class JSBasicTriplePlant extends JSPlantBlock implements CustomPlaceMechanics {
    public static final EnumProperty<TripleBlockPart> PART = EnumProperty.create("part", TripleBlockPart.class);

    public JSBasicTriplePlant(BlockBehaviour.Properties props, boolean requiresLight, boolean spreadsAtDay) {
        super(props, requiresLight, spreadsAtDay);
        init();
    }

    /**
     * With isGrass the plant never spreads, like JSPlantBlock's matching constructor.
     */
    public JSBasicTriplePlant(boolean isGrass, BlockBehaviour.Properties props) {
        super(isGrass, props);
        init();
    }

    private void init() {
        this.registerDefaultState(this.stateDefinition.any().setValue(PART, TripleBlockPart.LOWER));
        // The neighbour count is in blocks, so 15 is five full three-part plants.
        this.maxSamePlant = 15;
    }

    /**
     * Sets LOWER at pos, MIDDLE above it and UPPER above that.
     */
    public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        level.setBlock(pos, state.setValue(PART, TripleBlockPart.LOWER), flags);
        level.setBlock(pos.above(), state.setValue(PART, TripleBlockPart.MIDDLE), flags);
        level.setBlock(pos.above(2), state.setValue(PART, TripleBlockPart.UPPER), flags);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PART);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        // MIDDLE and UPPER need two replaceable cells inside the build height.
        return pos.getY() < level.getMaxBuildHeight() - 2
                && level.getBlockState(pos.above()).canBeReplaced(context)
                && level.getBlockState(pos.above(2)).canBeReplaced(context)
                ? this.defaultBlockState() : null;
    }

    @Override
    public void setPlacedBy(@NotNull Level level, BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        level.setBlock(pos.above(), state.setValue(PART, TripleBlockPart.MIDDLE), Block.UPDATE_ALL);
        level.setBlock(pos.above(2), state.setValue(PART, TripleBlockPart.UPPER), Block.UPDATE_ALL);
    }

    @Override
    protected boolean canSurvive(BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        TripleBlockPart part = state.getValue(PART);
        if (part == TripleBlockPart.LOWER) {
            return super.canSurvive(state, level, pos);
        }
        // UPPER stands on MIDDLE, and MIDDLE on LOWER, of this same plant.
        BlockState below = level.getBlockState(pos.below());
        return below.is(this) && below.getValue(PART) == (part == TripleBlockPart.UPPER ? TripleBlockPart.MIDDLE : TripleBlockPart.LOWER);
    }

    @Override
    protected @NotNull BlockState updateShape(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
                                              @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        TripleBlockPart part = state.getValue(PART);
        // LOWER and MIDDLE go when the part above them goes; MIDDLE and UPPER when the part below goes.
        if (direction == Direction.UP && part != TripleBlockPart.UPPER) {
            TripleBlockPart above = part == TripleBlockPart.LOWER ? TripleBlockPart.MIDDLE : TripleBlockPart.UPPER;
            if (!(neighborState.is(this) && neighborState.getValue(PART) == above)) {
                return Blocks.AIR.defaultBlockState();
            }
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * Places the whole plant when both cells above are free and LOWER may stand at pos.
     */
    @Override
    public boolean canPlace(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        if (!level.isEmptyBlock(pos.above()) || !level.isEmptyBlock(pos.above(2))) {
            return false;
        }
        BlockState lower = state.setValue(PART, TripleBlockPart.LOWER);
        if (!lower.canSurvive(level, pos)) {
            return false;
        }
        placeAt(level, lower, pos, flags);
        return true;
    }

    @Override
    public boolean isSpreadSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return state.getValue(PART) == TripleBlockPart.LOWER && super.isSpreadSuccess(level, random, pos, state);
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (!this.spreads) return;
        BlockPos target = this.getSpreadPosition(level, random, pos, state, this.spreadRadius, this.spreadHeight);
        // Needs three free cells of the minecraft namespace and dirt beneath, as JSPlantBlock does.
        BlockState at = level.getBlockState(target);
        if (at.isAir() && isVanillaBlock(at) && level.getBlockState(target.above()).isAir()
                && level.getBlockState(target.above(2)).isAir()
                && level.getBlockState(target.below()).is(BlockTags.DIRT)) {
            placeAt(level, this.defaultBlockState(), target, Block.UPDATE_ALL);
        }
    }

    @Override
    public void performBonemeal(@NotNull ServerLevel level, @NotNull RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Bone meal on MIDDLE or UPPER works from the LOWER part.
        BlockPos base = switch (state.getValue(PART)) {
            case LOWER -> pos;
            case MIDDLE -> pos.below();
            case UPPER -> pos.below(2);
        };
        super.performBonemeal(level, random, base, level.getBlockState(base));
    }
}
