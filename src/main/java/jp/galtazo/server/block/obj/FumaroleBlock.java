package jp.galtazo.server.block.obj;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jp.galtazo.compat.JSSoundCompat;
import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

public class FumaroleBlock extends Block {

    /**
     * Ticks between eruptions. Rescheduling adds 0 to 59 extra ticks so nearby vents drift out of
     * step.
     */
    public static final int ERUPT_INTERVAL = 1000;
    /**
     * Steam height in blocks, limited to 4 to 9, default 8.
     */
    public static final IntegerProperty HEIGHT = IntegerProperty.m_61631_("height", 4, 9);

    public FumaroleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(HEIGHT, 8));
    }

    @Override
    public void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(HEIGHT);
    }

    @Override
    public void m_213897_(@NotNull BlockState pState, @NotNull ServerLevel pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        final var steamHeight = (int) pState.m_61143_(HEIGHT);
        // Each scheduled tick erupts and then schedules the next one, so the vent keeps cycling
        // once m_6807_ has started it on the server.
        explode(steamHeight, pState, pLevel, pPos);
        pLevel.m_5594_(null, pPos, JSSoundCompat.genericExplode(), SoundSource.BLOCKS, 1.5F, 1.0F);
        pLevel.m_186460_(pPos, this, ERUPT_INTERVAL + pLevel.f_46441_.m_188503_(60));
    }

    private void explode(int steamHeight, @NotNull BlockState pState, @NotNull ServerLevel pLevel, @NotNull BlockPos pPos) {
        explodeStep(1,steamHeight ,pLevel,pPos);
    }

    // Pushes entities upwards and emits steam one block higher per step, stepping every 150 ms
    private void explodeStep(int i, int steamHeight, @NotNull ServerLevel pLevel, @NotNull BlockPos pPos) {
        // Step i acts on the block i above pPos and stops after steamHeight steps. Step 1 runs on
        // the tick and the last step with HEIGHT 8 runs about 1050 ms later.
        if(i>steamHeight)return;
        final var wp = pPos.m_6630_(i);

        // A height that fails both checks emits nothing, but the following steps are still
        // scheduled.
        if(!pLevel.m_46859_(wp)&&!pLevel.m_8055_(wp).m_60713_(Blocks.f_49990_)) {}
        else pLevel.m_7654_().execute(() -> {
            // A delayed step can arrive after the server's state has changed, so nothing is
            // touched unless both server checks pass.
            if(!pLevel.m_7654_().m_129918_() && pLevel.m_7654_().m_130010_()) {
                // The push box is the same for every step: the vent block grown 1.6 horizontally
                // and steamHeight + 1 vertically. Entities inside gain 0.3 upward velocity on each
                // step.
                final var are = new AABB(pPos).m_82377_(1.6, steamHeight + 1, 1.6);
                final var list = pLevel.m_45933_(null, are);
                for (final var entity : list) {
                    entity.m_20256_(entity.m_20184_().m_82520_(0.0, 0.3, 0.0));
                    entity.f_19864_ = true;
                }
                pLevel.m_8767_(JSParticles.STEAM.get(), (double) wp.m_123341_() + pLevel.f_46441_.m_188500_(), (double) wp.m_123342_() + 1, (double) wp.m_123343_() + pLevel.f_46441_.m_188500_(), 10, 0.0D, 0.01D, 0.0D, 0.1D);
            }
        });
        CompletableFuture.runAsync(()-> explodeStep(i+1, steamHeight, pLevel, pPos),CompletableFuture.delayedExecutor(150, TimeUnit.MILLISECONDS));
    }

    @Override
    public void m_6807_(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pOldState, boolean pIsMoving) {
        if (!pLevel.f_46443_) {
            pLevel.m_186460_(pPos, this, ERUPT_INTERVAL);
        }
    }

    @Override
    public @NotNull BlockState m_7417_(@NotNull BlockState state, @NotNull Direction facing, @NotNull BlockState neighborState, LevelAccessor world, @NotNull BlockPos currentPos, @NotNull BlockPos neighborPos) {
        // Every neighbour change schedules a fluid tick here.
        world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));

        return super.m_7417_(state, facing, neighborState, world, currentPos, neighborPos);
    }

    @Override
    public void m_214162_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (!pLevel.m_8055_(pPos.m_121955_(direction.m_122436_())).m_60795_())
                continue;

            // Steam is jittered to 0.3–0.7 within the neighbouring column. It is emitted only on
            // sides where that neighbour passes the check.
            double d0 = (double) pPos.m_123341_() + 0.5D + ((double) pRandom.m_188500_() - 0.5D) * 0.4D;
            double d1 = (double) pPos.m_123342_();
            double d2 = (double) pPos.m_123343_() + 0.5D + ((double) pRandom.m_188500_() - 0.5D) * 0.4D;
            d0 += (double) direction.m_122429_();
            d2 += (double) direction.m_122431_();
            pLevel.m_7106_(JSParticles.STEAM.get(), d0, d1, d2, 0.0D, 0.11D, 0.0D);
        }
        if(pLevel.m_8055_(pPos.m_7494_()).m_60795_())
        {
            double d0 = (double) pPos.m_123341_() + 0.5D + ((double) pRandom.m_188500_() - 0.5D) * 0.4D;
            double d1 = (double) pPos.m_123342_()+1;
            double d2 = (double) pPos.m_123343_() + 0.5D + ((double) pRandom.m_188500_() - 0.5D) * 0.4D;
            pLevel.m_7106_(JSParticles.STEAM.get(), d0, d1, d2, 0.0D, 0.11D, 0.0D);
        }

    }
}
