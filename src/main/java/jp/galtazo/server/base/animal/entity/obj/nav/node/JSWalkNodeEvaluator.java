/*
 * Builds walking paths for a mob on the block grid. getStart scans downward, in square rings, for
 * a standable start block. getNeighbors expands a node into orthogonal, straight up/down and
 * diagonal candidates, and every candidate passes through findAcceptedNode. That method applies
 * jump-height limits, diving, climbing, falling to ground, jump-on checks and light marking, then
 * checks that the mob's height fits. canMoveBetween sweeps the mob's box along the line between
 * two nodes to stop corner cutting. Block classification comes from the static getPathTypeStatic,
 * is remapped for doors, and is cached per packed position until done clears it.
 */
package jp.galtazo.server.base.animal.entity.obj.nav.node;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.EnumSet;
import java.util.Set;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_1950;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2399;
import net.minecraft.class_243;
import net.minecraft.class_2541;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3532;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.node.TravelersNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersTarget;

/**
 * Relies on the base evaluator for mob, context, getNode, getTargetNodeAt and the door and float
 * flags; the methods here add walking-specific rules on top.
 */
public class JSWalkNodeEvaluator extends TravelersNodeEvaluator {

    /**
     * Keyed only by the packed block position, not by mob. getPathType fills it lazily, markDirty
     * removes one entry, and done empties it, so entries live for one pathing session.
     */
    private final Long2ObjectMap<TravelersPathType> pathTypesByPosCacheByMob = new Long2ObjectOpenHashMap<>();
    /**
     * Holds one slot per horizontal direction, indexed by method_10161. The first loop of
     * getNeighbors overwrites every slot on each call, including with null, so the diagonal loop
     * never reads a stale node from an earlier call.
     */
    private final TravelersNode[] reusableNeighbors = new TravelersNode[class_2350.class_2353.field_11062.method_57092()];

    /**
     * Becomes maxStepUpHeight in getNeighbors when stepping is allowed (otherwise 0) and is handed
     * to findAcceptedNode as verticalDeltaLimit.
     */
    private static final int FIXED_STEP_HEIGHT = 1;

    /**
     * How many line samples to take per block traveled between nodes.
     * Higher values produce finer-grained traversal checks and better
     * gap / ledge detection but cost more CPU. Configurable.
     */
    private int samplesPerBlock = 3;

    /**
     * Sets the number of samples taken per horizontal block when validating
     * movement between two nodes. Values below 1 are clamped to 1. Higher values give more
     * accurate detection of narrow gaps and top-of-step obstructions.
     */
    public void setSamplesPerBlock(int samples)
    {
        // For example, 0 or -5 becomes 1, so canMoveBetween always takes at least maxDelta
        // samples.
        this.samplesPerBlock = Math.max(1, samples);
    }

    /**
     * Remove the cached path type for a single block position so that future
     * lookups will recompute the TravelersPathType.
     */
    public void markDirty(class_2338 pos)
    {
        // The instance packing method_10063 must produce the same long as the static method_10064
        // used as the key in getPathType, or the removal would miss.
        pathTypesByPosCacheByMob.remove(pos.method_10063());
    }

    /**
     * Copied from the mob in prepare. When true, findAcceptedNode retypes brightly lit WALKABLE
     * nodes as LIGHT.
     */
    private boolean triesToAvoidLight = false;
    /**
     * Set only through setCanClimb. It lifts the jump-height rejection in findAcceptedNode,
     * multiplies the jump height in getMobJumpHeight, and lets climbable blocks count as standable
     * space.
     */
    private boolean canClimb;
    /**
     * When true, isClimbableAt ignores canClimb and treats any empty-shaped block beside a solid
     * horizontal neighbour as climbable.
     */
    private boolean canClimbAnyBlock = false;

    /**
     * Only these three types count as partial collision. findAcceptedNode turns such a block into
     * a closed node when it produced no other node.
     */
    private static boolean doesBlockHavePartialCollision(TravelersPathType pathType)
    {
        return pathType == TravelersPathType.FENCE
                || pathType == TravelersPathType.DOOR_WOOD_CLOSED
                || pathType == TravelersPathType.DOOR_IRON_CLOSED;
    }

    /**
     * Returns the block-below's y plus its shape's method_1105 extent, or plus 0 when the shape is
     * empty. For pos y=64 with an empty shape below, the result is 63.0.
     */
    public static double getFloorLevel(class_1922 level, class_2338 pos)
    {
        class_2338 blockBelow = pos.method_10074();
        class_2680 blockStateBelow = level.method_8320(blockBelow);
        class_265 shape = blockStateBelow.method_26220(level, blockBelow);
        return blockBelow.method_10264() + (shape.method_1110() ? (double)0.0F : shape.method_1105(class_2350.class_2351.field_11052));
    }

    /**
     * super.prepare runs first so that mob is set before its light-avoidance flag is read.
     */
    @Override
    public void prepare(@NotNull class_1950 level, @NotNull SmartAnimalBase mob)
    {
        super.prepare(level, mob);
        this.triesToAvoidLight = mob.avoidsLight();
        // Paired with method_51503 in done, so each session calls one and then the other on the
        // same mob.
        mob.method_51504();
    }

    public void done()
    {
        // Guards against done being reached while mob is unset.
        if (mob != null)
            mob.method_51503();
        // Clearing here means the next session reclassifies every block against the current world
        // instead of reusing old types.
        pathTypesByPosCacheByMob.clear();
        super.done();
    }

    public @NotNull TravelersNode getStart()
    {
        // Adding 0.5 to y before flooring puts a foot height in the upper half of a block into the
        // block above; 63.6 becomes 64.1 and then block 64.
        class_243 mob_position = mob.method_19538();

        // 1. Get the Raw Start Position (Block mob occupies)
        class_2338 start_int_pos = class_2338.method_49637(mob_position.field_1352, mob_position.field_1351 + 0.5, mob_position.field_1350);

        // 2. Find Safe Start (Strictly Down Only)
        start_int_pos = findStandableStartDownOnly(start_int_pos);

        // 3. Create Node
        return this.getStartNode(start_int_pos);
    }

    /**
     * OPEN means the block below gives nothing to stand on (see getPathTypeStatic), so such blocks
     * are refused even when the volume is free.
     */
    private boolean isStandableStart(int x, int y, int z)
    {
        return getPathType(this.context, x, y, z) != TravelersPathType.OPEN && isSpaceValidForStanding(x, y, z);
    }

    /**
     * Walks from the start y down to the world minimum. At each level it tests the centre column
     * first and then square rings around it, and returns the first standable hit; if nothing is
     * found it returns the unchanged start.
     */
    private class_2338 findStandableStartDownOnly(class_2338 start)
    {
        // The loop is inclusive of this minimum, so the lowest world layer is also tested.
        int min_y = this.mob.method_37908().method_31607();
        int start_y = start.method_10264();

        // Check strictly DOWN from the mob's current position.
        for (int y = start_y; y >= min_y; y--)
        {
            // 1. Create test pos (Start X, Start Z, current Y)
            class_2338 base = new class_2338(start.method_10263(), y, start.method_10260());

            // 2. Is the center valid?
            if (isStandableStart(base.method_10263(), base.method_10264(), base.method_10260()))
                return base;

            // 3. Scan Rings (Expanding Search)
            // The ring radius is bounded by the mob width, capped at 8 blocks.
            int width_blocks = class_3532.method_15386(this.mob.method_17681());
            // Despite its name, this caps the ring radius, not the downward depth.
            int maxDown = 8;
            // For width 0.6, ceil gives 1, so only radius 1 is scanned; for width 2.5, ceil gives
            // 3, so radii 1 to 3 are scanned; any width above 8 is capped at 8.
            int radiusMax = Math.min(maxDown, Math.max(1, width_blocks));

            // Each ring visits only its perimeter: 2(2r+1) cells on the north and south edges plus
            // 2(2r-1) on the west and east edges, which is 8r cells. For r=1 that is 8 cells.
            for (int r = 1; r <= radiusMax; ++r)
            {
                // North/South edges (full width)
                int x0 = base.method_10263();
                // x0 and z0 stay at the column being scanned, so rings are centred on the start x
                // and z at every y.
                int z0 = base.method_10260();
                for (int dx = -r; dx <= r; ++dx)
                {
                    // north edge at (x0+dx, y, z0 - r)
                    class_2338 candNorth = new class_2338(x0 + dx, y, z0 - r);
                    if (isStandableStart(candNorth.method_10263(), candNorth.method_10264(), candNorth.method_10260())) return candNorth;
                    // south edge at (x0+dx, y, z0 + r)
                    class_2338 candSouth = new class_2338(x0 + dx, y, z0 + r);
                    if (isStandableStart(candSouth.method_10263(), candSouth.method_10264(), candSouth.method_10260())) return candSouth;
                }

                // West/East edges (skip corners already checked)
                for (int dz = -r + 1; dz <= r - 1; ++dz)
                {
                    // west edge at (x0 - r, y, z0 + dz)
                    class_2338 candWest = new class_2338(x0 - r, y, z0 + dz);
                    if (isStandableStart(candWest.method_10263(), candWest.method_10264(), candWest.method_10260())) return candWest;
                    // east edge at (x0 + r, y, z0 + dz)
                    class_2338 candEast = new class_2338(x0 + r, y, z0 + dz);
                    if (isStandableStart(candEast.method_10263(), candEast.method_10264(), candEast.method_10260())) return candEast;
                }
            }
        }

        // If no standable position was found below, just return the original
        return start;
    }

    /**
     * Unlike getNodeAndUpdateCostToMax, this overwrites costMalus rather than raising it, so the
     * start node always carries its own type's malus.
     */
    protected TravelersNode getStartNode(class_2338 pos)
    {
        TravelersNode node = getNode(pos);
        node.type = getPathType(node.x, node.y, node.z);
        node.costMalus = this.mob.getPathfindingMalus(node.type);
        return node;
    }

    /**
     * Requires both a supporting block below (not OPEN) and a non-negative malus; a negative malus
     * marks the type as forbidden for this mob.
     */
    protected boolean canStartAt(class_2338 pos)
    {
        TravelersPathType pathType = getPathType(pos.method_10263(), pos.method_10264(), pos.method_10260());
        return pathType != TravelersPathType.OPEN && this.mob.getPathfindingMalus(pathType) >= 0.0F;
    }

    public @NotNull TravelersTarget getTarget(double x, double y, double z)
    {
        return getTargetNodeAt(x, y, z);
    }

    /**
     * Returns how many nodes were written into outputArray from index 0. Duplicate removal
     * compares references, so it only collapses repeats when getNode hands back the same instance
     * for a position.
     */
    public int getNeighbors(TravelersNode @NotNull [] outputArray, TravelersNode node)
    {
        int neighborCount = 0;
        TravelersPathType nodeAbovePathType = getPathType(node.x, node.y + 1, node.z);
        TravelersPathType nodePathType = getPathType(node.x, node.y, node.z);

        // Stepping up is allowed only when the block above the node is enterable (malus >= 0) and
        // the node is not on STICKY_HONEY; otherwise the limit is 0.
        int maxStepUpHeight = this.mob.getPathfindingMalus(nodeAbovePathType) >= 0.0F && nodePathType != TravelersPathType.STICKY_HONEY ? FIXED_STEP_HEIGHT : 0;
        // findAcceptedNode floors this value, so a floor at 64.5 is treated as 64 for height
        // differences.
        double nodeFloorLevel = getFloorLevel(new class_2338(node.x, node.y, node.z));
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            // 1. Attempt Direct Move (North, South, East, West)
            TravelersNode workingNode = findAcceptedNode(node, node.x + direction.method_10148(), node.y, node.z + direction.method_10165(), maxStepUpHeight, nodeFloorLevel, direction, nodePathType);
            // Stored even when null or invalid so the diagonal loop can see which orthogonal moves
            // failed.
            reusableNeighbors[direction.method_10161()] = workingNode;
            if (isNeighborValid(workingNode, node)) {
                outputArray[neighborCount++] = workingNode;
            }

            // Try a simple jump/step up directly above the current position for orthogonal moves.
            TravelersNode upCandidate = findAcceptedNode(node, node.x, node.y + 1, node.z, maxStepUpHeight, nodeFloorLevel, class_2350.field_11036, nodePathType);
            // The position is the same on every pass, so the reference check keeps at most one
            // copy of it.
            if (isNeighborValid(upCandidate, node)) {
                boolean dup = false;
                for (int _i = 0; _i < neighborCount; _i++) if (outputArray[_i] == upCandidate) { dup = true; break; }
                if (!dup) outputArray[neighborCount++] = upCandidate;
            }
        }

        // Explicitly check the straight-up node so the mob can discover single-block jumps
        TravelersNode upNode = findAcceptedNode(node, node.x, node.y + 1, node.z, maxStepUpHeight, nodeFloorLevel, class_2350.field_11036, nodePathType);
        // Repeats the up check outside the loop; when the loop already added this node, the
        // reference check stops a second copy.
        if (isNeighborValid(upNode, node))
        {
            boolean dup = false;
            for (int _i = 0; _i < neighborCount; _i++) if (outputArray[_i] == upNode) { dup = true; break; }
            if (!dup) outputArray[neighborCount++] = upNode;
        }

        // Explicitly check the straight-down node so the mob can step down off small ledges
        TravelersNode downNode = findAcceptedNode(node, node.x, node.y - 1, node.z, maxStepUpHeight, nodeFloorLevel, class_2350.field_11033, nodePathType);
        // Step-down candidate one block below the current node, deduplicated the same way.
        if (isNeighborValid(downNode, node))
        {
            boolean dup = false;
            for (int _i = 0; _i < neighborCount; _i++) if (outputArray[_i] == downNode) { dup = true; break; }
            if (!dup) outputArray[neighborCount++] = downNode;
        }

        // 2. Explore Diagonals (NE, SE, SW, NW)
        // We iterate the horizontal directions again to find their diagonal counterparts.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            // Pairs each direction with its clockwise neighbour, so the four passes cover the four
            // diagonals, such as north plus east.
            class_2350 clockwiseDir = direction.method_10170(); // The neighbor to the "right"

            // Despite the names, this is simply the neighbour in direction and the next is the
            // neighbour in the clockwise direction; which axis each lies on depends on direction.
            TravelersNode northSouthNode = reusableNeighbors[direction.method_10161()];
            TravelersNode eastWestNode  = reusableNeighbors[clockwiseDir.method_10161()];

            // Check if we can actually stand diagonally (Wall Slide / collision checks)
            if (isDiagonalValid(node, northSouthNode, eastWestNode)) {

                // Build candidate diagonal position
                int nx = node.x + direction.method_10148() + clockwiseDir.method_10148();
                // The diagonal stays at node.y; diagonal step-ups only come from
                // findAcceptedNode's own jump handling.
                int nz = node.z + direction.method_10165() + clockwiseDir.method_10165();
                TravelersNode diagCandidate = findAcceptedNode(node, nx, node.y, nz, maxStepUpHeight, nodeFloorLevel, direction, nodePathType);

                // Also ensure the accepted diagonal explicitly respects door rules (avoid partial corner-cutting through doors)
                if (isDiagonalValid(diagCandidate)) {
                    // Sweeps the straight diagonal line itself; orthoClear below also sweeps the
                    // two L-shaped routes through each orthogonal neighbour.
                    boolean diagFreeCenter = canMoveBetween(node, diagCandidate);

                    // If either orthogonal path is blocked we will not add diagonal (prevents cutting corners)
                    boolean orthoClear = true;
                    if (northSouthNode != null) {
                        // Both legs must be clear, node to orthogonal and orthogonal to diagonal,
                        // so a wall on either side of the corner blocks the diagonal.
                        orthoClear = orthoClear && canMoveBetween(node, northSouthNode) && canMoveBetween(northSouthNode, diagCandidate);
                    }
                    if (eastWestNode != null) {
                        orthoClear = orthoClear && canMoveBetween(node, eastWestNode) && canMoveBetween(eastWestNode, diagCandidate);
                    }

                    // The diagonal is added only when the straight line and both L routes are
                    // clear.
                    if (diagFreeCenter && orthoClear) {
                        outputArray[neighborCount++] = diagCandidate;
                        // Skips the fallback so the orthogonals are not re-added once the diagonal
                        // is accepted.
                        continue;
                    }

                    // If diagonal is blocked, prefer adding only valid orthogonal central nodes (never the endpoint).
                    if (northSouthNode != null && isNeighborValid(northSouthNode, node)) {
                        // Orthogonals valid here were usually added by the first loop already; the
                        // reference check keeps the count unchanged in that case.
                        boolean dup = false;
                        for (int _i = 0; _i < neighborCount; _i++) if (outputArray[_i] == northSouthNode) { dup = true; break; }
                        if (!dup) outputArray[neighborCount++] = northSouthNode;
                    }
                    if (eastWestNode != null && isNeighborValid(eastWestNode, node)) {
                        boolean dup = false;
                        for (int _i = 0; _i < neighborCount; _i++) if (outputArray[_i] == eastWestNode) { dup = true; break; }
                        if (!dup) outputArray[neighborCount++] = eastWestNode;
                    }
                }
            }
        }

        return neighborCount;
    }

    /**
     * A negative-malus neighbour is still accepted when the current node is itself negative, which
     * lets a path leave a node it should not be on.
     */
    protected boolean isNeighborValid(@Nullable TravelersNode neighbor, TravelersNode node)
    {
        return neighbor != null && !neighbor.closed && (neighbor.costMalus >= 0.0F || node.costMalus < 0.0F);
    }

    /**
     * Both orthogonal neighbours must exist and be no higher than root. Each must then be lower
     * than root, have non-negative malus, or both be fences with mob width below 0.5; with width
     * 0.4 and two fence neighbours, flag1 is true and the test passes.
     */
    protected boolean isDiagonalValid(TravelersNode root, @Nullable TravelersNode xNode, @Nullable TravelersNode zNode)
    {
        if (zNode != null && xNode != null && zNode.y <= root.y && xNode.y <= root.y)
        {
            // Respect door passability for diagonals: only allow if the mob can pass doors
            boolean canPassDoor = this.isCanPassDoors() || this.isCanOpenDoors();
            if ((xNode.type != TravelersPathType.WALKABLE_DOOR && zNode.type != TravelersPathType.WALKABLE_DOOR) || canPassDoor)
            {
                boolean flag1 = zNode.type == TravelersPathType.FENCE
                        && xNode.type == TravelersPathType.FENCE
                        && (double)this.mob.method_17681() < (double)0.5F;
                return (zNode.y < root.y || zNode.costMalus >= 0.0F || flag1)
                        && (xNode.y < root.y || xNode.costMalus >= 0.0F || flag1);
            }
        }

        return false;
    }

    /**
     * Rejects null and closed nodes. A WALKABLE_DOOR diagonal also needs the pass-door or
     * open-door ability.
     */
    protected boolean isDiagonalValid(@Nullable TravelersNode node)
    {
        if (node != null && !node.closed)
        {
            if (node.type == TravelersPathType.WALKABLE_DOOR)
                return this.isCanPassDoors() || this.isCanOpenDoors();
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Conservative check that a direct straight-line path between two nodes
     * does not intersect anything that would block movement from "from" -> "to".
     *
     * This approximates a capsule sweep by sampling the centreline between the
     * two node positions and ensuring the mob's bounding box at each sample
     * point is collision-free. Rails, powder snow and trapdoors inside that box
     * block the move, as does water away from the start for mobs that can
     * neither float nor swim.
     */
    private boolean canMoveBetween(TravelersNode from, TravelersNode to)
    {
        // A missing endpoint is treated as no obstruction, so callers passing null never block a
        // move.
        if (from == null || to == null)
            return true;

        int dx = to.x - from.x;
        int dy = to.y - from.y;
        int dz = to.z - from.z;

        // This is the largest single-axis offset, at least 1. A diagonal with dx=1 and dz=1 gives
        // 1, which at the default of 3 samples per block means samples at t = 1/3, 2/3 and 1.
        int maxDelta = Math.max(1, Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))));

        int samples = Math.max(1, maxDelta * this.samplesPerBlock);
        double width = this.mob.method_17681();
        double height = this.mob.method_17682();
        double half = width / 2.0;

        // Starting at i=1 means the box at the start position itself is never tested; the last
        // sample sits exactly on the target.
        for (int i = 1; i <= samples; ++i)
        {
            double t = (double) i / (double) samples;
            // Centres are at block middles horizontally, while y is the block bottom, so the box
            // sits on the floor of each sampled block.
            double cx = from.x + 0.5 + dx * t;
            double cy = from.y + dy * t;
            double cz = from.z + 0.5 + dz * t;

            class_238 entityBB = new class_238(cx - half, cy, cz - half, cx + half, cy + height, cz + half);

            // world-level collision check (entities/world bounding boxes)
            if (!this.context.level().method_8587(this.mob, entityBB))
                return false;

            // Block-level checks: find integer block coordinates overlapped by this AABB
            int minX = class_3532.method_15357(entityBB.field_1323);
            // X and Z take the floor at both ends, but maxY uses the ceiling. With cy=64 and
            // height 1.8, minY=64 and maxY=ceil(65.8)=66, so blocks 64 to 66 are inspected.
            int maxX = class_3532.method_15357(entityBB.field_1320);
            int minY = class_3532.method_15357(entityBB.field_1322);
            int maxY = class_3532.method_15384(entityBB.field_1325);
            int minZ = class_3532.method_15357(entityBB.field_1321);
            int maxZ = class_3532.method_15357(entityBB.field_1324);

            for (int bx = minX; bx <= maxX; ++bx)
                for (int by = minY; by <= maxY; ++by)
                    for (int bz = minZ; bz <= maxZ; ++bz)
                    {
                        // Uses the uncached classification, so these per-sample lookups do not
                        // touch pathTypesByPosCacheByMob.
                        TravelersPathType pathType = getPathType(this.context, bx, by, bz);

                        // Explicit blockers
                        if (pathType == TravelersPathType.UNPASSABLE_RAIL
                                || pathType == TravelersPathType.POWDER_SNOW
                                || pathType == TravelersPathType.TRAPDOOR)
                        {
                            // Any one of these types anywhere in the box rejects the whole move.
                            return false;
                        }

                        // Mobs that can neither float nor are amphibious may only
                        // touch water within half a block (horizontally) of the start.
                        if (pathType == TravelersPathType.WATER
                                && !this.isAmphibious()
                                && !this.isCanFloat()) {
                            // Horizontal distance of the sample centre from the start centre. On a
                            // diagonal, t=1/3 gives about 0.47 and is allowed, while t=2/3 gives
                            // about 0.94 and is refused.
                            double hx = cx - (from.x + 0.5);
                            double hz = cz - (from.z + 0.5);
                            double horiz = Math.hypot(hx, hz);
                            if (horiz > 0.5) return false;
                        }
                    }
        }

        // Reached only when every sample passed both the world check and every block check.
        return true;
    }

    /**
     * Uses the block-below floor unless pos holds water and the mob either floats, is amphibious,
     * or stands on ground (method_24828) without being submerged per method_5777. In that case the
     * block's own y, the water surface level, is returned.
     */
    protected double getFloorLevel(class_2338 pos)
    {
        class_1922 blockGetter = this.context.level();
        return !this.isCanFloat() && !this.isAmphibious() && (!this.mob.method_24828() || this.mob.method_5777(class_3486.field_15517)) || !blockGetter.method_8316(pos).method_15767(class_3486.field_15517) ? getFloorLevel(blockGetter, pos) : (double)pos.method_10264();
    }

    /**
     * Fixed to false here, which makes the water rules in canMoveBetween, getFloorLevel and
     * findAcceptedNode treat the mob as non-amphibious.
     */
    protected boolean isAmphibious()
    {
        return false;
    }

    /**
     * Decides whether (x, y, z) becomes a node and which one. It can return a node at that
     * position, a deeper water or ground node, a blocked or closed node, a node one block higher
     * via tryJumpOn, or null. Later steps may replace the node found by earlier ones, and the
     * final height-fit and standing checks can still reject it.
     */
    @Nullable
    protected TravelersNode findAcceptedNode(TravelersNode fromNode, int x, int y, int z, int verticalDeltaLimit, double nodeFloorLevel, class_2350 direction, TravelersPathType pathType)
    {
        TravelersNode node = null;
        TravelersPathType currentNodePathType = getPathType(x, y, z);
        double height_diff;

        // Flooring first makes height_diff whole: a floor of 64.5 becomes 64, and a target at y=62
        // gives height_diff -2.
        nodeFloorLevel = Math.floor(nodeFloorLevel);
        height_diff = y - nodeFloorLevel;
        // Without climbing, a target more than floor(getMobJumpHeight()) above or below the floor
        // is refused outright; with the default of 1.0, -2 is refused.
        if (!canClimb && Math.abs(height_diff) > Math.floor(getMobJumpHeight())) return null;
        float malusAtNode = this.mob.getPathfindingMalus(currentNodePathType);

        // A climbable spot is typed WALKABLE regardless of its real type, and later steps keep
        // this node unless they replace it.
        if (this.canClimb && isClimbableAt(x, y, z))
            node = getNodeAndUpdateCostToMax(x, y, z, TravelersPathType.WALKABLE, this.mob.getPathfindingMalus(TravelersPathType.WALKABLE));

        // Diving needs a lower target than fromNode. Since tryJumpOn passes null as fromNode, jump
        // probes never dive.
        if (currentNodePathType == TravelersPathType.WATER && this.canMobDive() && fromNode != null && y < fromNode.y)
        {
            boolean pathable = true;
            double width = this.mob.method_17681();
            double height = this.mob.method_17682();
            // Walks every block from just below fromNode down to the target inclusive; each must
            // be water or water border with a free mob-sized box.
            for (int dy = fromNode.y - 1; dy >= y; --dy)
            {
                TravelersPathType pt = getPathType(this.context, x, dy, z);
                boolean water = pt == TravelersPathType.WATER || pt == TravelersPathType.WATER_BORDER;

                if (water)
                {
                    class_238 columnBox = new class_238(x + 0.5 - width / 2.0, dy, z + 0.5 - width / 2.0, x + 0.5 + width / 2.0, dy + height, z + 0.5 + width / 2.0);
                    if (!this.context.level().method_8587(this.mob, columnBox)) { pathable = false; break; }
                }
                else
                {
                    pathable = false;
                    break;
                }
            }
            // Only accept the dive when the whole column down to the target is swimmable and free.
            if (pathable)
            {
                // Overrides any climbing node, so a valid dive column wins over climbing.
                node = getNodeAndUpdateCostToMax(x, y, z, currentNodePathType, this.mob.getPathfindingMalus(currentNodePathType));
            }
        }

        // Fills in a plain node only when nothing earlier produced one and the type is not
        // forbidden for this mob.
        if (malusAtNode >= 0.0F)
            node = node == null ? getNodeAndUpdateCostToMax(x, y, z, currentNodePathType, malusAtNode) : node;

        // Compares the node's y with y against floor(method_49476); when the gap is too large,
        // null is returned.
        if (node == null || Math.abs(node.y - y) <= Math.floor(getMob().method_49476()))
        {
            // If the proposed node is below the start by more than one block, verify a contiguous vertical
            // path of air between start and target so we don't accidentally path through solid blocks.
            if (height_diff < -1.0D)
            {
                if (node != null)
                {
                    // A drop of 3 checks blocks y+1 to y+3; any block with method_26216 true in
                    // that column rejects the node.
                    for (int iy = 1; iy <= (int) -height_diff; ++iy)
                    {
                        class_2338 checkPos = new class_2338(x, y + iy, z);
                        class_2680 checkState = this.context.getBlockState(checkPos);
                        if (checkState.method_26216(mob.method_37908(), checkPos))
                            return null;
                    }
                }
            }

            // WALKABLE targets keep their node untouched. For other types, if the node is usable
            // or the block is a blocker (unjumpable fence, rail, trapdoor, powder snow), the node
            // is refined below; otherwise tryJumpOn looks one block higher.
            if (currentNodePathType != TravelersPathType.WALKABLE)
            {
                // A fence only counts as a blocker here when the mob cannot walk over fences and
                // getMobJumpHeight() is at most 1.2.
                if (node != null && !(node.costMalus < 0.0F)
                        || currentNodePathType == TravelersPathType.FENCE && !this.isCanWalkOverFences() && !(this.getMobJumpHeight() > 1.2F)
                        || currentNodePathType == TravelersPathType.UNPASSABLE_RAIL
                        || currentNodePathType == TravelersPathType.TRAPDOOR
                        || currentNodePathType == TravelersPathType.POWDER_SNOW)
                {
                    // Grounded or non-floating mobs sink through water to its deepest water block;
                    // a mob floating off the ground (and, if amphibious, off the ground too) keeps
                    // the surface node.
                    if ((!this.isAmphibious() || this.mob.method_24828()) && currentNodePathType == TravelersPathType.WATER && (!this.isCanFloat() || this.mob.method_24828()))
                        node = tryFindFirstNonWaterBelow(x, y, z, node);

                    else if (currentNodePathType == TravelersPathType.OPEN)
                        node = tryFindFirstGroundNodeBelow(x, y, z);

                    else if (doesBlockHavePartialCollision(currentNodePathType) && node == null)
                        node = getClosedNode(x, y, z, currentNodePathType);
                }
                else
                {
                    // Replaces whatever node existed, including a negative-malus one, with the
                    // result one block up or null.
                    node = tryJumpOn(x, y, z, verticalDeltaLimit, nodeFloorLevel, direction, pathType);
                }
            }

            // Checked against currentNodePathType, so a node that came from falling or sinking is
            // judged by the original block's type.
            if (this.triesToAvoidLight && node != null && currentNodePathType == TravelersPathType.WALKABLE && this.mob.method_37908() instanceof class_1937 level)
            {
                class_2338 pos = node.asBlockPos();
                int skyLight = level.method_8314(class_1944.field_9284, pos);
                int blockLight = level.method_8314(class_1944.field_9282, pos);
                // Sky plus block light, capped at 15. Sky 10 and block 5 give 15, darkness 0, so
                // the node becomes LIGHT; sky 12 and block 1 give 13, darkness 2, so it stays
                // unchanged.
                int totalLight = Math.min(15, skyLight + blockLight);

                int darkness = 15 - totalLight;
                if (darkness < 2)
                    node.type = TravelersPathType.LIGHT;
            }

            if (node != null)
            {
                // The final node must also fit the mob's height and, unless the target block is
                // water, give standing room or be climbable.
                if (!makeSureYFits(node.x, node.y, node.z)) return null;
                if (currentNodePathType != TravelersPathType.WATER && (!this.canMobStandAt(node.x, node.y, node.z)) && (!canClimb || !isClimbableAt(node.x, node.y, node.z))) return null;
            }
            return node;
        }

        return null;
    }

    /**
     * Diving is enabled only while method_5968 returns something non-null.
     */
    private boolean canMobDive()
    {
        return this.mob.method_5968() != null;
    }

    /**
     * Checks the single column at x, z from y up through the mob's rounded-up height. Height 1.8
     * checks y and y+1. The width is ignored, unlike isSpaceValidForStanding.
     */
    private boolean makeSureYFits(int x, int y, int z)
    {
        double height = (double) this.mob.method_17682();
        int top_y = y + class_3532.method_15384(height) - 1;

        for (int iy = y; iy <= top_y; ++iy)
        {
            TravelersPathType pt = getPathType(this.context, x, iy, z);

            if (pt == TravelersPathType.WALKABLE || pt == TravelersPathType.OPEN || pt == TravelersPathType.WATER || pt == TravelersPathType.WATER_BORDER || isCostlyButPassable(pt))
                continue;

            // Only the open door and the closed wooden door are let through, so a closed iron door
            // still blocks.
            if (this.canOpenDoors || this.canPassDoors)
            {
                if (pt == TravelersPathType.DOOR_OPEN || pt == TravelersPathType.DOOR_WOOD_CLOSED)
                    continue;
            }

            // If this position is not standable but the mob can climb and is
            // actually adjacent to a climbable block, allow it.
            if (this.canClimb && isClimbableAt(x, iy, z))
                continue;

            return false;
        }

        return true;
    }

    /**
     * For JSAnimalBase, climbing returns method_17682() times 10 (height 0.9 gives 9), and
     * otherwise its jumpHeight(). Every other mob gets 1.0.
     */
    private double getMobJumpHeight()
    {
        if (this.mob instanceof JSAnimalBase JSpacedBase)
            return this.canClimb ? JSpacedBase.method_17682() * 10f: JSpacedBase.jumpHeight();
        return 1.0D;
    }

    /**
     * Type is overwritten but the malus only ever rises, so a node reached as both a cheap and a
     * costly type keeps the costlier value.
     */
    private TravelersNode getNodeAndUpdateCostToMax(int x, int y, int z, TravelersPathType pathType, float costMalus)
    {
        TravelersNode node = getNode(x, y, z);
        node.type = pathType;
        node.costMalus = Math.max(node.costMalus, costMalus);
        return node;
    }

    /**
     * A malus of -1 makes isNeighborValid reject this node unless the current node is also
     * negative.
     */
    private TravelersNode getBlockedNode(int x, int y, int z)
    {
        TravelersNode node = getNode(x, y, z);
        node.type = TravelersPathType.BLOCKED;
        node.costMalus = -1.0F;
        return node;
    }

    /**
     * Closed nodes fail both isNeighborValid and isDiagonalValid. The malus comes from the type
     * itself, not from the mob.
     */
    private TravelersNode getClosedNode(int x, int y, int z, TravelersPathType pathType)
    {
        TravelersNode node = getNode(x, y, z);
        node.closed = true;
        node.type = pathType;
        node.costMalus = pathType.getMalus();
        return node;
    }

    /**
     * Probes one block above, with no source node. The probe calls findAcceptedNode again and so
     * may recurse a further block up each time; for non-climbers, the height check there ends the
     * chain once y minus the floor exceeds floor(getMobJumpHeight()).
     */
    @Nullable
    private TravelersNode tryJumpOn(int x, int y, int z, int verticalDeltaLimit, double nodeFloorLevel, class_2350 direction, TravelersPathType pathType)
    {
        TravelersNode jumpNode = findAcceptedNode(null, x, y + 1, z, verticalDeltaLimit, nodeFloorLevel, direction, pathType);
        // Other returned types, such as water or hazards, skip the clearance test.
        if (jumpNode == null) return null;
        else if (jumpNode.type == TravelersPathType.OPEN || jumpNode.type == TravelersPathType.WALKABLE)
        {
            // Numerically-safe bounding box creation (no inverted min/max).
            double relX = (double)x - direction.method_10148() + (double)0.5F;
            // Steps back by the direction's offsets, so the box checks headroom above the column
            // the mob jumps from, not the target.
            double relZ = (double)z - direction.method_10165() + (double)0.5F;

            // Conservative horizontal footprint (standard half-block width).
            double half = 0.5D;
            // Each min and max compares equal values, so the box is exactly one block wide,
            // centred on relX and relZ.
            double minX = Math.min(relX - half, relX - half);
            double maxX = Math.max(relX + half, relX + half);
            double minZ = Math.min(relZ - half, relZ - half);
            double maxZ = Math.max(relZ + half, relZ + half);

            // The floor for a block at y+1 is the top of the block at y, so the box starts where
            // the mob would land.
            double minY = this.getFloorLevel(new class_2338(x, y + 1, z));

            // Sample the floor at the jump height above the previous column.
            double maxY = this.getFloorLevel(new class_2338(class_3532.method_15357(relX), y + (int) getMobJumpHeight(), class_3532.method_15357(relZ)));

            // Collision validity.
            if (!this.context.level().method_8587(this.mob, new class_238(minX, minY, minZ, maxX, maxY, maxZ)))
                return null;
        }

        // Returned unchanged when no box was tested or the box was free.
        return jumpNode;
    }

    /**
     * Tries bases from one block below up to ceil(method_49476) blocks above. A value of 0.6 gives
     * offsets -1, 0 and 1, so small drops and steps still count as standable.
     */
    protected boolean canMobStandAt(int x, int y, int z)
    {
        int step_dist = class_3532.method_15386(this.getMob().method_49476());

        // isSpaceValidForStanding already spans the mob's full height from each offset.
        for (int offset = -1; offset <= step_dist; ++offset)
            if (isSpaceValidForStanding(x, y + offset, z))
                return true;

        return false;
    }

    /**
     * The eight hazard types pass only when the mob's malus for them is non-negative; any negative
     * malus makes them solid for fit checks.
     */
    private boolean isCostlyButPassable(TravelersPathType pathType)
    {
        boolean hazard = pathType == TravelersPathType.DANGER_FIRE
                || pathType == TravelersPathType.DANGER_OTHER
                || pathType == TravelersPathType.DANGER_POWDER_SNOW
                || pathType == TravelersPathType.DANGER_TRAPDOOR
                || pathType == TravelersPathType.DAMAGE_FIRE
                || pathType == TravelersPathType.DAMAGE_OTHER
                || pathType == TravelersPathType.DAMAGE_CAUTIOUS
                || pathType == TravelersPathType.STICKY_HONEY;
        // Non-hazard types always return false here and must be accepted elsewhere.
        return hazard && this.mob.getPathfindingMalus(pathType) >= 0.0F;
    }

    /**
     * Converts the mob's box, centred on the block, into block ranges. Width 0.6 covers only
     * column x; width 1.4 covers x-1 to x+1. Height 1.8 from y covers y and y+1, but height 2.0
     * also includes y+2 because maxY floors an exact top.
     */
    protected boolean isSpaceValidForStanding(int x, int y, int z)
    {
        // calculate the physical volume of the mob at this location.
        double mobWidth = this.mob.method_17681();
        double mobHeight = this.mob.method_17682();
        double centerX = x + 0.5;
        double centerZ = z + 0.5;

        int minX = class_3532.method_15357(centerX - mobWidth / 2);
        int maxX = class_3532.method_15357(centerX + mobWidth / 2);
        int minY = y;
        int maxY = class_3532.method_15357(y + mobHeight);
        int minZ = class_3532.method_15357(centerZ - mobWidth / 2);
        int maxZ = class_3532.method_15357(centerZ + mobWidth / 2);

        // iterate through every block the mob would occupy
        for (int i = minX; i <= maxX; ++i)
        {
            // Every block in the range must pass; a single solid or forbidden block fails the
            // whole space.
            for (int j = minY; j <= maxY; ++j)
            {
                for (int k = minZ; k <= maxZ; ++k)
                {
                    // use the coordinates of the specific block being checked
                    TravelersPathType pt = getPathType(this.context, i, j, k);

                    if (pt == TravelersPathType.WALKABLE || pt == TravelersPathType.OPEN || pt == TravelersPathType.WATER || pt == TravelersPathType.WATER_BORDER || isCostlyButPassable(pt))
                        continue;

                    if (this.canOpenDoors || this.canPassDoors)
                    {
                        if (pt == TravelersPathType.DOOR_OPEN || pt == TravelersPathType.DOOR_WOOD_CLOSED)
                            continue;
                    }

                    if (this.canClimb && isClimbableAt(i, j, k))
                        continue;

                    return false;
                }
            }
        }
        return true;
    }

    @Nullable
    private TravelersNode tryFindFirstNonWaterBelow(int x, int y, int z, @Nullable TravelersNode node)
    {
        // Starts below the given block. If that block is not water, the caller's node comes back
        // unchanged.
        --y;

        // Stops strictly above the world minimum, so the bottom layer is never typed here.
        for (; y > this.mob.method_37908().method_31607(); --y)
        {
            TravelersPathType nodePathType = getPathType(x, y, z);
            if (nodePathType != TravelersPathType.WATER)
                return node;

            // Each water block passed gets a node, so the node returned is the deepest water block
            // above the first non-water one.
            node = getNodeAndUpdateCostToMax(x, y, z, nodePathType, this.mob.getPathfindingMalus(nodePathType));
        }

        return node;
    }

    /**
     * Scans down for the first non-OPEN block. If the fall would exceed method_5850, the node at
     * the failing depth is marked blocked. With y=70 and a limit of 3, it checks 69, 68 and 67,
     * then at 66 (a drop of 4) it returns a blocked node.
     */
    private TravelersNode tryFindFirstGroundNodeBelow(int x, int y, int z)
    {
        for (int i = y - 1; i >= this.mob.method_37908().method_31607(); --i)
        {
            if (y - i > this.mob.method_5850())
                return getBlockedNode(x, i, z);

            TravelersPathType nodePathType = getPathType(x, i, z);
            float costMalus = this.mob.getPathfindingMalus(nodePathType);

            if (nodePathType != TravelersPathType.OPEN)
            {
                // A landing type forbidden to the mob yields a blocked node rather than null, so a
                // closed-off node is still recorded.
                if (costMalus >= 0.0F)
                    return getNodeAndUpdateCostToMax(x, i, z, nodePathType, costMalus);
                else
                    return getBlockedNode(x, i, z);
            }
        }

        // Reaching the world bottom blocks the starting position itself.
        return getBlockedNode(x, y, z);
    }

    /**
     * The lambda uses the captured x, y, z rather than decoding the key, so the cached value
     * always matches the coordinates asked for.
     */
    protected TravelersPathType getPathType(int x, int y, int z)
    {
        return this.pathTypesByPosCacheByMob.computeIfAbsent(
                class_2338.method_10064(x, y, z),
                (key) -> getPathTypeOfMob(this.context, x, y, z, this.mob)
        );
    }

    /**
     * Picks FENCE first, then UNPASSABLE_RAIL, then the first type forbidden to the mob, and
     * otherwise the one with the highest malus. Ties go to the later type because the comparison
     * is >=. With the single-type set from getPathTypeWithinMobBB, only one type is ever
     * considered.
     */
    public TravelersPathType getPathTypeOfMob(TravelersPathfindingContext context, int x, int y, int z, SmartAnimalBase mob)
    {
        Set<TravelersPathType> possiblePathTypes = getPathTypeWithinMobBB(context, x, y, z);

        if (possiblePathTypes.contains(TravelersPathType.FENCE))
            return TravelersPathType.FENCE;

        if (possiblePathTypes.contains(TravelersPathType.UNPASSABLE_RAIL))
            return TravelersPathType.UNPASSABLE_RAIL;

        TravelersPathType mostMalusPathType = TravelersPathType.BLOCKED;

        for (TravelersPathType pathType : possiblePathTypes)
        {
            if (mob.getPathfindingMalus(pathType) < 0.0F)
                return pathType;

            if (mob.getPathfindingMalus(pathType) >= mob.getPathfindingMalus(mostMalusPathType))
                mostMalusPathType = pathType;
        }

        return mostMalusPathType;
    }

    /**
     * Despite its name, this looks at only the one block. It remaps a closed wooden door to
     * WALKABLE_DOOR for mobs that can open or pass doors, and an open door to BLOCKED for mobs
     * that cannot pass. Other door types, such as the closed iron door, are left as they are.
     */
    public Set<TravelersPathType> getPathTypeWithinMobBB(TravelersPathfindingContext context, int x, int y, int z)
    {
        EnumSet<TravelersPathType> travelersPathTypes = EnumSet.noneOf(TravelersPathType.class);
        TravelersPathType mainPathType = getPathType(context, x, y, z);

        boolean canPassDoor = this.isCanPassDoors();
        boolean canOpenDoor = this.isCanOpenDoors();

        if (mainPathType == TravelersPathType.DOOR_WOOD_CLOSED && (canOpenDoor || canPassDoor))
            mainPathType = TravelersPathType.WALKABLE_DOOR;

        if (mainPathType == TravelersPathType.DOOR_OPEN && !canPassDoor)
            mainPathType = TravelersPathType.BLOCKED;

        travelersPathTypes.add(mainPathType);

        return travelersPathTypes;
    }

    public @NotNull TravelersPathType getPathType(@NotNull TravelersPathfindingContext context, int x, int y, int z)
    {
        // Wraps the coordinates in a mutable position so one static routine serves both entry
        // points.
        return getPathTypeStatic(context, new class_2338.class_2339(x, y, z));
    }

    public static TravelersPathType getPathTypeStatic(SmartAnimalBase mob, class_2338 pos)
    {
        // Builds a fresh context from the mob's own world for callers that have no active pathing
        // session.
        return getPathTypeStatic(new TravelersPathfindingContext(mob.method_37908(), mob), pos.method_25503());
    }

    public static TravelersPathType getPathTypeStatic(TravelersPathfindingContext context, class_2338.class_2339 pos)
    {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        TravelersPathType pathTypeAtPos = context.getPathTypeFromState(x, y, z);

        // Only an OPEN block at least one above the world minimum is refined from what lies
        // beneath; at the very bottom OPEN stays OPEN.
        if (pathTypeAtPos == TravelersPathType.OPEN && y >= context.level().method_31607() + 1)
        {
            TravelersPathType pathTypeBelow = context.getPathTypeFromState(x, y - 1, z);

            return switch (pathTypeBelow)
            {
                // Air, water, walkable or lit air beneath means nothing solid to stand on, so the
                // block stays OPEN.
                case OPEN, WATER, WALKABLE, LIGHT -> TravelersPathType.OPEN;
                case LAVA -> TravelersPathType.LAVA;
                case DAMAGE_FIRE -> TravelersPathType.DAMAGE_FIRE;
                case DAMAGE_OTHER -> TravelersPathType.DAMAGE_OTHER;
                case STICKY_HONEY -> TravelersPathType.STICKY_HONEY;
                // Powder snow and trapdoors beneath become danger types rather than the blocking
                // types themselves, so the block above them remains reachable at a cost.
                case POWDER_SNOW -> TravelersPathType.DANGER_POWDER_SNOW;
                case DAMAGE_CAUTIOUS -> TravelersPathType.DAMAGE_CAUTIOUS;
                case TRAPDOOR -> TravelersPathType.DANGER_TRAPDOOR;
                // Any other support counts as WALKABLE unless a nearby hazard or water turns it
                // into a danger or border type.
                default -> checkNeighbourBlocks(context, x, y, z, TravelersPathType.WALKABLE);
            };
        }
        else
        {
            return pathTypeAtPos;
        }
    }

    /**
     * Scans the 3x3x3 cube but skips the whole vertical column where i and k are both 0, so the
     * block itself and the blocks directly above and below are never tested. The first matching
     * neighbour in loop order decides the result; with water at i=-1 and lava at i=1, water is met
     * first and WATER_BORDER wins.
     */
    public static TravelersPathType checkNeighbourBlocks(TravelersPathfindingContext context, int x, int y, int z, TravelersPathType pathTypeAtBlock)
    {
        for (int i = -1; i <= 1; ++i)
        {
            for (int j = -1; j <= 1; ++j)
            {
                for (int k = -1; k <= 1; ++k)
                {
                    if (i != 0 || k != 0)
                    {
                        TravelersPathType neighbourPathType = context.getPathTypeFromState(x + i, y + j, z + k);
                        // Leaves context.mutablePos at the last neighbour examined, which changes
                        // the context shared with other callers.
                        context.mutablePos.method_10103(x + i, y + j, z + k);

                        if (neighbourPathType == TravelersPathType.DAMAGE_OTHER)
                            return TravelersPathType.DANGER_OTHER;

                        if (neighbourPathType == TravelersPathType.DAMAGE_FIRE || neighbourPathType == TravelersPathType.LAVA)
                            return TravelersPathType.DANGER_FIRE;

                        if (neighbourPathType == TravelersPathType.WATER)
                            return TravelersPathType.WATER_BORDER;

                        if (neighbourPathType == TravelersPathType.DAMAGE_CAUTIOUS)
                            return TravelersPathType.DAMAGE_CAUTIOUS;
                    }
                }
            }
        }

        // Without any hazard or water nearby, the passed type comes back unchanged.
        return pathTypeAtBlock;
    }

    /**
     * When canClimbAnyBlock is set, the result is true when the shape at pos is empty (method_1110)
     * and a horizontal neighbour's shape is not, and canClimb is ignored. Otherwise it is true for
     * class_2399, class_2541 or
     * class_2246.field_16492 at pos or at any horizontal neighbour.
     */
    private boolean isClimbableAt(int x, int y, int z)
    {
        class_2338 pos = new class_2338(x, y, z);
        class_2680 state = context.level().method_8320(pos);
        // Because this branch runs before the canClimb test, canClimbAnyBlock alone is enough to
        // make spots climbable.
        if (this.canClimbAnyBlock)
        {
            // The block itself must have an empty shape; a solid block is never a climb spot in
            // this mode.
            if (!state.method_26220(context.level(), pos).method_1110())
                return false;
            for (class_2350 dir : class_2350.class_2353.field_11062)
            {
                class_2338 side = pos.method_10093(dir);
                if (!context.level().method_8320(side).method_26220(context.level(), side).method_1110())
                    return true;
            }
            return false;
        }
        if (!this.canClimb) return false;
        // A block of either of these two classes is climbable at once and falls through to the
        // final true.
        if (!(state.method_26204() instanceof class_2399) && !(state.method_26204() instanceof class_2541))
        {
            if (state.method_27852(class_2246.field_16492))
                return true;
            for (class_2350 dir : class_2350.class_2353.field_11062)
            {
                // Checks each horizontal neighbour, so standing next to a climbable block is
                // enough.
                class_2680 shiftState = context.level().method_8320(pos.method_10093(dir));
                if (shiftState.method_26204() instanceof class_2399 || shiftState.method_26204() instanceof class_2541)
                    return true;
                if (shiftState.method_27852(class_2246.field_16492))
                    return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reports the value copied from the mob in prepare.
     */
    public boolean isTriesToAvoidLight()
    {
        return triesToAvoidLight;
    }

    /**
     * Affects later calls to findAcceptedNode, makeSureYFits, isSpaceValidForStanding and
     * getMobJumpHeight, and should be set before a search starts so that all nodes in it use the
     * same rules.
     */
    public void setCanClimb(boolean canClimb)
    {
        this.canClimb = canClimb;
    }

    /**
     * Switches isClimbableAt into the any-wall mode described above; climbing still needs canClimb
     * elsewhere in findAcceptedNode.
     */
    public void setCanClimbAnyBlock(boolean v){
        this.canClimbAnyBlock = v;
    }
}
