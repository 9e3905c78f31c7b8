/*
 * Navigation for a SmartAnimalBase that moves each requested target to a standable spot before
 * handing it to the inherited path creation, and gives up on a path when it stays on one node too
 * long. createPath adjusts the target only within the target's loaded chunk column. followThePath
 * advances along the path and then calls checkStuckOnNode, which shares curNodeIndex and
 * nodeStuckTime with stop, where both are reset. Nodes are evaluated by a VisitorPathFinder
 * assigned in createPathFinder, and the door and fence accessors forward to it.
 */
package jp.galtazo.server.entity.obj.visitor.nav;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.TravelersPathFinder;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.navigation.obj.TravelersGenericNav;

public class VisitorNav extends TravelersPathNavigation {

    /**
     * Same object as mob, held with its SmartAnimalBase type for TravelersGenericNav and
     * isStableDestination.
     */
    private final SmartAnimalBase base;
    private final int recomputeTick = 0;
    /**
     * Index of the node last seen as reached; -1 means none is tracked, so the first valid index
     * (0 or more) always starts a fresh count.
     */
    private int curNodeIndex = -1;
    /**
     * Number of consecutive checkStuckOnNode calls that found curNodeIndex unchanged.
     */
    private int nodeStuckTime = 0;

    public VisitorNav(SmartAnimalBase mob, Level level) {
        super(mob, level);
        this.base = mob;
    }

    /**
     * Path updates are allowed only while on the ground, in a liquid, or riding.
     */
    protected boolean canUpdatePath() {
        return this.mob.onGround() || this.mob.isInLiquid() || this.mob.isPassenger();
    }

    protected Vec3 getTempMobPos() {
        return new Vec3(this.mob.getX(), this.getSurfaceY(), this.mob.getZ());
    }

    @Override
    protected void trimPath() {
        super.trimPath();
    }


    @Override
    public CompletableFuture<TravelersPath> createPath(final BlockPos pos, final double accuracy) {

        // Only an already loaded chunk is used; if the target's chunk isn't loaded the method
        // returns null instead of a future, so callers must check for null. Every later block
        // lookup reads this chunk at the target's x and z.
        final LevelChunk levelChunk = this.level.getChunkSource().getChunkNow(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));

        if (levelChunk == null) {
            return null;
        }

        // Air target: drop to the ground. Example: a target at y 70 with air down to 65 and a
        // block at 64 gives a path to y 65, the space above the first non-air block.
        if (levelChunk.getBlockState(pos).isAir()) {
            BlockPos groundPos;

            for (groundPos = pos.below(); groundPos.getY() > this.level.getMinBuildHeight() && levelChunk.getBlockState(groundPos).isAir(); groundPos = groundPos.below()) {
            }

            if (groundPos.getY() > this.level.getMinBuildHeight()) {
                return super.createPath(groundPos.above(), accuracy);
            }

            // Reached only when the column is air all the way down to the minimum build height;
            // scan back up to the first non-air block below the maximum.
            while (groundPos.getY() < this.level.getMaxBuildHeight() && levelChunk.getBlockState(groundPos).isAir()) {
                groundPos = groundPos.above();
            }

            final BlockPos newPos = groundPos;

            // A non-solid block found there is itself the target; a solid one needs the climb
            // below to the first non-solid block above it.
            if (!levelChunk.getBlockState(newPos).isSolid()) {
                return super.createPath(newPos, accuracy);
            }

            BlockPos openPos;

            for (openPos = newPos.above(); openPos.getY() < this.level.getMaxBuildHeight() && levelChunk.getBlockState(openPos).isSolid(); openPos = openPos.above()) {
            }

            return super.createPath(openPos, accuracy);

        } else if (!levelChunk.getBlockState(pos).isSolid()) {
            // A target that is neither air nor solid is used unchanged.
            return super.createPath(pos, accuracy);
        }

        BlockPos openPos;

        // Solid target: step up until a non-solid block or the maximum build height. Example: a
        // target in stone at 60, with stone at 61 and air at 62, paths to 62.
        for (openPos = pos.above(); openPos.getY() < this.level.getMaxBuildHeight() && levelChunk.getBlockState(openPos).isSolid(); openPos = openPos.above()) {
        }

        return super.createPath(openPos, accuracy);
    }

    public CompletableFuture<TravelersPath> createPath(Entity pEntity, int pAccuracy) {
        // Targets the entity's block position, with the int accuracy widened to double.
        return this.createPath(pEntity.blockPosition(), (double) pAccuracy);
    }

    /**
     * Y used for the mob's position. Out of water, or when the mob can't float, the feet Y is
     * rounded: y 64.6 gives floor(65.1) = 65, and y 64.4 gives 64.
     */
    private int getSurfaceY() {

        if (this.mob.isInWater() && this.canFloat()) {
            int i = this.mob.getBlockY();
            BlockState blockState = this.level.getBlockState(BlockPos.containing(this.mob.getX(), i, this.mob.getZ()));
            int count = 0;

            // Climb up through the water column, giving up after 16 blocks
            while (blockState.is(Blocks.WATER)) {
                i++;
                blockState = this.level.getBlockState(BlockPos.containing(this.mob.getX(), i, this.mob.getZ()));
                count++;

                if (count > 16) {
                    return this.mob.getBlockY();
                }
            }
            // First non-water Y at or above the start: from y 60 with water at 60 to 62 this
            // returns 63.
            return i;
        } else {
            return Mth.floor(this.mob.getY() + 0.5D);
        }
    }

    @Override
    public boolean isStableDestination(BlockPos pPos) {

        // The candidate position is judged by the block under it.
        BlockPos blockpos = pPos.below();
        BlockState blockstate = this.level.getBlockState(blockpos);

        // In water, a block below with no fluid must render as a full solid, and a block holding
        // fluid counts only when it doesn't.
        if (base.isInWater()) {
            if (blockstate.getFluidState().isEmpty()) return blockstate.isSolidRender(this.level, blockpos);
            return !blockstate.isSolidRender(this.level, blockpos);
        }

        return blockstate.isSolidRender(this.level, blockpos);
    }

    protected void followThePath() {

        if (this.path == null) {
            return;
        }

        this.getTempMobPos();

        // TravelersGenericNav decides from the path and mob whether the current node counts as
        // passed.
        if (TravelersGenericNav.shouldTargetNextNodeInDirection(path, base)) {
            this.path.advance();
        }

        // Runs after advancing, so a node change made in this call resets the stuck count.
        this.checkStuckOnNode();

        // The path is checked again because checkStuckOnNode may have called stop.
        if (this.path != null && this.getPath().isDone()) {
            this.stop();
        }
    }

    private void checkStuckOnNode() {

        if (this.path == null) {
            return;
        }

        // Index of the node most recently passed; a getNextNodeIndex of 0 gives -1, so nothing is
        // counted before the first node is reached.
        int nodeIndex = this.path.getNextNodeIndex() - 1;

        if (nodeIndex >= 0) {

            if (nodeIndex > this.path.getNodeCount()) {
                return;
            }

            if (this.curNodeIndex == nodeIndex) {

                this.nodeStuckTime++;

                // More than 200 consecutive calls on one node, that is the 201st, stops
                // navigation.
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
        // Clears stuck tracking so a later path starts counting from zero.
        this.nodeStuckTime = 0;
        this.curNodeIndex = -1;
    }

    @NotNull
    protected TravelersPathFinder createPathFinder() {
        // The door and fence accessors below act on the evaluator assigned here.
        this.nodeEvaluator = new VisitorPathFinder();
        return new TravelersPathFinder(this.nodeEvaluator);
    }

    public void setCanOpenDoors(boolean pCanOpenDoors) {
        this.nodeEvaluator.setCanOpenDoors(pCanOpenDoors);
    }

    public boolean canPassDoors() {
        return this.nodeEvaluator.isCanPassDoors();
    }

    public void setCanPassDoors(boolean pCanEnterDoors) {
        this.nodeEvaluator.setCanPassDoors(pCanEnterDoors);
    }

    public boolean canOpenDoors() {
        return this.nodeEvaluator.isCanOpenDoors();
    }

    public void setCanWalkOverFences(boolean pCanWalkOverFences) {
        this.nodeEvaluator.setCanWalkOverFences(pCanWalkOverFences);
    }
}
