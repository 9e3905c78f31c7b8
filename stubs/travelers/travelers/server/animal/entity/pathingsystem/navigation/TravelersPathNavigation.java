// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.navigation;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.node.TravelersNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.TravelersWalkNodeEvaluator;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;

/**
 * Finds paths for a SmartAnimalBase and walks it along them: every tick the current path is
 * followed (followThePath advances past reached nodes) and the mob's move controller is aimed at
 * the next node. Paths are computed on request; the futures handed back are already complete.
 */
public class TravelersPathNavigation {
    protected final SmartAnimalBase mob;
    protected final Level level;
    protected TravelersNodeEvaluator nodeEvaluator;
    protected final TravelersPathFinder pathFinder;
    protected TravelersPath path;
    protected int tick;
    protected boolean hasDelayedRecomputation;
    protected boolean isLookingForPath;
    protected float maxDistanceToWaypoint = 0.5F;
    protected double speedModifier = 1.0;

    private BlockPos targetPos;
    private int reachRange;
    private boolean frozen;
    private boolean stuck;
    private int lastStuckCheck;
    private Vec3 lastStuckCheckPos = Vec3.ZERO;

    public TravelersPathNavigation(SmartAnimalBase mob, Level level) {
        this.mob = mob;
        this.level = level;
        this.pathFinder = this.createPathFinder();
    }

    protected TravelersPathFinder createPathFinder() {
        this.nodeEvaluator = new TravelersWalkNodeEvaluator();
        return new TravelersPathFinder(this.nodeEvaluator);
    }

    public void tick() {
        this.tick++;
        if (this.hasDelayedRecomputation) {
            this.recomputePath();
        }
        if (this.frozen || this.isDone()) {
            return;
        }
        if (this.canUpdatePath()) {
            this.followThePath();
        } else if (this.path != null && !this.path.isDone()) {
            Vec3 here = this.getTempMobPos();
            Vec3 next = this.path.getNextEntityPos(this.mob);
            if (here.y > next.y && !this.mob.onGround()
                    && Mth.floor(here.x) == Mth.floor(next.x) && Mth.floor(here.z) == Mth.floor(next.z)) {
                this.path.advance();
            }
        }
        if (this.isDone()) {
            return;
        }
        Vec3 next = this.path.getNextEntityPos(this.mob);
        this.mob.getMoveController().setWantedPosition(next.x, this.getGroundY(next), next.z, this.speedModifier);
        this.doStuckDetection(this.getTempMobPos());
    }

    /**
     * Advances past the next node once the mob is within maxDistanceToWaypoint of it (less for
     * small mobs) and roughly at its height.
     */
    protected void followThePath() {
        Vec3 here = this.getTempMobPos();
        this.maxDistanceToWaypoint = this.mob.getBbWidth() > 0.75F ? this.mob.getBbWidth() / 2.0F : 0.75F - this.mob.getBbWidth() / 2.0F;
        Vec3 next = this.path.getNextEntityPos(this.mob);
        if (Math.abs(this.mob.getX() - next.x) < this.maxDistanceToWaypoint
                && Math.abs(this.mob.getZ() - next.z) < this.maxDistanceToWaypoint
                && Math.abs(here.y - next.y) < 1.0) {
            this.path.advance();
        }
    }

    private void doStuckDetection(Vec3 here) {
        if (this.tick - this.lastStuckCheck > 100) {
            double speed = this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * this.speedModifier;
            this.stuck = here.distanceToSqr(this.lastStuckCheckPos) < Math.min(speed, 1.0) * speed * 100 * 0.0625;
            if (this.stuck) {
                this.stop();
            }
            this.lastStuckCheck = this.tick;
            this.lastStuckCheckPos = here;
        }
    }

    protected boolean canUpdatePath() {
        return this.mob.onGround() || this.mob.isInLiquid() || this.mob.isPassenger();
    }

    protected Vec3 getTempMobPos() {
        return this.mob.position();
    }

    protected double getGroundY(Vec3 vec) {
        return vec.y;
    }

    public boolean isStableDestination(BlockPos pos) {
        BlockPos below = pos.below();
        return this.level.getBlockState(below).isSolidRender(this.level, below);
    }

    public CompletableFuture<TravelersPath> createPath(double x, double y, double z, int accuracy) {
        return this.createPath(BlockPos.containing(x, y, z), accuracy);
    }

    /**
     * Searches a path to pos within the mob's follow range (at least 16 blocks); completes with
     * null when the mob cannot path right now.
     */
    public CompletableFuture<TravelersPath> createPath(BlockPos pos, double accuracy) {
        if (pos == null || !this.canUpdatePath()) {
            return CompletableFuture.completedFuture(null);
        }
        if (this.path != null && !this.path.isDone() && pos.equals(this.targetPos)) {
            return CompletableFuture.completedFuture(this.path);
        }
        float range = (float) Math.max(16.0, this.mob.getAttributeValue(Attributes.FOLLOW_RANGE));
        BlockPos from = this.mob.blockPosition();
        int radius = (int) (range + 8.0F);
        PathNavigationRegion region = new PathNavigationRegion(this.level, from.offset(-radius, -radius, -radius), from.offset(radius, radius, radius));
        TravelersPath found;
        this.isLookingForPath = true;
        try {
            found = this.pathFinder.findPath(region, this.mob, pos, range, (int) accuracy, Math.max(256, (int) (range * 16.0F)));
        } finally {
            this.isLookingForPath = false;
        }
        if (found != null) {
            this.targetPos = pos;
            this.reachRange = (int) accuracy;
        }
        return CompletableFuture.completedFuture(found);
    }

    public CompletableFuture<TravelersPath> moveTo(double x, double y, double z) {
        return this.moveToFound(this.createPath(x, y, z, 1));
    }

    public CompletableFuture<TravelersPath> moveTo(Entity entity) {
        return this.moveToFound(this.createPath(entity.blockPosition(), 1));
    }

    private CompletableFuture<TravelersPath> moveToFound(CompletableFuture<TravelersPath> future) {
        return future.thenApply(found -> {
            this.moveTo(found);
            return found;
        });
    }

    /**
     * Follows the given path from its start; a null or empty path stops the navigation.
     */
    public boolean moveTo(TravelersPath newPath) {
        if (newPath == null || newPath.getNodeCount() == 0) {
            this.path = null;
            return false;
        }
        this.path = newPath;
        this.trimPath();
        if (this.path.getNodeCount() == 0) {
            this.path = null;
            return false;
        }
        this.lastStuckCheck = this.tick;
        this.lastStuckCheckPos = this.getTempMobPos();
        this.stuck = false;
        return true;
    }

    /**
     * Cuts the path before the first node that burns or is lava.
     */
    protected void trimPath() {
        if (this.path == null) return;
        for (int i = this.path.getNextNodeIndex(); i < this.path.getNodeCount(); i++) {
            TravelersNode node = this.path.getNode(i);
            if (node.type == TravelersPathType.LAVA || node.type == TravelersPathType.DAMAGE_FIRE) {
                this.path.getNodes().subList(i, this.path.getNodeCount()).clear();
                return;
            }
        }
    }

    /**
     * Searches the last target again on the next tick.
     */
    public void recomputePath() {
        if (this.targetPos == null) {
            return;
        }
        if (this.isLookingForPath) {
            this.hasDelayedRecomputation = true;
            return;
        }
        this.hasDelayedRecomputation = false;
        BlockPos target = this.targetPos;
        this.path = null;
        this.createPath(target, this.reachRange).thenAccept(this::moveTo);
    }

    public void stop() {
        this.path = null;
    }

    public boolean isDone() {
        return this.path == null || this.path.isDone();
    }

    public boolean isInProgress() {
        return !this.isDone();
    }

    public boolean isLookingForPath() {
        return this.isLookingForPath;
    }

    public boolean isStuck() {
        return this.stuck;
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    /**
     * A frozen navigation keeps its path but does not move the mob.
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public TravelersPath getPath() {
        return this.path;
    }

    public void setCanFloat(boolean canFloat) {
        this.nodeEvaluator.setCanFloat(canFloat);
    }

    public boolean canFloat() {
        return this.nodeEvaluator.isCanFloat();
    }
}
