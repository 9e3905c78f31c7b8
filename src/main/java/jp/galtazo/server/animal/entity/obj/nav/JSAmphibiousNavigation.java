/*
 * Drives a mob along a path across land and water. The path finder uses an amphibious node
 * evaluator built with the shallow flag, and that evaluator may pass doors and float; the path may
 * be updated at any time. Each follow step advances once the mob's widened hitbox covers the next
 * node's column. It abandons the path after more than 200 steps past the same node, and it stops
 * when the path is done. Positions are taken at half the mob's height, and their height is not
 * adjusted toward the ground.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.TravelersAmphibiousNodeEvaluator;

public class JSAmphibiousNavigation extends TravelersPathNavigation {
    private final boolean shallow;
    /**
     * Holds the index of the node last reached, used to detect lingering; -1 means none, and stop
     * restores it.
     */
    private int curNodeIndex = -1;
    private int nodeStuckTime = 0;
    private final JSAnimalBase base;

    public JSAmphibiousNavigation(JSAnimalBase mob, Level level, boolean shallow) {
        super(mob, level);
        this.shallow = shallow;
        this.base = mob;
    }

    protected void followThePath() {
        if (this.path == null) return;

        if (JSGenericNav.shouldTargetNextNodeInDirection(path, base)) {
            if (path.getNextNodeIndex() < this.path.getNodes().size()) {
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

    /**
     * The next node counts as reached when its block center lies within max(0.75, half the mob
     * width) horizontally and max(0.75, mob height) vertically of the mob's feet. For example, a
     * mob 2 wide and 1.5 tall accepts nodes less than 1.0 across and 1.5 up or down.
     */
    public boolean shouldTargetNextNodeInDirection(TravelersPath path, JSAnimalBase mob) {
        if (path == null) return false;

        int nextNodeIndex = path.getNextNodeIndex();
        if (nextNodeIndex >= path.getNodeCount()) return false;

        Vec3 nextNodeCenter = Vec3.atCenterOf(path.getNodePos(nextNodeIndex));
        Vec3 mobPos = mob.position();
        return nextNodeCenter.closerThan(mobPos, Math.max(0.75, (double)mob.getBbWidth() / 2), Math.max(0.75F, mob.getBbHeight()));
    }

    private void checkStuckOnNode() {
        if (this.path == null) return;
        // The node just passed is the one before the next node. While it stays the same, each call
        // adds one, so a mob lingering after node 3 is stopped on the 201st call without progress.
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

    @Override
    protected boolean canUpdatePath() {
        return true;
    }

    @Override
    protected Vec3 getTempMobPos() {
        return new Vec3(this.mob.getX(), this.mob.getY(0.5D), this.mob.getZ());
    }

    @Override
    protected double getGroundY(Vec3 vec) {
        return vec.y;
    }

    @Override
    public boolean isStableDestination(BlockPos pos) {
        return !this.level.getBlockState(pos.below()).isAir();
    }

    @Override
    public void setCanFloat(boolean canFloat) {
    }

    @Override
    protected TravelersPathFinder createPathFinder() {
        this.nodeEvaluator = new TravelersAmphibiousNodeEvaluator(this.shallow);
        this.nodeEvaluator.setCanPassDoors(true);
        this.nodeEvaluator.setCanFloat(true);
        return new TravelersPathFinder(this.nodeEvaluator);
    }
}
