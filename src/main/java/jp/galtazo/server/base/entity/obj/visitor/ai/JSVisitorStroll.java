/*
 * Low-priority wandering for a visitor. When navigation is idle it samples random nearby points,
 * preferring one that stands on a path-tagged block, then asks navigation for a path and follows
 * it once the path is ready. The task keeps running while navigation is in progress. All movement
 * happens in navigation, so tick does nothing. It allows interruption only while the visitor has a
 * flee target.
 */
package jp.galtazo.server.base.entity.obj.visitor.ai;

import java.util.Random;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.base.animal.entity.util.JSDefaultRandomPos;
import jp.galtazo.server.base.animal.entity.util.JSLandRandomPos;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.tag.JSBlockTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.task.TaskPriority;
import travelers.server.animal.entity.task.TravelerTaskBase;

public class JSVisitorStroll extends TravelerTaskBase {

    /**
     * Static, so every stroll task shares it for the 50/50 choice of sampler.
     */
    private static final Random rng = new Random();
    private final VisitorEntity visitor;
    private Vec3 foundTargetPos;
    /**
     * Default horizontal range is 16 and vertical range is 4. findTargetPos doubles the horizontal
     * range when it uses the land sampler.
     */
    private int xRange = 16;
    private int yRange = 4;

    public JSVisitorStroll(VisitorEntity baseAnimal) {
        super(baseAnimal);
        visitor = baseAnimal;
    }

    /**
     * Returns this so it can be chained after the constructor.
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
        // Starts only when navigation has nothing left to do.
        return animal.getNavigationController().isDone();
    }

    @Override
    public boolean canContinueRunning() {
        return animal.getNavigationController().isInProgress();
    }

    @Override
    public boolean canInterrupt() {
        return visitor.getFleeTarget() != null;
    }

    @Override
    public void onStart() {
        // Try a few times to find a target standing on a path block
        for (int i = 0; i < 7; i++) {
            foundTargetPos = findTargetPos(animal, xRange, yRange);
            if (foundTargetPos != null) {
                // Checks the block below the point, since the point is where the visitor would
                // stand.
                BlockState blockState = level.getBlockState(BlockPos.containing(foundTargetPos).below());
                if (blockState.is(JSBlockTags.IS_PATH)) break;
            }
        }

        if (foundTargetPos == null) {
            stop();
            return;
        }

        CompletableFuture<TravelersPath> pathFuture = animal.getNavigationController()
                .createPath(
                        foundTargetPos.x,
                        foundTargetPos.y,
                        foundTargetPos.z,
                        1
                );

        // No future means no path can be built, so the task ends right away.
        if (pathFuture == null) {
            stop();
            return;
        }

        // The callback runs when the path is ready. A null path ends the task instead of moving.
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
            Vec3 landPos = JSLandRandomPos.getPos(animal, xRange, yRange);
            return landPos == null ? JSDefaultRandomPos.getPos(animal, xRange, yRange) : landPos;
        } else {
            // On land it is a coin flip: the land sampler with double horizontal range (32 by
            // default), or the default sampler with the normal range.
            return rng.nextFloat() >= 0.5 ? JSLandRandomPos.getPos(animal, xRange * 2, yRange) :
                    JSDefaultRandomPos.getPos(animal, xRange, yRange);
        }
    }

    @Override
    public void tick() {
    }

    @Override
    public void onStop() {
        // Stops navigation so a stopped or interrupted stroll does not keep walking toward its old
        // point.
        animal.getNavigationController().stop();
        foundTargetPos = null;
    }
}
