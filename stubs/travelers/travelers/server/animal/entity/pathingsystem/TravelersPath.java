// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.TravelersPath, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;

/**
 * The nodes from the start to the end of a found path and the index of the next node to walk to.
 */
public class TravelersPath {
    private final List<TravelersNode> nodes;
    private final BlockPos target;
    private int nextNodeIndex;

    public TravelersPath(List<TravelersNode> nodes, BlockPos target) {
        this.nodes = nodes;
        this.target = target;
    }

    public void advance() {
        this.nextNodeIndex++;
    }

    public boolean isDone() {
        return this.nextNodeIndex >= this.nodes.size();
    }

    public TravelersNode getEndNode() {
        return this.nodes.isEmpty() ? null : this.nodes.get(this.nodes.size() - 1);
    }

    public TravelersNode getNode(int index) {
        return this.nodes.get(index);
    }

    public TravelersNode getNextNode() {
        return this.isDone() ? null : this.nodes.get(this.nextNodeIndex);
    }

    public BlockPos getNextNodePos() {
        return this.nodes.get(this.nextNodeIndex).asBlockPos();
    }

    public BlockPos getNodePos(int index) {
        return this.nodes.get(index).asBlockPos();
    }

    public List<TravelersNode> getNodes() {
        return this.nodes;
    }

    public int getNodeCount() {
        return this.nodes.size();
    }

    public int getNextNodeIndex() {
        return this.nextNodeIndex;
    }

    public void setNextNodeIndex(int nextNodeIndex) {
        this.nextNodeIndex = nextNodeIndex;
    }

    /**
     * Where the entity's feet go for the next node: the node's cell, centred for the entity's
     * width.
     */
    public Vec3 getNextEntityPos(Entity entity) {
        TravelersNode node = this.nodes.get(this.nextNodeIndex);
        double offset = (int) (entity.getBbWidth() + 1.0F) * 0.5;
        return new Vec3(node.x + offset, node.y, node.z + offset);
    }

    public BlockPos getTarget() {
        return this.target;
    }
}
