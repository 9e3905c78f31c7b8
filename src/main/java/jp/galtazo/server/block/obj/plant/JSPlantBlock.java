package jp.galtazo.server.block.obj.plant;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import jp.galtazo.JSCommon;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.NotNull;

/**
 * Bush that spreads to nearby cells on random ticks and on bone meal.
 */
public class JSPlantBlock extends BushBlock implements BonemealableBlock {
    protected final boolean spreads, requiresLight, spreadsAtDay;
    protected final int spreadChance = 50;
    /**
     * Decodes through the Properties-only constructor, so a decoded block spreads in daylight.
     * Subclasses return this same codec.
     */
    public MapCodec<JSPlantBlock> codec = simpleCodec(JSPlantBlock::new);
    protected int spreadRadius = 3;
    protected int spreadHeight = 2;
    /**
     * Counts blocks, not plants. Subclasses raise it to 15, which is five full three-part plants.
     */
    protected int maxSamePlant = 5;

    /**
     * Plant block constructor
     * If you just want a tall grass block, set {@code requiresLight} to {@code true}, {@code spreadsAtDay} to
     * {@code false} and a basic block description.
     *
     * @param props Just a basic block description
     * @param requiresLight Whether the plant spreads in bright light ({@code true}) or in darkness ({@code false})
     * @param spreadsAtDay Whether spreading is limited to the day and the light condition
     */
    public JSPlantBlock(BlockBehaviour.Properties props, boolean requiresLight, boolean spreadsAtDay) {
        // Random ticks are what drive spreading in randomTick.
        super(props.randomTicks());
        this.requiresLight = requiresLight;
        this.spreadsAtDay = spreadsAtDay;
        this.spreads = true;
    }

    /**
     * Plant block constructor with optionally disabled spreading
     */
    public JSPlantBlock(boolean disableSpread, BlockBehaviour.Properties props) {
        super(disableSpread ? props : props.randomTicks());
        this.requiresLight = false;
        this.spreadsAtDay = false;
        // spreads is the only flag that decides whether spreading happens at all.
        this.spreads = !disableSpread;
    }

    /**
     * <p>Plant block constructor</p>
     * If you just want a tall grass block, set {@code requiresLight} to {@code true} and a basic block description.
     *
     * @param props Just a basic block description
     * @param requiresLight Whether the plant spreads in bright light ({@code true}) or in darkness ({@code false})
     */
    public JSPlantBlock(BlockBehaviour.Properties props, boolean requiresLight) {
        this(props.randomTicks(), requiresLight, true);
    }

    public JSPlantBlock(BlockBehaviour.Properties props) {
        this(props.randomTicks(), true, true);
    }

    @Override
    protected boolean canBeReplaced(@NotNull BlockState state, @NotNull BlockPlaceContext useContext) {
        // Placing other blocks never replaces this plant the way grass is replaced.
        return false;
    }

    @Override
    protected @NotNull MapCodec<? extends BushBlock> codec() {
        return this.codec;
    }

    @Override
    public boolean isValidBonemealTarget(@NotNull LevelReader level, @NotNull BlockPos pos, @NotNull BlockState state) {
        return true;
    }

    @Override
    public boolean isBonemealSuccess(@NotNull Level level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // One bone meal use succeeds with chance 1 in 7.
        return random.nextInt(7) == 0;
    }

    /**
     * Spread the plant several times after it was bonemealed
     */
    @Override
    public void performBonemeal(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // One to three attempts, drawn once, each count with chance 1/3.
        for (int i = 0, attempts = random.nextInt(1, 4); i < attempts; i++) {
            if (!level.isLoaded(pos)) { // Stop if the position is no longer loaded
                return;
            }
            if (this.isSpreadSuccess(level, random, pos, state)) {
                this.performSpread(level, random, pos, state);
            }
        }
    }

    /**
     * <p>Override this to define some additional functionality</p>
     * *DO ALWAYS CALL SUPER!*
     *
     * @param state state
     * @param level level
     * @param pos block position
     * @param random random
     */
    @Override
    protected void randomTick(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos,
                              @NotNull RandomSource random) {
        super.randomTick(state, level, pos, random);
        if (!this.spreads)
            return;
        if (!level.isLoaded(pos)) { // Stop if the position is no longer loaded
            return;
        }
        // The PLANT_SPREADING game rule switches spreading off for every plant.
        if (!level.getGameRules().getBoolean(JSCommon.PLANT_SPREADING)) {
            return;
        }
        // nextInt(100) gives 0..99, so 76 of 100 ticks go on to the spread check.
        if (random.nextInt(100) > 75.0F) {
            return;
        }
        if (this.isSpreadSuccess(level, random, pos, state)) {
            this.performSpread(level, random, pos, state);
        }
    }

    public boolean isSpreadSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (!this.spreads)
            return false;
        if (this.requiresLight) {
            // Without spreadsAtDay light is ignored. Otherwise it must be daytime with brightness
            // of at least 9 above the plant.
            if (!this.spreadsAtDay || (level.isDay() && level.getMaxLocalRawBrightness(pos.above()) >= 9)) {
                return getNumberOfNeibours(level, pos) < this.maxSamePlant && this.isWaterInRange(level, pos);
            }
        } else {
            // Dark spreaders still need daytime when spreadsAtDay is set, but brightness above
            // must be 8 or less.
            if (!this.spreadsAtDay || (level.isDay() && level.getMaxLocalRawBrightness(pos.above()) <= 8)) {
                return getNumberOfNeibours(level, pos) < this.maxSamePlant && this.isWaterInRange(level, pos);
            }
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    public void performSpread(Level level, RandomSource random, BlockPos pos, BlockState state) {
        if (!this.spreads)
            return;

        final int xzRange = this.spreadRadius;
        final int yRange = this.spreadHeight;

        final BlockPos spreadTo = this.getSpreadPosition(level, random, pos, state, xzRange, yRange);
        BlockState targetState = level.getBlockState(spreadTo);
        // Spreads only into an air cell of the minecraft namespace with dirt beneath it.
        if (targetState.getBlock() != this && isVanillaBlock(targetState) && targetState.isAir() && level.getBlockState(spreadTo.below()).is(BlockTags.DIRT)) {
            level.setBlockAndUpdate(spreadTo, this.defaultBlockState());
        }
    }

    /**
     * Check the input block state is vanilla or not (like grass, stone, etc...)
     * @param state the block state to check
     * @return true if it is a vanilla block state
     */
    protected static boolean isVanillaBlock(BlockState state) {
        return BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace().equals("minecraft");
    }

    /**
     * Each offset is nextInt(2r) - r, which runs from -r to r-1. With radius 3 and height 2 that
     * gives x and z in -3..2 and y in -2..1. A radius or height of 0 makes nextInt throw.
     */
    public BlockPos getSpreadPosition(Level level, RandomSource random, BlockPos pos, BlockState state, int radius ,
                                      int verticalDistance) {
        return pos.offset(random.nextInt(radius * 2) - radius, random.nextInt(verticalDistance * 2) - verticalDistance,
                random.nextInt(radius * 2) - radius);
    }

    public int getNumberOfNeibours(Level worldIn, BlockPos originalPos) {
        int count = 0;
        final int spreadxz = this.spreadRadius;
        final int spready = this.spreadHeight;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Scans a (2r+1)×(2h+1)×(2r+1) box minus the centre. With 3 and 2 that is 7·5·7-1 = 244
        // cells.
        for (int x = -spreadxz; x <= spreadxz; x++) {
            for (int y = -spready; y <= spready; y++) {
                for (int z = -spreadxz; z <= spreadxz; z++) {
                    if (x != 0 || y != 0 || z != 0) {
                        pos.set(originalPos.getX() + x, originalPos.getY() + y, originalPos.getZ() + z);
                        if (worldIn.getBlockState(pos).getBlock() == this) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    public boolean isWaterInRange(Level worldIn, BlockPos pos) {
        final int spreadxz = this.spreadRadius;
        // Vertical reach is half of spreadHeight, rounded down, so 2 gives 1 and 1 gives 0.
        final int y = this.spreadHeight / 2;
        Stream<BlockPos> positions = BlockPos.MutableBlockPos.betweenClosedStream(new BoundingBox(-spreadxz, -y, -spreadxz,  spreadxz, y, spreadxz).moved(pos.getX(), pos.getY(), pos.getZ()));
        // Stops at the first cell holding water.
        return positions.anyMatch(blockPos -> worldIn.getBlockState(blockPos).getFluidState().is(FluidTags.WATER));
    }
}
