package jp.galtazo.server.block.obj;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jp.galtazo.compat.JSSoundCompat;
import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

/**
 * Each eruption places water layer by layer, pushes nearby entities, and removes every layer again
 * after a short delay.
 */
public class GeyserBlock extends Block {
    /**
     * Base delay before the next eruption; the tick method adds a random extra on top of it.
     */
    public static final int ERUPT_INTERVAL = 1000;
    public static final IntegerProperty HEIGHT = IntegerProperty.m_61631_("height", 8, 16);

    public GeyserBlock(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HEIGHT, 8));
    }

    public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HEIGHT);
    }

    @Override
    public void m_6807_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean movedByPiston) {
        if (!level.f_46443_) {
            level.m_186460_(pos, this, ERUPT_INTERVAL);
        }
    }

    @Override
    public void m_214162_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        if (random.m_188503_(5) == 0) {
            // With a draw of 0.9, (0.9 - 0.5) * 0.4 = 0.16, so both particles start within a small
            // spread around the block centre.
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.4;
            double y = pos.m_123342_() + 0.1;
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.4;
            level.m_7106_(ParticleTypes.f_123795_, x, y, z, 0, 0.06, 0);
            level.m_7106_(ParticleTypes.f_123762_, x, y + 0.2, z, 0, 0.03, 0);
        }
    }

    @Override
    public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        int height = state.m_61143_(HEIGHT);
        spawnWaterColumn(height, state, level, pos);
        level.m_5594_(null, pos, JSSoundCompat.genericExplode(), SoundSource.BLOCKS, 1.5f, 1.0f);
        // The random extra delay keeps geysers placed close together from staying in step.
        level.m_186460_(pos, this, ERUPT_INTERVAL + level.f_46441_.m_188503_(60));
    }

    private void spawnWaterColumn(int height, @NotNull BlockState state, ServerLevel level, BlockPos pos) {
        spawnWaterColumnStep(1, height, level, pos);
    }

    /**
     * Handles one layer, then hands layer i + 1 to the delay executor 150 ms later, so a height of
     * 8 takes about 1200 ms. Each placed layer is cleared 400 ms after placement. Only the task
     * queued on m_7654_() changes the world.
     */
    private void spawnWaterColumnStep(int i, int height, ServerLevel level, BlockPos pos) {
        // Layers run from i = 1 to height inclusive, so a HEIGHT of 8 gives 8 layers.
        if (i > height) {
            return;
        }

        final var wp = pos.m_6630_(i);
        // A cell that fails this check is skipped, but the next layer is still scheduled.
        if (level.m_46859_(wp) || level.m_8055_(wp).m_60713_(Blocks.f_49990_)) {
            level.m_7654_().execute(() -> {
                // Tasks arrive after a delay, so the state of m_7654_() is checked again before
                // the world is changed.
                if (level.m_7654_().m_129918_() || !level.m_7654_().m_130010_()) {
                    return;
                }

                level.m_7731_(wp, Blocks.f_49990_.m_49966_(), 3);
                // The box is built around pos, not wp, so each layer pushes the same entities
                // again. With height 8 that is up to 8 pushes of 0.3.
                var area = new AABB(pos).m_82377_(1.6, height + 1, 1.6);
                for (var e : level.m_45933_(null, area)) {
                    e.m_20256_(e.m_20184_().m_82520_(0.0, 0.3, 0.0));
                    e.f_19864_ = true;
                }

                // Remove the water again after a short delay.
                CompletableFuture.runAsync(() -> level.m_7654_().execute(() -> {
                    level.m_7731_(wp, Blocks.f_50016_.m_49966_(), 3);
                }), CompletableFuture.delayedExecutor(400, TimeUnit.MILLISECONDS));
                level.m_8767_(JSParticles.STEAM.get(), wp.m_123341_() + level.f_46441_.m_188500_(),
                        wp.m_123342_() + 1, wp.m_123343_() + level.f_46441_.m_188500_(), 10, 0, 0.01, 0, 0.1);
            });
        }

        // Spawn next layer.
        CompletableFuture.runAsync(() -> spawnWaterColumnStep(i + 1, height, level, pos),
                CompletableFuture.delayedExecutor(150, TimeUnit.MILLISECONDS));
    }

    @Override
    @NotNull
    public BlockState m_7417_(@NotNull BlockState state, @NotNull Direction facing, @NotNull BlockState facingState, LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos facingPos) {
        level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
    }
}
