// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.PathfindingContext, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.CollisionGetter;

// What one path search reads: the world (or a region of it), the mob's position, and a cache of
// the path type of each block looked at.
public class PathfindingContext {
    private final CollisionGetter level;
    private final BlockPos mobPosition;
    private final BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
    private final Map<Long, PathType> cache = new HashMap<>();

    public PathfindingContext(CollisionGetter level, Mob mob) {
        this.level = level;
        this.mobPosition = mob.blockPosition();
    }

    public PathType getPathTypeFromState(int x, int y, int z) {
        BlockPos pos = mutablePos.set(x, y, z);
        return cache.computeIfAbsent(BlockPos.asLong(x, y, z), k -> WalkNodeEvaluator.getPathTypeFromState(level, pos));
    }

    public CollisionGetter level() {
        return level;
    }
}
