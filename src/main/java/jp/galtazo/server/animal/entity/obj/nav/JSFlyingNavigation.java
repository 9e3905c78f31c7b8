/*
 * Moves a flying mob with its own tick. After any delayed recompute, it either follows the path
 * or, when following is not allowed, advances once the next waypoint is near. It then reports the
 * path for debugging and steers the move controller toward the next waypoint. Node arrival ignores
 * height: it tests the node's column at the mob's own Y against the bounding box grown by one
 * block on each side. Lingering past one node for more than 200 follow steps, or finishing the
 * path, stops navigation and resets the stuck counters.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import java.util.Locale;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import travelers.TravelersDebug;
import travelers.TravelersMain;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersFlyingNavigation;
import travelers.server.animal.entity.pathingsystem.node.TravelersFlyNodeEvaluator;
import travelers.server.packet.obj.TravelersPathFindingDebug;
import travelers.util.helper.TravelersPacketDistributor;

public class JSFlyingNavigation extends TravelersFlyingNavigation {
    private int curNodeIndex = -1;
    private int nodeStuckTime = 0;
    private final JSAvianBase base;
    public JSFlyingNavigation(JSAvianBase mob, Level level) {
        super(mob, level);
        this.base = mob;
    }

    public void tick() {
        this.tick++;
        if (this.hasDelayedRecomputation) {
            this.recomputePath();
        }

        if (!this.isDone() && !this.isLookingForPath) {
            if (this.canUpdatePath()) {
                this.followThePath();
            } else if (this.path != null && !this.path.isDone()) {
                // When following is not allowed, only proximity advances the path; the stuck
                // detection and done check in followThePath do not run.
                Vec3 tempMobPos = this.getTempMobPos();
                Vec3 nextPos = this.path.getNextEntityPos(this.mob);
                if (nextPos.distanceToSqr(tempMobPos) <= this.maxDistanceToWaypoint) {
                    this.path.advance();
                }
            }
            this.sendPathFinding(this.level, this.mob, this.path, this.maxDistanceToWaypoint);

            // This is checked again because following above may have stopped the path.
            if (!this.isDone() && !this.isLookingForPath) {
                if (this.path == null) return;

                Vec3 vec3 = this.path.getNextEntityPos(this.mob);

                // Near the waypoint no move target is set this tick; the mob stops only if the
                // path is also finished.
                if (this.mob.position().closerThan(vec3, this.maxDistanceToWaypoint)) {
                    if (this.path.isDone()) {
                        this.stop();
                    }
                } else {
                    this.mob.getMoveController().setWantedPosition(vec3.x, vec3.y, vec3.z, 1D);
                }
            }
        }
    }

    /**
     * The path is sent to players tracking the mob only on the server, with debugging on and the
     * mob's lower-cased mod id listed as enabled; a null path sends nothing.
     */
    void sendPathFinding(Level level, SmartAnimalBase mob, TravelersPath path, float maxDistanceToWaypoint) {
        if (TravelersMain.isDebugging()) {
            if (path == null || level.isClientSide) return;
            if (TravelersDebug.ENABLED_DEBUGS.contains(mob.getAnimal().getAnimalAttributes().getModId().toLowerCase(Locale.ROOT))) {
                TravelersPacketDistributor.sendToPlayersTrackingEntity(mob, new TravelersPathFindingDebug(mob.getId(), path, maxDistanceToWaypoint));
            }
        }
    }

    @Override
    protected void followThePath() {
        if (this.path == null) return;

        Vec3 tempMobPos = this.getTempMobPos();
        // No end-of-path check is needed, since the test returns false once the next index reaches
        // the node count.
        if (shouldTargetNextNodeInDirection(path, base, tempMobPos)) this.path.advance();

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
     * For example, a mob at y 70.8 tests the node column's center at y 70.5; its box, grown by 1
     * on every axis, must contain that point.
     */
    public boolean shouldTargetNextNodeInDirection(TravelersPath path, JSAvianBase mob, Vec3 vec) {
        if (path == null) return false;

        int nextNodeIndex = path.getNextNodeIndex();
        if (nextNodeIndex >= path.getNodeCount()) return false;

        BlockPos pos = path.getNodePos(nextNodeIndex);
        Vec3 nodePos = Vec3.atCenterOf(pos.atY((int) mob.getY()));
        AABB nowHitbox = mob.getBoundingBox().inflate(1, 1, 1);

        return nowHitbox.contains(nodePos);
    }

    @Override
    protected @NotNull TravelersPathFinder createPathFinder() {
        this.nodeEvaluator = new TravelersFlyNodeEvaluator();
        return new TravelersPathFinder(this.nodeEvaluator);
    }
}
