/*
 * Makes an idle animal on the ground glance around while its navigation is done or frozen. After a
 * 20-tick delay it keeps its yaw on a random living entity within a few blocks if one is found.
 * Otherwise it swings its head to random angles 45–90 degrees to either side of the yaw it had
 * when the task started.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import java.util.List;
import java.util.Random;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class JSLookAroundTask extends JSTaskBase {

    private int idleTicks;
    private int lookTicks;
    private LivingEntity lookTarget;
    private float baseYaw;
    private float targetYaw;
    /**
     * A separate generator used for picking targets and glance angles.
     */
    private final Random random = new Random();

    public JSLookAroundTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead() || animal.isDeadOrDying() || animal.isSleeping()) {
            return false;
        }
        if (!animal.onGround()) {
            return false;
        }
        return animal.getNavigationController().isDone() || animal.getNavigationController().isFrozen();
    }

    @Override
    public void onStart() {
        this.idleTicks = 0;
        this.lookTicks = 0;
        this.lookTarget = null;
        this.baseYaw = animal.getYRot();
        this.targetYaw = this.baseYaw;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public boolean canInterrupt() {
        return true;
    }

    @Override
    public void tick() {
        // Does nothing for the first 20 ticks after onStart, which resets the counter; after that
        // it acts on every tick.
        if (idleTicks++ < 20) {
            return;
        }

        // Picks a new target when there is none, it died, or it is more than about 22.4 blocks
        // away (squared distance 500).
        if (lookTarget == null || !lookTarget.isAlive() || lookTarget.distanceToSqr(animal) > 500) {
            lookTarget = findTarget();
        }

        if (lookTarget != null) {
            Vec3 pos = lookTarget.position();
            // Uses the animal's own Y so the look changes yaw only and not pitch.
            animal.lookAt(
                    EntityAnchorArgument.Anchor.FEET,
                    new Vec3(pos.x, animal.getY(), pos.z)
            );
            // Zeroing the counter makes a fresh random glance get rolled as soon as the target is
            // lost.
            lookTicks = 0;
            return;
        }

        if (lookTicks <= 0) {
            // Picks an offset of 45–90 degrees to a random side of baseYaw and holds it for 20–79
            // ticks.
            float offset = (random.nextBoolean() ? 1 : -1) * (45.0F + random.nextFloat() * 45.0F);
            targetYaw = baseYaw + offset;
            lookTicks = 20 + random.nextInt(60);
        }

        float current = animal.yHeadRot;
        float delta = Mth.wrapDegrees(targetYaw - current);
        // Adds the full wrapped difference, so the head jumps to the chosen yaw in one tick rather
        // than turning gradually.
        animal.yHeadRot = current + delta;
        lookTicks--;
    }

    @Override
    public void onStop() {
        lookTarget = null;
    }

    private LivingEntity findTarget() {
        List<LivingEntity> nearby = animal.level().getEntitiesOfClass(
                LivingEntity.class,
                new AABB(animal.blockPosition()).inflate(6),
                e -> e != animal && e.isAlive()
        );
        if (nearby.isEmpty()) {
            return null;
        }
        return nearby.get(random.nextInt(nearby.size()));
    }
}
