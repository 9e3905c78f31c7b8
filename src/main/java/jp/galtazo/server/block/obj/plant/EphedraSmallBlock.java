/*
 * Single-block Ephedra plant with a FRUITING flag that m_213898_ and m_214148_ turn on and jsUse
 * turns off while dropping Ephedra Fruit. Calling m_214148_ on a plant that already has fruit
 * replaces it with the block from the largeVariant supplier, placed through
 * JSDoublePlantBlock.placeAt, which links this plant to the two-block form. Every state change
 * here writes only pos.
 */
package jp.galtazo.server.block.obj.plant;

import java.util.function.Supplier;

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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Small Ephedra.
 * It has a 20% chance per random tick to start producing Ephedra Fruit.
 * Bone meal on a fruiting plant grows it into the large variant.
 */
public class EphedraSmallBlock extends JSPlantBlock {

    public static final BooleanProperty FRUITING = BooleanProperty.m_61465_("fruiting");

    /**
     * Read through get() only inside m_214148_, never in the constructor, so the supplied block
     * need not exist yet when this one is built.
     */
    private final Supplier<Block> largeVariant;

    public EphedraSmallBlock(BlockBehaviour.Properties props, Supplier<Block> largeVariant) {
        super(false, props);
        this.largeVariant = largeVariant;
        // FRUITING starts false, so jsUse returns PASS until m_213898_ or m_214148_ sets it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FRUITING, false));
    }

    @Override
    public boolean m_6724_(@NotNull BlockState state) {
        return true;
    }

    @Override
    public void m_213898_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        super.m_213898_(state, level, pos, random);
        // Passes when m_188503_(5) returns 0 on a plant without fruit; the parent handling above
        // has already run either way.
        if (!state.m_61143_(FRUITING) && random.m_188503_(5) == 0) {
            level.m_7731_(pos, state.m_61124_(FRUITING, true), 3);
        }
    }

    @Override
    public boolean m_214167_(@NotNull Level level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // True for every state, because m_214148_ has work in both cases: adding fruit, or growing
        // into the large variant.
        return true;
    }

    @Override
    public void m_214148_(@NotNull ServerLevel level, RandomSource random, @NotNull BlockPos pos, @NotNull BlockState state) {
        // The first call adds fruit in place. A second call, on a plant that already has fruit,
        // places the large variant's default state. That state has FRUITING false, so the fruit is
        // not carried over.
        if (!state.m_61143_(FRUITING)) {
            level.m_7731_(pos, state.m_61124_(FRUITING, true), 3);
        } else {
            JSDoublePlantBlock.placeAt(level, this.largeVariant.get().m_49966_(), pos, 3);
        }
    }

    @Override
    protected JSInteraction jsUse(@NotNull ItemStack stack, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        if (!state.m_61143_(FRUITING)) {
            return JSInteraction.PASS;
        } else if (!level.f_46443_) {
            // Harvested, drop the berries
            int count = 1 + level.m_213780_().m_188503_(4);
            // One plus the m_188503_(4) draw; a draw of 0 gives a single fruit.
            m_49840_(level, pos, new ItemStack(JSItems.EPHEDRA_FRUIT.get(), count));
            // Only pos changes, as there is no second half to keep in step.
            level.m_7731_(pos, state.m_61124_(FRUITING, false), 3);
            level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1f, 0.8f + level.m_213780_().m_188501_() * 0.4f);
        }
        // Any fruiting plant reports SUCCESS, even when level.f_46443_ is true and this call
        // changed nothing.
        return JSInteraction.SUCCESS;
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FRUITING);
    }
}
