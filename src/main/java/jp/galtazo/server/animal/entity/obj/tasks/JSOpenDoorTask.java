/*
 * When the animal walks sideways into something while using ground navigation, finds the nearest
 * wooden door in a box around it, opens it, and closes it again once the animal has crossed to the
 * far side or twenty ticks have run out. shouldRun picks and stores the door position, onStart
 * records the starting direction toward the door and opens it, tick counts down and watches for
 * the crossing, and onStop shuts the door and clears the stored state. isOpen and setOpen only
 * touch the world while hasDoor is set.
 */
package jp.galtazo.server.animal.entity.obj.tasks;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.util.JSTaskUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class JSOpenDoorTask extends JSTaskBase {
    /**
     * Meaningful only while hasDoor is true; onStop puts it back to the origin.
     */
    protected BlockPos doorPos = BlockPos.ZERO;
    protected boolean hasDoor;
    private boolean passed;
    /**
     * With doorOpenDirZ, the horizontal vector from the animal to the door centre taken at start;
     * it is left unnormalized because only the sign of a dot product with it is used.
     */
    private float doorOpenDirX;
    private float doorOpenDirZ;
    /**
     * Ticks left before the task gives up even if the animal never got through.
     */
    private int forgetTime;

    public JSOpenDoorTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    protected boolean isOpen() {
        if (!this.hasDoor) {
            return false;
        } else {
            BlockState blockstate = animal.level().getBlockState(this.doorPos);
            // The block was replaced or broken, so the door is forgotten and later calls see no
            // door.
            if (!(blockstate.getBlock() instanceof DoorBlock)) {
                this.hasDoor = false;
                return false;
            } else {
                return blockstate.getValue(DoorBlock.OPEN);
            }
        }
    }

    protected void setOpen(boolean open) {
        if (this.hasDoor) {
            BlockState blockstate = animal.level().getBlockState(this.doorPos);
            if (blockstate.getBlock() instanceof DoorBlock) {
                ((DoorBlock)blockstate.getBlock()).setOpen(animal, animal.level(), blockstate, this.doorPos, open);
            }

        }
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead()) return false;
        if (!JSTaskUtils.hasGroundPathNavigation(this.animal)) {
            return false;
        } else if (!this.animal.horizontalCollision) {
            return false;
        } else {
            BlockPos animalPos = this.animal.blockPosition();
            // Search box is 2 blocks wider on each horizontal side and 1 block taller above and
            // below; its corners are floored and betweenClosed includes both ends.
            AABB box = this.animal.getBoundingBox().inflate(2.0, 1.0, 2.0);
            BlockPos closestDoor = null;
            double closestDist = Double.MAX_VALUE;
            for(BlockPos pos : BlockPos.betweenClosed(Mth.floor(box.minX), Mth.floor(box.minY), Mth.floor(box.minZ), Mth.floor(box.maxX), Mth.floor(box.maxY), Mth.floor(box.maxZ))) {
                if (DoorBlock.isWoodenDoor(this.animal.level(), pos)) {
                    // Distance is measured from the animal's block position; on a tie the first
                    // door found is kept.
                    double dist = animalPos.distSqr(pos);
                    if (dist < closestDist) {
                        closestDist = dist;
                        // betweenClosed reuses one mutable position across the loop, so the winner
                        // must be copied before the loop moves on.
                        closestDoor = pos.immutable();
                    }
                }
            }
            if (closestDoor != null) {
                this.doorPos = closestDoor;
                this.hasDoor = true;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canContinueRunning() {
        return !this.passed && this.forgetTime > 0;
    }

    @Override
    public void onStart() {
        this.forgetTime = 20;
        this.passed = false;
        // For example, door at x=5 (centre 5.5) with the animal at x=3 gives 2.5; only the sign
        // matters later.
        this.doorOpenDirX = (float)(this.doorPos.getX() + 0.5 - this.animal.getX());
        this.doorOpenDirZ = (float)(this.doorPos.getZ() + 0.5 - this.animal.getZ());
        this.setOpen(true);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        --this.forgetTime;
        float toDoorX = (float)(this.doorPos.getX() + 0.5 - this.animal.getX());
        float toDoorZ = (float)(this.doorPos.getZ() + 0.5 - this.animal.getZ());
        float dot = this.doorOpenDirX * toDoorX + this.doorOpenDirZ * toDoorZ;
        if (dot < 0.0F) {
            this.passed = true;
        }
    }

    @Override
    public void onStop() {
        // Must run before hasDoor is cleared, since setOpen does nothing without it.
        this.setOpen(false);
        this.hasDoor = false;
        this.doorPos = BlockPos.ZERO;
        this.doorOpenDirX = 0.0F;
        this.doorOpenDirZ = 0.0F;
    }
}
