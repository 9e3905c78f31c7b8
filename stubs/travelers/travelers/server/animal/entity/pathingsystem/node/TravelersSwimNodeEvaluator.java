// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.TravelersSwimNodeEvaluator, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;

import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

/**
 * Swimming: only water cells are nodes, in all six directions and the four flat diagonals; with
 * allowBreaching the open cell right above the water surface is a node too.
 */
public class TravelersSwimNodeEvaluator extends TravelersNodeEvaluator {
    private final boolean allowBreaching;

    public TravelersSwimNodeEvaluator(boolean allowBreaching) {
        this.allowBreaching = allowBreaching;
    }

    @Override
    public TravelersNodeEvaluator copy() {
        TravelersSwimNodeEvaluator copy = new TravelersSwimNodeEvaluator(this.allowBreaching);
        this.applyDefaultProperties(copy);
        return copy;
    }

    @Override
    public TravelersNode getStart() {
        TravelersNode node = this.getNode(Mth.floor(this.mob.getX()), Mth.floor(this.mob.getY() + 0.5), Mth.floor(this.mob.getZ()));
        node.type = this.getPathType(this.context, node.x, node.y, node.z);
        node.costMalus = Math.max(0.0F, this.mob.getPathfindingMalus(node.type));
        return node;
    }

    @Override
    public int getNeighbors(TravelersNode[] out, TravelersNode node) {
        int count = 0;
        TravelersNode[] sides = new TravelersNode[Direction.values().length];
        for (Direction direction : Direction.values()) {
            TravelersNode next = this.acceptedNode(node.x + direction.getStepX(), node.y + direction.getStepY(), node.z + direction.getStepZ());
            sides[direction.ordinal()] = next;
            if (this.isValid(next)) {
                out[count++] = next;
            }
        }
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            Direction turned = direction.getClockWise();
            if (this.isValid(sides[direction.ordinal()]) && this.isValid(sides[turned.ordinal()])) {
                TravelersNode next = this.acceptedNode(node.x + direction.getStepX() + turned.getStepX(), node.y,
                        node.z + direction.getStepZ() + turned.getStepZ());
                if (this.isValid(next)) {
                    out[count++] = next;
                }
            }
        }
        return count;
    }

    private boolean isValid(TravelersNode node) {
        return node != null && !node.closed;
    }

    private TravelersNode acceptedNode(int x, int y, int z) {
        TravelersPathType type = this.fitType(x, y, z);
        if (type == TravelersPathType.BLOCKED) {
            return null;
        }
        float malus = this.mob.getPathfindingMalus(type);
        if (malus < 0.0F) {
            return null;
        }
        TravelersNode node = this.getNode(x, y, z);
        node.type = type;
        node.costMalus = Math.max(node.costMalus, Math.max(0.0F, malus) + (type == TravelersPathType.OPEN ? 1.0F : 0.0F));
        return node;
    }

    /**
     * WATER when the mob's whole box at the cell is in water, OPEN for a breach (the feet cell
     * right above the surface, or the body sticking out of it), else BLOCKED.
     */
    private TravelersPathType fitType(int x, int y, int z) {
        TravelersPathType result = TravelersPathType.WATER;
        double half = this.mob.getBbWidth() / 2.0;
        int minX = Mth.floor(x + 0.5 - half);
        int maxX = Mth.floor(x + 0.5 + half - 1.0E-4);
        int minZ = Mth.floor(z + 0.5 - half);
        int maxZ = Mth.floor(z + 0.5 + half - 1.0E-4);
        int maxY = y + Math.max(1, Mth.ceil(this.mob.getBbHeight())) - 1;
        for (int xi = minX; xi <= maxX; xi++) {
            for (int zi = minZ; zi <= maxZ; zi++) {
                TravelersPathType feet = this.getPathType(this.context, xi, y, zi);
                if (feet == TravelersPathType.BLOCKED) {
                    return TravelersPathType.BLOCKED;
                }
                if (feet == TravelersPathType.OPEN) {
                    result = TravelersPathType.OPEN;
                }
                for (int yi = y + 1; yi <= maxY; yi++) {
                    TravelersPathType body = this.context.getPathTypeFromState(xi, yi, zi);
                    if (body != TravelersPathType.WATER && !(this.allowBreaching && body == TravelersPathType.OPEN)) {
                        return TravelersPathType.BLOCKED;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public TravelersPathType getPathType(TravelersPathfindingContext context, int x, int y, int z) {
        TravelersPathType type = context.getPathTypeFromState(x, y, z);
        if (type == TravelersPathType.WATER) {
            return TravelersPathType.WATER;
        }
        if (this.allowBreaching && type == TravelersPathType.OPEN && context.getPathTypeFromState(x, y - 1, z) == TravelersPathType.WATER) {
            return TravelersPathType.OPEN;
        }
        return TravelersPathType.BLOCKED;
    }
}
