/*
 * Makes a ranged attacker go after its current target. It paths toward the target until the target
 * is within the attack radius and has been seen for five straight ticks, keeps looking at it, and
 * fires when a countdown reaches zero. shouldRun picks up the animal's live target. tick runs
 * every game tick and manages the movement and the countdown. onStop clears the target, the sight
 * counter and the timer so the next start begins fresh. The constructor throws for any animal that
 * does not implement RangedAttackMob.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TaskGoal;

public class JSRangedAttackTask extends JSCombatTaskBase {
    /**
     * The same object as the animal, seen through its ranged-attack interface and set once in the
     * constructor.
     */
    private final RangedAttackMob rangedAttackAnimal;
    @Nullable
    private LivingEntity target;
    /**
     * Ticks until the next shot. A value of -1 means no countdown is armed, so the first tick
     * computes one from the distance instead of firing.
     */
    private int attackTime = -1;
    private final double speedModifier;
    /**
     * Consecutive ticks the target has been visible. It goes back to 0 the moment sight is lost.
     */
    private int seeTime;
    private final int attackIntervalMin;
    private final int attackIntervalMax;
    private final float attackRadius;
    /**
     * Squared radius, so tick can compare it with distanceToSqr without taking a square root.
     */
    private final float attackRadiusSqr;

    public JSRangedAttackTask(JSAnimalBase baseAnimal, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        super(baseAnimal);
        if (baseAnimal instanceof RangedAttackMob rangedAttackAnimal) {
            this.rangedAttackAnimal = rangedAttackAnimal;
        } else {
            throw new IllegalArgumentException("Can't apply ranged attack task to an non ranged entity");
        }
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackIntervalMax = attackIntervalMax;
        this.attackRadius = attackRadius;
        this.attackRadiusSqr = attackRadius * attackRadius;
        getGoals().add(TaskGoal.MOVEMENT);
        getGoals().add(TaskGoal.MISC);
    }

    @Override
    public boolean shouldRun() {
        if (animal.isDead() || animal.isResting() || animal.isSleeping()) {
            return false;
        } else if (checkCooldown > 0) {
            checkCooldown--;
            return false;
        } else {
            LivingEntity livingentity = animal.getTarget();
            if (livingentity != null && livingentity.isAlive()) {
                target = livingentity;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canContinueRunning() {
        if (target == null)
            return false;
        if (animal.isDead() || animal.isResting() || animal.isSleeping())
            return false;
        // Calling shouldRun here also re-reads the animal's target and can use up cooldown.
        // Failing that, the old target is kept while it is alive and the navigation still has a
        // path.
        return shouldRun() || (target.isAlive() && !animal.getNavigationController().isDone());
    }

    /**
     * Hook for subclasses. Returning true ends the task after each shot and arms the cooldown.
     */
    protected boolean runOnce() {
        return false;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void tick() {
        double distanceSqr = animal.distanceToSqr(target.getX(), target.getY(), target.getZ());
        boolean canSee = canSeeStable(animal, target);
        if (canSee)
            seeTime++;
        else
            seeTime = 0;
        // The animal stops only when it is in range and has had five straight ticks of sight.
        // Otherwise it keeps pathing, so a target behind cover is approached even at close range.
        if (!(distanceSqr > attackRadiusSqr) && seeTime >= 5)
            animal.getNavigationController().stop();
        else
            animal.getNavigationController().moveTo(target);
        this.animal.getLookControl().setLookAt(target);
        // The pre-decrement takes the armed value to 0 on the tick the shot is due. A fresh -1
        // becomes -2 and falls to the else branch instead.
        if (--attackTime == 0) {
            // Without sight the shot is skipped and attackTime stays at 0. The next tick
            // decrements it to -1, which re-arms the timer from the current distance.
            if (!canSee)
                return;
            // distanceFraction is the distance as a fraction of the radius. It is clamped to 0.1..1
            // for shot power, but the interval uses it unclamped. Example: radius 16, distance 8,
            // interval 20..60 gives distanceFraction = 0.5 and a next shot in 40 ticks. Beyond the
            // radius the delay goes past the maximum.
            float distanceFraction = (float) Math.sqrt(distanceSqr) / attackRadius;
            float power = Mth.clamp(distanceFraction, 0.1F, 1.0F);
            rangedAttackAnimal.performRangedAttack(target, power);
            // runOnce is checked before attackTime is reset below, so a one-shot subclass still
            // gets its timer re-armed after stop.
            if (runOnce()) {
                checkCooldown = 20;
                stop();
            }
            attackTime = Mth.floor(distanceFraction * (attackIntervalMax - attackIntervalMin) + attackIntervalMin);
        } else if (attackTime < 0) {
            // First arming uses lerp over the same fraction. Example: radius 16, distance 4,
            // interval 20..60 gives floor(20 + 0.25 * 40) = 30 ticks before the first shot.
            attackTime = Mth.floor(Mth.lerp(Math.sqrt(distanceSqr) / attackRadius, attackIntervalMin, attackIntervalMax));
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void onStop() {
        if (target != null) {
            this.animal.getLookControl().setLookAt(target);
        }
        this.target = null;
        this.seeTime = 0;
        this.attackTime = -1;
    }
}
