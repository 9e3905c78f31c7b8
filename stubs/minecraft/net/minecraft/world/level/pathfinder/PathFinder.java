// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.PathFinder, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;

// A* search from the mob to the nearest of some targets, through the evaluator's nodes.
public class PathFinder {
    private final Node[] neighbors = new Node[32];
    private final int maxVisitedNodes;
    private final NodeEvaluator nodeEvaluator;
    private final BinaryHeap openSet = new BinaryHeap();

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    // A path to whichever target is reached (or, failing that, toward the one come closest to);
    // null when the start has no node. Nodes farther than maxRange from the start are not searched.
    public Path findPath(PathNavigationRegion region, Mob mob, Set<BlockPos> targets, float maxRange, int accuracy, float searchDepthMultiplier) {
        openSet.clear();
        nodeEvaluator.prepare(region, mob);
        try {
            Node start = nodeEvaluator.getStart();
            if (start == null) {
                return null;
            }
            List<Target> goals = new ArrayList<>();
            List<BlockPos> goalPos = new ArrayList<>();
            for (BlockPos t : targets) {
                goals.add(nodeEvaluator.getTarget(t.getX(), t.getY(), t.getZ()));
                goalPos.add(t);
            }
            return search(start, goals, goalPos, maxRange, accuracy, searchDepthMultiplier);
        } finally {
            nodeEvaluator.done();
        }
    }

    private Path search(Node start, List<Target> goals, List<BlockPos> goalPos, float maxRange, int accuracy, float depthMultiplier) {
        start.g = 0.0F;
        start.h = bestH(start, goals);
        start.f = start.h;
        openSet.insert(start);
        Map<Target, Node> reached = new HashMap<>();
        int visited = 0;
        int maxVisits = (int) (maxVisitedNodes * depthMultiplier);
        while (!openSet.isEmpty() && ++visited < maxVisits) {
            Node current = openSet.pop();
            current.closed = true;
            for (Target goal : goals) {
                if (current.distanceManhattan(goal) <= accuracy) {
                    reached.put(goal, current);
                }
            }
            if (!reached.isEmpty()) {
                break;
            }
            if (current.distanceTo(start) >= maxRange) {
                continue;
            }
            int count = nodeEvaluator.getNeighbors(neighbors, current);
            for (int i = 0; i < count; i++) {
                Node next = neighbors[i];
                float step = current.distanceTo(next);
                // Minecraft stores this walked distance on the neighbour before the test below,
                // even when the route is not taken. Here it is written only when the route is
                // accepted.
                float walked = current.walkedDistance + step;
                float g = current.g + step + next.costMalus;
                // a node keeps the distance of the route it was reached by, unless this route is better
                if (walked < maxRange && (!next.inOpenSet() || g < next.g)) {
                    next.walkedDistance = walked;
                    next.cameFrom = current;
                    next.g = g;
                    next.h = bestH(next, goals) * 1.5F;
                    if (next.inOpenSet()) {
                        openSet.changeCost(next, next.g + next.h);
                    } else {
                        next.f = next.g + next.h;
                        openSet.insert(next);
                    }
                }
            }
        }
        Path best = null;
        for (int i = 0; i < goals.size(); i++) {
            Target goal = goals.get(i);
            // A reached goal's path ends at the node that reached it. Minecraft builds every path
            // from the target's best node.
            Node end = reached.containsKey(goal) ? reached.get(goal) : goal.getBestNode();
            Path path = end == null ? null : build(end, goalPos.get(i), reached.containsKey(goal));
            if (path == null) {
                continue;
            }
            // Among reached paths, Minecraft keeps the one with the fewest nodes. Here the
            // distance left to the target is compared first.
            if (best == null || (path.canReach() && !best.canReach())
                    || (path.canReach() == best.canReach() && compare(path, best) < 0)) {
                best = path;
            }
        }
        return best;
    }


    private static int compare(Path a, Path b) {
        int c = Float.compare(a.getDistToTarget(), b.getDistToTarget());
        return c != 0 ? c : Integer.compare(a.getNodeCount(), b.getNodeCount());
    }

    private float bestH(Node node, List<Target> goals) {
        float best = Float.MAX_VALUE;
        for (Target goal : goals) {
            float d = node.distanceTo(goal);
            goal.updateBest(d, node);
            best = Math.min(best, d);
        }
        return best;
    }

    private static Path build(Node end, BlockPos target, boolean reached) {
        List<Node> nodes = new ArrayList<>();
        for (Node n = end; n != null; n = n.cameFrom) {
            nodes.add(n);
        }
        Collections.reverse(nodes);
        return new Path(nodes, target, reached);
    }
}
