/*
 * Pathfinding node evaluator for a mob that favours water and moves sideways. prepare() saves the
 * mob's costs for water, walkable ground and water borders and swaps in new ones, and done()
 * writes the saved values back, so the two calls come in pairs on the same mob. In water, the
 * start node comes from a nearby water block. Each neighbour expansion can add a node above and
 * below, drops water nodes onto the seabed, and scales costs by direction relative to the mob's
 * facing. tmp and tmp2 are scratch positions shared by the helpers, so any helper call may
 * overwrite them.
 */
package jp.galtazo.server.animal.entity.obj.nav.eval;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.node.TravelersNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.TravelersWalkNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

public class JSCrabNodeEvaluator extends TravelersWalkNodeEvaluator {

    /**
     * Reused scratch positions. getPathType, findWaterFloorY, hasWaterSolidSupport and
     * getInnerStart all write into these, so a value read from one must be used before the next
     * helper runs.
     */
    private final BlockPos.MutableBlockPos tmp = new BlockPos.MutableBlockPos();
    private final BlockPos.MutableBlockPos tmp2 = new BlockPos.MutableBlockPos();

    /**
     * Costs the mob had before prepare(); done() writes them back.
     */
    private float oldWaterCost;
    private float oldWalkableCost;
    private float oldWaterBorderCost;

    @Override
    public void prepare(@NotNull PathNavigationRegion allowedPositions, @NotNull SmartAnimalBase mob) {
        super.prepare(allowedPositions, mob);
        // Water costs nothing, plain ground costs 6 and water next to blocked cells costs 0.5, so
        // routes that stay submerged win.
        this.oldWaterCost = mob.getPathfindingMalus(TravelersPathType.WATER);
        mob.setPathfindingMalus(TravelersPathType.WATER, 0.0F);

        this.oldWalkableCost = mob.getPathfindingMalus(TravelersPathType.WALKABLE);
        mob.setPathfindingMalus(TravelersPathType.WALKABLE, 6.0F);

        this.oldWaterBorderCost = mob.getPathfindingMalus(TravelersPathType.WATER_BORDER);
        mob.setPathfindingMalus(TravelersPathType.WATER_BORDER, 0.5F);
    }

    @Override
    public void done() {
        // If no mob is set, nothing is written back. In that case the saved fields would still be
        // their default 0.
        if (this.mob != null) {
            this.mob.setPathfindingMalus(TravelersPathType.WATER, this.oldWaterCost);
            this.mob.setPathfindingMalus(TravelersPathType.WALKABLE, this.oldWalkableCost);
            this.mob.setPathfindingMalus(TravelersPathType.WATER_BORDER, this.oldWaterBorderCost);
        }
        super.done();
    }

    @Override
    public @NotNull TravelersNode getStart() {
        // On land the normal start node is used. While the mob is in water the start is a water
        // block in its centre column.
        if (!this.mob.isInWater()) {
            return super.getStart();
        }
        return getInnerStart();
    }

    /**
     * Checks the block at the bounding-box centre first. If that isn't water, it probes 1 below,
     * then 1 above, then 2 below, and so on up to 6 each way, taking the first water hit, so below
     * wins at equal distance. For example, with the centre at y=64, 64 and 63 dry and 65 water, y
     * becomes 65. With no water within 6, it uses the block at the mob's feet.
     */
    private @NotNull TravelersNode getInnerStart() {
        AABB box = this.mob.getBoundingBox();
        double cx = (box.minX + box.maxX) * 0.5;
        double cy = (box.minY + box.maxY) * 0.5;
        double cz = (box.minZ + box.maxZ) * 0.5;

        int y = Mth.floor(cy);
        this.tmp.set(cx, y, cz);
        BlockState state = this.context.getBlockState(this.tmp);

        if (!state.getFluidState().is(Fluids.WATER)) {
            boolean found = false;
            for (int dy = 1; dy <= 6; dy++) {
                this.tmp.set(cx, y - dy, cz);
                if (this.context.getBlockState(this.tmp).getFluidState().is(Fluids.WATER)) {
                    y -= dy;
                    found = true;
                    break;
                }
                this.tmp.set(cx, y + dy, cz);
                if (this.context.getBlockState(this.tmp).getFluidState().is(Fluids.WATER)) {
                    y += dy;
                    found = true;
                    break;
                }
            }
            if (!found) {
                y = Mth.floor(this.mob.getY());
            }
        }

        // x and z in tmp still hold the centre column from the last probe, so only y needs
        // resetting.
        this.tmp.setY(y);
        return getNode(this.tmp);
    }

    /**
     * Builds a fresh evaluator and carries the climb flags over explicitly. Saved costs and the
     * current mob are not carried over.
     */
    public TravelersNodeEvaluator copy() {
        JSCrabNodeEvaluator evaluator = new JSCrabNodeEvaluator();
        this.applyDefaultProperties(evaluator);
        evaluator.setCanClimb(this.isCanClimb());
        evaluator.setCanClimbAnyBlock(this.isCanClimbAnyBlock());
        return evaluator;
    }

    /**
     * After the base neighbours, this may append one node above and one below, so adjacentNodes
     * needs room for two entries past what super filled. The up node is added only while the mob
     * itself is in water, not the node. Every returned neighbour then gets the sideways cost bias.
     */
    @Override
    public int getNeighbors(TravelersNode[] adjacentNodes, TravelersNode mainNode) {
        int count = super.getNeighbors(adjacentNodes, mainNode);

        TravelersPathType abovePathType = this.getPathType(mainNode.x, mainNode.y + 1, mainNode.z);
        TravelersPathType currentPathType = this.getPathType(mainNode.x, mainNode.y, mainNode.z);

        int stepAllowance;
        if (this.mob.getPathfindingMalus(abovePathType) >= 0.0F && currentPathType != TravelersPathType.STICKY_HONEY) {
            stepAllowance = Mth.floor(Math.max(1.0F, this.mob.maxUpStep()));
        } else {
            stepAllowance = 0;
        }
        stepAllowance = Math.min(stepAllowance, 1);

        // The floor level at the current node is measured once and passed to both vertical
        // lookups.
        this.tmp.set(mainNode.x, mainNode.y, mainNode.z);
        double floorY = this.getFloorLevel(this.tmp);
        // findAcceptedNode here may move a water node down to the seabed, so the "up" and "down"
        // nodes need not end at y+1 or y-1.
        TravelersNode upNode = findAcceptedNode(mainNode, mainNode.x, mainNode.y + 1, mainNode.z, 0, floorY, Direction.UP, currentPathType);
        TravelersNode downNode = findAcceptedNode(mainNode, mainNode.x, mainNode.y - 1, mainNode.z, 1, floorY, Direction.DOWN, currentPathType);

        if (this.mob.isInWater() && this.isVerticalNeighborValid(upNode, mainNode)) {
            adjacentNodes[count++] = upNode;
        }

        // No downward move is offered out of a trapdoor cell.
        if (this.isVerticalNeighborValid(downNode, mainNode) && currentPathType != TravelersPathType.TRAPDOOR) {
            adjacentNodes[count++] = downNode;
        }

        return applyCrabMovementBias(adjacentNodes, count, mainNode);
    }

    /**
     * Accepts only a non-null water node that the base check allows and whose floor level is at
     * most 1.5 above it. For example, n.y=60 with floor 61.0 gives 1.0 and is accepted, while
     * floor 62.0 gives 2.0 and is rejected.
     */
    private boolean isVerticalNeighborValid(TravelersNode n, TravelersNode base) {
        if (n == null) {
            return false;
        }
        if (!this.isNeighborValid(n, base)) {
            return false;
        }
        if (n.type != TravelersPathType.WATER) {
            return false;
        }

        this.tmp.set(n.x, n.y, n.z);
        double floorY = this.getFloorLevel(this.tmp);
        return (floorY - n.y) <= 1.5;
    }

    /**
     * Scales costMalus in place on the node objects. Moves to the left or right of the mob's
     * current facing cost ×0.3, and forward or backward moves cost ×1.8. Facing north, a node at
     * x+1 is EAST (right), so a malus of 2.0 becomes 0.6. A node at z-1 is NORTH, so 2.0 becomes
     * 3.6. A zero malus stays zero.
     */
    private int applyCrabMovementBias(TravelersNode[] adjacentNodes, int count, TravelersNode base) {
        Direction facing = this.mob.getDirection();
        Direction left = facing.getCounterClockWise();
        Direction right = facing.getClockWise();

        for (int i = 0; i < count; i++) {
            TravelersNode n = adjacentNodes[i];
            if (n == null) {
                continue;
            }

            // Vertical and diagonal neighbours give null and keep their cost.
            Direction d = horizontalDir(n, base);
            if (d == null) {
                continue;
            }

            if (d == left || d == right) {
                n.costMalus *= 0.30F;
            } else {
                n.costMalus *= 1.80F;
            }
        }
        return count;
    }

    /**
     * Only a one-block step along x or z gets a direction. The y difference is ignored, so a step
     * up to the east still counts as EAST.
     */
    private Direction horizontalDir(TravelersNode to, TravelersNode from) {
        int dx = to.x - from.x;
        int dz = to.z - from.z;
        if (dx == 1 && dz == 0) {
            return Direction.EAST;
        }
        if (dx == -1 && dz == 0) {
            return Direction.WEST;
        }
        if (dz == 1 && dx == 0) {
            return Direction.SOUTH;
        }
        if (dz == -1 && dx == 0) {
            return Direction.NORTH;
        }
        return null;
    }

    /**
     * Non-water nodes from super are returned unchanged. A water node is replaced by the node
     * resting on the first solid block below it, and rejected if no such floor lies within 8
     * blocks. The type is taken from this class's getPathType, so water touching a blocked cell is
     * WATER_BORDER and is not moved.
     */
    @Override
    protected TravelersNode findAcceptedNode(TravelersNode parent, int x, int y, int z,
                                             int step, double floor, Direction direction, TravelersPathType originalType) {
        TravelersNode node = super.findAcceptedNode(parent, x, y, z, step, floor, direction, originalType);
        if (node == null) {
            return null;
        }

        TravelersPathType type = this.getPathType(this.context, node.x, node.y, node.z);

        if (type == TravelersPathType.WATER) {
            // Integer.MIN_VALUE means no solid floor was found.
            int solidY = findWaterFloorY(this.context, node.x, node.y, node.z);
            if (solidY == Integer.MIN_VALUE) {
                return null;
            }

            // The node is replaced by the seabed node after super created it, so its final y can
            // differ from the y that was asked for.
            TravelersNode seabed = this.getNode(this.tmp2.set(node.x, solidY, node.z));
            // The seabed node takes over the original node's type and cost, even though it sits at
            // a different height.
            seabed.type = node.type;
            seabed.costMalus = node.costMalus;
            node = seabed;

            // The block under the seabed node must have a collision shape.
            if (!hasWaterSolidSupport(this.context, node.x, node.y, node.z)) {
                return null;
            }
        }

        return node;
    }

    /**
     * Scans down from baseY over at most 8 cells (depth 0 to 7). At the first cell without water,
     * a solid cell returns the y just above it, and a cell with no collision shape returns
     * MIN_VALUE. For example, with baseY=60, water at 60 to 58 and stone at 57, the result is 58.
     * Eight water cells in a row also return MIN_VALUE.
     */
    private int findWaterFloorY(TravelersPathfindingContext ctx, int x, int baseY, int z) {
        BlockPos.MutableBlockPos scanPos = this.tmp;

        int maxDepth = 8;
        for (int depth = 0; depth < maxDepth; depth++) {
            scanPos.set(x, baseY - depth, z);
            BlockState bs = ctx.getBlockState(scanPos);
            if (!bs.getFluidState().is(Fluids.WATER)) {
                BlockPos.MutableBlockPos solidPos = this.tmp2;
                solidPos.set(x, baseY - depth, z);
                BlockState below = ctx.getBlockState(solidPos);
                if (below.getCollisionShape(ctx.level(), solidPos).isEmpty()) {
                    return Integer.MIN_VALUE;
                }
                return baseY - depth + 1;
            }
        }

        return Integer.MIN_VALUE;
    }

    private boolean hasWaterSolidSupport(TravelersPathfindingContext ctx, int x, int y, int z) {
        tmp.set(x, y - 1, z);
        BlockState bs = ctx.getBlockState(tmp);
        return !bs.getCollisionShape(ctx.level(), tmp).isEmpty();
    }

    protected boolean isAmphibious() {
        return true;
    }

    /**
     * A water cell with any of its six faces, up and down included, next to a BLOCKED cell becomes
     * WATER_BORDER. Other water stays WATER, and everything else is left to super.
     */
    @Override
    public @NotNull TravelersPathType getPathType(@NotNull TravelersPathfindingContext context, int x, int y, int z) {

        TravelersPathType base = context.getPathTypeFromState(x, y, z);


        if (base == TravelersPathType.WATER) {
            for (Direction dir : Direction.values()) {
                // This overwrites tmp2.
                tmp2.set(x, y, z).move(dir);
                TravelersPathType adjacent = context.getPathTypeFromState(tmp2.getX(), tmp2.getY(), tmp2.getZ());

                if (adjacent == TravelersPathType.BLOCKED) {
                    return TravelersPathType.WATER_BORDER;
                }
            }

            return TravelersPathType.WATER;
        }

        return super.getPathType(context, x, y, z);
    }
}
