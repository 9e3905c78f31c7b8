/*
 * Runs a geyser that, once placed on the server, erupts on a repeating scheduled tick. Each
 * eruption raises a column of temporary water above the block one layer at a time, lifts nearby
 * entities and plays an explosion sound. Layers are chained through a delayed executor, but every
 * world change is queued back onto the server thread. Each layer puts back its earlier block
 * shortly after it is placed.
 */
package jp.galtazo.server.block.obj;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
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

public class GeyserBlock extends Block {
    /**
     * Delay in game ticks between eruptions; at the normal 20 ticks per second, 1000 ticks is
     * about 50 seconds.
     */
    public static final int ERUPT_INTERVAL = 1000;
    /**
     * Number of water layers per eruption, 8 to 16 inclusive; the constructor makes 8 the default.
     */
    public static final IntegerProperty HEIGHT = IntegerProperty.create("height", 8, 16);

    public GeyserBlock(BlockBehaviour.Properties props) {
        super(props);
        this.registerDefaultState(this.stateDefinition.any().setValue(HEIGHT, 8));
    }

    public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HEIGHT);
    }

    @Override
    public void onPlace(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean movedByPiston) {
        // Starts the cycle only on the server; tick then reschedules itself, so one onPlace keeps
        // the geyser erupting.
        if (!level.isClientSide) {
            level.scheduleTick(pos, this, ERUPT_INTERVAL);
        }
    }

    @Override
    public void animateTick(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        // About one call in five emits particles, and the x and z offsets keep them within 0.2 of
        // the block centre.
        if (random.nextInt(5) == 0) {
            double x = pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.4;
            double y = pos.getY() + 0.1;
            double z = pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.4;
            level.addParticle(ParticleTypes.BUBBLE, x, y, z, 0, 0.06, 0);
            level.addParticle(ParticleTypes.SMOKE, x, y + 0.2, z, 0, 0.03, 0);
        }
    }

    @Override
    public void tick(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
        int height = state.getValue(HEIGHT);
        spawnWaterColumn(height, state, level, pos);
        level.playSound(null, pos, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 1.5f, 1.0f);
        // Next eruption comes in 1000 to 1059 ticks, so the timing drifts from cycle to cycle.
        level.scheduleTick(pos, this, ERUPT_INTERVAL + level.random.nextInt(60));
    }

    private void spawnWaterColumn(int height, @NotNull BlockState state, ServerLevel level, BlockPos pos) {
        spawnWaterColumnStep(1, height, level, pos);
    }

    /**
     * Handles one layer, then hands layer i + 1 to the delay executor 150 ms later, so a height of
     * 8 takes about 1200 ms. Each placed layer is cleared 400 ms after placement. Only the task
     * queued on getServer() changes the world.
     */
    private void spawnWaterColumnStep(int i, int height, ServerLevel level, BlockPos pos) {
        // Ends the chain after the last layer; for height 8, layers 1 to 8 run and i = 9 returns.
        if (i > height) {
            return;
        }

        final var wp = pos.above(i);
        // A layer blocked by any other block is skipped, yet the next layer is still scheduled, so
        // the column can carry on above an obstacle.
        if (level.isEmptyBlock(wp) || level.getBlockState(wp).is(Blocks.WATER)) {
            level.getServer().execute(() -> {
                // Tasks arrive after a delay, so the state of getServer() is checked again before
                // the world is changed.
                if (level.getServer().isStopped() || !level.getServer().isRunning()) {
                    return;
                }

                // Saved so the removal task can put back whatever was there before.
                final BlockState before = level.getBlockState(wp);
                // Flag 3 notifies neighbours and sends the change to clients.
                level.setBlock(wp, Blocks.WATER.defaultBlockState(), 3);
                // The base block's unit box grown by 1.6 sideways and height + 1 up and down; for
                // height 8 it spans from 9 below the base to 10 above it.
                var area = new AABB(pos).inflate(1.6, height + 1, 1.6);
                // Every placed layer pushes again, so an entity that stays in the box can receive
                // up to eight pushes of 0.3 at height 8.
                for (var e : level.getEntities(null, area)) {
                    e.setDeltaMovement(e.getDeltaMovement().add(0.0, 0.3, 0.0));
                    e.hurtMarked = true;
                }

                // Remove the water again after a short delay.
                CompletableFuture.runAsync(() -> level.getServer().execute(() -> {
                    // Restores only if the layer is still water, so a block placed there meanwhile
                    // is kept.
                    if (level.getBlockState(wp).is(Blocks.WATER)) {
                        level.setBlock(wp, before, 3);
                    }
                }), CompletableFuture.delayedExecutor(400, TimeUnit.MILLISECONDS));
                level.sendParticles((ParticleOptions) JSParticles.STEAM.get(), wp.getX() + level.random.nextDouble(),
                        wp.getY() + 1, wp.getZ() + level.random.nextDouble(), 10, 0, 0.01, 0, 0.1);
            });
        }

        // Spawn next layer.
        CompletableFuture.runAsync(() -> level.getServer().execute(() -> spawnWaterColumnStep(i + 1, height, level, pos)),
                CompletableFuture.delayedExecutor(150, TimeUnit.MILLISECONDS));
    }

    @Override
    @NotNull
    public BlockState updateShape(@NotNull BlockState state, @NotNull Direction facing, @NotNull BlockState facingState, LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos facingPos) {
        level.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        return super.updateShape(state, facing, facingState, level, currentPos, facingPos);
    }
}
