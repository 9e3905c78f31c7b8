/*
 * Lets the animal stand and spit instead of fleeing while the threat is 2 to 25 blocks away and no
 * more than 1.5 times its size, and it has not spit yet. Otherwise it falls back to the inherited
 * flee pathing. onStop also resets the creature.
 */
package jp.galtazo.server.animal.entity.obj.tasks.navigation;

import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ProceratoFleeTask extends JSFleeTask {

    private final ProceratosaurusEntity proceratosaurusEntity;

    /**
     * Consecutive ticks with line of sight. It is counted but not read here.
     */
    private int seeTime;
    /**
     * Countdown to the next spit. At -1 it is rebuilt on the next tick.
     */
    private int attackTime = -1;

    public ProceratoFleeTask(ProceratosaurusEntity baseAnimal, int fleeDistance) {
        super(baseAnimal, fleeDistance);
        this.proceratosaurusEntity = baseAnimal;
    }

    @Override
    public void tick() {
        if (currentFleeTarget != null && !proceratosaurusEntity.isDidSpit()) {
            Entity target = currentFleeTarget;
            if (target instanceof LivingEntity livingEntity) {
                double distance = currentFleeTarget.distanceToSqr(proceratosaurusEntity);
                // Squared distances, so 4 and 625 mean 2 and 25 blocks.
                if (distance > 4 && distance < 625) {
                    double size = currentFleeTarget.getBoundingBox().getSize();
                    double mySize = animal.getBoundingBox().getSize();
                    if (mySize * 1.5 > size) {
                        animal.stopInPlace();
                        float range = animal.getBbWidth() * 4f;
                        boolean canSee = animal.getSensing().hasLineOfSight(target);
                        if (canSee) {
                            seeTime++;
                        } else {
                            seeTime = 0;
                        }
                        animal.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(target.getX(), animal.getY(), target.getZ()));
                        // When the countdown reaches 0 without line of sight, it moves to -1 next
                        // tick and is rebuilt.
                        if (--attackTime == 0) {
                            if (!canSee) {
                                return;
                            }
                            // With width 1 the range is 4, so at 6 blocks the ratio is 1.5 and the
                            // spit strength clamps to 1.
                            float ratio = (float) Math.sqrt(distance) / range;
                            float clamped = Mth.clamp(ratio, 0.1f, 1f);
                            proceratosaurusEntity.performRangedAttack(livingEntity, clamped);
                            // The ratio is not clamped here: at 1.5 the next spit comes after 60
                            // ticks.
                            attackTime = Mth.floor(ratio * 40f);
                        } else if (attackTime < 0) {
                            // The lerp is also unbounded. With ratio 1.5 the delay is 20 + 1.5 ×
                            // 20 = 50 ticks.
                            attackTime = Mth.floor(Mth.lerp(Math.sqrt(distance) / range, 20.0, 40.0));
                        }
                    }
                    // Skips flee pathing for the whole distance band, even when the size check
                    // fails.
                    return;
                }
            }
        }
        super.tick();
    }

    @Override
    public void onStop() {
        super.onStop();
        proceratosaurusEntity.reset();
    }
}
