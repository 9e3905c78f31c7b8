// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.Target, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

// A goal node of a search; it remembers the node that came closest to it.
public class Target extends Node {
    private float bestHeuristic = Float.MAX_VALUE;
    private Node bestNode;

    public Target(Node node) {
        super(node.x, node.y, node.z);
    }

    public void updateBest(float heuristic, Node node) {
        if (heuristic < bestHeuristic) {
            bestHeuristic = heuristic;
            bestNode = node;
        }
    }

    public Node getBestNode() {
        return bestNode;
    }

}
