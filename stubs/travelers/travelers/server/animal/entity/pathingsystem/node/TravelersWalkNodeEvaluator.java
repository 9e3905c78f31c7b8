// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.TravelersWalkNodeEvaluator, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

/**
 * Walking on the ground: an air cell over a floor is WALKABLE, steps go to the four horizontal
 * neighbours, up as far as the mob can jump and down as far as it may fall; the mob's whole box
 * must fit at every node. Climbers also get up and down steps along ladders, vines and scaffolding
 * (any wall when canClimbAnyBlock).
 */
public class TravelersWalkNodeEvaluator extends TravelersNodeEvaluator {
    /** Mob-specific types of this search, by BlockPos.asLong. */
    private final Long2ObjectMap<TravelersPathType> mobTypes = new Long2ObjectOpenHashMap<>();
    private final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();
    private boolean canClimb;
    private boolean canClimbAnyBlock;
    private boolean triesToAvoidLight;

    @Override
    public void prepare(PathNavigationRegion region, SmartAnimalBase mob) {
        super.prepare(region, mob);
        this.mobTypes.clear();
        this.triesToAvoidLight = mob.avoidsLight();
    }

    @Override
    public void done() {
        this.mobTypes.clear();
        super.done();
    }

    @Override
    public TravelersNodeEvaluator copy() {
        TravelersWalkNodeEvaluator copy = new TravelersWalkNodeEvaluator();
        this.applyDefaultProperties(copy);
        copy.canClimb = this.canClimb;
        copy.canClimbAnyBlock = this.canClimbAnyBlock;
        return copy;
    }

    /**
     * The cell the mob stands in (the one above a slab it stands on); a floating mob in water
     * starts from the water's top, a mob in the air from the first non-open cell below it.
     */
    @Override
    public TravelersNode getStart() {
        int x = Mth.floor(this.mob.getX());
        int y = Mth.floor(this.mob.getY());
        int z = Mth.floor(this.mob.getZ());
        BlockPos.MutableBlockPos pos = this.scratch.set(x, y, z);
        BlockGetter level = this.context.level();
        int minY = level.getMinBuildHeight();
        int maxY = level.getMaxBuildHeight() - 1;
        if ((this.canFloat || this.isAmphibious()) && this.mob.isInWater()) {
            if (this.canFloat && !this.isAmphibious()) {
                while (pos.getY() < maxY && level.getFluidState(pos).is(FluidTags.WATER)) {
                    pos.setY(pos.getY() + 1);
                }
            }
        } else if (this.mob.onGround()) {
            pos.setY(Mth.floor(this.mob.getY() + 0.5));
        } else {
            while (pos.getY() > minY + 1 && this.context.getPathTypeFromState(x, pos.getY() - 1, z) == TravelersPathType.OPEN) {
                pos.setY(pos.getY() - 1);
            }
        }
        TravelersNode node = this.getNode(pos.immutable());
        node.type = this.getPathType(node.x, node.y, node.z);
        node.costMalus = this.mob.getPathfindingMalus(node.type);
        return node;
    }

    @Override
    public int getNeighbors(TravelersNode[] out, TravelersNode node) {
        int count = 0;
        TravelersPathType above = this.getPathType(node.x, node.y + 1, node.z);
        TravelersPathType here = this.getPathType(node.x, node.y, node.z);
        int stepAllowance = 0;
        if (this.mob.getPathfindingMalus(above) >= 0.0F && here != TravelersPathType.STICKY_HONEY) {
            stepAllowance = Mth.floor(Math.max(1.0F, this.mob.maxUpStep()));
        }
        double floor = this.getFloorLevel(new BlockPos(node.x, node.y, node.z));

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            TravelersNode next = this.findAcceptedNode(node, node.x + direction.getStepX(), node.y, node.z + direction.getStepZ(),
                    stepAllowance, floor, direction, here);
            if (this.isNeighborValid(next, node)) {
                out[count++] = next;
            }
        }

        if (this.canClimb) {
            if (this.isClimbableAt(node.x, node.y, node.z) || this.isClimbableAt(node.x, node.y + 1, node.z)) {
                TravelersNode up = this.climbNode(node.x, node.y + 1, node.z);
                if (this.isNeighborValid(up, node)) {
                    out[count++] = up;
                }
            }
            if (this.isClimbableAt(node.x, node.y - 1, node.z)) {
                TravelersNode down = this.climbNode(node.x, node.y - 1, node.z);
                if (this.isNeighborValid(down, node)) {
                    out[count++] = down;
                }
            }
        }
        return count;
    }

    protected boolean isNeighborValid(TravelersNode neighbor, TravelersNode node) {
        return neighbor != null && !neighbor.closed && (neighbor.costMalus >= 0.0F || node.costMalus < 0.0F);
    }

    protected boolean isAmphibious() {
        return false;
    }

    /**
     * Height the mob stands at in the cell: the top of the block below, or the cell itself when
     * it floats or swims in water there.
     */
    protected double getFloorLevel(BlockPos pos) {
        BlockGetter level = this.context.level();
        if ((this.canFloat || this.isAmphibious()) && level.getFluidState(pos).is(FluidTags.WATER)) {
            return pos.getY() + 0.5;
        }
        return getFloorLevel(level, pos);
    }

    private static double getFloorLevel(BlockGetter level, BlockPos pos) {
        BlockPos below = pos.below();
        VoxelShape shape = level.getBlockState(below).getCollisionShape(level, below);
        return below.getY() + (shape.isEmpty() ? 0.0 : shape.max(Direction.Axis.Y));
    }

    /**
     * The node a step into (x, y, z) lands on, or null. Cells the mob may not enter are jumped
     * onto (up to verticalDeltaLimit blocks), open cells are fallen through, water is sunk through
     * by mobs that neither float nor swim.
     */
    protected TravelersNode findAcceptedNode(TravelersNode fromNode, int x, int y, int z, int verticalDeltaLimit,
                                             double nodeFloorLevel, Direction direction, TravelersPathType pathTypeAtCurrent) {
        TravelersNode node = null;
        double floor = this.getFloorLevel(new BlockPos(x, y, z));
        if (floor - nodeFloorLevel > this.getJumpReach()) {
            return null;
        }
        TravelersPathType type = this.getPathType(x, y, z);
        float malus = this.mob.getPathfindingMalus(type);
        if (malus >= 0.0F) {
            node = this.getNodeAndUpdateCostToMax(x, y, z, type, malus);
        }

        if (type != TravelersPathType.WALKABLE && !(this.isAmphibious() && type == TravelersPathType.WATER)) {
            if ((node == null || node.costMalus < 0.0F) && verticalDeltaLimit > 0
                    && (type != TravelersPathType.FENCE || this.canWalkOverFences)
                    && type != TravelersPathType.UNPASSABLE_RAIL && type != TravelersPathType.TRAPDOOR
                    && type != TravelersPathType.POWDER_SNOW) {
                node = this.findAcceptedNode(fromNode, x, y + 1, z, verticalDeltaLimit - 1, nodeFloorLevel, direction, pathTypeAtCurrent);
            } else if (!this.isAmphibious() && type == TravelersPathType.WATER && !this.canFloat) {
                node = this.tryFindFirstNonWaterBelow(x, y, z, node);
            } else if (type == TravelersPathType.OPEN) {
                node = this.tryFindFirstGroundNodeBelow(x, y, z);
            } else if (node == null && (type == TravelersPathType.FENCE || type == TravelersPathType.DOOR_WOOD_CLOSED
                    || type == TravelersPathType.DOOR_IRON_CLOSED)) {
                node = this.getNode(x, y, z);
                node.closed = true;
                node.type = type;
                node.costMalus = type.getMalus();
            }
        }

        if (node != null && !node.closed && node.costMalus >= 0.0F && !this.canMobFitAt(node.x, node.y, node.z)) {
            return null;
        }
        return node;
    }

    private double getJumpReach() {
        double jump = this.canClimb ? this.mob.climbHeight() : this.mob.jumpHeight();
        return Math.max(Math.max(1.125, this.mob.maxUpStep()), jump);
    }

    private TravelersNode getNodeAndUpdateCostToMax(int x, int y, int z, TravelersPathType type, float malus) {
        TravelersNode node = this.getNode(x, y, z);
        node.type = type;
        node.costMalus = Math.max(node.costMalus, malus);
        return node;
    }

    private TravelersNode getBlockedNode(int x, int y, int z) {
        TravelersNode node = this.getNode(x, y, z);
        node.type = TravelersPathType.BLOCKED;
        node.costMalus = -1.0F;
        return node;
    }

    private TravelersNode tryFindFirstNonWaterBelow(int x, int y, int z, TravelersNode node) {
        int minY = this.context.level().getMinBuildHeight();
        for (int i = y - 1; i > minY; i--) {
            TravelersPathType type = this.getPathType(x, i, z);
            if (type != TravelersPathType.WATER) {
                return node;
            }
            node = this.getNodeAndUpdateCostToMax(x, i, z, type, this.mob.getPathfindingMalus(type));
        }
        return node;
    }

    private TravelersNode tryFindFirstGroundNodeBelow(int x, int y, int z) {
        int minY = this.context.level().getMinBuildHeight();
        for (int i = y - 1; i >= minY; i--) {
            if (y - i > this.mob.getMaxFallDistance()) {
                return this.getBlockedNode(x, i, z);
            }
            TravelersPathType type = this.getPathType(x, i, z);
            float malus = this.mob.getPathfindingMalus(type);
            if (type != TravelersPathType.OPEN) {
                return malus >= 0.0F ? this.getNodeAndUpdateCostToMax(x, i, z, type, malus) : this.getBlockedNode(x, i, z);
            }
        }
        return this.getBlockedNode(x, y, z);
    }

    private TravelersNode climbNode(int x, int y, int z) {
        TravelersPathType raw = this.context.getPathTypeFromState(x, y, z);
        if (raw != TravelersPathType.OPEN && raw != TravelersPathType.WATER) {
            return null;
        }
        if (!this.canMobFitAt(x, y, z)) {
            return null;
        }
        TravelersPathType type = this.getPathType(x, y, z);
        TravelersNode node = this.getNode(x, y, z);
        node.type = type;
        node.costMalus = Math.max(node.costMalus, Math.max(0.0F, this.mob.getPathfindingMalus(type)));
        return node;
    }

    private boolean isClimbableAt(int x, int y, int z) {
        BlockPos.MutableBlockPos pos = this.scratch.set(x, y, z);
        BlockState state = this.context.getBlockState(pos);
        if (this.canClimbAnyBlock) {
            if (!state.getCollisionShape(this.context.level(), pos).isEmpty()) {
                return false;
            }
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                pos.set(x + direction.getStepX(), y, z + direction.getStepZ());
                if (!this.context.getBlockState(pos).getCollisionShape(this.context.level(), pos).isEmpty()) {
                    return true;
                }
            }
            return false;
        }
        return state.is(BlockTags.CLIMBABLE);
    }

    /**
     * Whether the mob's box, standing at (x, y, z), overlaps nothing it cannot pass.
     */
    protected boolean canMobFitAt(int x, int y, int z) {
        double half = this.mob.getBbWidth() / 2.0;
        int minX = Mth.floor(x + 0.5 - half);
        int maxX = Mth.floor(x + 0.5 + half - 1.0E-4);
        int minZ = Mth.floor(z + 0.5 - half);
        int maxZ = Mth.floor(z + 0.5 + half - 1.0E-4);
        int maxY = y + Math.max(1, Mth.ceil(this.mob.getBbHeight())) - 1;
        for (int xi = minX; xi <= maxX; xi++) {
            for (int yi = y; yi <= maxY; yi++) {
                for (int zi = minZ; zi <= maxZ; zi++) {
                    if (this.blocksBody(this.context.getPathTypeFromState(xi, yi, zi))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean blocksBody(TravelersPathType type) {
        return switch (type) {
            case BLOCKED, FENCE, DOOR_IRON_CLOSED -> true;
            case DOOR_WOOD_CLOSED -> !(this.canOpenDoors && this.canPassDoors);
            case DOOR_OPEN -> !this.canPassDoors;
            default -> false;
        };
    }

    /**
     * The mob-specific type of a cell, cached for the search: doors follow the door settings,
     * and walkable cells in bright light become LIGHT for mobs that avoid light.
     */
    protected TravelersPathType getPathType(int x, int y, int z) {
        long key = BlockPos.asLong(x, y, z);
        TravelersPathType type = this.mobTypes.get(key);
        if (type != null) {
            return type;
        }
        type = this.getPathType(this.context, x, y, z);
        if (type == TravelersPathType.DOOR_WOOD_CLOSED && this.canOpenDoors && this.canPassDoors) {
            type = TravelersPathType.WALKABLE_DOOR;
        } else if (type == TravelersPathType.DOOR_OPEN && !this.canPassDoors) {
            type = TravelersPathType.BLOCKED;
        } else if (type == TravelersPathType.WALKABLE && this.triesToAvoidLight) {
            BlockPos pos = new BlockPos(x, y, z);
            int light = Math.min(15, this.mob.level().getBrightness(LightLayer.SKY, pos) + this.mob.level().getBrightness(LightLayer.BLOCK, pos));
            if (light >= 14) {
                type = TravelersPathType.LIGHT;
            }
        }
        this.mobTypes.put(key, type);
        return type;
    }

    @Override
    public TravelersPathType getPathType(TravelersPathfindingContext context, int x, int y, int z) {
        return getPathTypeStatic(context, new BlockPos.MutableBlockPos(x, y, z));
    }

    /**
     * The block type of the cell, except that an open cell over something gets the type of
     * standing there: hazards below carry up, a floor makes it WALKABLE unless a hazard or water
     * is next to it.
     */
    public static TravelersPathType getPathTypeStatic(TravelersPathfindingContext context, BlockPos.MutableBlockPos pos) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        TravelersPathType type = context.getPathTypeFromState(x, y, z);
        if (type == TravelersPathType.OPEN && y >= context.level().getMinBuildHeight() + 1) {
            return switch (context.getPathTypeFromState(x, y - 1, z)) {
                case OPEN, WATER, LAVA, WALKABLE, LIGHT -> TravelersPathType.OPEN;
                case DAMAGE_FIRE -> TravelersPathType.DAMAGE_FIRE;
                case DAMAGE_OTHER -> TravelersPathType.DAMAGE_OTHER;
                case STICKY_HONEY -> TravelersPathType.STICKY_HONEY;
                case POWDER_SNOW -> TravelersPathType.DANGER_POWDER_SNOW;
                case DAMAGE_CAUTIOUS -> TravelersPathType.DAMAGE_CAUTIOUS;
                case TRAPDOOR -> TravelersPathType.DANGER_TRAPDOOR;
                default -> checkNeighbourBlocks(context, x, y, z, TravelersPathType.WALKABLE);
            };
        }
        return type;
    }

    private static TravelersPathType checkNeighbourBlocks(TravelersPathfindingContext context, int x, int y, int z, TravelersPathType type) {
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                for (int k = -1; k <= 1; k++) {
                    if (i == 0 && k == 0) continue;
                    TravelersPathType near = context.getPathTypeFromState(x + i, y + j, z + k);
                    if (near == TravelersPathType.DAMAGE_OTHER) return TravelersPathType.DANGER_OTHER;
                    if (near == TravelersPathType.DAMAGE_FIRE || near == TravelersPathType.LAVA) return TravelersPathType.DANGER_FIRE;
                    if (near == TravelersPathType.WATER) return TravelersPathType.WATER_BORDER;
                    if (near == TravelersPathType.DAMAGE_CAUTIOUS) return TravelersPathType.DAMAGE_CAUTIOUS;
                }
            }
        }
        return type;
    }

    public boolean isCanClimb() {
        return this.canClimb;
    }

    public void setCanClimb(boolean canClimb) {
        this.canClimb = canClimb;
    }

    public boolean isCanClimbAnyBlock() {
        return this.canClimbAnyBlock;
    }

    public void setCanClimbAnyBlock(boolean canClimbAnyBlock) {
        this.canClimbAnyBlock = canClimbAnyBlock;
    }

    public boolean isTriesToAvoidLight() {
        return this.triesToAvoidLight;
    }
}
