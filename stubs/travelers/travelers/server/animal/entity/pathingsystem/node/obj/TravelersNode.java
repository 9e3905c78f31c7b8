// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node.obj;

import net.minecraft.core.BlockPos;

/**
 * A cell of a path search. Evaluators fill type and costMalus; the search fills the distances and
 * the link back to the node it was reached from, and sets closed once the node is expanded.
 */
public class TravelersNode {
    public int x;
    public int y;
    public int z;
    public TravelersPathType type = TravelersPathType.BLOCKED;
    public float costMalus;
    public boolean closed;

    /** Cost from the start (steps plus maluses). */
    public float g;
    /** Estimated distance to the target. */
    public float h;
    /** g + h, the search order. */
    public float f;
    /** Plain distance walked from the start. */
    public float walkedDistance;
    public TravelersNode cameFrom;

    public TravelersNode(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos asBlockPos() {
        return new BlockPos(this.x, this.y, this.z);
    }

    public int distanceManhattan(BlockPos pos) {
        return Math.abs(pos.getX() - this.x) + Math.abs(pos.getY() - this.y) + Math.abs(pos.getZ() - this.z);
    }

    public float distanceTo(TravelersNode other) {
        float dx = other.x - this.x;
        float dy = other.y - this.y;
        float dz = other.z - this.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public String toString() {
        return "Node{" + this.x + ", " + this.y + ", " + this.z + ", " + this.type + ", malus=" + this.costMalus + "}";
    }
}
