// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.TravelersPathFinder, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.PathNavigationRegion;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.node.TravelersNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersTarget;

/**
 * A* search over the nodes of one evaluator. The cost of a step is its length plus the malus of
 * the node stepped on. When the target is not reached the path leads to the node that came
 * closest to it.
 */
public class TravelersPathFinder {
    private final TravelersNodeEvaluator nodeEvaluator;
    private final TravelersNode[] neighbors = new TravelersNode[32];

    public TravelersPathFinder(TravelersNodeEvaluator nodeEvaluator) {
        this.nodeEvaluator = nodeEvaluator;
    }

    /**
     * @param maxRange       how far the path may lead from the start
     * @param accuracy       how close (Manhattan distance) to the target counts as reaching it
     * @param maxVisitedNodes how many nodes are expanded at most
     */
    public synchronized TravelersPath findPath(PathNavigationRegion region, SmartAnimalBase mob, BlockPos target,
                                               float maxRange, int accuracy, int maxVisitedNodes) {
        this.nodeEvaluator.prepare(region, mob);
        try {
            TravelersNode start = this.nodeEvaluator.getStart();
            if (start == null) {
                return null;
            }
            TravelersTarget goal = this.nodeEvaluator.getTarget(target.getX() + 0.5, target.getY(), target.getZ() + 0.5);
            return this.search(start, goal, target, maxRange, accuracy, maxVisitedNodes);
        } finally {
            this.nodeEvaluator.done();
        }
    }

    private TravelersPath search(TravelersNode start, TravelersTarget goal, BlockPos target, float maxRange, int accuracy, int maxVisitedNodes) {
        PriorityQueue<Open> open = new PriorityQueue<>();
        start.g = 0.0F;
        start.walkedDistance = 0.0F;
        start.h = start.distanceTo(goal);
        start.f = start.h;
        start.cameFrom = null;
        open.add(new Open(start, start.f));

        TravelersNode best = start;
        int visited = 0;
        while (!open.isEmpty() && visited < maxVisitedNodes) {
            Open entry = open.poll();
            TravelersNode current = entry.node;
            if (current.closed || entry.f > current.f) {
                continue;
            }
            current.closed = true;
            visited++;

            if (current.distanceManhattan(target) <= accuracy) {
                best = current;
                break;
            }
            if (current.h < best.h || (current.h == best.h && current.g < best.g)) {
                best = current;
            }

            int count = this.nodeEvaluator.getNeighbors(this.neighbors, current);
            for (int i = 0; i < count; i++) {
                TravelersNode next = this.neighbors[i];
                this.neighbors[i] = null;
                if (next.closed) {
                    continue;
                }
                float step = current.distanceTo(next);
                float walked = current.walkedDistance + step;
                float g = current.g + step + Math.max(0.0F, next.costMalus);
                boolean unseen = next.cameFrom == null && next != start;
                if (walked < maxRange && (unseen || g < next.g)) {
                    next.cameFrom = current;
                    next.walkedDistance = walked;
                    next.g = g;
                    next.h = next.distanceTo(goal);
                    next.f = next.g + next.h;
                    open.add(new Open(next, next.f));
                }
            }
        }

        List<TravelersNode> nodes = new ArrayList<>();
        for (TravelersNode node = best; node != null; node = node.cameFrom) {
            nodes.add(node);
        }
        Collections.reverse(nodes);
        return new TravelersPath(nodes, target);
    }

    private record Open(TravelersNode node, float f) implements Comparable<Open> {
        @Override
        public int compareTo(Open other) {
            return Float.compare(this.f, other.f);
        }
    }
}
