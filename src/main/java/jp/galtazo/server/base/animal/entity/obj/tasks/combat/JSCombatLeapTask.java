/*
 * Launches an adult leaping animal toward its target in one impulse, and keeps the task running
 * while the animal is airborne. shouldRun caches the target and, when close enough, lets the leap
 * start from the ground at random. onStart reads that cached target, sets the jump velocity and
 * calls onLeap. canContinueRunning ends the task on landing.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks.combat;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.base.entity.obj.other.IJSLeapingEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import travelers.server.animal.entity.task.TaskPriority;

public class JSCombatLeapTask extends JSTaskBase {
    private final float yDelta;
    private LivingEntity target;

    public JSCombatLeapTask(JSAnimalBase baseAnimal, float yDelta) {
        super(baseAnimal);
        this.yDelta = yDelta;
        // getPriority below works out the priority from the target on each call and does not read
        // this value.
        this.setPriority(TaskPriority.LOW);
    }

    @Override
    public TaskPriority getPriority() {
        if(this.animal.getTarget() == null) return TaskPriority.NONE;
        return TaskPriority.MEDIUM_HIGH;
    }

    @Override
    public void onStart() {
        Vec3 vec3 = this.animal.getDeltaMovement();

        // Horizontal push of 1.5 toward the target. Vertical lift grows with distance, e.g. 8
        // blocks gives 0.6, while 2 blocks gives 0.15, which is raised to the 0.2 floor.
        Vec3 flat = new Vec3(this.target.getX() - this.animal.getX(), 0, this.target.getZ() - this.animal.getZ());
        double horizontalDist = Math.sqrt(flat.lengthSqr());

        // Skips normalising when the target is straight above or below, which leaves a zero push.
        if (flat.lengthSqr() > 1.0E-7D) {
            flat = flat.normalize().scale(1.5);
        }

        double scaledY = Math.max(0.2, horizontalDist * 0.075);
        this.animal.setDeltaMovement(flat.x, scaledY, flat.z);
        // Keeps a fifth of the earlier motion, so momentum carries into the leap.
        this.animal.addDeltaMovement(vec3.scale(0.2F));

        LivingEntity target = this.animal.getTarget();
        if (target != null) {
            this.animal.getLookControl().setLookAt(target);
            this.animal.getNavigationController().stop();
            this.animal.lookAt(EntityAnchorArgument.Anchor.EYES, target.position());
            ((IJSLeapingEntity)this.animal).onLeap();
        }
    }

    @Override
    public boolean shouldRun() {
        if (this.animal.isSleeping() || this.animal.isResting()) return false;
        if(this.animal.isDead()) return false;
        if(!(this.animal instanceof IJSLeapingEntity leapingEntity)) return false;
        if(this.animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return false;
        if(this.animal.hasControllingPassenger()) return false;

        this.target = this.animal.getTarget();
        if(this.target == null) return false;
        if(this.target instanceof JSAnimalBase base && base.isDead()) return false;

        double distSq = this.animal.distanceToSqr(this.target.position());
        // maxDistance is compared with squared distance; in range and on the ground, the leap
        // fires on 30% of checks.
        if(distSq < leapingEntity.maxDistance()) {
            return this.animal.onGround() && this.random.nextFloat() > 0.7;
        }

        return false;
    }

    @Override
    public boolean canContinueRunning() {
        if(this.animal.isDead()) return false;

        return !this.animal.onGround();
    }

    @Override
    public void tick() { }

    @Override
    public void onStop() { }
}
