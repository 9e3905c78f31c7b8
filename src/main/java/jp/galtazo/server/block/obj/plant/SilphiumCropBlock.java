/*
 * Defines a crop whose lower block grows normally and, once its age reaches TALL_AGE, keeps a
 * separate upper block above it in step. After each growth or bonemeal step, syncUpper reads the
 * new age of the lower block and creates, updates or removes the upper block. onRemove clears the
 * upper block when the stalk itself goes away.
 */
package jp.galtazo.server.block.obj.plant;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Silphium: a 2-block-tall crop. From age {@value #TALL_AGE} upward it grows
 * an upper part, synced on growth, bonemeal and break.
 */
public class SilphiumCropBlock extends CropBlock {

    public static final int TALL_AGE = 4;
    public final MapCodec<SilphiumCropBlock> codec = JSCodecs.simpleCodec(SilphiumCropBlock::new);

    public SilphiumCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @NotNull
    public MapCodec<? extends CropBlock> codec() {
        return this.codec;
    }

    @NotNull
    protected ItemLike m_6404_() {
        // Silphium seeds are the item planted for this crop.
        return JSItems.SILPHIUM_SEEDS.get();
    }

    @Override
    public void m_213898_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        super.m_213898_(state, level, pos, random);
        // Syncs after the inherited growth, so the new age decides the upper block and not the
        // state passed in.
        syncUpper(level, pos);
    }

    @Override
    public void m_52263_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
        super.m_52263_(level, pos, state);
        syncUpper(level, pos);
    }

    /** Removes the upper part once the stalk is replaced or broken. */
    @Override
    public void m_6810_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean movedByPiston) {
        super.m_6810_(state, level, pos, newState, movedByPiston);
        // A change that keeps the silphium block, such as an age step, leaves the upper block
        // alone; only a different new block removes it.
        if (!newState.m_60713_(this)) {
            BlockPos upperPos = pos.m_7494_();
            if (level.m_8055_(upperPos).m_60734_() instanceof SilphiumCropUpperBlock) {
                level.m_7471_(upperPos, false);
            }
        }
    }

    private void syncUpper(LevelAccessor level, BlockPos pos) {
        BlockState lower = level.m_8055_(pos);
        // Stops if pos no longer holds a silphium block after growth.
        if (!(lower.m_60734_() instanceof SilphiumCropBlock)) return;

        int age = lower.m_61143_(f_52244_);
        BlockPos upperPos = pos.m_7494_();
        BlockState upper = level.m_8055_(upperPos);

        if (age >= TALL_AGE) {
            boolean world = upper.m_60734_() instanceof SilphiumCropUpperBlock;
            // The upper block is only put into air or over an existing upper block, so any other
            // block above stays as it is and no upper part grows. Example: age 3 to 4 with air
            // above places an upper block at age 4; age 5 over an age-4 upper block rewrites it at
            // age 5.
            if (upper.m_60795_() || world) {
                BlockState want = JSBlocks.SILPHIUM_CROP_UPPER.get().m_49966_().m_61124_(SilphiumCropUpperBlock.AGE, age);
                // Skipping equal states avoids a write on every tick once the plant is tall.
                if (!upper.equals(want)) {
                    level.m_7731_(upperPos, want, 2);
                }
            }
        } else if (upper.m_60734_() instanceof SilphiumCropUpperBlock) {
            // Below TALL_AGE, an upper block left above is cleared to air.
            level.m_7731_(upperPos, Blocks.f_50016_.m_49966_(), 2);
        }
    }
}
