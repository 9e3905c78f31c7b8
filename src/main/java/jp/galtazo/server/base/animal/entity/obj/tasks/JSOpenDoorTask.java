/*
 * Opens a wooden door that an animal on ground navigation has walked into, and closes it again
 * once the animal is through. shouldRun finds the nearest door and stores it in doorPos and
 * hasDoor. onStart records the direction to the door and opens it, and tick watches for the animal
 * crossing to the far side. The task ends on passing or after 20 ticks, and onStop then closes the
 * door and clears the shared fields.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.util.JSTaskUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class JSOpenDoorTask extends JSTaskBase {
    protected BlockPos doorPos = BlockPos.ZERO;
    protected boolean hasDoor;

    private boolean passed;
    private float doorOpenDirX;
    private float doorOpenDirZ;
    private int forgetTime;

    public JSOpenDoorTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    /**
     * Drops hasDoor if the stored block is no longer a door, so later setOpen calls do nothing.
     */
    protected boolean isOpen() {
        if (!this.hasDoor) return false;

        BlockState blockstate = this.animal.level().getBlockState(this.doorPos);
        if (!(blockstate.getBlock() instanceof DoorBlock)) {
            this.hasDoor = false;
            return false;
        } else {
            return blockstate.getValue(DoorBlock.OPEN);
        }
    }

    protected void setOpen(boolean open) {
        if (this.hasDoor) {
            BlockState blockstate = this.animal.level().getBlockState(this.doorPos);
            if (blockstate.getBlock() instanceof DoorBlock) {
                ((DoorBlock)blockstate.getBlock()).setOpen(this.animal, this.animal.level(), blockstate, this.doorPos, open);
            }
        }
    }

    @Override
    public boolean shouldRun() {
        if (this.animal.isDead()) return false;
        if(!JSTaskUtils.hasGroundPathNavigation(this.animal)) return false;
        // Only a sideways bump counts; otherwise the block scan below is skipped.
        if(!this.animal.horizontalCollision) return false;

        BlockPos animalPos = this.animal.blockPosition();
        // Scans every block within 2 horizontally and 1 vertically of the hitbox. It keeps the
        // wooden door nearest the animal's block by squared distance; on a tie the first one found
        // is kept.
        AABB box = this.animal.getBoundingBox().inflate(2.0d, 1.0d, 2.0d);
        BlockPos closestDoor = null;
        double closestDist = Double.MAX_VALUE;

        for(BlockPos pos : BlockPos.betweenClosed(
                (int)Math.floor(box.minX),
                (int)Math.floor(box.minY),
                (int)Math.floor(box.minZ),
                (int)Math.floor(box.maxX),
                (int)Math.floor(box.maxY),
                (int)Math.floor(box.maxZ)
        )) {
            if(DoorBlock.isWoodenDoor(this.animal.level(), pos)) {
                double dist = animalPos.distSqr(pos);
                if(dist < closestDist) {
                    closestDist = dist;
                    // betweenClosed reuses one mutable position, so the match is copied before the
                    // loop moves it.
                    closestDoor = pos.immutable();
                }
            }
        }

        if(closestDoor != null) {
            this.doorPos = closestDoor;
            this.hasDoor = true;
            return true;
        }

        return false;
    }

    @Override
    public boolean canContinueRunning() {
        return !this.passed && this.forgetTime > 0;
    }

    @Override
    public void onStart() {
        this.forgetTime = 20;
        this.passed = false;
        // Direction from the animal to the door centre at start; tick compares the current
        // direction against it.
        this.doorOpenDirX = (float)((double)this.doorPos.getX() + 0.5D - this.animal.getX());
        this.doorOpenDirZ = (float)((double)this.doorPos.getZ() + 0.5D - this.animal.getZ());
        this.setOpen(true);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        --this.forgetTime;
        float dx = (float)((double)this.doorPos.getX() + 0.5D - this.animal.getX());
        float dz = (float)((double)this.doorPos.getZ() + 0.5D - this.animal.getZ());
        // A negative dot product means the door centre now lies behind the animal relative to its
        // starting heading. Example: start (1,0) and now (-0.2,0.1) give -0.2, so it has passed.
        float dot = this.doorOpenDirX * dx + this.doorOpenDirZ * dz;
        if (dot < 0) {
            this.passed = true;
        }
    }

    @Override
    public void onStop() {
        this.setOpen(false);
        this.hasDoor = false;
        this.doorPos = BlockPos.ZERO;
        this.doorOpenDirX = 0.0F;
        this.doorOpenDirZ = 0.0F;
    }
}
