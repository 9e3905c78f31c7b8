/*
 * Makes a leaping animal jump at its target. shouldRun caches the target and allows a leap only
 * for a grounded, unridden adult that implements the leaping interface, is within its maximum
 * distance, can see the target and passes a roughly 13% random roll. onStart applies one velocity
 * burst and stops navigation, and the task then runs until the animal is off the ground no longer.
 * The priority is NONE without a target and MEDIUM_HIGH with one, whatever the constructor set.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.entity.obj.other.IJSLeapingEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.task.TaskPriority;

public class JSCombatLeapTask extends JSCombatTaskBase {

    private final float yDelta;
    /**
     * Cached by shouldRun and read by onStart for the leap direction.
     */
    private LivingEntity target;

    public JSCombatLeapTask(JSAnimalBase baseAnimal, float yDelta) {
        super(baseAnimal);
        this.yDelta = yDelta;
        setPriority(TaskPriority.LOW);
    }

    @Override
    public TaskPriority getPriority() {
        if (animal.getTarget() == null) return TaskPriority.NONE;
        else return TaskPriority.MEDIUM_HIGH;
    }

    @Override
    public void onStart() {
        LivingEntity target = animal.getTarget();
        if (target != null) {
            Vec3 vec3 = animal.getDeltaMovement();
            Vec3 flat = new Vec3(this.target.getX() - animal.getX(), 0.0, this.target.getZ() - animal.getZ());
            double horizontalDist = Math.sqrt(flat.lengthSqr());
            // Horizontal speed is fixed at 1.5 whatever the distance, except when the target is
            // almost straight above or below.
            if (flat.lengthSqr() > 1.0E-7) flat = flat.normalize().scale(1.5);
            // Upward speed grows with distance but has a floor: 6 blocks gives 0.45, while 3
            // blocks gives 0.225 and is raised to 0.325.
            double scaledY = Math.max(0.325, horizontalDist * 0.075);

            animal.setDeltaMovement(flat.x, scaledY, flat.z);
            // Keeps 20% of the velocity the animal had before the leap.
            animal.addDeltaMovement(vec3.scale(0.2f));
            animal.lookAt(EntityAnchorArgument.Anchor.EYES, target.position());
            animal.getNavigationController().stop();
            ((IJSLeapingEntity) animal).onLeap();
        }
    }

    @Override
    public boolean shouldRun() {
        if (animal.isSleeping() || animal.isResting()) return false;
        if (animal.isDead()) return false;
        if (this.animal instanceof IJSLeapingEntity leapingEntity) {
            if (animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT)
                return false;
            if (animal.hasControllingPassenger()) return false;
            this.target = animal.getTarget();
            if (target == null) return false;
            if (target instanceof JSAnimalBase base) {
                if (base.isDead()) return false;
            }
            double distSqr = this.animal.distanceToSqr(this.target.position());
            // maxDistance is compared with a squared distance, so it acts as a squared range.
            if (!(distSqr < leapingEntity.maxDistance())) return false;
            else {
                if (!canSeeStable(animal, target)) return false;
                // nextFloat above 0.87 passes about 13% of the time.
                return this.animal.onGround() && this.random.nextFloat() > 0.87;
            }
        }
        return false;
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isDead()) return false;
        // The task lasts until the animal lands.
        return !this.animal.onGround();
    }

    @Override
    public void tick() {

    }

    @Override
    public void onStop() {

    }
}
