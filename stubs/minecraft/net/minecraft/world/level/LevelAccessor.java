// Stand-in for Minecraft: net.minecraft.world.level.LevelAccessor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

// Read and write access to a world.
public interface LevelAccessor extends LevelReader, EntityGetter, LevelSimulatedReader {
    // Sets the state at pos; the flags are Block.UPDATE_*. Returns whether anything changed.
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);

    boolean removeBlock(BlockPos pos, boolean movedByPiston);

    boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft);

    boolean addFreshEntity(Entity entity);

    RandomSource getRandom();

    long getGameTime();

    long getDayTime();

    Difficulty getDifficulty();

    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

    MinecraftServer getServer();

    void scheduleTick(BlockPos pos, Block block, int delay);

    void scheduleTick(BlockPos pos, Fluid fluid, int delay);

    @Override
    default java.util.List<net.minecraft.world.phys.shapes.VoxelShape> getEntityCollisions(Entity entity, net.minecraft.world.phys.AABB box) {
        return EntityGetter.super.getEntityCollisions(entity, box);
    }

    default boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    default boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        return destroyBlock(pos, dropBlock, breaker, 512);
    }

    default boolean isStateAtPosition(BlockPos pos, java.util.function.Predicate<BlockState> predicate) {
        return predicate.test(getBlockState(pos));
    }

    // Sounds, particles and game events reach no listener in the stand-in.
    default void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * In Minecraft this overload wraps the entity as the event's source context and forwards to
     * the position form below. Here both forms do nothing, so an implementation that overrides
     * only the other form does not see calls made through this one.
     */
    default void gameEvent(Entity source, Holder<GameEvent> event, BlockPos pos) {
    }

    default void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {
    }
}
