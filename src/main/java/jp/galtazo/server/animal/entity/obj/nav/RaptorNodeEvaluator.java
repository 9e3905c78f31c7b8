/*
 * Classifies world cells into TravelersPathType values for one mob and turns each horizontal step
 * from a path node into an accepted neighbor node. prepare records whether the mob avoids light
 * and tells the mob a search is starting. getStart picks the start cell, and getNeighbors calls
 * findAcceptedNode once per horizontal direction. findAcceptedNode filters candidates by rise,
 * malus, water depth and body fit. It can fall back to a cell below, a closed node or a jump one
 * block up, and it may relabel bright walkable nodes as LIGHT. Classifications are cached per
 * packed position until done clears them or markDirty evicts one. tempPos and tempPos2 are scratch
 * positions that many helpers overwrite.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.EnumSet;
import java.util.Set;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.node.TravelersNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersTarget;

public class RaptorNodeEvaluator extends TravelersNodeEvaluator {
    /**
     * Keyed by BlockPos.asLong and filled lazily by getPathType(int,int,int) with the mob-specific
     * type; entries stay until done or markDirty, so a block change during a search is only seen
     * after markDirty for that position.
     */
    private final Long2ObjectMap<TravelersPathType> pathTypesByPosCacheByMob = new Long2ObjectOpenHashMap<>();
    /**
     * Lets crawl-gap checks run even while the mob is not currently crawling; set through
     * setCanCrawl and carried over by copy.
     */
    private boolean canCrawl = false;
    /**
     * Refreshed from mob.avoidsLight() in every prepare; when true, findAcceptedNode relabels
     * brightly lit WALKABLE nodes as LIGHT.
     */
    private boolean triesToAvoidLight = false;
    /**
     * Switches getMobJumpHeight to climbHeight and lets climbable cells pass the body-fit checks
     * that would otherwise reject non-passable types.
     */
    private boolean canClimb;
    /**
     * Checked first in isClimbableAt: any cell with an empty collision shape then counts as
     * climbable, and ladders, vines and scaffolding get no separate test.
     */
    private boolean canClimbAnyBlock=false;
    /**
     * Scratch position overwritten by isClimbableAt, isBlockSolid, getNeighbors and the start
     * search, so its value must not be relied on across calls to those helpers.
     */
    private final BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
    private final BlockPos.MutableBlockPos tempPos2 = new BlockPos.MutableBlockPos();

    /**
     * Types whose block blocks only part of a cell; findAcceptedNode turns such a cell into a
     * closed node when no usable node was made for it.
     */
    private static boolean doesBlockHavePartialCollision(TravelersPathType pathType) {
        return pathType == TravelersPathType.FENCE ||  pathType == TravelersPathType.DOOR_WOOD_CLOSED || pathType == TravelersPathType.DOOR_IRON_CLOSED;
    }

    /**
     * Height of the top of the collision shape in the block under pos, or that block's own Y when
     * it holds water. Example: pos at y 65 with a bottom slab at 64 gives 64 + 0.5 = 64.5; a full
     * block gives 65.0; air gives 64.0.
     */
    public static double getFloorLevel(BlockGetter level, BlockPos pos) {
        BlockPos blockpos = pos.below();
        BlockState blockstate = level.getBlockState(blockpos);
        if (blockstate.getFluidState().is(FluidTags.WATER)) return blockpos.getY();
        VoxelShape voxelshape = blockstate.getCollisionShape(level, blockpos);
        return blockpos.getY() + (voxelshape.isEmpty() ? 0.0D : voxelshape.max(Direction.Axis.Y));
    }

    /**
     * Builds a fresh context on the mob's level, so nothing from an evaluator cache is used.
     */
    public static @NotNull TravelersPathType getPathTypeStatic(final @NotNull SmartAnimalBase base, final @NotNull BlockPos pos) {
        return getPathTypeStatic(new TravelersPathfindingContext(base.level(), base), pos.mutable());
    }

    /**
     * Type comes from the cell's own state; an OPEN cell takes its type from the floor below.
     * Hazards carry up, and powder snow and trapdoors become their DANGER forms. Open, water,
     * walkable or light floors keep it OPEN, and any other floor makes it WALKABLE unless
     * checkNeighbourBlocks finds a hazard nearby.
     */
    public static @NotNull TravelersPathType getPathTypeStatic(final @NotNull TravelersPathfindingContext context, final BlockPos.@NotNull MutableBlockPos pos) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        TravelersPathType pathtype = context.getPathTypeFromState(x, y, z);
        // The +1 keeps the y - 1 lookup inside the world.
        if (pathtype == TravelersPathType.OPEN && y >= context.level().getMinBuildHeight() + 1) {
            TravelersPathType pathTypeBelow = context.getPathTypeFromState(x, y - 1, z);
            pathtype = switch (pathTypeBelow) {
                case LAVA -> TravelersPathType.LAVA;
                case DAMAGE_FIRE -> TravelersPathType.DAMAGE_FIRE;
                case DAMAGE_OTHER -> TravelersPathType.DAMAGE_OTHER;
                case STICKY_HONEY -> TravelersPathType.STICKY_HONEY;
                case POWDER_SNOW -> TravelersPathType.DANGER_POWDER_SNOW;
                case DAMAGE_CAUTIOUS -> TravelersPathType.DAMAGE_CAUTIOUS;
                case TRAPDOOR -> TravelersPathType.DANGER_TRAPDOOR;
                case OPEN, WATER, WALKABLE, LIGHT -> TravelersPathType.OPEN;
                default -> checkNeighbourBlocks(context, x, y, z, TravelersPathType.WALKABLE);
            };
        }
        return pathtype;
    }

    /**
     * Scans the 3x3x3 box around the cell, skipping every cell of the centre column (i and k both
     * zero, any j), and returns on the first hazard in loop order. A hazard in an earlier cell
     * therefore wins over a more severe one later, and pathType comes back unchanged when nothing
     * is found.
     */
    public static @NotNull TravelersPathType checkNeighbourBlocks(final @NotNull TravelersPathfindingContext context, int x, int y, int z, @NotNull TravelersPathType pathType) {
        BlockPos.MutableBlockPos mp = context.mutablePos;
        for(int i = -1; i <= 1; ++i) {
            for(int j = -1; j <= 1; ++j) {
                for(int k = -1; k <= 1; ++k) {
                    if (i != 0 || k != 0) {
                        TravelersPathType pt = context.getPathTypeFromState(x + i, y + j, z + k);
                        // Leaves the context's shared mutable position at the last cell examined.
                        mp.set(x+i,y+j,z+k);
                        if (pt == TravelersPathType.DAMAGE_OTHER) {
                            return TravelersPathType.DANGER_OTHER;
                        }
                        if (pt == TravelersPathType.DAMAGE_FIRE || pt == TravelersPathType.LAVA) {
                            return TravelersPathType.DANGER_FIRE;
                        }
                        if (pt == TravelersPathType.WATER) {
                            return TravelersPathType.WATER_BORDER;
                        }
                        if (pt == TravelersPathType.DAMAGE_CAUTIOUS) {
                            return TravelersPathType.DAMAGE_CAUTIOUS;
                        }
                    }
                }
            }
        }

        return pathType;
    }

    /**
     * Drops only the cached type for pos; the next getPathType call for it reclassifies that cell.
     */
    public void markDirty(BlockPos pos) {
        pathTypesByPosCacheByMob.remove(pos.asLong());
    }

    @Override
    public @NotNull TravelersNodeEvaluator copy() {
        RaptorNodeEvaluator nodeEvaluator = new RaptorNodeEvaluator();
        applyDefaultProperties(nodeEvaluator);
        nodeEvaluator.canCrawl = canCrawl;
        nodeEvaluator.triesToAvoidLight = triesToAvoidLight;
        nodeEvaluator.canClimb = canClimb;
        nodeEvaluator.canClimbAnyBlock = canClimbAnyBlock;
        return nodeEvaluator;
    }

    @Override
    public void prepare(@NotNull PathNavigationRegion level, @NotNull SmartAnimalBase mob) {
        super.prepare(level, mob);
        this.triesToAvoidLight = mob.avoidsLight();
        mob.onPathfindingStart();
    }

    @Override
    public void done() {
        if (mob!=null) {
            mob.onPathfindingDone();
        }
        this.pathTypesByPosCacheByMob.clear();
        super.done();
    }

    @Override
    public @NotNull TravelersNode getStart() {
        Vec3 p = mob.position();
        BlockPos start = BlockPos.containing(p.x, p.y, p.z);
        if (!isAmphibious() && isCanFloat()) {
            start = highestSubmergedNode(start);
        }

        return getStartNode(start);
    }

    /**
     * Returns start unchanged when it is not water; otherwise climbs while the next cell up is
     * water and steps back once it leaves water. Example: water at 60 to 62 from start 60 checks
     * 61 and 62, finds 63 dry and returns 62. The climb stops at maxBuildHeight - 1.
     */
    private BlockPos highestSubmergedNode(BlockPos start) {
        Level level = mob.level();
        BlockPos.MutableBlockPos mp = start.mutable();
        if (!level.getBlockState(mp).getFluidState().is(FluidTags.WATER)) return start;
        int maxY = level.getMaxBuildHeight() - 1;
        while (mp.getY() < maxY) {
            mp.move(Direction.UP);
            if (!level.getBlockState(mp).getFluidState().is(FluidTags.WATER)) {
                mp.move(Direction.DOWN);
                break;
            }
        }
        return mp.immutable();
    }


    /**
     * True when a solid-render floor lies below, the lower ceil(h/2) cells are passable and none
     * of the cells up to ceil(h) is OPEN or WALKABLE. Example: height 1.8 gives halfMaxY = y and
     * fullMaxY = y + 1, so y must be passable and y + 1 blocked. Height 1.0 leaves the upper loop
     * empty. Both loops use the uncached context classifier.
     */
    private boolean isHalfHeightCrawlGap(int x, int y, int z) {
        if (!this.canCrawl && !((JSAnimalBase)mob).getCrawling()) return false;
        // Require a solid floor under this column
        BlockPos pos = new BlockPos(x, y - 1, z);
        if (!this.mob.level().getBlockState(pos).isSolidRender(this.mob.level(), pos)) return false;

        // The lower half of the mob's height must be open
        double halfHeight = this.mob.getBbHeight() * 0.5;
        int halfMaxY = y + Mth.ceil(halfHeight) - 1;
        for (int yi = y; yi <= halfMaxY; yi++) {
            TravelersPathType t = this.getPathType(this.context, x, yi, z);
            if (t != TravelersPathType.OPEN && t != TravelersPathType.WALKABLE && t != TravelersPathType.WATER && t != TravelersPathType.WATER_BORDER) {
                return false;
            }
        }
        int fullMaxY = y + Mth.ceil(this.mob.getBbHeight()) - 1;
        for (int yi = halfMaxY + 1; yi <= fullMaxY; yi++) {
            TravelersPathType t = this.getPathType(this.context, x, yi, z);
            if (t == TravelersPathType.OPEN || t == TravelersPathType.WALKABLE) {
                return false; // too tall for a crawl gap
            }
        }
        return true;
    }

    /**
     * Finds a standable start near the given position: first in the same column up to one block above,
     * then downward (at most half the mob's height) checking expanding rings around the column at each level.
     */
    private BlockPos findStandableStartDownOnly(BlockPos start) {
        int minY = mob.level().getMinBuildHeight();
        int startY = start.getY();
        int widthBlocks = Mth.ceil(mob.getBbWidth());
        // Ring radius is the mob width in whole blocks, clamped to 1..8; a width of 2.5 gives 3.
        int radiusMax = Math.min(8, Math.max(1, widthBlocks));
        // Search depth is half the height rounded down, at least 1; a height of 3.0 gives 1.
        int maxDepth = Math.max(1, Mth.floor(mob.getBbHeight()/2f)); // do not search too deep
        int deepestY = Math.max(startY - maxDepth, minY);

        // Prefer a standable space within +1 of start at the same (x,z).
        int upwardLimit = Math.min(startY + 1, mob.level().getMaxBuildHeight() - 1);
        // First tries the start column at startY and one block above, before any water adjustment.
        for (int y = startY; y <= upwardLimit; y++) {
            tempPos.set(start.getX(), y, start.getZ());
            if (isSpaceValidForStanding(tempPos.getX(), tempPos.getY(), tempPos.getZ())) {
                return tempPos.immutable();
            }
        }
        BlockState stateAt = mob.level().getBlockState(start);
        // For water starts, move up while the mob would be more than half submerged when it can't float
        if (stateAt.getFluidState().is(FluidTags.WATER) && !this.isAmphibious() && !this.isCanFloat()) {
            // Raises start while more than half the body would be under a surface fixed at the
            // original cell's top. Example: height 1.8 allows 0.9, so 1.0 > 0.9 moves start up
            // once, and the gap then reads 0.0. Height 2.5 allows 1.25 and no move happens. The
            // raised start is used only for the fallback return.
            double mobHeight = mob.getBbHeight();
            double maxSubmersion = mobHeight * 0.5;
            double waterSurface = start.getY() + 1.0;
            double mobFeet = start.getY();
            while (waterSurface - mobFeet > maxSubmersion) {
                start = start.above();
                mobFeet = start.getY();
                if (start.getY() > mob.level().getMaxBuildHeight() - 2) break;
                BlockState newState =  mob.level().getBlockState(start);
                if (!newState.getFluidState().is(FluidTags.WATER))break;
            }
        }

        // Scans from the original startY down to deepestY. At each level it checks the column,
        // then square rings of radius 1 to radiusMax: full rows at z ± r and side columns without
        // corners, so each ring cell is tested once. The first standable cell wins.
        for (int y = startY; y >= deepestY; y--) {
            // Check the start column first
            tempPos.set(start.getX(), y, start.getZ());
            if (isSpaceValidForStanding(tempPos.getX(), tempPos.getY(), tempPos.getZ())) {
                return tempPos.immutable();
            }
            // Then check expanding ring at this y
            for (int r = 1; r <= radiusMax; r++) {
                int x0 = start.getX();
                int z0 = start.getZ();
                for (int dx = -r; dx <= r; dx++) {
                    tempPos.set(x0 + dx, y, z0 - r);
                    if (isSpaceValidForStanding(tempPos.getX(), tempPos.getY(), tempPos.getZ())) return tempPos.immutable();
                    tempPos.set(x0 + dx, y, z0 + r);
                    if (isSpaceValidForStanding(tempPos.getX(), tempPos.getY(), tempPos.getZ())) return tempPos.immutable();
                }
                for (int dz = -r + 1; dz <= r - 1; dz++) {
                    tempPos.set(x0 - r, y, z0 + dz);
                    if (isSpaceValidForStanding(tempPos.getX(), tempPos.getY(), tempPos.getZ())) return tempPos.immutable();
                    tempPos.set(x0 + r, y, z0 + dz);
                    if (isSpaceValidForStanding(tempPos.getX(), tempPos.getY(), tempPos.getZ())) return tempPos.immutable();
                }
            }
        }
        // No standable option found; return the adjusted start
        return start;
    }

    /**
     * Uses the cached classification and the mob's malus as is; a negative malus is not rejected
     * here.
     */
    protected @NotNull TravelersNode getStartNode(@NotNull BlockPos pos) {
        TravelersNode node = this.getNode(pos);
        node.type = this.getPathType(node.x, node.y, node.z);
        node.costMalus = this.mob.getPathfindingMalus(node.type);
        return node;
    }

    /**
     * Rejects OPEN cells (nothing to stand on) and any type the mob refuses with a negative malus.
     */
    protected boolean canStartAt(@NotNull BlockPos pos) {
        TravelersPathType pathtype = this.getPathType(pos.getX(), pos.getY(), pos.getZ());
        return pathtype != TravelersPathType.OPEN && this.mob.getPathfindingMalus(pathtype) >= 0.0F;
    }

    @Override
    public @NotNull TravelersTarget getTarget(double x, double y, double z) {
        return this.getTargetNodeAt(x, y, z);
    }

    @Override
    public int getNeighbors(TravelersNode @NotNull [] outputArray, @NotNull TravelersNode p_node) {
        int i = 0;

        var above = getPathType(p_node.x, p_node.y + 1, p_node.z);
        var at = getPathType(p_node.x, p_node.y, p_node.z);
        int verticalAllowance = 0;
        // Upward moves are allowed only if the mob can enter the cell above and is not on honey.
        // The allowance is floor(max(1, maxUpStep + 0.1)): 0.6 gives 1, 1.0 gives 1, 2.0 gives 2.
        if (mob.getPathfindingMalus(above) >= 0.0F && at != TravelersPathType.STICKY_HONEY) {
            verticalAllowance = Mth.floor(Math.max(1.0F, this.mob.maxUpStep() + 0.1f));
        }
        tempPos.set(p_node.x,p_node.y,p_node.z);
        // The current node's floor height is shared by all four candidates as the base for their
        // rise check.
        double floorLevel = getFloorLevel(tempPos);
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            TravelersNode node = this.findAcceptedNode(p_node, p_node.x + direction.getStepX(), p_node.y, p_node.z + direction.getStepZ(), verticalAllowance, floorLevel, direction, at);
            if (isNeighborValid(node, p_node)) {
                outputArray[i++] = node;
            }
        }

        return i;
    }
    /**
     * Null and closed neighbors are refused; a negative-malus neighbor is accepted only when the
     * current node is itself negative, so a search that began in a refused cell can still leave
     * it.
     */
    protected boolean isNeighborValid(@Nullable TravelersNode neighbor, TravelersNode node) {
        return neighbor != null && !neighbor.closed && (neighbor.costMalus >= 0.0F || node.costMalus < 0.0F);
    }
    /**
     * Samples each integer step along the line, using the largest axis distance as the step count
     * and truncating offsets toward the start. Example: (0,0,0) to (3,0,-2) gives 3 steps with dz
     * about -0.667, so z becomes 0, -1, -2. Any sample that fails canStandAt returns true.
     */
    private boolean cantMoveBetween(TravelersNode from, TravelersNode to) {
        // Calculate steps along movement vector
        int steps = Math.max(
                Math.abs(to.x - from.x),
                Math.max(Math.abs(to.y - from.y), Math.abs(to.z - from.z))
        );

        if (steps == 0) return false;

        // Calculate increments
        float dx = (float)(to.x - from.x) / steps;
        float dy = (float)(to.y - from.y) / steps;
        float dz = (float)(to.z - from.z) / steps;

        // Check each point along the path
        for (int i = 1; i <= steps; i++) {
            int x = from.x + (dx > 0 ? (int)Math.floor(dx*i) : (int)Math.ceil(dx*i));
            int y = from.y + (dy > 0 ? (int)Math.floor(dy*i) : (int)Math.ceil(dy*i));
            int z = from.z + (dz > 0 ? (int)Math.floor(dz*i) : (int)Math.ceil(dz*i));

            if (!canStandAt(x, y, z)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tests the cells of the inherited entity size as a box growing toward +x, +y and +z from the
     * given corner, not centred on it.
     */
    private boolean canStandAt(int x, int y, int z) {
        // Check all blocks that the entity hitbox will intersect
        for (int w = 0; w < entityWidth; w++) {
            for (int h = 0; h < entityHeight; h++) {
                for (int d = 0; d < entityDepth; d++) {
                    if (isBlockSolid(x+w, y+h, z+d)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Solid means solid-render, so slabs, fences and other partial blocks do not count; overwrites
     * tempPos.
     */
    private boolean isBlockSolid(int x, int y, int z) {
        tempPos.set(x,y,z);
        return context.level().getBlockState(tempPos).isSolidRender(context.level(), tempPos);
    }

    /**
     * The box has the mob's size with its minimum corner at the node's block corner rather than
     * centred in the cell.
     */
    private boolean canReachWithoutCollision(TravelersNode node) {
        AABB aabb = mob.getBoundingBox();
        AABB targetBox = new AABB(
                node.x, node.y, node.z,
                node.x + aabb.getXsize(),
                node.y + aabb.getYsize(),
                node.z + aabb.getZsize()
        );
        return !hasCollisions(targetBox);
    }




    /**
     * For floating, amphibious or grounded mobs a water cell is its own floor at pos's Y;
     * otherwise the static version measures the block below.
     */
    protected double getFloorLevel(BlockPos pos) {
        BlockGetter blockgetter = this.context.level();
        return (this.isCanFloat() || this.isAmphibious() || this.mob.onGround()) && blockgetter.getFluidState(pos).is(FluidTags.WATER) ? pos.getY() : getFloorLevel(blockgetter, pos);
    }

    /**
     * Returns false in this class, so every water branch here treats the mob as non-amphibious.
     */
    protected boolean isAmphibious() {
        return false;
    }

    @Nullable
    protected TravelersNode findAcceptedNode(TravelersNode p_node, int x, int y, int z, int verticalDeltaLimit, double nodeFloorLevel, Direction direction, TravelersPathType pathTypeAtCurrent) {
        TravelersNode node = null;
        boolean createdByCrawl = false;
        tempPos.set(x,y,z);
        TravelersPathType pathtype = this.getPathType(x, y, z);
        // Flooring makes slabs count as their whole block, so diff is a whole-block rise. Example:
        // floor 64.5 becomes 64, and a candidate at y 65 gives diff 1, allowed when the jump
        // height is at least 1. A candidate at y 66 gives diff 2 and is refused at that jump
        // height.
        nodeFloorLevel= Math.floor(nodeFloorLevel);

        double diff = y - nodeFloorLevel;
        if (diff > 0) {
            if (diff > Math.floor(getMobJumpHeight())) {
                return null;
            }
        } else if (diff < 0) {
            if (diff > Math.floor(getMobJumpHeight() * 7)) {
                return null;
            }
        }
        float malus = this.mob.getPathfindingMalus(pathtype);
        // A node is made only for types the mob accepts; a negative malus leaves node null for the
        // fallbacks below.
        if (malus >= 0.0F) {
            node = this.getNodeAndUpdateCostToMax(x, y, z, pathtype, malus);
        }
        // Introduce a crawl node if there is space below to traverse under an overlap (e.g., half-height stair)
        if (isHalfHeightCrawlGap(x, y, z)) {
            node = this.getNodeAndUpdateCostToMax(x, y, z, TravelersPathType.CRAWL, 4f);
            createdByCrawl = true;
        }
        if (node != null) {
            int dy = node.y - y;
            if (Math.abs(dy)>Math.floor(getMob().maxUpStep())) return null;
        }

        // For a drop of more than one block, a solid-render block in the cell just above the
        // candidate refuses the node.
        if (diff < -1 && node!=null) {
            tempPos2.set(x,y,z);
            int steps = (int) -diff;
            for (int i = steps; i > diff ; i--) {
                tempPos2.set(x,y+1,z);
                var state = context.getBlockState(tempPos2);
                if (state.isSolidRender(this.context.level(), tempPos2)) {
                    return  null;
                }
            }
        }


        // If the block is water and the mob can neither swim nor float, filter out nodes that are too deep
        if (!createdByCrawl && pathtype == TravelersPathType.WATER && !this.isAmphibious() && !this.isCanFloat()) {
            // Compares the candidate cell's top with the floored floor of the current node.
            // Example: floor 64 and water at y 64 give a depth of 1.0, refused for height 1.8
            // (limit 0.9) and kept for height 2.0 (limit 1.0).
            double mobFeetY = nodeFloorLevel;
            double waterSurfaceY = y + 1.0;
            double mobHeight = this.mob.getBbHeight();
            // If more than half the mob's height is submerged, filter out this node
            if (waterSurfaceY - mobFeetY > mobHeight * 0.5) {
                return null;
            }
        }
        // Crawl nodes and WALKABLE cells skip the fallbacks below. A usable node, or a fence the
        // mob can't clear (jump height at most 1.2), a rail, a trapdoor or powder snow, looks for
        // a substitute. Anything else tries to jump onto the cell above when verticalDeltaLimit allows.
        if (!createdByCrawl && pathtype != TravelersPathType.WALKABLE) {
            if ((node != null && !(node.costMalus < 0.0F)) || (pathtype == TravelersPathType.FENCE && !this.isCanWalkOverFences() && !(this.getMobJumpHeight() > 1.2000000476837158)) || pathtype == TravelersPathType.UNPASSABLE_RAIL || pathtype == TravelersPathType.TRAPDOOR || pathtype == TravelersPathType.POWDER_SNOW) {
                // Water for a non-amphibious mob sinks through the water column; an OPEN cell
                // drops to the first ground below; a partial-collision cell with no node becomes a
                // closed node.
                if (!this.isAmphibious() && pathtype == TravelersPathType.WATER && (!this.isCanFloat() || this.mob.onGround())) {
                    node = this.tryFindFirstNonWaterBelow(x, y, z, node);
                } else if (pathtype == TravelersPathType.OPEN) {
                    node = this.tryFindFirstGroundNodeBelow(x, y, z);
                } else if (doesBlockHavePartialCollision(pathtype) && node == null) {
                    node = this.getClosedNode(x, y, z, pathtype);
                }
            } else if (verticalDeltaLimit > 0) {
                // Retries one block higher through findAcceptedNode with the same floor level and
                // limit, so the rise check at its top, not verticalDeltaLimit, ends the climb.
                node = this.tryJumpOn(x, y, z, verticalDeltaLimit, nodeFloorLevel, direction, pathTypeAtCurrent, tempPos);
            }
        }



        // Only the type changes to LIGHT; costMalus keeps the value it already had. Example: sky
        // 10 plus block 4 gives 14 and darkness 1, so the node becomes LIGHT; sky 8 plus block 3
        // gives 11 and darkness 4, so it stays WALKABLE.
        if (triesToAvoidLight && node!=null && node.type == TravelersPathType.WALKABLE && mob.level() instanceof Level level) {
            BlockPos pos = node.asBlockPos();
            int skyLight = level.getBrightness(LightLayer.SKY, pos);
            int blockLight = level.getBrightness(LightLayer.BLOCK, pos);

            // Sum of sky and block light, capped at 15
            int totalLight = Math.min(15, skyLight + blockLight);
            int darkness = 15 - totalLight;

            if (darkness < 2) { // Low darkness = bright light
                node.type = TravelersPathType.LIGHT;
            }
        }
        // Body checks run at the final node's position, which may differ from (x, y, z) after a
        // fallback or jump.
        if (node != null ) {
            if (!makeSureYFits(node.x, node.y, node.z)) return null;
            if (!canMobStandAt(node.x, node.y, node.z)) {
                return null;
            }
        }
        return node;
    }

    /**
     * Half height applies only when canCrawl is set, the mob is not crawling and a crawl gap
     * exists. Example: height 1.8 checks y and y + 1; the crawl height 0.9 checks only y. Passable
     * types pass. Open doors and closed wooden doors pass only when the mob can open or pass
     * doors, and anything else needs canClimb plus a climbable cell.
     */
    private boolean makeSureYFits(int x, int y, int z) {
        // Determine height using crawl gap or full height depending on current posture
        boolean crawl = this.canCrawl && !((JSAnimalBase)this.mob).getCrawling() && isHalfHeightCrawlGap(x,y,z);
        double height = crawl ? this.mob.getBbHeight() * 0.5 : this.mob.getBbHeight();
        int maxY = y + Mth.ceil(height) - 1;
        for (int yi = y; yi <= maxY; yi++) {
            TravelersPathType type =  this.getPathType(this.context, x, yi, z);
            if (type == TravelersPathType.WALKABLE || type == TravelersPathType.OPEN || type == TravelersPathType.WATER || type == TravelersPathType.WATER_BORDER) continue;
            if (!this.canOpenDoors && !this.canPassDoors) {
                if (!this.canClimb || !isClimbableAt(x,yi,z)) {
                    return false;
                }
            } else if (type != TravelersPathType.DOOR_OPEN && type != TravelersPathType.DOOR_WOOD_CLOSED) {
                if (!this.canClimb || !isClimbableAt(x,yi,z)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true if the block at the specified position should be considered climbable
     * based on climbing settings.
     *
     * @param x The block x coordinate
     * @param y The block y coordinate
     * @param z The block z coordinate
     * @return true if the block is climbable, false otherwise
     */
    private boolean isClimbableAt(int x, int y, int z) {
        // Calculate block position
        tempPos.set(x,y,z);
        BlockState state = context.level().getBlockState(tempPos);

        // When this short-circuits, solid ladders, vines and scaffolding are not accepted by the
        // checks further down.
        if (canClimbAnyBlock) {
            return state.getCollisionShape(context.level(), tempPos).isEmpty();
        }

        // If climbing is disabled, return false
        if (!canClimb) {
            return false;
        }

        // Check if it's a climbable block (ladder, vine, or scaffolding)
        if (state.getBlock() instanceof LadderBlock || state.getBlock() instanceof VineBlock) {
            return true;
        }

        if (state.is(Blocks.SCAFFOLDING)) {
            return true;
        }

        // Also accept a climbable block directly next to this position
        for (var dir : Direction.Plane.HORIZONTAL) {
            tempPos2.set(x, y, z).move(dir);
            BlockState sideState = context.level().getBlockState(tempPos2);
            if (sideState.getBlock() instanceof LadderBlock
                    || sideState.getBlock() instanceof VineBlock
                    || sideState.is(Blocks.SCAFFOLDING)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses climbHeight when canClimb is set, otherwise jumpHeight, and 1 when mob is not a
     * SmartAnimalBase, null included.
     */
    private double getMobJumpHeight(){
        if (mob instanceof SmartAnimalBase base)
            return canClimb?base.climbHeight():base.jumpHeight();
        return 1;
    }
    /**
     * Keeps the larger malus when a cell is reached again: an existing 2 with a new 4 becomes 4,
     * and with a new 0 stays 2.
     */
    private TravelersNode getNodeAndUpdateCostToMax(int x, int y, int z, TravelersPathType pathType, float malus) {
        TravelersNode node = this.getNode(x, y, z);
        node.type = pathType;
        node.costMalus = Math.max(node.costMalus, malus);
        return node;
    }

    /**
     * A malus of -1 makes isNeighborValid refuse this node unless the current node is also
     * negative.
     */
    private TravelersNode getBlockedNode(int x, int y, int z) {
        TravelersNode node = this.getNode(x, y, z);
        node.type = TravelersPathType.BLOCKED;
        node.costMalus = -1.0F;
        return node;
    }

    /**
     * The closed flag makes isNeighborValid refuse the node outright; the malus comes from the
     * type's own default, not from the mob.
     */
    private TravelersNode getClosedNode(int x, int y, int z, TravelersPathType pathType) {
        TravelersNode node = this.getNode(x, y, z);
        node.closed = true;
        node.type = pathType;
        node.costMalus = pathType.getMalus();
        return node;
    }

    /**
     * For OPEN or WALKABLE results, checks a one-block-wide column over the cell being left.
     * Example: moving east into x 11 gives centerX 10.5, the x 10 column. The column runs from the
     * target's floor up to the floor found at jump height there, and any collision refuses the
     * jump. pos is the caller's scratch position and is overwritten.
     */
    @Nullable
    private TravelersNode tryJumpOn(int x, int y, int z, int verticalDeltaLimit, double nodeFloorLevel, Direction direction, TravelersPathType pathTypeAtCurrent, BlockPos.MutableBlockPos pos) {
        TravelersNode node = this.findAcceptedNode(null, x, y + 1, z, verticalDeltaLimit, nodeFloorLevel, direction, pathTypeAtCurrent);
        if (node == null) return null;
        else {
            if (node.type == TravelersPathType.OPEN || node.type == TravelersPathType.WALKABLE) {
                double centerX = (x - direction.getStepX()) + 0.5;
                double centerZ = (double)z - direction.getStepZ() + 0.5;
                pos.set(x, y+1, z);
                double yMin = getFloorLevel(pos);
                pos.set(Mth.floor(centerX), y+(int)getMobJumpHeight(), Mth.floor(centerZ));
                double yMax = getFloorLevel(pos);
                AABB aabb = new AABB(
                        centerX - 0.5,
                        yMin,
                        centerZ - 0.5,
                        centerX + 0.5,
                        yMax,
                        centerZ + 0.5
                );
                if (this.hasCollisions(aabb)) {
                    return null;
                }
            }

            return node;
        }
    }

    /**
     * Cells span floor(centre ± width/2) across and y to floor(y + height) up. A cell at ring
     * distance r from the feet column is checked only above y + r. Example: width 2.0 and height
     * 1.8 at x 10 cover x 9 to 11 and y to y + 1, so only the centre column is actually tested.
     */
    protected boolean canMobStandAt(int x, int y, int z) {
        double width = this.mob.getBbWidth();
        // In crawl mode, also treat standability based on a reduced height footprint
        boolean crawl = this.canCrawl && !((JSAnimalBase)this.mob).getCrawling() && isHalfHeightCrawlGap(x, y, z);
        double height = crawl ? this.mob.getBbHeight() * 0.5 : this.mob.getBbHeight();
        double centerX = x + 0.5;
        double centerZ = z + 0.5;
        int minX = Mth.floor(centerX - width / 2);
        int maxX = Mth.floor(centerX + width / 2);
        int maxY = Mth.floor(y + height);
        int minZ = Mth.floor(centerZ - width / 2);
        int maxZ = Mth.floor(centerZ + width / 2);
        // Ring distances are clamped to ceil(width/2), so for wide mobs the outermost cells are
        // skipped no higher than that many blocks above the feet.
        int maxRing = (int)Math.ceil(width / 2.0);
        for (int xi = minX; xi <= maxX; xi++) {
            for (int yi = y; yi <= maxY; yi++) {
                for (int zi = minZ; zi <= maxZ; zi++) {
                    int ring = Math.max(Math.abs(xi - x), Math.abs(zi - z));
                    ring = Mth.clamp(ring, 0, maxRing);
                    int allowedHeight = ring;
                    // Off-center cells are only checked above their ring distance over the feet
                    if (ring > 0 && yi <= y + allowedHeight) {
                        continue;
                    }
                    TravelersPathType type = this.getPathType(this.context, xi, yi, zi);
                    if (type == TravelersPathType.WALKABLE || type == TravelersPathType.OPEN || type == TravelersPathType.WATER || type == TravelersPathType.WATER_BORDER)
                        continue;

                    if (!this.canOpenDoors && !this.canPassDoors) {
                        if (!this.canClimb || !isClimbableAt(xi,yi,zi)) {
                            return false;
                        }
                    } else if (type != TravelersPathType.DOOR_OPEN && type != TravelersPathType.DOOR_WOOD_CLOSED) {
                        if (!this.canClimb || !isClimbableAt(xi,yi,zi)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Width and height are first rounded up to whole blocks, and rows y through y + ceil(h) are
     * checked, one more than the height. Example: width 1.2 becomes 2 and spans x 9 to 11 from
     * centre 10.5, which gives an outer ring. Width 0.6 becomes 1 and spans x 10 to 11, which
     * gives no ring.
     */
    protected boolean isSpaceValidForStanding(int x, int y, int z) {
        double width = Math.ceil(this.mob.getBbWidth());
        double height = Math.ceil(this.mob.getBbHeight());
        double centerX = x + 0.5;
        double centerZ = z + 0.5;
        int minX = Mth.floor(centerX - width / 2);
        int maxX = Mth.floor(centerX + width / 2);
        int maxY = Mth.floor(y + height);
        int minZ = Mth.floor(centerZ - width / 2);
        int maxZ = Mth.floor(centerZ + width / 2);
        int cellsX = maxX - minX + 1;
        int cellsZ = maxZ - minZ + 1;
        boolean hasOuterRing = cellsX >= 3 && cellsZ >= 3;

        for(int xi = minX; xi <= maxX; xi++) {
            for (int yi = y; yi <= maxY; yi++) {
                for (int zi = minZ; zi <= maxZ; zi++) {
                    // When there's an outer ring, its cells are only checked more than one block above the feet
                    boolean isOuter = (xi == minX) || (xi == maxX) || (zi == minZ) || (zi == maxZ);
                    // Outer ring cells at the feet level and one block above are skipped, so low
                    // edges such as steps do not block a wide mob.
                    if (hasOuterRing && isOuter && yi <= y + 1) {
                        continue;
                    }
                    TravelersPathType type = this.getPathType(this.context, xi, yi, zi);
                    if (type != TravelersPathType.WALKABLE && type != TravelersPathType.OPEN && type != TravelersPathType.WATER && type != TravelersPathType.WATER_BORDER) {
                        if (!this.canOpenDoors && !this.canPassDoors) {
                            if (canClimb && isClimbableAt(xi,yi,zi)) continue;
                            return false;
                        }

                        if (type != TravelersPathType.DOOR_OPEN && type != TravelersPathType.DOOR_WOOD_CLOSED) {
                            if (canClimb && isClimbableAt(xi,yi,zi)) continue;
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Starts one cell below and turns each water cell into a node with the mob's malus. It returns
     * the deepest water node once a non-water cell appears, or the passed node if the first cell
     * below is not water. The loop stops above the world's minimum height.
     */
    @Nullable
    private TravelersNode tryFindFirstNonWaterBelow(int x, int y, int z, @Nullable TravelersNode node) {
        --y;

        while(y > this.mob.level().getMinBuildHeight()) {
            TravelersPathType pathtype =  this.getPathType(x, y, z);
            if (pathtype != TravelersPathType.WATER) {
                return node;
            }

            float malus = this.mob.getPathfindingMalus(pathtype);
            node = this.getNodeAndUpdateCostToMax(x, y, z, pathtype, malus);
            --y;
        }

        return node;
    }

    /**
     * Descends through OPEN cells. The first other type becomes a node if the mob accepts it and a
     * blocked node if not. Falling further than getMaxFallDistance gives a blocked node at that
     * depth, for example maxFall 3 from y 70 blocks at 66. Reaching the bottom gives a blocked
     * node at the starting y.
     */
    private TravelersNode tryFindFirstGroundNodeBelow(int x, int y, int z) {
        int minY = this.mob.level().getMinBuildHeight();

        for(int i = y - 1; i >= minY; --i) {
            if (y - i > this.mob.getMaxFallDistance()) {
                return this.getBlockedNode(x, i, z);
            }

            TravelersPathType pathtype = this.getPathType(x, i, z);
            float malus = this.mob.getPathfindingMalus(pathtype);
            if (pathtype != TravelersPathType.OPEN) {
                if (malus >= 0.0F) {
                    return this.getNodeAndUpdateCostToMax(x, i, z, pathtype, malus);
                }

                return this.getBlockedNode(x, i, z);
            }
        }

        return this.getBlockedNode(x, y, z);
    }

    /**
     * True when the box overlaps any collision the region's level reports for this mob.
     */
    private boolean hasCollisions(AABB boundingBox) {
        return !context.level().noCollision(this.mob, boundingBox);
    }

    /**
     * The per-mob classification is computed once per position and then read from the cache until
     * done or markDirty.
     */
    protected TravelersPathType getPathType(int x, int y, int z) {
        long key = BlockPos.asLong(x, y, z);
        TravelersPathType cached = pathTypesByPosCacheByMob.get(key);
        if (cached != null) {
            return cached;
        }
        TravelersPathType computed = getPathTypeOfMob(this.context, x, y, z, this.mob);
        pathTypesByPosCacheByMob.put(key, computed);
        return computed;
    }

    /**
     * Fence and rail take priority. A type the mob refuses is returned directly, and otherwise the
     * type is kept only if its malus is at least that of BLOCKED, else BLOCKED is returned.
     */
    public TravelersPathType getPathTypeOfMob(TravelersPathfindingContext context, int x, int y, int z, SmartAnimalBase mob) {
        Set<TravelersPathType> set = this.getPathTypeWithinMobBB(context, x, y, z);
        if (set.contains(TravelersPathType.FENCE)) {
            return TravelersPathType.FENCE;
        } else if (set.contains(TravelersPathType.UNPASSABLE_RAIL)) {
            return TravelersPathType.UNPASSABLE_RAIL;
        } else {
            TravelersPathType best = TravelersPathType.BLOCKED;

            for(TravelersPathType t : set) {
                if (mob.getPathfindingMalus(t) < 0.0F) {
                    return t;
                }

                if (mob.getPathfindingMalus(t) >= mob.getPathfindingMalus(best)) {
                    best = t;
                }
            }

            return best;
        }
    }

    /**
     * Examines only the cell at (x, y, z). A closed wooden door becomes WALKABLE_DOOR only when
     * the mob can both open and pass doors, and an open door becomes BLOCKED when it cannot pass
     * doors.
     */
    public Set<TravelersPathType> getPathTypeWithinMobBB(TravelersPathfindingContext context, int x, int y, int z) {
        EnumSet<TravelersPathType> enumset = EnumSet.noneOf(TravelersPathType.class);
        TravelersPathType type = getPathType(context, x, y, z);
        boolean mayPassDoors = this.isCanPassDoors();
        if (type == TravelersPathType.DOOR_WOOD_CLOSED && this.isCanOpenDoors() && mayPassDoors) {
            type = TravelersPathType.WALKABLE_DOOR;
        }

        if (type == TravelersPathType.DOOR_OPEN && !mayPassDoors) {
            type = TravelersPathType.BLOCKED;
        }

        enumset.add(type);
        return enumset;
    }

    @Override
    public @NotNull TravelersPathType getPathType(@NotNull TravelersPathfindingContext context, int x, int y, int z) {
        return getPathTypeStatic(context, new BlockPos.MutableBlockPos(x, y, z));
    }

    /**
     * Read by copy and the crawl checks; changing it during a search does not reset the cached
     * types.
     */
    public void setCanCrawl(boolean canCrawl) {
        this.canCrawl = canCrawl;
    }
    public boolean isTriesToAvoidLight(){ return this.triesToAvoidLight;}

    public void setCanClimb(boolean canClimb) {
        this.canClimb = canClimb;
    }

    public void setCanClimbAnyBlock(boolean canClimbAnyBlock) {
        this.canClimbAnyBlock = canClimbAnyBlock;
    }

    public boolean isCanClimb() {
        return canClimb;
    }

    public boolean isCanClimbAnyBlock() {
        return canClimbAnyBlock;
    }

}
