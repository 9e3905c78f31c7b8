/*
 * Steers a swimming mob along a path built by a swim node evaluator, which is told whether
 * breaching is allowed. The same flag decides whether the path may be updated while the mob is out
 * of liquid. Each follow step advances once the mob's widened hitbox covers the next node's
 * column. It abandons the path after more than 200 steps past one node and stops when the path is
 * done. Destinations are accepted only where the block itself does not render as solid.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.TravelersSwimNodeEvaluator;

public class JSAquaticNavigation extends TravelersPathNavigation {
    private final boolean allowBreaching;
    private int curNodeIndex = -1;
    private int nodeStuckTime = 0;
    private final JSAnimalBase base;

    public JSAquaticNavigation(JSAnimalBase mob, Level level, boolean allowBreaching) {
        super(mob, level);
        this.base = mob;
        this.allowBreaching = allowBreaching;
    }

    protected void followThePath() {
        if (this.path == null) return;

        if (JSGenericNav.shouldTargetNextNodeInDirection(path, base)) {
            if (this.path.getNodes().size() > this.path.getNextNodeIndex() - 1) {
                this.path.advance();
            } else {
                this.stop();
            }
        }

        this.checkStuckOnNode();

        if (this.path != null && this.getPath().isDone()) {
            this.stop();
        }
    }

    private void checkStuckOnNode() {
        if (this.path == null) return;
        int nodeIndex = this.path.getNextNodeIndex() - 1;
        if (nodeIndex >= 0) {
            if (nodeIndex > this.path.getNodeCount()) return;
            if (this.curNodeIndex == nodeIndex) {
                this.nodeStuckTime++;
                if (this.nodeStuckTime > 200) {
                    this.stop();
                }
            } else {
                this.nodeStuckTime = 0;
                this.curNodeIndex = nodeIndex;
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        this.nodeStuckTime = 0;
        this.curNodeIndex = -1;
    }

    /**
     * Uses the same distance test as JSAmphibiousNavigation: the next node is reached within
     * max(0.75, half width) horizontally and max(0.75, height) vertically of the mob's feet.
     */
    public boolean shouldTargetNextNodeInDirection(TravelersPath path, JSAnimalBase mob) {
        if (path == null) return false;

        int nextNodeIndex = path.getNextNodeIndex();
        if (nextNodeIndex >= path.getNodeCount()) return false;

        Vec3 nextNodeCenter = Vec3.atCenterOf(path.getNodePos(nextNodeIndex));
        Vec3 mobPos = mob.position();
        return nextNodeCenter.closerThan(mobPos, Math.max(0.75, (double)mob.getBbWidth() / 2), Math.max(0.75F, mob.getBbHeight()));
    }

    @Override
    protected boolean canUpdatePath() {
        // Without breaching, the path is only updated while the mob is in water, a bubble column
        // or lava.
        return this.allowBreaching || this.mob.isInLiquid();
    }

    @Override
    protected double getGroundY(Vec3 vec) {
        // Returns the height unchanged, so positions in open water are not pulled toward a floor.
        return vec.y;
    }

    @Override
    protected Vec3 getTempMobPos() {
        return new Vec3(this.mob.getX(), this.mob.getY(0.5D), this.mob.getZ());
    }

    @Override
    public boolean isStableDestination(BlockPos pos) {
        return !this.level.getBlockState(pos).isSolidRender(this.level, pos);
    }

    @Override
    public void setCanFloat(boolean canSwim) {}

    @Override
    protected @NotNull TravelersPathFinder createPathFinder() {
        this.nodeEvaluator = new TravelersSwimNodeEvaluator(this.allowBreaching);
        return new TravelersPathFinder(this.nodeEvaluator);
    }
}
