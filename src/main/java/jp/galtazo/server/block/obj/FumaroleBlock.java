/*
 * A block that, once placed on the server, erupts on a repeating scheduled tick. tick calls
 * explode, plays an explosion sound and schedules itself again. explode starts a chain of
 * explodeStep calls that climbs one block every 150 ms, up to the state's HEIGHT. Each step queues
 * work on the server thread that lifts the entities in a tall box around the vent and puffs steam
 * at that level. updateShape schedules a water fluid tick at the block's position, and animateTick
 * adds client-side steam beside and above the block wherever it meets air.
 */
package jp.galtazo.server.block.obj;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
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
     * Delay in game ticks before the first eruption after placement; later eruptions add a random
     * 0 to 59 ticks, so they fall 1000 to 1059 ticks apart.
     */
    public static final int ERUPT_INTERVAL = 1000;
    /**
     * Number of levels a single eruption climbs, from 4 to 9 blocks above the vent; the default
     * state uses 8.
     */
    public static final IntegerProperty HEIGHT = IntegerProperty.create("height", 4, 9);

    public FumaroleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(HEIGHT, 8));
    }

    @Override
    public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(HEIGHT);
    }

    @Override
    public void tick(@NotNull BlockState pState, @NotNull ServerLevel pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        final var steamHeight = (int) pState.getValue(HEIGHT);
        // Each scheduled tick erupts and then schedules the next one, so the vent keeps cycling
        // once onPlace has started it on the server.
        explode(steamHeight, pState, pLevel, pPos);
        pLevel.playSound(null, pPos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 1.5F, 1.0F);
        pLevel.scheduleTick(pPos, this, ERUPT_INTERVAL + pLevel.random.nextInt(60));
    }

    private void explode(int steamHeight, @NotNull BlockState pState, @NotNull ServerLevel pLevel, @NotNull BlockPos pPos) {
        // Starting at 1 makes the first steam level the block directly above the vent, not the
        // vent itself.
        explodeStep(1,steamHeight ,pLevel,pPos);
    }

    // Pushes entities upwards and emits steam one block higher per step, stepping every 150 ms
    private void explodeStep(int i, int steamHeight, @NotNull ServerLevel pLevel, @NotNull BlockPos pPos) {
        // With HEIGHT 8, steps i = 1 to 8 do work and the call with i = 9 ends the chain, so the
        // last working step runs about 1050 ms after the first.
        if(i>steamHeight)return;
        final var wp = pPos.above(i);

        // A solid, non-water block at this level only skips the push and steam here; the chain
        // still goes on to the levels above it.
        if(!pLevel.isEmptyBlock(wp)&&!pLevel.getBlockState(wp).is(Blocks.WATER)) {}
        else pLevel.getServer().execute(() -> {
            if(!pLevel.getServer().isStopped() && pLevel.getServer().isRunning()) {
                // The box is the vent's block inflated 1.6 blocks sideways and steamHeight + 1 up
                // and down, so every step covers the whole column. With HEIGHT 8 it spans from 9
                // blocks below to 10 above the vent's base, and an entity inside gains 0.3 upward
                // motion at each open level, up to 2.4 added over one eruption.
                final var area = new AABB(pPos).inflate(1.6, steamHeight + 1, 1.6);
                final var list = pLevel.getEntities(null, area);
                for (final var entity : list) {
                    entity.setDeltaMovement(entity.getDeltaMovement().add(0.0, 0.3, 0.0));
                    entity.hurtMarked = true;
                }
                // Ten steam particles at a random point on top of this level's block, with a small
                // vertical spread and speed 0.1.
                pLevel.sendParticles((ParticleOptions) JSParticles.STEAM.get(), wp.getX() + pLevel.random.nextDouble(), (double) wp.getY() + 1, wp.getZ() + pLevel.random.nextDouble(), 10, 0.0D, 0.01D, 0.0D, 0.1D);
            }
        });
        // The delayed executor hands the next step to the server after 150 ms, so the levels rise
        // one after another rather than all at once.
        CompletableFuture.runAsync(()-> explodeStep(i+1, steamHeight, pLevel, pPos),CompletableFuture.delayedExecutor(150, TimeUnit.MILLISECONDS, pLevel.getServer()));
    }

    @Override
    public void onPlace(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pOldState, boolean pIsMoving) {
        // Only the server starts the cycle; tick then reschedules itself each time it runs.
        if (!pLevel.isClientSide) {
            pLevel.scheduleTick(pPos, this, ERUPT_INTERVAL);
        }
    }

    @Override
    public @NotNull BlockState updateShape(@NotNull BlockState state, @NotNull Direction facing, @NotNull BlockState neighborState, LevelAccessor world, @NotNull BlockPos currentPos, @NotNull BlockPos neighborPos) {
        // Any neighbour shape change schedules a water fluid tick at the vent's own position with
        // water's usual delay, and the default result is then returned.
        world.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(world));

        return super.updateShape(state, facing, neighborState, world, currentPos, neighborPos);
    }

    @Override
    public void animateTick(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        // Each horizontal side that is open to air gets one steam particle just outside that face
        // at the block's base height, drifting up at 0.11.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (!pLevel.getBlockState(pPos.offset(direction.getNormal())).isAir())
                continue;

            // The particle is jittered by up to ±0.2 around the block centre and then shifted one
            // block toward the open side.
            double x = pPos.getX() + 0.5D + (pRandom.nextDouble() - 0.5D) * 0.4D;
            double y = pPos.getY();
            double z = pPos.getZ() + 0.5D + (pRandom.nextDouble() - 0.5D) * 0.4D;
            x += direction.getStepX();
            z += direction.getStepZ();
            pLevel.addParticle((ParticleOptions) JSParticles.STEAM.get(), x, y, z, 0.0D, 0.11D, 0.0D);
        }
        // The top gets its own particle at y + 1 when the block above is air.
        if(pLevel.getBlockState(pPos.above()).isAir())
        {
            double x = pPos.getX() + 0.5D + (pRandom.nextDouble() - 0.5D) * 0.4D;
            double y = (double) pPos.getY()+1;
            double z = pPos.getZ() + 0.5D + (pRandom.nextDouble() - 0.5D) * 0.4D;
            pLevel.addParticle((ParticleOptions) JSParticles.STEAM.get(), x, y, z, 0.0D, 0.11D, 0.0D);
        }

    }
}
