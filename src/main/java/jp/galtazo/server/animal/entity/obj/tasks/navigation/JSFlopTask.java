/*
 * While the animal stands on ground with no water at its feet, onStart looks for water in a 5-by-5
 * area, from two blocks below up to its own block level, and steers toward the first water block
 * found. Its priority drops to NONE in water, and it keeps running until the animal dies.
 */
package jp.galtazo.server.animal.entity.obj.tasks.navigation;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;

import travelers.server.animal.entity.task.TaskPriority;

/// Priority: High
/// Range: -
public class JSFlopTask extends JSTaskBase {

    public JSFlopTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public TaskPriority getPriority() {
        if (!animal.isInWater()) return TaskPriority.HIGH;
        return TaskPriority.NONE;
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead()) return false;
        return animal.onGround() &&
                !animal.level().getFluidState(animal.blockPosition()).is(FluidTags.WATER);
    }

    @Override
    public boolean canContinueRunning() {
        return !animal.isDead();
    }

    @Override
    public void onStart() {
        BlockPos waterPos = null;
        // Only blocks at or below the animal's level are checked. The first water block in
        // iteration order wins, not the nearest one.
        Iterable<BlockPos> posList = BlockPos.betweenClosed(
                Mth.floor(animal.getX() - 2.0),
                Mth.floor(animal.getY() - 2.0),
                Mth.floor(animal.getZ() - 2.0),
                Mth.floor(animal.getX() + 2.0),
                animal.getBlockY(),
                Mth.floor(animal.getZ() + 2.0));
        for (BlockPos nextPos : posList) {
            if (animal.level().getFluidState(nextPos).is(FluidTags.WATER)) {
                waterPos = nextPos;
                break;
            }
        }
        // If no water is found, no move is set, yet the task stays running because
        // canContinueRunning checks only death.
        if (waterPos != null)
            animal.getMoveControl().setWantedPosition(waterPos.getX(), waterPos.getY(), waterPos.getZ(), 1.0);
    }

    @Override
    public void tick() {

    }

    @Override
    public void onStop() {

    }

}
