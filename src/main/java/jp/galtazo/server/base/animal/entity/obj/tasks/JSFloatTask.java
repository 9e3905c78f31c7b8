/*
 * Keeps an animal buoyant in water by rewriting only the vertical part of its motion every tick.
 * shouldRun admits the task while the body or eyes are in water. tick then picks a target vertical
 * speed: it steers toward the next path node when blocks crowd the animal, or otherwise bobs
 * toward the surface. The chosen speed is eased in through prevYVel, so changes spread over
 * several ticks.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class JSFloatTask extends JSTaskBase {
    /**
     * Last vertical speed written; the blend in tick starts from it, so it carries state from one
     * tick to the next.
     */
    private float prevYVel;

    public JSFloatTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.animal.getNavigationController().setCanFloat(true);
    }

    @Override
    public boolean shouldRun() {
        if (this.animal.isDead()) return false;
        return this.animal.isInWater() || this.animal.isEyeInFluid(FluidTags.WATER);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void onStart() { }

    @Override
    public void tick() {
        if (!this.animal.isInWater()) return;
        TravelersPathNavigation navigator = this.animal.getNavigationController();
        TravelersPath path = navigator.getPath();
        Vec3 motion = this.animal.getDeltaMovement();
        // Default keeps 80% of the current vertical speed, so with no rule below it decays, e.g.
        // 0.1 becomes 0.08.
        double yVel = motion.y * 0.8;
        if(path != null && path.getNextNodeIndex() < path.getNodeCount()) {
            // Path steering applies only when airborne with a block within half a block sideways.
            // Example: node y 60 and animal y 62 give diff -1.5, so speed is -0.075; with over
            // half its air left, descent is capped at -0.02.
            if (!this.animal.onGround() && !this.canReachWithoutCollision()) {
                BlockPos nextPos = path.getNextNodePos();
                double targetY = nextPos.getY() + 0.5;
                double diff = targetY - this.animal.getY();
                yVel = Mth.clamp(diff * 0.05, -0.1, 0.1);
                if (diff < 0) {
                    float percentage = (float) this.animal.getAirSupply() / this.animal.getMaxAirSupply();
                    if(percentage > 0.5f) {
                        yVel = Math.max(yVel, -0.02);
                    }
                }
            }
        } else {
            if(this.animal.isEyeInFluid(FluidTags.WATER) && !this.animal.isAmphibian()) {
                yVel = .02;
            } else {
                if(!this.animal.level().getFluidState(BlockPos.containing(this.animal.getEyePosition())).is(FluidTags.WATER)) {
                    yVel = -.1;
                }
            }
        }
        float actualVel = 0.0F;

        // Speeds above 0.01 are approached 10% per tick, e.g. prev 0 toward 0.1 gives 0.01;
        // smaller speeds are applied directly and reset the blend.
        if (Math.abs(yVel) > 0.01D) {
            actualVel = (float) Mth.lerp(0.1d, this.prevYVel, yVel);
            this.prevYVel = actualVel;
        } else {
            this.prevYVel = (float) yVel;
            actualVel = (float) yVel;
        }

        this.animal.setDeltaMovement(motion.x, actualVel, motion.z);
    }

    private boolean canReachWithoutCollision() {
        AABB aabb = this.animal.getBoundingBox();
        return !hasCollisions(aabb.inflate(0.5D, 0.0D, 0.5D));
    }

    /** @return true if any block collides with the given bounding box */
    private boolean hasCollisions(AABB boundingBox) {
        return !this.animal.level().noBlockCollision(this.animal, boundingBox);
    }

    @Override
    public void onStop() { }
}
