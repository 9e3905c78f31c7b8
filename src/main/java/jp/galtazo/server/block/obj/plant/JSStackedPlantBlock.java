package jp.galtazo.server.block.obj.plant;

import java.util.List;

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
 * Plant of several blocks stacked on each other (its parts, from the ground up) that spreads like
 * JSPlantBlock. Only the bottom part spreads, and a new plant is always placed whole.
 */
public abstract class JSStackedPlantBlock<P extends Enum<P>> extends JSPlantBlock {

    protected JSStackedPlantBlock(BlockBehaviour.Properties props) {
        super(props);
        init();
    }

    protected JSStackedPlantBlock(BlockBehaviour.Properties props, boolean requiresLight, boolean spreadsAtDay) {
        super(props, requiresLight, spreadsAtDay);
        init();
    }

    /**
     * With disableSpread the plant never spreads, like JSPlantBlock's matching constructor.
     */
    protected JSStackedPlantBlock(boolean disableSpread, BlockBehaviour.Properties props) {
        super(disableSpread, props);
        init();
    }

    private void init() {
        this.registerDefaultState(this.stateDefinition.any().setValue(partProperty(), parts().get(0)));
        // The neighbour count is in blocks, so five full plants count as many blocks as they have.
        this.maxSamePlant = 5 * parts().size();
    }

    /**
     * The property that tells the parts apart. Read while the block state definition is built,
     * so it must return a constant.
     */
    protected abstract EnumProperty<P> partProperty();

    /**
     * The parts from the ground up.
     */
    protected abstract List<P> parts();

    /**
     * Sets the parts of a whole plant from pos upwards.
     */
    protected static <P extends Enum<P>> void placeParts(LevelAccessor level, BlockState state, BlockPos pos, int flags, EnumProperty<P> property, List<P> parts) {
        for (int i = 0; i < parts.size(); i++) {
            level.setBlock(pos.above(i), state.setValue(property, parts.get(i)), flags);
        }
    }

    /**
     * How many blocks above the bottom part this part stands.
     */
    private int partIndex(BlockState state) {
        return parts().indexOf(state.getValue(partProperty()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(partProperty());
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        // The parts above need replaceable cells inside the build height.
        if (pos.getY() >= level.getMaxBuildHeight() - (parts().size() - 1)) {
            return null;
        }
        for (int i = 1; i < parts().size(); i++) {
            if (!level.getBlockState(pos.above(i)).canBeReplaced(context)) {
                return null;
            }
        }
        return this.defaultBlockState();
    }

    @Override
    public void setPlacedBy(@NotNull Level level, BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        for (int i = 1; i < parts().size(); i++) {
            level.setBlock(pos.above(i), state.setValue(partProperty(), parts().get(i)), Block.UPDATE_ALL);
        }
    }

    @Override
    protected boolean canSurvive(BlockState state, @NotNull LevelReader level, @NotNull BlockPos pos) {
        int part = partIndex(state);
        if (part == 0) {
            return super.canSurvive(state, level, pos);
        }
        // Every other part stands on the part below it, of this same plant.
        BlockState below = level.getBlockState(pos.below());
        return below.is(this) && below.getValue(partProperty()) == parts().get(part - 1);
    }

    @Override
    protected @NotNull BlockState updateShape(BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
                                              @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
        // A part goes when the part above it goes; the parts above go with the part below them
        // through canSurvive, which the bush checks below.
        int part = partIndex(state);
        if (direction == Direction.UP && part < parts().size() - 1
                && !(neighborState.is(this) && neighborState.getValue(partProperty()) == parts().get(part + 1))) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public boolean isSpreadSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return partIndex(state) == 0 && super.isSpreadSuccess(level, random, pos, state);
    }

    @Override
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (!this.spreads) return;
        BlockPos target = this.getSpreadPosition(level, random, pos, state, this.spreadRadius, this.spreadHeight);
        // Needs a free cell of the minecraft namespace for every part and dirt beneath, as
        // JSPlantBlock does.
        BlockState at = level.getBlockState(target);
        if (!at.isAir() || !isVanillaBlock(at)) return;
        for (int i = 1; i < parts().size(); i++) {
            if (!level.getBlockState(target.above(i)).isAir()) return;
        }
        if (level.getBlockState(target.below()).is(BlockTags.DIRT)) {
            placeParts(level, this.defaultBlockState(), target, Block.UPDATE_ALL, partProperty(), parts());
        }
    }

    @Override
    public void performBonemeal(@NotNull ServerLevel level, @NotNull RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Bone meal on a part above works from the bottom part.
        BlockPos base = pos.below(partIndex(state));
        super.performBonemeal(level, random, base, level.getBlockState(base));
    }
}
