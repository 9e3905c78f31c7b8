// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.TravelersFlyNodeEvaluator, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;

import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathfindingContext;

/**
 * Flying: any cell the mob's box fits in is a node, in all six directions and the four flat
 * diagonals; the walking types (hazards, WALKABLE over floors) still set the costs.
 */
public class TravelersFlyNodeEvaluator extends TravelersNodeEvaluator {

    @Override
    public TravelersNodeEvaluator copy() {
        TravelersFlyNodeEvaluator copy = new TravelersFlyNodeEvaluator();
        this.applyDefaultProperties(copy);
        return copy;
    }

    @Override
    public TravelersNode getStart() {
        int y = Mth.floor(this.mob.getY() + 0.5);
        TravelersNode node = this.getNode(Mth.floor(this.mob.getX()), y, Mth.floor(this.mob.getZ()));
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
            if (next != null && !next.closed) {
                out[count++] = next;
            }
        }
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            Direction turned = direction.getClockWise();
            if (sides[direction.ordinal()] != null && sides[turned.ordinal()] != null) {
                TravelersNode next = this.acceptedNode(node.x + direction.getStepX() + turned.getStepX(), node.y,
                        node.z + direction.getStepZ() + turned.getStepZ());
                if (next != null && !next.closed) {
                    out[count++] = next;
                }
            }
        }
        return count;
    }

    private TravelersNode acceptedNode(int x, int y, int z) {
        if (!this.fits(x, y, z)) {
            return null;
        }
        TravelersPathType type = this.getPathType(this.context, x, y, z);
        float malus = this.mob.getPathfindingMalus(type);
        if (malus < 0.0F) {
            return null;
        }
        TravelersNode node = this.getNode(x, y, z);
        node.type = type;
        node.costMalus = Math.max(node.costMalus, malus);
        return node;
    }

    private boolean fits(int x, int y, int z) {
        double half = this.mob.getBbWidth() / 2.0;
        int minX = Mth.floor(x + 0.5 - half);
        int maxX = Mth.floor(x + 0.5 + half - 1.0E-4);
        int minZ = Mth.floor(z + 0.5 - half);
        int maxZ = Mth.floor(z + 0.5 + half - 1.0E-4);
        int maxY = y + Math.max(1, Mth.ceil(this.mob.getBbHeight())) - 1;
        for (int xi = minX; xi <= maxX; xi++) {
            for (int yi = y; yi <= maxY; yi++) {
                for (int zi = minZ; zi <= maxZ; zi++) {
                    TravelersPathType type = this.context.getPathTypeFromState(xi, yi, zi);
                    if (type != TravelersPathType.OPEN && type != TravelersPathType.DOOR_OPEN && !(this.canFloat && type == TravelersPathType.WATER)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public TravelersPathType getPathType(TravelersPathfindingContext context, int x, int y, int z) {
        return TravelersWalkNodeEvaluator.getPathTypeStatic(context, new BlockPos.MutableBlockPos(x, y, z));
    }
}
