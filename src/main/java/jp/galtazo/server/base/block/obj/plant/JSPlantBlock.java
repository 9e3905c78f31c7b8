/*
 * Defines a bush-like plant that spreads copies of itself into nearby empty spots, both on random
 * ticks and when bonemealed. Both paths first call isSpreadSuccess, which checks light and time of
 * day, requires fewer than six other copies nearby and needs water within reach. They then call
 * performSpread, which picks a random offset and places the plant only on air above a dirt-tagged
 * block. Every constructor enables random ticking. The spreadRadius and spreadHeight fields, which
 * subclasses may change, size every search box.
 */
package jp.galtazo.server.base.block.obj.plant;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import jp.galtazo.JSCommon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.NotNull;

public class JSPlantBlock extends BushBlock implements BonemealableBlock {
    /**
     * requiresLight picks bright conditions (raw light of 9 or more above the plant) or dim ones
     * (8 or less); spreadsAtDay set to false skips both the light test and the daytime test.
     */
    public JSPlantBlock(Properties props, boolean requiresLight, boolean spreadsAtDay) {
        super(props.randomTicks());
        this.requiresLight = requiresLight;
        this.spreadsAtDay = spreadsAtDay;
    }
    /**
     * Returning false keeps a placed block from overwriting this plant.
     */
    protected boolean canBeReplaced(@NotNull BlockState state, @NotNull BlockPlaceContext useContext) {return false;}
    public JSPlantBlock(Properties props, boolean requiresLight) {this(props.randomTicks(), requiresLight, true);}
    public JSPlantBlock(Properties props) {this(props.randomTicks(), true, true);}
    protected int spreadRadius = 5;
    protected int spreadHeight = 2;
    protected final int maxSamePlant = 3;
    protected final boolean requiresLight;
    protected final boolean spreadsAtDay;
    protected final int spreadChance = 50;
    public MapCodec<JSPlantBlock> codec = simpleCodec(JSPlantBlock::new);
    @Override protected @NotNull MapCodec<? extends BushBlock> codec() {return codec;}

    @Override public boolean isValidBonemealTarget(@NotNull LevelReader level, @NotNull BlockPos pos, @NotNull BlockState state) {return true;}
    @Override public boolean isBonemealSuccess(@NotNull Level level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // One chance in seven (nextInt(7) yields 0..6) that a bonemeal use counts as successful.
        return random.nextInt(7) == 0;
    }

    @Override public void performBonemeal(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // One to three spread attempts, drawn once.
        for (int i = 0, attempts = random.nextInt(1, 4); i < attempts; i++) {
            // Stops as soon as the plant's position is not loaded; each attempt repeats the full
            // success check on its own.
            if (!level.isLoaded(pos)) return;
            if (isSpreadSuccess(level, random, pos, state)) performSpread(level, random, pos, state);
        }
    }

    @Override protected void randomTick(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        super.randomTick(state, level, pos, random);


        if (!level.isLoaded(pos)) return;
        if (!level.getGameRules().getBoolean(JSCommon.PLANT_SPREADING)) return;
        // nextInt(100) yields 0..99, so rolls of 76..99 return here and 76 of 100 ticks go on to
        // try spreading.
        if (random.nextInt(100) > 75.0F) return;
        if (isSpreadSuccess(level, random, pos, state)) performSpread(level, random, pos, state);
    }

    public boolean isSpreadSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (requiresLight) {
            // Light mode needs day and raw light of at least 9 above the plant, then fewer than
            // six other copies nearby and water in range.
            if (!spreadsAtDay || (level.isDay() && level.getMaxLocalRawBrightness(pos.above())>=9)) return getNumberOfNeibours(level, pos) < 6 && isWaterInRange(level, pos);
        } else {
            // The dim variant needs day with raw light of at most 8 above the plant, with the same
            // neighbour and water tests.
            if (!spreadsAtDay || (level.isDay() && level.getMaxLocalRawBrightness(pos.above())<=8)) return getNumberOfNeibours(level, pos) < 6 && isWaterInRange(level, pos);
        }
        // Failing the light or time test denies spreading whatever the neighbours or water.
        return false;
    }

    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos spreadTo = getSpreadPosition(level, random, pos, state, spreadRadius, spreadHeight);
        BlockState spr = level.getBlockState(spreadTo);
        // Only air is overwritten, and only when the block below carries the dirt tag; otherwise
        // the attempt is spent without effect.
        if ((spr.getBlock() != this) && spr.isAir()) {
            if (level.getBlockState(spreadTo.below()).is(BlockTags.DIRT)) {
                level.setBlockAndUpdate(spreadTo, this.defaultBlockState());
            }
        }
    }

    public BlockPos getSpreadPosition(Level level, RandomSource random, BlockPos pos, BlockState state, int radius, int verticalDistance) {
        // Each offset is nextInt(2r)-r, giving -r..r-1: with radius 5 and height 2, x and z fall
        // in -5..4 and y in -2..1. Both sizes must be positive for nextInt.
        return pos.offset(random.nextInt(radius*2)-radius, random.nextInt(verticalDistance*2)-verticalDistance, random.nextInt(radius*2)-radius);
    }

    public int getNumberOfNeibours(Level worldIn, BlockPos originalPos) {
        // Uses half the spread sizes with integer division: radius 5 and height 2 give a 5x3x5 box
        // of 75 positions centred on the plant.
        int spreadxz = (spreadRadius / 2);
        int y = (spreadHeight / 2);
        Stream<BlockPos> e = (BlockPos.MutableBlockPos.betweenClosedStream(new BoundingBox(-spreadxz, -y, -spreadxz, spreadxz, y, spreadxz).moved(originalPos.getX(), originalPos.getY(), originalPos.getZ())));
        Stream<BlockPos> filtered = e.filter((blockPos) -> worldIn.getBlockState(blockPos).getBlock() == this);
        // Subtracts one for the plant at the centre itself.
        return (int) filtered.count() - 1;
    }
    public boolean isWaterInRange(Level worldIn, BlockPos pos) {
        // Searches the full radius sideways but only half the height: radius 5 and height 2 give
        // an 11x3x11 box.
        int spreadxz = (spreadRadius);
        int y = (spreadHeight / 2);
        Stream<BlockPos> e = (BlockPos.MutableBlockPos.betweenClosedStream(new BoundingBox(-spreadxz, -y, -spreadxz, spreadxz, y, spreadxz).moved(pos.getX(), pos.getY(), pos.getZ())));
        // anyMatch stops at the first water fluid found, waterlogged blocks included.
        return e.anyMatch((blockPos) -> worldIn.getBlockState(blockPos).getFluidState().is(FluidTags.WATER));
    }
}
