// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.WalkNodeEvaluator, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.MagmaBlock;
import net.minecraft.world.level.block.RailBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WaterlilyBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

// Nodes for walking mobs: a node is a position the mob can stand in (its whole footprint and
// height). From a node it can go to the four sides and the diagonals, jump up one block (when
// the step is no higher than a jump), or drop down a few blocks.
public class WalkNodeEvaluator extends NodeEvaluator {
    private static final double MAX_JUMP = 1.125;
    private static final int MAX_FALL = 3;

    @Override
    public Node getStart() {
        int x = (int) Math.floor(mob.getX() - (entityWidth - 1) * 0.5);
        int y = (int) Math.floor(mob.getY() + 0.001);
        int z = (int) Math.floor(mob.getZ() - (entityDepth - 1) * 0.5);
        int minY = currentContext.level().getMinBuildHeight();
        // Goes down at most 64 blocks, and only through open positions. Minecraft sets no such
        // cap, and when its evaluator can float it lifts a mob in water to the surface.
        for (int i = 0; i < 64 && y > minY && getPathTypeOfMob(currentContext, x, y, z, mob) == PathType.OPEN; i++) {
            y--;
        }
        PathType type = getPathTypeOfMob(currentContext, x, y, z, mob);
        Node start = getNode(x, y, z);
        start.type = type;
        start.costMalus = Math.max(0.0F, type.getMalus());
        return start;
    }

    @Override
    public Target getTarget(double x, double y, double z) {
        return getTargetNodeAt(x, y, z);
    }

    @Override
    public int getNeighbors(Node[] out, Node node) {
        int count = 0;
        double floor = getFloorLevel(currentContext.level(), node.asBlockPos());
        // Allows one step up at most, even from honey. Minecraft allows floor(max(1, maxUpStep))
        // steps, and none from sticky honey.
        int stepsUp = hasHeadroom(node.x, node.y + entityHeight, node.z) ? 1 : 0;
        Node[] sides = new Node[4];
        Direction[] dirs = {Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.NORTH};
        for (int i = 0; i < 4; i++) {
            Direction d = dirs[i];
            Node n = findAcceptedNode(node.x + d.getStepX(), node.y, node.z + d.getStepZ(), stepsUp, floor);
            sides[i] = n;
            if (n != null && !n.closed) {
                out[count++] = n;
            }
        }
        int[][] diagonals = {{0, 1}, {0, 2}, {3, 1}, {3, 2}};
        for (int[] pair : diagonals) {
            Node a = sides[pair[0]];
            Node b = sides[pair[1]];
            // This is stricter than Minecraft, which also accepts sides lower than the node and
            // sides with a positive malus.
            if (a == null || b == null || a.y != node.y || b.y != node.y || a.costMalus > 0 || b.costMalus > 0) {
                continue;
            }
            int dx = dirs[pair[0]].getStepX() + dirs[pair[1]].getStepX();
            int dz = dirs[pair[0]].getStepZ() + dirs[pair[1]].getStepZ();
            Node n = findAcceptedNode(node.x + dx, node.y, node.z + dz, 0, floor);
            if (n != null && !n.closed && n.y == node.y && n.costMalus == 0) {
                out[count++] = n;
            }
        }
        return count;
    }

    private boolean hasHeadroom(int x, int y, int z) {
        for (int dx = 0; dx < entityWidth; dx++) {
            for (int dz = 0; dz < entityDepth; dz++) {
                if (currentContext.getPathTypeFromState(x + dx, y, z + dz).getMalus() < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private Node findAcceptedNode(int x, int y, int z, int stepsUp, double fromFloor) {
        PathType type = getPathTypeOfMob(currentContext, x, y, z, mob);
        // Costs here and throughout are the fixed PathType values. Minecraft uses
        // mob.getPathfindingMalus, which a mob can change per type.
        float malus = type.getMalus();
        if (malus < 0) {
            return stepsUp > 0 ? findAcceptedNode(x, y + 1, z, stepsUp - 1, fromFloor) : null;
        }
        if (type == PathType.OPEN) {
            int minY = currentContext.level().getMinBuildHeight();
            // Falls are capped at three blocks. Minecraft asks the mob's getMaxFallDistance, which
            // can be larger when the mob has a target.
            for (int d = 1; d <= MAX_FALL && y - d >= minY; d++) {
                PathType below = getPathTypeOfMob(currentContext, x, y - d, z, mob);
                if (below.getMalus() < 0) {
                    return null;
                }
                if (below != PathType.OPEN) {
                    return accept(x, y - d, z, below);
                }
            }
            return null;
        }
        // Ignores step height. Minecraft's limit is the larger of 1.125 and the mob's maxUpStep.
        if (getFloorLevel(currentContext.level(), new BlockPos(x, y, z)) - fromFloor > MAX_JUMP) {
            return null;
        }
        return accept(x, y, z, type);
    }

    private Node accept(int x, int y, int z, PathType type) {
        Node node = getNode(x, y, z);
        node.type = type;
        node.costMalus = Math.max(node.costMalus, type.getMalus());
        return node;
    }

    // The height of the top of what a mob at pos stands on: the collision top of the block below,
    // or half way up water it floats in.
    public static double getFloorLevel(BlockGetter level, BlockPos pos) {
        // Minecraft's static method reads only the block below. Its half-block water floor comes
        // from a separate check, used only by floating or amphibious evaluators.
        FluidState fluid = level.getFluidState(pos);
        if (fluid.is(FluidTags.WATER)) {
            return pos.getY() + 0.5;
        }
        BlockPos below = pos.below();
        VoxelShape shape = level.getBlockState(below).getCollisionShape(level, below);
        return below.getY() + (shape.isEmpty() ? 0.0 : shape.max(Direction.Axis.Y));
    }

    @Override
    public PathType getPathType(PathfindingContext context, int x, int y, int z) {
        return getPathTypeStatic(context, new BlockPos.MutableBlockPos(x, y, z));
    }

    // The worst type over the mob's footprint and height: blocked anywhere blocks, a danger
    // anywhere counts, else walkable when it stands on something.
    @Override
    public PathType getPathTypeOfMob(PathfindingContext context, int x, int y, int z, Mob mob) {
        boolean walkable = false;
        PathType worst = PathType.OPEN;
        for (int dy = 0; dy < entityHeight; dy++) {
            for (int dx = 0; dx < entityWidth; dx++) {
                for (int dz = 0; dz < entityDepth; dz++) {
                    // Upper layers use the block alone. Minecraft computes the full walker type
                    // for every cell of the box.
                    PathType t = dy == 0 ? getPathType(context, x + dx, y, z + dz) : context.getPathTypeFromState(x + dx, y + dy, z + dz);
                    t = adjustForDoors(t);
                    if (t.getMalus() < 0) {
                        return t;
                    }
                    if (t == PathType.WALKABLE) {
                        walkable = true;
                    } else if (t != PathType.OPEN && t.getMalus() >= worst.getMalus()) {
                        worst = t;
                    }
                }
            }
        }
        if (worst != PathType.OPEN) {
            return worst;
        }
        return walkable ? PathType.WALKABLE : PathType.OPEN;
    }

    private PathType adjustForDoors(PathType t) {
        if (t == PathType.DOOR_WOOD_CLOSED && canOpenDoors && canPassDoors) {
            return PathType.WALKABLE_DOOR;
        }
        if (t == PathType.DOOR_OPEN && !canPassDoors) {
            return PathType.BLOCKED;
        }
        return t;
    }

    // The type of a position for a walker: open air over something solid is walkable; over
    // something harmful it takes that harm; next to harm it is a danger.
    public static PathType getPathTypeStatic(PathfindingContext context, BlockPos.MutableBlockPos pos) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        PathType type = context.getPathTypeFromState(x, y, z);
        if (type == PathType.OPEN && y >= context.level().getMinBuildHeight() + 1) {
            PathType below = context.getPathTypeFromState(x, y - 1, z);
            type = switch (below) {
                case OPEN, WATER, LAVA, WALKABLE -> PathType.OPEN;
                case DAMAGE_FIRE -> PathType.DAMAGE_FIRE;
                case DAMAGE_OTHER -> PathType.DAMAGE_OTHER;
                case STICKY_HONEY -> PathType.STICKY_HONEY;
                case POWDER_SNOW -> PathType.DANGER_POWDER_SNOW;
                case DAMAGE_CAUTIOUS -> PathType.DAMAGE_CAUTIOUS;
                case TRAPDOOR -> PathType.DANGER_TRAPDOOR;
                default -> PathType.WALKABLE;
            };
            if (type == PathType.WALKABLE) {
                type = checkNeighbourBlocks(context, x, y, z, type);
            }
        }
        return type;
    }

    public static PathType checkNeighbourBlocks(PathfindingContext context, int x, int y, int z, PathType fallback) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    PathType t = context.getPathTypeFromState(x + dx, y + dy, z + dz);
                    if (t == PathType.DAMAGE_OTHER) {
                        return PathType.DANGER_OTHER;
                    }
                    if (t == PathType.DAMAGE_FIRE || t == PathType.LAVA) {
                        return PathType.DANGER_FIRE;
                    }
                    if (t == PathType.WATER) {
                        return PathType.WATER_BORDER;
                    }
                    if (t == PathType.DAMAGE_CAUTIOUS) {
                        return PathType.DAMAGE_CAUTIOUS;
                    }
                }
            }
        }
        return fallback;
    }

    // What the block at pos is to a walker, from the block alone.
    public static PathType getPathTypeFromState(BlockGetter level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return PathType.OPEN;
        }
        // Powder snow, cactus, sweet berry bushes, honey blocks and wither roses get no type of
        // their own. So, unlike in Minecraft, POWDER_SNOW, DAMAGE_OTHER and STICKY_HONEY never
        // come from a block.
        if (state.getBlock() instanceof TrapDoorBlock || state.getBlock() instanceof WaterlilyBlock) {
            return PathType.TRAPDOOR;
        }
        if (state.is(Blocks.POINTED_DRIPSTONE)) {
            return PathType.DAMAGE_CAUTIOUS;
        }
        FluidState fluid = state.getFluidState();
        if (fluid.is(FluidTags.LAVA)) {
            return PathType.LAVA;
        }
        if (state.getBlock() instanceof FireBlock || state.getBlock() instanceof MagmaBlock) {
            return PathType.DAMAGE_FIRE;
        }
        if (state.getBlock() instanceof DoorBlock door) {
            if (state.getValue(DoorBlock.OPEN)) {
                return PathType.DOOR_OPEN;
            }
            return door.type().canOpenByHand() ? PathType.DOOR_WOOD_CLOSED : PathType.DOOR_IRON_CLOSED;
        }
        if (state.getBlock() instanceof RailBlock) {
            return PathType.RAIL;
        }
        if (state.getBlock() instanceof LeavesBlock) {
            return PathType.LEAVES;
        }
        if (state.is(BlockTags.FENCES) || state.is(BlockTags.WALLS) || state.getBlock() instanceof FenceBlock || state.getBlock() instanceof WallBlock
                || (state.getBlock() instanceof FenceGateBlock && !state.getValue(FenceGateBlock.OPEN))) {
            return PathType.FENCE;
        }
        if (!state.isPathfindable(PathComputationType.LAND)) {
            return PathType.BLOCKED;
        }
        return fluid.is(FluidTags.WATER) ? PathType.WATER : PathType.OPEN;
    }
}
