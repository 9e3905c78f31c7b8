/*
 * Two-block Ephedra plant whose halves share a FRUITING flag. The flag is turned on by m_213898_
 * on the lower half or by m_214148_, and jsUse turns it off while dropping Ephedra Fruit. Every
 * change to the flag goes through setFruiting, which writes both halves together so the lower and
 * upper states stay matched. HALF and the rest of the two-block handling come from
 * JSDoublePlantBlock; this class adds FRUITING to the state definition and defaults it to false.
 */
package jp.galtazo.server.block.obj.plant;

import jp.galtazo.server.block.obj.bases.JSInteraction;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Large Ephedra.
 * The lower half has a 20% chance per random tick to start producing Ephedra Fruit.
 */
public class EphedraLargeBlock extends JSDoublePlantBlock {

    /**
     * Shared between both halves: setFruiting keeps the two values equal, and the other methods
     * read it from whichever half they were given.
     */
    public static final BooleanProperty FRUITING = BooleanProperty.m_61465_("fruiting");

    public EphedraLargeBlock(BlockBehaviour.Properties props) {
        super(false, props);
        // The default state starts without fruit, so jsUse returns PASS until m_213898_ or
        // m_214148_ sets FRUITING.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(FRUITING, false));
    }

    @Override
    public boolean m_6724_(@NotNull BlockState state) {
        // Returns true for every state, including ones that already have fruit; m_213898_ filters
        // those out itself.
        return true;
    }

    @Override
    public void m_213898_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        // The parent handling runs first on every call, whatever the half or fruit state.
        super.m_213898_(state, level, pos, random);
        // Only the lower half rolls, so a two-block plant gets one chance per call rather than
        // two. The roll passes when m_188503_(5) returns 0, and plants that already have fruit
        // skip it.
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER && !state.m_61143_(FRUITING) && random.m_188503_(5) == 0) {
            this.setFruiting(level, pos, state, true);
        }
    }

    @Override
    public boolean m_214167_(@NotNull Level level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // False for a plant that already has fruit; otherwise true whenever m_188503_(4) returns
        // anything but 0.
        return !state.m_61143_(FRUITING) && random.m_188503_(4) != 0;
    }

    @Override
    public void m_214148_(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // Sets fruit on both halves through setFruiting, without checking FRUITING or rolling
        // here.
        this.setFruiting(level, pos, state, true);
    }

    @Override
    protected JSInteraction jsUse(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        if (!state.m_61143_(FRUITING)) {
            return JSInteraction.PASS;
        } else if (!level.f_46443_) {
            // Harvested. Drop berries from either half.
            int count = 1 + level.m_213780_().m_188503_(4);
            // The count is one plus the m_188503_(4) draw, so a draw of 2 drops 3 fruit. They are
            // spawned at the clicked pos, whichever half that is.
            m_49840_(level, pos, new ItemStack(JSItems.EPHEDRA_FRUIT.get(), count));
            // Remove the berries
            this.setFruiting(level, pos, state, false);
            // Pitch is 0.8 plus 0.4 times the m_188501_ draw; a draw of 0.5 gives 1.0.
            level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1f, 0.8f + level.m_213780_().m_188501_() * 0.4f);
        }
        // Any fruiting plant reports SUCCESS, even when level.f_46443_ is true and this call
        // changed nothing.
        return JSInteraction.SUCCESS;
    }

    /**
     * Works from either half: HALF decides whether pos already is the lower block, and upperPos is
     * derived from lowerPos, so both calls address the same two positions. Each half is written
     * only while it still holds this block (m_60713_), so a half that was replaced is left alone
     * rather than overwritten.
     */
    private void setFruiting(LevelAccessor level, BlockPos pos, BlockState state, boolean fruiting) {
        // Get to the lower block.
        final BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
        final BlockPos upperPos = lowerPos.m_7494_();
        final BlockState lower = level.m_8055_(lowerPos);
        final BlockState upper = level.m_8055_(upperPos);
        if (lower.m_60713_(this)) {
            level.m_7731_(lowerPos, lower.m_61124_(FRUITING, fruiting), 3);
        }
        if (upper.m_60713_(this)) {
            level.m_7731_(upperPos, upper.m_61124_(FRUITING, fruiting), 3);
        }
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Keeps the parent's properties, including the HALF used throughout this class, and adds
        // FRUITING beside them.
        builder.m_61104_(FRUITING);
    }
}
