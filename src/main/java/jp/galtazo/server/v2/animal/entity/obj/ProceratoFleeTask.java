/*
 * Replaces fleeing with standing ground and spitting when the flee target is between 2 and 25
 * blocks away and is not much bigger than the animal. The animal stops, faces the target at its
 * own eye height, and counts down attackTime before each ranged attack. The countdown depends on
 * distance relative to four times the animal's width. With no target, a target that is not a
 * LivingEntity, a target out of that band, or once isDidSpit is set, the parent flee behavior
 * runs. On stop, the entity is reset as well.
 */
package jp.galtazo.server.v2.animal.entity.obj;

import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ProceratoFleeTask extends JSFleeTask {
    private final ProceratosaurusEntity proceratosaurusEntity;

    private int seeTime;
    /**
     * −1 means no countdown is armed, and the next eligible tick arms one from the distance.
     */
    private int attackTime = -1;

    public ProceratoFleeTask(ProceratosaurusEntity baseAnimal, int fleeDistance) {
        super(baseAnimal, fleeDistance);
        this.proceratosaurusEntity = baseAnimal;
    }

    @Override
    public void tick() {
        // Once the animal has spat, it goes back to the plain flee logic.
        if (currentFleeTarget == null || proceratosaurusEntity.isDidSpit()) super.tick();
        else if (currentFleeTarget instanceof LivingEntity livingEntity) {
            double distance = currentFleeTarget.distanceToSqr(proceratosaurusEntity);
            // Squared distances: 4 and 625 correspond to 2 and 25 blocks.
            if (distance > 4 && distance < 625) {
                double size = currentFleeTarget.getBoundingBox().getSize();
                double mySize = animal.getBoundingBox().getSize();
                // Stands its ground only when the target's average box size is less than 1.5 times
                // its own.
                if (mySize * 1.5 > size) {
                    animal.stopInPlace();
                    float range = animal.getBbWidth() * 4f;

                    boolean hasSight = animal.getSensing().hasLineOfSight(currentFleeTarget);
                    if (hasSight) seeTime++;
                    else seeTime = 0;

                    // Looks at the target's X/Z at its own Y, so it turns without pitching its
                    // head up or down.
                    animal.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(currentFleeTarget.getX(), animal.getY(), currentFleeTarget.getZ()));

                    attackTime--;
                    if (attackTime == 0) {
                        // Without line of sight at zero, no attack happens. Next tick the count
                        // drops to −1 and is armed again.
                        if (!hasSight) return;

                        float ratio = (float) Math.sqrt(distance) / range;
                        float clampedRatio = Mth.clamp(ratio, 0.1F, 1.0F);
                        proceratosaurusEntity.performRangedAttack(livingEntity, clampedRatio);
                        // Example: width 1 gives range 4. At 8 blocks the ratio is 2, the attack
                        // power is clamped to 1.0, and the next wait is 80 ticks.
                        attackTime = Mth.floor(ratio * 40f);
                    } else if (attackTime < 0) {
                        // The ratio is not clamped here. Example: ratio 0.5 gives 30 ticks, and
                        // ratio 2 extrapolates to 60.
                        attackTime = Mth.floor(Mth.lerp(Math.sqrt(distance) / range, 20.0, 40.0));
                    }
                }
            } else super.tick();
        } else super.tick();
    }

    @Override
    public void onStop() {
        super.onStop();
        proceratosaurusEntity.reset();
    }
}
