// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node.obj;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.CollisionGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * The blocks one search reads, with the block-only path type of each cell cached for the search.
 */
public class TravelersPathfindingContext {
    public final BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

    private final CollisionGetter level;
    private final Long2ObjectMap<TravelersPathType> typeCache = new Long2ObjectOpenHashMap<>();
    private final BlockPos.MutableBlockPos lookupPos = new BlockPos.MutableBlockPos();

    /**
     * The mob is the one searching; cell types here do not depend on it.
     */
    public TravelersPathfindingContext(CollisionGetter level, SmartAnimalBase mob) {
        this.level = level;
    }

    public CollisionGetter level() {
        return this.level;
    }

    public BlockState getBlockState(BlockPos pos) {
        return this.level.getBlockState(pos);
    }

    public TravelersPathType getPathTypeFromState(int x, int y, int z) {
        long key = BlockPos.asLong(x, y, z);
        TravelersPathType type = this.typeCache.get(key);
        if (type == null) {
            type = getPathTypeFromState(this.level, this.lookupPos.set(x, y, z));
            this.typeCache.put(key, type);
        }
        return type;
    }

    /**
     * The type of a cell from its own block and fluid only: air and other shapeless blocks are
     * OPEN, water is WATER, hazards and doors get their own types, anything with a collision
     * shape is BLOCKED.
     */
    public static TravelersPathType getPathTypeFromState(BlockGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return TravelersPathType.OPEN;
        }
        FluidState fluid = state.getFluidState();
        if (fluid.is(FluidTags.LAVA)) {
            return TravelersPathType.LAVA;
        }
        if (state.getBlock() instanceof FireBlock || state.is(Blocks.FIRE) || state.is(Blocks.MAGMA_BLOCK)) {
            return TravelersPathType.DAMAGE_FIRE;
        }
        if (state.is(Blocks.POINTED_DRIPSTONE)) {
            return TravelersPathType.DAMAGE_CAUTIOUS;
        }
        if (state.getBlock() instanceof TrapDoorBlock || state.is(Blocks.LILY_PAD)) {
            return TravelersPathType.TRAPDOOR;
        }
        if (state.getBlock() instanceof DoorBlock) {
            if (state.getValue(DoorBlock.OPEN)) {
                return TravelersPathType.DOOR_OPEN;
            }
            return state.is(Blocks.IRON_DOOR) ? TravelersPathType.DOOR_IRON_CLOSED : TravelersPathType.DOOR_WOOD_CLOSED;
        }
        if (state.is(Blocks.RAIL)) {
            return TravelersPathType.UNPASSABLE_RAIL;
        }
        if (state.is(BlockTags.FENCES) || state.is(BlockTags.WALLS)
                || (state.getBlock() instanceof FenceGateBlock && !state.getValue(FenceGateBlock.OPEN))) {
            return TravelersPathType.FENCE;
        }
        if (fluid.is(FluidTags.WATER)) {
            return TravelersPathType.WATER;
        }
        return state.getCollisionShape(level, pos).isEmpty() ? TravelersPathType.OPEN : TravelersPathType.BLOCKED;
    }
}
