/*
 * Reacts to whoever last hurt the animal, or to its current target when nothing has hurt it. On
 * start it alerts the herd, then asks the metabolism module's canTarget whether to make that
 * entity the attack target or the flee target. shouldRun and canContinueRunning both release
 * creative players unless they ride a seat with a JS vehicle. onStop clears the stored entity
 * along with both the attack and flee targets, so whichever role was chosen ends with the task.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.other.SeatEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import travelers.server.animal.entity.task.TaskPriority;

/**
 * Will make the JSAnimalBase either attack the target or run away.
 */
public class JSRevengeOrRunTask extends JSCombatTaskBase {
    /**
     * Entity picked in shouldRun. onStart decides which role it gets.
     */
    private LivingEntity target;

    public JSRevengeOrRunTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead()) {
            return false;
        }
        // The attacker takes precedence over any existing target and is taken off the animal's
        // blacklist.
        if (animal.getLastHurtByMob() == null) {
            this.target = animal.getTarget();
        } else {
            this.target = animal.getLastHurtByMob();
            animal.removeBlacklist(target);
        }
        if (animal.getTarget() != null) {
            // Creative players are dropped as targets unless they ride something. A SeatEntity with
            // no JS vehicle (a bench) counts as not riding.
            if (animal.getTarget() instanceof Player player && player.isCreative()) {
                if (player.getVehicle() == null) {
                    animal.setTarget(null);
                    return false;
                }
                if (player.getVehicle() instanceof SeatEntity seat && seat.getJsVehicle() == null) {
                    animal.setTarget(null);
                    return false;
                }
            }
            if (animal.getTarget() instanceof JSAnimalBase base) {
                if (base.isRemoved() ||
                        (base.getLastHurtByMob() != null && base.getLastHurtByMob() != animal.getTarget() && animal.getTarget() == null)) {
                    animal.setTarget(null);
                }
            }
        }
        // The result depends on the stored entity, not on the animal's target, which the checks
        // above may have just cleared.
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isDead()) {
            return false;
        }
        // Repeats the creative-player release from shouldRun, so a player who dismounts mid-fight
        // is dropped.
        if (animal.getTarget() != null && animal.getTarget() instanceof Player player && player.isCreative()) {
            if (player.getVehicle() == null) {
                animal.setTarget(null);
                return false;
            }
            if (player.getVehicle() instanceof SeatEntity seat && seat.getJsVehicle() == null) {
                animal.setTarget(null);
                return false;
            }
        }
        return target != null && target.isAlive();
    }

    @Override
    public TaskPriority getPriority() {
        return TaskPriority.HIGH;
    }

    @Override
    public void onStart() {
        if (target == null)
            return;
        // The herd is alerted before the decision, so herd mates hear of the entity in both
        // branches. The fight branch alerts them again after the target is set.
        animal.alertHerd(target);
        // The two branches always leave exactly one of the attack and flee targets set to the
        // entity and the other cleared.
        if (animal.getModules().getMetabolismModule().canTarget(true, true, target)) {
            animal.setTarget(target);
            animal.alertHerd(target);
            animal.setFleeTarget(null);
        } else {
            animal.setFleeTarget(target);
            animal.setTarget(null);
        }
    }

    @Override
    public void tick() {
        // tick does no work beyond the null check. The whole effect of this task happens in
        // onStart and onStop.
        if (target == null)
            return;
    }

    @Override
    public void onStop() {
        this.target = null;
        animal.setTarget(null);
        animal.setFleeTarget(null);
    }
}
