/*
 * Defines a rice crop that fills two stacked blocks, told apart by HALF, where only the lower half
 * sits in a water source and does the real growing. Random ticks and bonemeal on either half act
 * on the lower half, and matchUpperAge then copies its age to the upper half so both show the same
 * stage. Each half watches its partner on neighbour updates and turns to air when the partner is
 * gone, so losing one half clears the other. Loot comes only from the lower half, and a player
 * breaking the upper half has the break passed down to the lower half. Planting goes through
 * canPlace, which writes both halves with placeAt.
 */
package jp.galtazo.server.block.obj.plant;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.compat.block.JSCropBaseBlock;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * A two-block-tall rice crop planted in water: the lower half stands in a
 * water source on suitable soil, and a matching upper half sits above it.
 */
public class RiceCropBlock extends JSCropBaseBlock implements CustomPlaceMechanics {

    /**
     * Tells the two halves apart; the constructor makes LOWER the default, so a plain default
     * state is a lower half.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * One shape for both halves: a column inset two pixels on each side and a full block high.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 16.0D, 14.0D);
    /**
     * Built from the constructor reference and handed out by codec().
     */
    public final MapCodec<RiceCropBlock> codec = JSCodecs.simpleCodec(RiceCropBlock::new);

    public RiceCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @NotNull
    public MapCodec<? extends CropBlock> codec() {
        return this.codec;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // HALF is added after the inherited properties, so every state carries both an age and a
        // half.
        builder.m_61104_(HALF);
    }

    @NotNull
    protected ItemLike m_6404_() {
        // The rice item is what this crop uses as its seed item.
        return JSItems.RICE.get();
    }

    private static boolean isLower(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER;
    }

    /** Writes both halves (lower, then upper) of the crop unconditionally. */
    public static void placeAt(LevelAccessor level, BlockPos lowerPos, BlockState state, int flags) {
        // Both halves keep every other property of state, such as its age, so a fresh pair starts
        // matched.
        level.m_7731_(lowerPos, state.m_61124_(HALF, DoubleBlockHalf.LOWER), flags);
        level.m_7731_(lowerPos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), flags);
    }

    /** True when {@code pos} is source water and the block above holds no fluid. */
    public static boolean isPlantableWater(LevelReader level, BlockPos pos) {
        FluidState here = level.m_6425_(pos);
        // Example: a source block with air above passes; the same source under another water block
        // fails, so rice can only be planted in water one block deep.
        return here.m_192917_(Fluids.f_76193_)
                && here.m_76170_()
                && level.m_6425_(pos.m_7494_()).m_76178_();
    }

    protected boolean m_6266_(BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // Ground accepted under the lower half: any block in either of two block tags, or one
        // specific block; canSurvive calls this with the state below.
        return state.m_204336_(BlockTags.f_144274_)
                || state.m_204336_(BlockTags.f_13029_)
                || state.m_60713_(Blocks.f_50129_);
    }

    public boolean m_7898_(@NotNull BlockState state, LevelReader level, @NotNull BlockPos pos) {
        // An upper half needs only a lower rice half directly below it; soil and water are checked
        // for the lower half alone.
        if (!isLower(state)) {
            BlockState below = level.m_8055_(pos.m_7495_());
            return below.m_60713_(this) && isLower(below);
        }
        // The lower half needs valid ground below it and plantable water at its own position.
        return this.m_6266_(level.m_8055_(pos.m_7495_()), level, pos.m_7495_()) && isPlantableWater(level, pos);
    }

    /** The lower half is waterlogged; the upper half holds no fluid. */
    @Override
    @NotNull
    public FluidState m_5888_(@NotNull BlockState state) {
        // The source is requested with the falling flag false, so the lower half holds still
        // water.
        return isLower(state) ? Fluids.f_76193_.m_76068_(false) : Fluids.f_76191_.m_76145_();
    }

    @Override
    @NotNull
    public BlockState m_7417_(BlockState state,
                              @NotNull Direction direction,
                              @NotNull BlockState neighbour,
                              @NotNull LevelAccessor level,
                              @NotNull BlockPos pos,
                              @NotNull BlockPos neighbourPos) {
        boolean lower = isLower(state);
        // Only a change on the partner's side counts here: up for a lower half, down for an upper
        // half. The half breaks if that neighbour is not rice or is rice of the same half; e.g.
        // when the lower half is destroyed, the upper half sees air below and turns to air too.
        if (direction == (lower ? Direction.UP : Direction.DOWN)
                && (!neighbour.m_60713_(this) || isLower(neighbour) == lower)) {
            return Blocks.f_50016_.m_49966_();
        }
        // Any other neighbour change re-runs canSurvive, so losing the water or the ground also
        // removes the half.
        return state.m_60710_(level, pos) ? state : Blocks.f_50016_.m_49966_();
    }

    /** Only the lower half grows; its age is then copied to the upper half. */
    @Override
    public void m_213898_(@NotNull BlockState state,
                          @NotNull ServerLevel level,
                          @NotNull BlockPos pos,
                          @NotNull RandomSource random) {
        // Upper halves ignore random ticks; otherwise both halves would roll growth on their own
        // and drift apart.
        if (!isLower(state)) return;
        super.m_213898_(state, level, pos, random);
        // Runs after growth so the upper half picks up any age increase just made below it.
        matchUpperAge(level, pos);
    }

    /** Bonemeal may target either half; the age is applied to the lower half. */
    @Override
    public void m_52263_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
        // The state is read again at lowerPos because, when the upper half was targeted, the
        // passed state describes the wrong block.
        BlockPos lowerPos = isLower(state) ? pos : pos.m_7495_();
        super.m_52263_(level, lowerPos, level.m_8055_(lowerPos));
        matchUpperAge(level, lowerPos);
    }

    @Override
    public void m_214148_(@NotNull ServerLevel level, @NotNull RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Same redirection as in growCrops: the inherited bonemeal handling runs on the lower
        // half, then the upper age is synced.
        BlockPos lowerPos = isLower(state) ? pos : pos.m_7495_();
        super.m_214148_(level, random, lowerPos, level.m_8055_(lowerPos));
        matchUpperAge(level, lowerPos);
    }

    /**
     * Writes only when lowerPos holds a lower rice half, the block above is an upper rice half,
     * and their ages differ, so repeated syncs of a matched pair cause no writes.
     */
    private void matchUpperAge(LevelAccessor level, BlockPos lowerPos) {
        BlockState lower = level.m_8055_(lowerPos);
        if (!lower.m_60713_(this) || !isLower(lower)) return;

        BlockPos upperPos = lowerPos.m_7494_();
        BlockState upper = level.m_8055_(upperPos);
        if (upper.m_60713_(this)
                && !isLower(upper)
                && upper.m_61143_(f_52244_) != lower.m_61143_(f_52244_)) {
            level.m_7731_(upperPos, upper.m_61124_(f_52244_, lower.m_61143_(f_52244_)), 2);
        }
    }

    /** Only the lower half carries the loot table; the upper half drops nothing. */
    @Override
    @NotNull
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        return isLower(state) ? super.m_49635_(state, builder) : new ArrayList<>();
    }

    @Override
    protected void jsPlayerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only on the server and only for the upper half; breaking the lower half needs no
        // help, because the upper half's neighbour check then removes it.
        if (level.f_46443_ || isLower(state)) return;

        BlockPos lowerPos = pos.m_7495_();
        BlockState lower = level.m_8055_(lowerPos);
        if (lower.m_60713_(this) && isLower(lower)) {
            // Breaking the lower half instead lets its loot table drop the harvest, with drops
            // turned off for creative-mode players; the upper half is then cleared by its own
            // neighbour check.
            level.m_46953_(lowerPos, !player.m_7500_(), player);
        }
    }

    @NotNull
    public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public boolean canPlace(LevelAccessor level, BlockState state, BlockPos pos, int update) {
        // Planting fails without writing anything when the block above the water cannot be
        // replaced, e.g. a solid block.
        if (!level.m_8055_(pos.m_7494_()).m_247087_()) {
            return false;
        }
        // Returning true reports a placement that is already done, both halves included.
        placeAt(level, pos, state, update);
        return true;
    }
}
