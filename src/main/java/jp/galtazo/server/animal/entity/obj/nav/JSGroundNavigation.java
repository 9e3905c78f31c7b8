/*
 * Walks a ground mob along paths from a walk node evaluator. The path is updated only while the
 * mob stands on ground, is in a liquid or rides another entity. Path positions use a surface
 * height, which is the first non-water block above the mob when it is swimming. Each follow step
 * advances once the mob's widened hitbox covers the next node's column. It abandons the path after
 * more than 200 steps past one node and stops when the path is done. Door, fence, climbing and
 * light settings pass through to the node evaluator.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.TravelersWalkNodeEvaluator;

public class JSGroundNavigation extends TravelersPathNavigation {
    private int curNodeIndex = -1;
    private int nodeStuckTime = 0;
    private final JSAnimalBase base;

    public JSGroundNavigation(JSAnimalBase mob, Level level) {
        super(mob, level);
        this.base = mob;
    }

    @Override
    protected boolean canUpdatePath() {
        return this.mob.onGround() || this.mob.isInLiquid() || this.mob.isPassenger();
    }

    @Override
    protected Vec3 getTempMobPos() {
        return new Vec3(this.mob.getX(), this.getSurfaceY(), this.mob.getZ());
    }

    /**
     * At most 17 water blocks are climbed; past that, the mob's block y is used. For example, feet
     * at block 60 with water up to 62 give 63, and out of water y 64.4 rounds to 64.
     */
    private int getSurfaceY() {
        if (this.mob.isInWater() && !this.mob.onGround()) {
            int i = this.mob.getBlockY();
            BlockState blockstate = this.level.getBlockState(BlockPos.containing(this.mob.getX(), i, this.mob.getZ()));
            int j = 0;
            while (blockstate.is(Blocks.WATER)) {
                blockstate = this.level.getBlockState(BlockPos.containing(this.mob.getX(), ++i, this.mob.getZ()));
                ++j;
                if (j > 16) return this.mob.getBlockY();
            }
            return i;
        }
        return Mth.floor(this.mob.getY() + 0.5D);
    }

    @Override
    public boolean isStableDestination(BlockPos pos) {
        BlockPos blockPos = pos.below();
        BlockState state = this.level.getBlockState(blockPos);

        // While the mob is in water or a bubble column, any target is accepted; otherwise the
        // block below must render solid.
        if (base.isInWaterOrBubble()) return true;

        return state.isSolidRender(this.level, blockPos);
    }

    @Override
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
            // A stop also resets curNodeIndex to -1, so the next node reached starts a fresh
            // count.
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
    protected @NotNull TravelersPathFinder createPathFinder() {
        this.nodeEvaluator = new TravelersWalkNodeEvaluator();
        return new TravelersPathFinder(this.nodeEvaluator);
    }


    /**
     * These setters and getters act on the evaluator made by createPathFinder, so they need it to
     * exist.
     */
    public void setCanOpenDoors(boolean canOpenDoors) {
        this.nodeEvaluator.setCanOpenDoors(canOpenDoors);
    }

    public boolean canPassDoors() {
        return this.nodeEvaluator.isCanPassDoors();
    }

    public void setCanPassDoors(boolean canPassDoors) {
        this.nodeEvaluator.setCanPassDoors(canPassDoors);
    }

    public boolean canOpenDoors() {
        return this.nodeEvaluator.isCanOpenDoors();
    }

    public void setCanWalkOverFences(boolean canWalkOverFences) {
        this.nodeEvaluator.setCanWalkOverFences(canWalkOverFences);
    }

    public boolean avoidsLight() {
        // The cast requires the evaluator to be a TravelersWalkNodeEvaluator or a subclass.
        return ((TravelersWalkNodeEvaluator)this.nodeEvaluator).isTriesToAvoidLight();
    }

    /**
     * This has the same cast requirement as avoidsLight.
     */
    public void setCanClimb(boolean canClimb) {
        ((TravelersWalkNodeEvaluator)this.nodeEvaluator).setCanClimb(canClimb);
    }
}
