/*
 * Walks a crab along paths from a crab-specific node evaluator with floating turned off. The path
 * is updated only while the mob stands on ground, is in a liquid or rides another entity. The
 * mob's position for path purposes uses a surface height, which is the first non-water block above
 * the mob when it is swimming. Each follow step advances once the mob's widened hitbox covers the
 * next node's column. It abandons the path after more than 200 steps past one node and stops when
 * the path is done.
 */
package jp.galtazo.server.animal.entity.obj.nav;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.nav.eval.JSCrabNodeEvaluator;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class JSCrabNavigation extends TravelersPathNavigation {
    private int curNodeIndex = -1;
    private int nodeStuckTime = 0;
    private final JSAnimalBase base;

    public JSCrabNavigation(JSAnimalBase mob, Level level) {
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
     * Scans up through water for at most 17 blocks. For example, a swimmer at block y 60 with
     * water filling 61 and 62 gets 63, while a deeper column falls back to the mob's own block y.
     * On ground or out of water it rounds the feet height, so y 64.6 gives 65.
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
        // Accepts only targets whose block below reports solid rendering.
        return this.level.getBlockState(pos.below()).isSolidRender(this.level, pos);
    }

    protected void followThePath() {
        if (this.path == null) return;

        if (JSGenericNav.shouldTargetNextNodeInDirection(path, base)) {
            if (this.path.getNextNodeIndex() < this.path.getNodes().size()) {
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
        // The stuck counter resets whenever a new node is passed, so only lingering on one node
        // counts.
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
    protected @NotNull TravelersPathFinder createPathFinder() {
        // The evaluator is created here, so it exists only once the path finder has been built.
        this.nodeEvaluator = new JSCrabNodeEvaluator();
        this.nodeEvaluator.setCanFloat(false);
        return new TravelersPathFinder(this.nodeEvaluator);
    }
}
