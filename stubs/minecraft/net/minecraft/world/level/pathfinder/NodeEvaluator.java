// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.NodeEvaluator, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;

// Turns positions into search nodes for one kind of mover: where the search starts, which
// neighbours a node has, and what each position is to the mob.
public abstract class NodeEvaluator {
    protected PathfindingContext currentContext;
    protected Mob mob;
    protected final Map<Integer, Node> nodes = new HashMap<>();
    protected int entityWidth;
    protected int entityHeight;
    protected int entityDepth;
    protected boolean canPassDoors = true;
    protected boolean canOpenDoors;

    public void prepare(PathNavigationRegion region, Mob mob) {
        this.currentContext = new PathfindingContext(region, mob);
        this.mob = mob;
        this.nodes.clear();
        this.entityWidth = (int) Math.floor(mob.getBbWidth() + 1.0F);
        this.entityHeight = (int) Math.floor(mob.getBbHeight() + 1.0F);
        this.entityDepth = entityWidth;
    }

    public void done() {
        this.currentContext = null;
        this.mob = null;
    }

    protected Node getNode(int x, int y, int z) {
        return nodes.computeIfAbsent(Node.createHash(x, y, z), k -> new Node(x, y, z));
    }

    protected Target getTargetNodeAt(double x, double y, double z) {
        return new Target(getNode((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
    }

    public abstract Node getStart();

    public abstract Target getTarget(double x, double y, double z);

    // Fills the array with the node's neighbours and returns how many there are.
    public abstract int getNeighbors(Node[] out, Node node);

    public abstract PathType getPathType(PathfindingContext context, int x, int y, int z);

    public abstract PathType getPathTypeOfMob(PathfindingContext context, int x, int y, int z, Mob mob);

    public void setCanPassDoors(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }
}
