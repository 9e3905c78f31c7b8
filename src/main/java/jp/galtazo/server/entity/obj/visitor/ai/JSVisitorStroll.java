/*
 * Wanders the visitor to random nearby spots and prefers spots whose block below carries the
 * IS_PATH tag. The task starts only when navigation is idle. onStart samples a destination up to
 * seven times, requests a path asynchronously and hands it to navigation. The task keeps running
 * while navigation is in progress and ends as soon as it is not. It can be interrupted whenever
 * the visitor holds a flee target, which lets the flee task take over.
 */
package jp.galtazo.server.entity.obj.visitor.ai;

import java.util.Random;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.entity.obj.util.JSDefaultRandomPos;
import jp.galtazo.server.animal.entity.obj.util.JSLandRandomPos;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.tag.JSBlockTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskPriority;
import travelers.server.animal.entity.task.TravelerTaskBase;

public class JSVisitorStroll extends TravelerTaskBase {

    /**
     * Shared by all instances; it only drives the 50/50 choice between samplers.
     */
    private static final Random rng = new Random();
    private final VisitorEntity visitor;
    private Vec3 foundTargetPos;
    /**
     * Default horizontal range of 16 and vertical range of 4; setRange changes both.
     */
    private int xRange = 16;
    private int yRange = 4;

    public JSVisitorStroll(VisitorEntity baseAnimal) {
        super(baseAnimal);
        this.visitor = baseAnimal;
    }

    /**
     * Configures the desired patch size where the animal should wander
     *
     * @param xRange patch radius in [-x,x]
     * @param yRange patch height in [-y,y]
     */
    public JSVisitorStroll setRange(int xRange, int yRange) {
        this.xRange = xRange;
        this.yRange = yRange;
        return this;
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.LOW;
    }

    @Override
    public boolean shouldRun() {
        // Starts only when navigation is idle, so it never cuts into another route.
        return animal.getNavigationController().isDone();
    }

    @Override
    public boolean canContinueRunning() {
        return animal.getNavigationController().isInProgress();
    }

    @Override
    public boolean canInterrupt() {
        // True whenever the flee task has stored a threat.
        return visitor.getFleeTarget() != null;
    }

    @Override
    public void onStart() {

        // At most seven samples; the loop stops early at a spot above an IS_PATH block, otherwise
        // the last sample is kept, and that sample may be null even when earlier ones were not.
        for (int i = 0; i < 7; i++) {
            foundTargetPos = findTargetPos(animal, xRange, yRange);
            if (foundTargetPos != null) {
                // Checks the block under the spot, the one the visitor would stand on.
                BlockState blockState = level.getBlockState(BlockPos.containing(foundTargetPos).below());
                if (blockState.is(JSBlockTags.IS_PATH)) {
                    break;
                }
            }
        }

        if (foundTargetPos == null) {
            stop();
            return;
        }

        CompletableFuture<TravelersPath> pathFuture = animal.getNavigationController().createPath(foundTargetPos.x, foundTargetPos.y, foundTargetPos.z, 1);
        if (pathFuture == null) {
            stop();
            return;
        }

        // The path arrives later; the task moves only if a path was found and stops otherwise.
        pathFuture.thenAccept(path -> {
            if (path != null) {
                animal.getNavigationController().moveTo(path);
            } else {
                stop();
            }
        });

    }

    private Vec3 findTargetPos(SmartAnimalBase animal, int xRange, int yRange) {
        // In water, the land sampler is tried first and the default sampler is the fallback.
        if (animal.isInWaterOrBubble()) {
            Vec3 vec3 = JSLandRandomPos.getPos(animal, xRange, yRange);
            return vec3 == null ? JSDefaultRandomPos.getPos(animal, xRange, yRange) : vec3;
        }
        // On land, half the time the land sampler is used with double the horizontal range (32 by
        // default), otherwise the default sampler with the plain range.
        return rng.nextFloat() >= 0.5f ? JSLandRandomPos.getPos(animal, xRange * 2, yRange) : JSDefaultRandomPos.getPos(animal, xRange, yRange);
    }

    /**
     * No per-tick work; the task ends through canContinueRunning once navigation is no longer in
     * progress.
     */
    @Override
    public void tick() {
    }

    @Override
    public void onStop() {
        // Halts movement so an interrupted stroll does not keep walking under the flee task.
        animal.getNavigationController().stop();
        foundTargetPos = null;
    }

}
