/*
 * Decides where a pathfinding mob may step and what each block cell costs it, for a pathfinder
 * built on TravelersNodeEvaluator. The search starts at getStart, then calls getNeighbors for each
 * node. getNeighbors tries the four horizontal cells through findAcceptedNode, which can jump up a
 * cell, sink through water, drop to ground or reject the cell. Cell types are classified by
 * getPathTypeStatic and checkNeighbourBlocks, then adjusted by the mob's door abilities. They are
 * memoised per packed position until done clears the cache or markDirty drops one entry. prepare
 * must run first, since it sets the light-avoidance flag and the mob and context the other methods
 * read.
 */
package jp.galtazo.server.entity.obj.visitor.nav;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.EnumSet;
import java.util.Set;

import jp.galtazo.server.tag.JSBlockTags;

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

public class VisitorPathFinder extends TravelersNodeEvaluator {
    /**
     * Caches one path type per packed block position for the current search; only getPathType(int,
     * int, int) fills it, so the context overload is always recomputed.
     */
    private final Long2ObjectMap<TravelersPathType> pathTypesByPosCacheByMob = new Long2ObjectOpenHashMap<>();
    private boolean canCrawl = false;
    /**
     * Overwritten from the mob in prepare, so a value copied by copy only lasts until the next
     * prepare.
     */
    private boolean triesToAvoidLight = false;
    /**
     * Left at false until setCanClimb is called; it also selects climbHeight over jumpHeight in
     * getMobJumpHeight.
     */
    private boolean canClimb;
    /**
     * When set, isClimbableAt accepts any cell with an empty collision shape, even when canClimb
     * is false.
     */
    private boolean canClimbAnyBlock = false;

    //pool (reduce alloc)
    private final BlockPos.MutableBlockPos tempPos = new BlockPos.MutableBlockPos();
    /**
     * Second scratch position; isClimbableAt and findAcceptedNode both overwrite it, so no value
     * in it survives a call to either.
     */
    private final BlockPos.MutableBlockPos tempPos2 = new BlockPos.MutableBlockPos();

    /**
     * Fences and closed doors; findAcceptedNode turns such a target into a closed node only when
     * no usable node was produced for it.
     */
    private static boolean doesBlockHavePartialCollision(TravelersPathType pathType) {
        return pathType == TravelersPathType.FENCE
                || pathType == TravelersPathType.DOOR_WOOD_CLOSED
                || pathType == TravelersPathType.DOOR_IRON_CLOSED;
    }

    /**
     * Gives the height the mob's feet rest at in pos, from the block below. Water below gives that
     * block's Y, otherwise its collision top. Example: a half-height slab at y 63 gives 63.5, a
     * full block 64.0 and air 63.0.
     */
    public static double getFloorLevel(BlockGetter level, BlockPos pos) {
        BlockPos belowPos = pos.below();
        BlockState belowState = level.getBlockState(belowPos);

        //check water
        if (belowState.getFluidState().is(FluidTags.WATER)) {
            return belowPos.getY();
        }

        //check collision
        VoxelShape shape = belowState.getCollisionShape(level, belowPos);
        return belowPos.getY() + (shape.isEmpty() ? 0.0 : shape.max(Direction.Axis.Y));
    }

    /**
     * Classifies one cell and reads only the coordinates of pos. An OPEN cell takes its meaning
     * from the cell below: open, water or lit cells stay OPEN, and hazards become their danger
     * variants. Any other floor makes it WALKABLE unless a nearby hazard upgrades it. The height
     * guard keeps the lookup below inside the world.
     */
    public TravelersPathType getPathTypeStatic(TravelersPathfindingContext context, BlockPos.MutableBlockPos pos) {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        TravelersPathType pathType = context.getPathTypeFromState(i, j, k);
        if (pathType == TravelersPathType.OPEN && j >= context.level().getMinBuildHeight() + 1) {
            TravelersPathType below = context.getPathTypeFromState(i, j - 1, k);
            return switch (below) {
                case OPEN, WATER, WALKABLE, LIGHT -> TravelersPathType.OPEN;
                case LAVA -> TravelersPathType.LAVA;
                case DAMAGE_FIRE -> TravelersPathType.DAMAGE_FIRE;
                case DAMAGE_OTHER -> TravelersPathType.DAMAGE_OTHER;
                case STICKY_HONEY -> TravelersPathType.STICKY_HONEY;
                case POWDER_SNOW -> TravelersPathType.DANGER_POWDER_SNOW;
                case DAMAGE_CAUTIOUS -> TravelersPathType.DAMAGE_CAUTIOUS;
                case TRAPDOOR -> TravelersPathType.DANGER_TRAPDOOR;
                default -> checkNeighbourBlocks(context, i, j, k, TravelersPathType.WALKABLE);
            };
        }

        return pathType;
    }

    /**
     * Scans the 3×3×3 cube around the cell, skipping the centre column (i and k both 0), which
     * leaves 24 cells. It returns at the first hazard met, so the x, then y, then z loop order
     * decides which danger wins when several are near. Otherwise it returns the given type.
     */
    public TravelersPathType checkNeighbourBlocks(TravelersPathfindingContext context, int x, int y, int z, TravelersPathType pathType) {
        BlockPos.MutableBlockPos mp = context.mutablePos;
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                for (int k = -1; k <= 1; k++) {
                    if (i != 0 || k != 0) {
                        TravelersPathType pt = context.getPathTypeFromState(x + i, y + j, z + k);
                        // Leaves context.mutablePos at the last cell examined.
                        mp.set(x + i, y + j, z + k);
                        if (pt == TravelersPathType.DAMAGE_OTHER) return TravelersPathType.DANGER_OTHER;
                        else if (pt == TravelersPathType.DAMAGE_FIRE || pt == TravelersPathType.LAVA) return TravelersPathType.DANGER_FIRE;
                        else if (pt == TravelersPathType.WATER) return TravelersPathType.WATER_BORDER;
                        else if (pt == TravelersPathType.DAMAGE_CAUTIOUS) return TravelersPathType.DAMAGE_CAUTIOUS;
                    }
                }
            }
        }

        return pathType;
    }

    /**
     * Drops one cached classification, so the next getPathType call for that block recomputes it;
     * other cached positions are untouched.
     */
    public void markDirty(BlockPos pos) {
        pathTypesByPosCacheByMob.remove(pos.asLong());
    }

    /**
     * Builds a fresh evaluator with an empty cache, carrying over the base properties and the four
     * ability flags.
     */
    public TravelersNodeEvaluator copy() {
        VisitorPathFinder nodeEvaluator = new VisitorPathFinder();
        applyDefaultProperties(nodeEvaluator);
        nodeEvaluator.canCrawl = this.canCrawl;
        nodeEvaluator.triesToAvoidLight = this.triesToAvoidLight;
        nodeEvaluator.canClimb = this.canClimb;
        nodeEvaluator.canClimbAnyBlock = this.canClimbAnyBlock;
        return nodeEvaluator;
    }

    @Override
    public void prepare(@NotNull PathNavigationRegion level, @NotNull SmartAnimalBase mob) {
        super.prepare(level, mob);
        // Read before any node is evaluated, because findAcceptedNode consults it for every
        // walkable node.
        this.triesToAvoidLight = mob.avoidsLight();
        mob.onPathfindingStart();
    }

    @Override
    public void done() {
        // The mob hook runs only when a mob is set; the cache is then emptied before the base
        // cleanup.
        if(this.mob != null)
            this.mob.onPathfindingDone();

        this.pathTypesByPosCacheByMob.clear();

        super.done();
    }

    @NotNull
    public TravelersNode getStart() {
        // Takes the block that contains the mob's exact position, so fractional coordinates round
        // down.
        Vec3 p = this.mob.position();
        BlockPos start = BlockPos.containing(p.x, p.y, p.z);
        // A floating, non-amphibious mob starts from the top water block of its column instead of
        // where its feet are.
        if (!this.isAmphibious() && isCanFloat()) {
            start = this.highestSubmergedNode(start);
        }

        return getStartNode(start);
    }

    /**
     * Climbs the water column above start. Example: water at y 60 to 62 with start at 60 moves up
     * to 63, finds air and steps back to 62. A start outside water is returned unchanged, and the
     * climb stops at the build limit minus one.
     */
    private BlockPos highestSubmergedNode(BlockPos start) {
        Level level = this.mob.level();
        BlockPos.MutableBlockPos mp = start.mutable();
        if (!level.getBlockState(mp).getFluidState().is(FluidTags.WATER)) {
            return start;
        } else {
            int maxY = level.getMaxBuildHeight() - 1;
            while(mp.getY() < maxY
            ) {
                mp.move(Direction.UP);
                if (!level.getBlockState(mp).getFluidState().is(FluidTags.WATER)) {
                    mp.move(Direction.DOWN);
                    break;
                }
            }

            return mp.immutable();
        }
    }
    /**
     * Searches for a cell the mob fits in near start. It tries start's column at its own height
     * and one above, then scans each layer downward to deepestY. On each layer it checks the
     * centre and then square rings out to radiusMax. Example: width 0.6 and height 1.8 give
     * radiusMax 1 and maxDepth 1, so it searches two layers down to a 3×3 square.
     */
    private BlockPos findStandableStartDownOnly(BlockPos start) {
        int minY = this.mob.level().getMinBuildHeight();

        int startY = start.getY();
        int widthBlocks   = Mth.ceil(this.mob.getBbWidth());
        int radiusMax     = Math.min(8, Math.max(1, widthBlocks));
        int maxDepth = Math.max(1, Mth.floor(this.mob.getBbHeight() / 2.0F));
        int deepestY = Math.max(startY - maxDepth, minY);

        // Capped one below the build limit, so the upward probe never leaves the world.
        int upwardLimit = Math.min(startY + 1, this.mob.level().getMaxBuildHeight() - 1);

        for(int y = startY; y <= upwardLimit; ++y) {
            this.tempPos.set(start.getX(), y, start.getZ());

            if(this.isSpaceValidForStanding(this.tempPos.getX(), this.tempPos.getY(), this.tempPos.getZ()))
                return this.tempPos.immutable();
        }

        // Only the fallback start returned at the end depends on this water lift. The later scan
        // uses the original startY, and the x and z never change.
        BlockState stateAt = this.mob.level().getBlockState(start);
        if (stateAt.getFluidState().is(FluidTags.WATER) && !this.isAmphibious() && !this.isCanFloat()) {
            double mobHeight      = this.mob.getBbHeight();
            double maxSubmersion  = mobHeight * 0.5;

            double waterSurface = start.getY() + 1;
            double mobFeet      = start.getY();

            // The surface stays fixed at one above the original start while the feet rise.
            // Example: height 1.8 gives a limit of 0.9; the first gap is 1.0, so start rises once
            // and the gap becomes 0.
            while (waterSurface - mobFeet > maxSubmersion) {
                start = start.above();
                mobFeet = start.getY();

                if(start.getY() > this.mob.level().getMaxBuildHeight() - 2) break;

                BlockState newState = this.mob.level().getBlockState(start);
                if(!newState.getFluidState().is(FluidTags.WATER)) break;
            }
        }

        for(int y = startY; y >= deepestY; --y) {
            this.tempPos.set(start.getX(), y, start.getZ());

            if(this.isSpaceValidForStanding(this.tempPos.getX(), this.tempPos.getY(), this.tempPos.getZ()))
                return this.tempPos.immutable();

            // Each ring visits its top and bottom rows in full and its side columns without
            // corners, so each of its 8r cells is tested once.
            for(int r = 1; r <= radiusMax; ++r) {
                int x0 = start.getX();
                int z0 = start.getZ();

                for(int dx = -r; dx <= r; ++dx) {
                    this.tempPos.set(x0 + dx, y, z0 - r);
                    if(this.isSpaceValidForStanding(this.tempPos.getX(), this.tempPos.getY(), this.tempPos.getZ()))
                        return this.tempPos.immutable();

                    this.tempPos.set(x0 + dx, y, z0 + r);
                    if(this.isSpaceValidForStanding(this.tempPos.getX(), this.tempPos.getY(), this.tempPos.getZ()))
                        return this.tempPos.immutable();
                }

                for(int dz = -r + 1; dz <= r - 1; ++dz) {
                    this.tempPos.set(x0 - r, y, z0 + dz);
                    if(this.isSpaceValidForStanding(this.tempPos.getX(), this.tempPos.getY(), this.tempPos.getZ()))
                        return this.tempPos.immutable();

                    this.tempPos.set(x0 + r, y, z0 + dz);
                    if(this.isSpaceValidForStanding(this.tempPos.getX(), this.tempPos.getY(), this.tempPos.getZ()))
                        return this.tempPos.immutable();
                }
            }
        }

        return start;
    }

    /**
     * Classifies the start cell through the per-position cache and takes its cost from the mob's
     * malus for that type.
     */
    protected TravelersNode getStartNode(BlockPos pos) {
        TravelersNode node = this.getNode(pos);
        node.type = this.getPathType(node.x, node.y, node.z);
        node.costMalus = this.mob.getPathfindingMalus(node.type);
        return node;
    }

    /**
     * Rejects OPEN cells, which have no floor, and any type the mob refuses through a negative
     * malus.
     */
    protected boolean canStartAt(BlockPos pos) {
        TravelersPathType pathtype = this.getPathType(pos.getX(), pos.getY(), pos.getZ());
        return pathtype != TravelersPathType.OPEN && this.mob.getPathfindingMalus(pathtype) >= 0.0F;
    }

    @NotNull
    public TravelersTarget getTarget(double x, double y, double z) {
        return getTargetNodeAt(x, y, z);
    }

    /**
     * Fills outputArray with at most four nodes, one per horizontal direction, since diagonals are
     * never produced, and returns how many were written. The caller's array needs at least four
     * slots.
     */
    public int getNeighbors(TravelersNode @NotNull [] outputArray, TravelersNode fromNode) {
        int i = 0;
        TravelersPathType above = this.getPathType(fromNode.x, fromNode.y + 1, fromNode.z);
        TravelersPathType at = this.getPathType(fromNode.x, fromNode.y, fromNode.z);

        // The mob may step up only when the cell above its head is passable and it is not stuck in
        // honey. Example: maxUpStep 0.6 gives floor(max(1, 0.7)) = 1, and 2.0 gives 2.
        int verticalAllowance = 0;
        if (this.mob.getPathfindingMalus(above) >= 0.0F && at != TravelersPathType.STICKY_HONEY) {
            verticalAllowance = Mth.floor(Math.max(1.0F, this.mob.maxUpStep() + 0.1F));
        }

        tempPos.set(fromNode.x, fromNode.y, fromNode.z);
        // Every candidate is measured against this one floor height of the current node.
        double floorLevel = this.getFloorLevel(tempPos);

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            TravelersNode node = this.findAcceptedNode(
                    fromNode,
                    fromNode.x + direction.getStepX(),
                    fromNode.y,
                    fromNode.z + direction.getStepZ(),
                    verticalAllowance, floorLevel, direction, at
            );

            if (this.isNeighborValid(node, fromNode)) {
                outputArray[i++] = node;
            }
        }

        return i;
    }

    /**
     * Accepts an open, reachable neighbour. A negative-cost neighbour is still allowed when the
     * current node is itself negative, so a path can leave a blocked node.
     */
    protected boolean isNeighborValid(@Nullable TravelersNode neighbor, TravelersNode node) {
        return neighbor != null && !neighbor.closed && (neighbor.costMalus >= 0.0F || node.costMalus < 0.0F);
    }

    /**
     * Walks evenly spaced points from one node to the other, one per block of the largest axis
     * distance, rounding each offset toward the start. Example: (0,0,0) to (2,0,1) checks (1,0,0)
     * and (2,0,1). It reports true at the first point where the mob's box hits a solid cube.
     */
    private boolean cantMoveBetween(TravelersNode from, TravelersNode to) {
        int steps = Math.max(Math.abs(to.x - from.x), Math.max(Math.abs(to.y - from.y), Math.abs(to.z - from.z)));

        if (steps == 0) return false;

        float dx = (float) (to.x - from.x) / (float) steps;
        float dy = (float) (to.y - from.y) / (float) steps;
        float dz = (float) (to.z - from.z) / (float) steps;

        for (int i = 1; i <= steps; i++) {
            int checkX = from.x + (dx > 0 ? (int) Math.floor(dx * i) : (int) Math.ceil(dx * i));
            int checkY = from.y + (dy > 0 ? (int) Math.floor(dy * i) : (int) Math.ceil(dy * i));
            int checkZ = from.z + (dz > 0 ? (int) Math.floor(dz * i) : (int) Math.ceil(dz * i));

            if (!canStandAt(checkX, checkY, checkZ)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tests the entity-sized box of cells whose lowest corner is (x, y, z); any full solid-render
     * cube in it fails.
     */
    private boolean canStandAt(int x, int y, int z) {
        for (int dx = 0; dx < this.entityWidth; dx++) {
            for (int dy = 0; dy < this.entityHeight; dy++) {
                for (int dz = 0; dz < this.entityDepth; dz++) {
                    if (isBlockSolid(x + dx, y + dy, z + dz)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean isBlockSolid(int x, int y, int z) {
        tempPos.set(x, y, z);
        // Uses isSolidRender, so only full opaque cubes count here, not other collision shapes,
        // and it overwrites tempPos.
        return this.context.level().getBlockState(tempPos).isSolidRender(this.context.level(), tempPos);
    }

    /**
     * Places a box of the mob's current size with its minimum corner on the node's block corner,
     * not centred, and reports whether it is clear.
     */
    private boolean canReachWithoutCollision(TravelersNode node) {
        AABB aabb = this.mob.getBoundingBox();
        AABB targetBox = new AABB(
                node.x, node.y, node.z,
                node.x + aabb.getXsize(), node.y + aabb.getYsize(), node.z + aabb.getZsize()
        );

        return !hasCollisions(targetBox);
    }

    protected double getFloorLevel(BlockPos pos) {
        BlockGetter blockGetter = this.context.level();
        // The precedence is (not floating, not amphibious and airborne) or not water. In those
        // cases the floor comes from the block below; otherwise, in water, the cell's own Y is
        // used.
        return !isCanFloat() && !isAmphibious() && !this.mob.onGround() || !blockGetter.getFluidState(pos).is(FluidTags.WATER) ? getFloorLevel(blockGetter, pos) : pos.getY();
    }

    protected boolean isAmphibious() {
        return false; //TODO: amphibious
    }

    @Nullable
    protected TravelersNode findAcceptedNode(TravelersNode fromNode, int x, int y, int z, int verticalDeltaLimit, double nodeFloorLevel, Direction direction, TravelersPathType pathTypeAtCurrent) {
        TravelersNode node = null;
        tempPos.set(x, y, z);
        TravelersPathType pathtype = this.getPathType(x, y, z);
        // Keeps a calm mob on tagged path blocks. While the block at the mob's live position has
        // the tag, any target whose floor lacks it is refused. A panicking mob ignores this.
        if (!mob.isPanicking() && this.context.level().getBlockState(mob.blockPosition()).is(JSBlockTags.IS_PATH)) {
            this.tempPos2.set(x, y - 1, z);
            if (!this.context.level().getBlockState(tempPos2).is(JSBlockTags.IS_PATH)) {
                return null;
            }
        }

        nodeFloorLevel = Math.floor(nodeFloorLevel);

        //check up / down
        double diff = y - nodeFloorLevel;
        if(diff > 0) {
            if(diff > Math.floor(getMobJumpHeight())) return null;
        } else if(diff < 0) {
            if(diff > Math.floor(getMobJumpHeight() * 7)) return null;
        }

        //check mob pathfinding type
        float malus = this.mob.getPathfindingMalus(pathtype);
        // A negative malus leaves node null, which later sends non-walkable types toward
        // tryJumpOn.
        if (malus >= 0.0F) {
            // Reuses any existing node at this cell, keeping the larger of its old and new cost.
            node = this.getNodeAndUpdateCostToMax(x, y, z, pathtype, malus);
        }

        //step height check
        if(node != null) {
            int dy = node.y - y;
            if(Math.abs(dy) > Math.floor(this.getMob().maxUpStep())) return null;
        }

        //mid jump check
        if(diff < -1 && node != null) {
            this.tempPos2.set(x, y, z);
            int s = (int) -diff;
            for(int i = s; i > diff; i--) {
                this.tempPos2.set(x, y + 1, z);
                BlockState state = this.context.getBlockState(tempPos2);
                if(state.isSolidRender(this.context.level(), tempPos2)) return null;
            }
        }

        // Measured from the current node's floor, not the target's. Example: floor 64 and water at
        // y 64 give a surface at 65. The gap of 1.0 exceeds 0.9 for a 1.8-tall mob, so the target
        // is rejected.
        if (pathtype == TravelersPathType.WATER && !this.isAmphibious() && !this.isCanFloat()) {
            double mobFeetY = nodeFloorLevel;
            double waterSurfaceY = y + 1.0;
            double mobHeight = this.mob.getBbHeight();

            if(waterSurfaceY - mobFeetY > mobHeight * 0.5) return null;
        }

        // Covers non-walkable targets that already have a usable node, unjumpable fences, rails,
        // trapdoors and powder snow. These may sink through water, drop to ground or become a
        // closed node. Every other non-walkable target, including a missing node or one with
        // negative malus, tries a jump onto the cell above when verticalDeltaLimit allows.
        // 1.2000000476837158 is the float 1.2F widened to double.
        if (pathtype != TravelersPathType.WALKABLE) {
            if ((node != null && !(node.costMalus < 0.0F)) ||
                    (pathtype == TravelersPathType.FENCE &&
                            !this.isCanWalkOverFences() &&
                            !(this.getMobJumpHeight() > 1.2000000476837158D)) ||
                    pathtype == TravelersPathType.UNPASSABLE_RAIL ||
                    pathtype == TravelersPathType.TRAPDOOR ||
                    pathtype == TravelersPathType.POWDER_SNOW) {

                if (!this.isAmphibious() &&
                        pathtype == TravelersPathType.WATER &&
                        (!this.isCanFloat() || this.mob.onGround())) {
                    // Replaces the node with the lowest consecutive water cell below, or keeps it
                    // when the cell below is not water.
                    node = this.tryFindFirstNonWaterBelow(x, y, z, node);
                } else if (pathtype == TravelersPathType.OPEN) {
                    // An OPEN target has no floor, so the mob drops to the first non-open cell
                    // below or gets a blocked node.
                    node = this.tryFindFirstGroundNodeBelow(x, y, z);

                } else if (doesBlockHavePartialCollision(pathtype) && node == null) {
                    // A closed node is rejected by isNeighborValid, so the cell is recorded but
                    // never offered as a neighbour.
                    node = this.getClosedNode(x, y, z, pathtype);
                }
            } else if (verticalDeltaLimit > 0) {
                // A jump recurses into findAcceptedNode one cell higher with the same limit and
                // floor, so every rule above applies again to the raised cell.
                node = this.tryJumpOn(x, y, z, verticalDeltaLimit, nodeFloorLevel, direction, pathTypeAtCurrent, this.tempPos);
            }
        }

        // Marks brightly lit walkable nodes as LIGHT so the mob's malus for that type can steer it
        // away. Example: sky 12 plus block 5 clamps to 15, darkness 0 is below 2, and the node is
        // retyped. Total light of 13 or less leaves it unchanged.
        if (this.triesToAvoidLight &&
                node != null &&
                pathtype == TravelersPathType.WALKABLE &&
                this.mob.level() instanceof Level level) {
        {
            BlockPos nodePos = node.asBlockPos();
            int skyLight = level.getBrightness(LightLayer.SKY, nodePos);
            int blockLight = level.getBrightness(LightLayer.BLOCK, nodePos);
            int totalLight = Math.min(15, skyLight + blockLight);
            int darkness = 15 - totalLight;

            if (darkness < 2.0F) {
                node.type = TravelersPathType.LIGHT;
            }
        }
        }

        //check if mob can fit and stand
        if (node != null) {
            // Both checks use the final node's coordinates, which may differ from (x, y, z) after
            // a drop, sink or jump.
            if(!makeSureYFits(node.x, node.y, node.z)) return null;
            if(!canMobStandAt(node.x, node.y, node.z)) return null;
        }

        return node;
    }

    /**
     * Checks every cell of the column the mob's height covers. Example: height 1.8 gives ceil 2,
     * so y and y+1 are checked. Open, walkable and water cells pass. With door ability, open and
     * closed wooden doors pass. Any other cell passes only if canClimb is set and it counts as
     * climbable.
     */
    private boolean makeSureYFits(int x, int y, int z) {
        double height = this.mob.getBbHeight();
        int maxY = y + Mth.ceil(height) - 1;

        for (int yi = y; yi <= maxY; yi++) {
            TravelersPathType type = this.getPathType(this.context, x, yi, z);
            if (type == TravelersPathType.WALKABLE ||
                    type == TravelersPathType.OPEN ||
                    type == TravelersPathType.WATER ||
                    type == TravelersPathType.WATER_BORDER) {
                continue;
            }

            if (this.canOpenDoors || this.canPassDoors) {
                if (type == TravelersPathType.DOOR_OPEN ||
                        type == TravelersPathType.DOOR_WOOD_CLOSED) {
                    continue;
                }

                if (!this.canClimb || !isClimbableAt(x, yi, z)) {
                    return false;
                }
                continue;
            }

            if (this.canClimb && isClimbableAt(x, yi, z)) {
                continue;
            }

            return false;
        }

        return true;
    }

    /**
     * Looks at the cell and its four horizontal neighbours, so a ladder, vine or scaffolding
     * beside the cell also counts. It overwrites both tempPos and tempPos2.
     */
    private boolean isClimbableAt(int x, int y, int z) {
        this.tempPos.set(x, y, z);
        BlockState s = this.context.level().getBlockState(this.tempPos);

        if (this.canClimbAnyBlock) {
            return s.getCollisionShape(this.context.level(), this.tempPos).isEmpty();
        }

        if (!this.canClimb) {
            return false;
        }

        if (s.getBlock() instanceof LadderBlock
         || s.getBlock() instanceof VineBlock) {
            return true;
        }

        if (s.is(Blocks.SCAFFOLDING)) {
            return true;
        }

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            tempPos2.set(x, y, z).move(dir);
            BlockState sideState = this.context.level().getBlockState(tempPos2);

            if (sideState.getBlock() instanceof LadderBlock
             || sideState.getBlock() instanceof VineBlock
             || sideState.is(Blocks.SCAFFOLDING)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Climbers use climbHeight in place of jumpHeight; a mob that is not a SmartAnimalBase gets
     * one block.
     */
    private double getMobJumpHeight() {
        if(this.mob instanceof SmartAnimalBase animal) {
            return canClimb ? animal.climbHeight() : animal.jumpHeight();
        }
        return 1D;
    }

    /**
     * Keeps the larger of any stored cost and the new malus, so a cell reached by several routes
     * keeps its worst penalty.
     */
    private TravelersNode getNodeAndUpdateCostToMax(int x, int y, int z, TravelersPathType pathType, float malus) {
        TravelersNode node = this.getNode(x, y, z);
        node.type = pathType;

        node.costMalus = Math.max(node.costMalus, malus);

        return node;
    }

    /**
     * A cost of -1 marks the cell refused: isNeighborValid skips it unless the current node is
     * itself negative.
     */
    private TravelersNode getBlockedNode(int x, int y, int z) {
        TravelersNode node = this.getNode(x, y, z);
        node.type = TravelersPathType.BLOCKED;
        node.costMalus = -1.0F;
        return node;
    }

    /**
     * The closed flag makes isNeighborValid reject this node whatever its cost.
     */
    private TravelersNode getClosedNode(int x, int y, int z, TravelersPathType pathType) {
        TravelersNode node = this.getNode(x, y, z);
        node.closed = true;
        node.type = pathType;
        node.costMalus = pathType.getMalus();
        return node;
    }

    @Nullable
    private TravelersNode tryJumpOn(
            int x, int y, int z, int verticalDeltaLimit,
            double nodeFloorLevel, Direction direction, TravelersPathType pathTypeAtCurrent,
            BlockPos.MutableBlockPos pos
    ) {
        // Evaluates the cell one above the blocked target with the same floor and limit, so the
        // raised cell must still pass the height, water and fit rules.
        TravelersNode node = this.findAcceptedNode(
                null, x, y + 1, z,
                verticalDeltaLimit, nodeFloorLevel, direction, pathTypeAtCurrent
        );

        if (node == null) return null;

        // A landing that is OPEN or WALKABLE also needs a clear box over the cell the mob leaves.
        // Example: moving east to x = 10 gives centerX = 9.5, a box from x 9 to 10, rising from the
        // floor of the raised cell to the floor at jump height. Any collision there rejects the
        // jump.
        if (node.type == TravelersPathType.OPEN || node.type == TravelersPathType.WALKABLE) {
            double centerX = x - direction.getStepX() + 0.5;
            double centerZ = z - direction.getStepZ() + 0.5;
            pos.set(x, y + 1, z);
            double yMin = getFloorLevel(pos);
            pos.set(Mth.floor(centerX), y + (int)getMobJumpHeight(), Mth.floor(centerZ));
            double yMax = getFloorLevel(pos);
            AABB aabb = new AABB(centerX - 0.5, yMin, centerZ - 0.5, centerX + 0.5, yMax, centerZ + 0.5);
            return hasCollisions(aabb) ? null : node;
        }

        return node;
    }

    /**
     * Checks the mob's footprint, centred on the cell, from y up to floor(y + height). Outer cells
     * are skipped up to y plus their ring distance. Example: width 1.4 gives a 3×3 footprint with
     * ring 1; a 1.8-tall mob reaches only y+1, so only the centre column is checked. Width 0.6
     * covers just one column.
     */
    protected boolean canMobStandAt(int x, int y, int z) {
        double width = this.mob.getBbWidth();
        double height = this.mob.getBbHeight();

        double centerX = x + 0.5;
        double centerZ = z + 0.5;

        int minX = Mth.floor(centerX - width / 2.0);
        int maxX = Mth.floor(centerX + width / 2.0);
        int maxY = Mth.floor(y + height);
        int minZ = Mth.floor(centerZ - width / 2.0);
        int maxZ = Mth.floor(centerZ + width / 2.0);

        // Caps the ring distance, which is also the number of skipped low layers in outer cells.
        int maxRing = (int) Math.ceil(width / 2.0);

        for (int xi = minX; xi <= maxX; ++xi) {
            for (int yi = y; yi <= maxY; ++yi) {
                for (int zi = minZ; zi <= maxZ; ++zi) {

                    int ring = Math.max(Math.abs(xi - x), Math.abs(zi - z));
                    ring = Mth.clamp(ring, 0, maxRing);
                    int allowedHeight = ring;

                    // outer cells are only checked above their allowed step height
                    if (ring > 0 && yi <= y + allowedHeight) {
                        continue;
                    }

                    TravelersPathType type = this.getPathType(this.context, xi, yi, zi);

                    if (type == TravelersPathType.WALKABLE ||
                            type == TravelersPathType.OPEN ||
                            type == TravelersPathType.WATER ||
                            type == TravelersPathType.WATER_BORDER) {
                        continue;
                    }

                    // With door ability, doors pass and other blocked cells need climbing. Without
                    // it, doors are not in the passable list and fail unless climbable.
                    if (this.canOpenDoors || this.canPassDoors) {
                        if (type != TravelersPathType.DOOR_OPEN && type != TravelersPathType.DOOR_WOOD_CLOSED) {
                            if (!this.canClimb || !isClimbableAt(xi, yi, zi)) {
                                return false;
                            }
                            continue;
                        }
                        continue;
                    }

                    if (this.canClimb && isClimbableAt(xi, yi, zi)) {
                        continue;
                    }

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Like canMobStandAt, but the width and height are first rounded up to whole blocks. Example:
     * width 0.6 becomes 1 and spans two cells, x to x+1. Height 1.8 becomes 2, giving three
     * layers, y to y+2. Width 2 spans three cells, which enables the outer ring.
     */
    protected boolean isSpaceValidForStanding(int x, int y, int z) {
        double width = Math.ceil(this.mob.getBbWidth());
        double height = Math.ceil(this.mob.getBbHeight());

        double centerX = x + 0.5;
        double centerZ = z + 0.5;

        int minX = Mth.floor(centerX - width / 2.0);
        int maxX = Mth.floor(centerX + width / 2.0);
        int maxY = Mth.floor(y + height);
        int minZ = Mth.floor(centerZ - width / 2.0);
        int maxZ = Mth.floor(centerZ + width / 2.0);

        int cellsX = maxX - minX + 1;
        int cellsZ = maxZ - minZ + 1;

        // Below 3×3 every cell counts as inner, so nothing is skipped.
        boolean hasOuterRing = cellsX >= 3 && cellsZ >= 3;

        for (int xi = minX; xi <= maxX; ++xi) {
            for (int yi = y; yi <= maxY; ++yi) {
                for (int zi = minZ; zi <= maxZ; ++zi) {

                    // the outer ring is only checked above one block of height
                    boolean isOuter = xi == minX || xi == maxX || zi == minZ || zi == maxZ;
                    if (hasOuterRing && isOuter && yi <= y + 1) {
                        continue;
                    }

                    TravelersPathType type = this.getPathType(this.context, xi, yi, zi);

                    if (type == TravelersPathType.WALKABLE ||
                            type == TravelersPathType.OPEN ||
                            type == TravelersPathType.WATER ||
                            type == TravelersPathType.WATER_BORDER) {
                        continue;
                    }

                    if (this.canOpenDoors || this.canPassDoors) {
                        if (type != TravelersPathType.DOOR_OPEN && type != TravelersPathType.DOOR_WOOD_CLOSED) {
                            if (!this.canClimb || !isClimbableAt(xi, yi, zi)) {
                                return false;
                            }
                            continue;
                        }
                        continue;
                    }

                    if (this.canClimb && isClimbableAt(xi, yi, zi)) {
                        continue;
                    }

                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Starts one below the target and walks down while cells are WATER, turning each into a node.
     * It returns the lowest water node, or the node passed in if the first cell below is not
     * water. It stops one above the world floor.
     */
    @Nullable
    private TravelersNode tryFindFirstNonWaterBelow(int x, int y, int z, @Nullable TravelersNode node) {
        --y;

        while (y > this.mob.level().getMinBuildHeight()) {
            TravelersPathType pathtype = this.getPathType(x, y, z);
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
     * Drops to the first non-OPEN cell below: a node if the mob accepts its type, otherwise a
     * blocked node. Example: from y 70 with a maximum fall of 3, cells 69 to 67 are examined and
     * 66 returns a blocked node. Reaching the world floor returns a blocked node at the starting
     * height.
     */
    private TravelersNode tryFindFirstGroundNodeBelow(int x, int y, int z) {
        int minY = this.mob.level().getMinBuildHeight();

        for (int i = y - 1; i >= minY; --i) {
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
     * True when the level reports any collision for the mob inside the box.
     */
    private boolean hasCollisions(AABB boundingBox) {
        return !this.context.level().noCollision(this.mob, boundingBox);
    }
    
    /**
     * Caches by the packed position only, so a result stays valid for the whole search until done
     * or markDirty removes it.
     */
    protected TravelersPathType getPathType(int x, int y, int z) {
        long key = BlockPos.asLong(x, y, z);
        TravelersPathType cached = this.pathTypesByPosCacheByMob.get(key);

        if (cached != null) return cached;

        TravelersPathType computed = this.getPathTypeOfMob(this.context, x, y, z, this.mob);
        pathTypesByPosCacheByMob.put(key, computed);
        return computed;
    }

    /**
     * Fences win first and unpassable rails second. Otherwise the first type the mob refuses is
     * returned at once. Failing that, the type with the highest malus, measured against BLOCKED's
     * malus, is returned, so a type cheaper than BLOCKED reports as BLOCKED.
     */
    public TravelersPathType getPathTypeOfMob(TravelersPathfindingContext context, int x, int y, int z, SmartAnimalBase mob) {
        Set<TravelersPathType> set = this.getPathTypeWithinMobBB(context, x, y, z);
        if (set.contains(TravelersPathType.FENCE)) {
            return TravelersPathType.FENCE;
        } else if (set.contains(TravelersPathType.UNPASSABLE_RAIL)) {
            return TravelersPathType.UNPASSABLE_RAIL;
        } else {
            TravelersPathType best = TravelersPathType.BLOCKED;

            for (TravelersPathType t : set) {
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
     * Adds exactly one type, from the single cell at (x, y, z). A closed wooden door becomes
     * WALKABLE_DOOR only when the mob can both open and pass doors. An open door becomes BLOCKED
     * when it cannot pass.
     */
    public Set<TravelersPathType> getPathTypeWithinMobBB(TravelersPathfindingContext context, int x, int y, int z) {
        EnumSet<TravelersPathType> enumset = EnumSet.noneOf(TravelersPathType.class);
        TravelersPathType type = this.getPathType(context, x, y, z);
        boolean passesDoors = isCanPassDoors();
        if (type == TravelersPathType.DOOR_WOOD_CLOSED && isCanOpenDoors() && passesDoors) {
            type = TravelersPathType.WALKABLE_DOOR;
        }

        if (type == TravelersPathType.DOOR_OPEN && !passesDoors) {
            type = TravelersPathType.BLOCKED;
        }

        enumset.add(type);
        return enumset;
    }

    @NotNull
    public TravelersPathType getPathType(@NotNull TravelersPathfindingContext context, int x, int y, int z) {
        // Bypasses the per-position cache and allocates a fresh position on each call.
        return this.getPathTypeStatic(context, new BlockPos.MutableBlockPos(x, y, z));
    }

    /**
     * Stored and carried over by copy; no other method here reads it.
     */
    public void setCanCrawl(boolean canCrawl) {
        this.canCrawl = canCrawl;
    }
    public boolean isTriesToAvoidLight() {
        return this.triesToAvoidLight;
    }

    /**
     * Also changes getMobJumpHeight, so it alters both the climb checks and the vertical limits in
     * findAcceptedNode.
     */
    public void setCanClimb(boolean canClimb) {
        this.canClimb = canClimb;
    }

    public void setCanClimbAnyBlock(boolean canClimbAnyBlock) { this.canClimbAnyBlock = canClimbAnyBlock; };

    public boolean isCanClimb() { return this.canClimb; };

    public boolean isCanClimbAnyBlock() { return this.canClimbAnyBlock; };
}
