package jp.galtazo.server.animal.entity.obj.tasks;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

/**
 * Keeps an animal afloat while in water, steering its vertical speed toward the next path node
 * when it is pressed against blocks (as at a bank), and otherwise letting it bob at the surface.
 */
public class JSFloatTask extends JSTaskBase {
    private float prevYVel;
    public JSFloatTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        // Set once here, so every animal given this task lets its navigator plan routes through
        // water.
        animal.getNavigationController().setCanFloat(true);
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead()) return false;
        return animal.isInWater() || animal.isEyeInFluid(FluidTags.WATER);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void tick() {
        if (!animal.isInWater()) return;

        TravelersPathNavigation navigator = animal.getNavigationController();
        TravelersPath path = navigator.getPath();
        Vec3 motion = animal.getDeltaMovement();
        // By default vertical speed decays to 80% each tick, e.g. 0.2 becomes 0.16.
        double yVel = motion.y * 0.8;
        // A non-amphibian with its eyes under water rises at a fixed 0.05; otherwise, if the block
        // at its eyes holds no water, it sinks at 0.1 to settle at the surface.
        if (animal.isEyeInFluid(FluidTags.WATER) && !animal.isAmphibian()) {
            yVel = 0.05;
        } else if (!animal.level().getFluidState(BlockPos.containing(animal.getEyePosition())).is(FluidTags.WATER)) {
            yVel = -0.1;
        }

        if (path != null && path.getNextNodeIndex() < path.getNodeCount() && !animal.onGround() && !canReachWithoutCollision()) {
            BlockPos nextPos = path.getNextNodePos();
            double targetY = nextPos.getY() + 0.5;
            double diff = targetY - animal.getY();
            // Vertical speed is 5% of the height gap, capped at 0.1 either way: a node 1 block up
            // gives 0.05, 3 blocks up gives 0.1.
            yVel = Mth.clamp(diff * 0.05, -0.1, 0.1);
            if (diff < 0.0) {
                // oxygen
                float percentage = (float) animal.getAirSupply() / (float) animal.getMaxAirSupply();
                // With more than half its air left, descent is limited to 0.02 per tick.
                if (percentage > 0.5f) {
                    yVel = Math.max(yVel, -0.02);
                }
            }
        }
        float actualVel = 0;
        // Speeds above 0.01 are eased 10% per tick from the previous value, e.g. 0 toward 0.1
        // gives 0.01; smaller ones apply at once and reset the easing.
        if (Math.abs(yVel) > 0.01) {
            actualVel = (float) Mth.lerp(0.1, prevYVel, yVel);
            prevYVel = actualVel;
        } else {
            prevYVel = (float) yVel;
            actualVel = (float) yVel;
        }
        animal.setDeltaMovement(motion.x, actualVel, motion.z);
    }

    private boolean canReachWithoutCollision() {
        AABB aabb = animal.getBoundingBox();
        // Widened 0.5 sideways only; any block in that shell counts as a collision, and only then
        // is the vertical speed steered toward the next node.
        return !hasCollisions(aabb.inflate(0.5, 0.0, 0.5));
    }

    private boolean hasCollisions(AABB boundingBox) {
        return !animal.level().noBlockCollision(animal, boundingBox);
    }

    @Override
    public void onStop() {

    }
}
