/*
 * Top block of the Silphium crop. It stays only while the block beneath it is a SilphiumCropBlock
 * whose CropBlock.f_52244_ value is at least 4, and a player breaking it also breaks that block.
 * Its own AGE runs from 4 to 7 and starts at 4; nothing in this class changes it.
 */
package jp.galtazo.server.block.obj.plant;

import com.mojang.serialization.MapCodec;

import jp.galtazo.compat.JSCodecs;
import jp.galtazo.compat.block.JSBushBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * Upper block of a Silphium plant. Only survives on top of a {@link SilphiumCropBlock} of age 4 or more.
 */
public class SilphiumCropUpperBlock extends JSBushBlock {

    /**
     * Inclusive range 4 to 7; it starts at 4, the same value m_7898_ requires as the minimum
     * below.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 4, 7);

    private static final VoxelShape SHAPE = Block.m_49796_(2D, 0D, 2D, 14D, 16D, 14D);

    /**
     * Built per instance through JSCodecs.simpleCodec from the Properties constructor and returned
     * by codec().
     */
    public final MapCodec<SilphiumCropUpperBlock> codec = JSCodecs.simpleCodec(SilphiumCropUpperBlock::new);

    public SilphiumCropUpperBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(AGE, 4));
    }

    @NotNull
    public MapCodec<? extends BushBlock> codec() {
        return this.codec;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // There is no super call, so AGE is the only property of this block.
        builder.m_61104_(AGE);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState belowState = level.m_8055_(pos.m_7495_());
        // Fails for any other block below, air included, and for a SilphiumCropBlock whose
        // f_52244_ value is under 4, such as 3.
        return belowState.m_60734_() instanceof SilphiumCropBlock && belowState.m_61143_(CropBlock.f_52244_) >= 4;
    }

    @Override
    protected void jsPlayerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Nothing is broken while level.f_46443_ is true.
        if (level.f_46443_) {
            return;
        }
        BlockPos offsetPos = pos.m_7495_();
        BlockState offsetBlockState = level.m_8055_(offsetPos);
        // Only a SilphiumCropBlock below is broken; any other block there is left alone.
        if (offsetBlockState.m_60734_() instanceof SilphiumCropBlock) {
            // Destroy the crop block below as well. Whether we drop items is based on whether
            // the player is in creative or not.
            level.m_46953_(offsetPos, !player.m_7500_(), player);
        }
    }

    @Override
    @NotNull
    public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext ctx) {
        // The same 12 by 12 column (2 to 14 on x and z) at full height for every state, whatever
        // AGE is.
        return SHAPE;
    }
}
