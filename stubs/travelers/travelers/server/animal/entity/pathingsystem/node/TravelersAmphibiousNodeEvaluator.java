// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.TravelersAmphibiousNodeEvaluator, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node;

import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

/**
 * Walks on land and swims in water: water cells are entered like floors and, while in water,
 * the mob may also move straight up or down. With prefersShallowSwimming, every block of water
 * above a node adds to its cost.
 */
public class TravelersAmphibiousNodeEvaluator extends TravelersWalkNodeEvaluator {
    private final boolean prefersShallowSwimming;

    public TravelersAmphibiousNodeEvaluator(boolean prefersShallowSwimming) {
        this.prefersShallowSwimming = prefersShallowSwimming;
    }

    @Override
    public TravelersNodeEvaluator copy() {
        TravelersAmphibiousNodeEvaluator copy = new TravelersAmphibiousNodeEvaluator(this.prefersShallowSwimming);
        this.applyDefaultProperties(copy);
        copy.setCanClimb(this.isCanClimb());
        copy.setCanClimbAnyBlock(this.isCanClimbAnyBlock());
        return copy;
    }

    @Override
    protected boolean isAmphibious() {
        return true;
    }

    @Override
    public int getNeighbors(TravelersNode[] out, TravelersNode node) {
        int count = super.getNeighbors(out, node);
        if (this.context.getPathTypeFromState(node.x, node.y, node.z) == TravelersPathType.WATER) {
            TravelersNode up = this.waterNode(node.x, node.y + 1, node.z);
            if (this.isNeighborValid(up, node)) {
                out[count++] = up;
            }
            TravelersNode down = this.waterNode(node.x, node.y - 1, node.z);
            if (this.isNeighborValid(down, node)) {
                out[count++] = down;
            }
        }
        for (int i = 0; i < count; i++) {
            TravelersNode next = out[i];
            if (this.prefersShallowSwimming && next.type == TravelersPathType.WATER) {
                next.costMalus += this.waterAbove(next.x, next.y, next.z);
            }
        }
        return count;
    }

    private TravelersNode waterNode(int x, int y, int z) {
        TravelersPathType raw = this.context.getPathTypeFromState(x, y, z);
        if (raw != TravelersPathType.WATER && raw != TravelersPathType.OPEN) {
            return null;
        }
        if (!this.canMobFitAt(x, y, z)) {
            return null;
        }
        TravelersPathType type = this.getPathType(x, y, z);
        float malus = this.mob.getPathfindingMalus(type);
        if (malus < 0.0F) {
            return null;
        }
        TravelersNode node = this.getNode(x, y, z);
        node.type = type;
        node.costMalus = Math.max(node.costMalus, malus);
        return node;
    }

    private int waterAbove(int x, int y, int z) {
        int depth = 0;
        while (depth < 8 && this.context.getPathTypeFromState(x, y + depth + 1, z) == TravelersPathType.WATER) {
            depth++;
        }
        return depth;
    }
}
