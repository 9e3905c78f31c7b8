// Stand-in for Minecraft: net.minecraft.world.entity.ai.navigation.PathNavigation, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.navigation;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

// Walks a mob along a path found by a PathFinder over the blocks around it: each tick the mob's move control
// is aimed at the next node, and a node counts as passed once the mob stands on it. A mob that gets less than
// 1.5 blocks further in 100 ticks is stuck, and the path is dropped.
public abstract class PathNavigation {
    private static final int STUCK_CHECK_TICKS = 100;
    private static final double STUCK_DISTANCE = 1.5;

    protected final Mob mob;
    protected final Level level;
    protected Path path;
    protected double speedModifier;
    protected NodeEvaluator nodeEvaluator;
    private final PathFinder pathFinder;
    protected int tick;
    private int lastStuckCheck;
    private Vec3 lastStuckCheckPos = Vec3.ZERO;
    private boolean stuck;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        this.pathFinder = createPathFinder(Math.max(1, (int) (searchRange() * 16.0F)));
    }

    protected abstract PathFinder createPathFinder(int maxVisitedNodes);

    // How far from the mob paths are searched: its follow range, or 16 blocks.
    protected float searchRange() {
        return mob.getAttributes() != null && mob.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE)
                ? (float) mob.getAttributeValue(Attributes.FOLLOW_RANGE) : 16.0F;
    }

    public Path createPath(BlockPos target, int accuracy) {
        if (level == null || target == null) {
            return null;
        }
        float range = searchRange();
        int r = (int) range + 8;
        BlockPos from = mob.blockPosition();
        PathNavigationRegion region = new PathNavigationRegion(level, from.offset(-r, -r, -r), from.offset(r, r, r));
        return pathFinder.findPath(region, mob, Set.of(target), range, accuracy, 1.0F);
    }

    public boolean moveTo(Path path, double speed) {
        if (path == null || path.getNodeCount() == 0) {
            this.path = null;
            return false;
        }
        this.path = path;
        this.speedModifier = speed;
        this.stuck = false;
        this.lastStuckCheck = tick;
        this.lastStuckCheckPos = mob.position();
        return true;
    }

    public void setSpeedModifier(double speed) {
        this.speedModifier = speed;
    }

    public boolean isDone() {
        return path == null || path.isDone();
    }

    public boolean isStuck() {
        return stuck;
    }

    public void stop() {
        path = null;
    }

    public void tick() {
        tick++;
        if (isDone()) {
            return;
        }
        followThePath();
        if (isDone()) {
            return;
        }
        Vec3 next = path.getNextEntityPos(mob);
        mob.getMoveControl().setWantedPosition(next.x, next.y, next.z, speedModifier);
    }

    // Passes the next node once the mob is over it (within half its width, at least 0.5) and less than a
    // block below or above it.
    protected void followThePath() {
        Vec3 pos = mob.position();
        Vec3 next = path.getNextEntityPos(mob);
        double reach = Math.max(0.5, mob.getBbWidth() / 2.0);
        if (Math.abs(pos.x - next.x) < reach && Math.abs(pos.z - next.z) < reach && Math.abs(pos.y - next.y) < 1.0) {
            path.advance();
        }
        doStuckDetection(pos);
    }

    protected void doStuckDetection(Vec3 pos) {
        if (tick - lastStuckCheck >= STUCK_CHECK_TICKS) {
            if (pos.distanceToSqr(lastStuckCheckPos) < STUCK_DISTANCE * STUCK_DISTANCE) {
                stuck = true;
                stop();
            }
            lastStuckCheck = tick;
            lastStuckCheckPos = pos;
        }
    }
}
