/*
 * Chooses an attack target for an animal and holds it while the fight looks winnable. shouldRun
 * applies a polling cooldown and checks for a live attacker, sleep and rest, the genes' active
 * time, thirst and an existing target before searching. findTarget filters candidates in the
 * tracking range by type, blacklist, hunger, sight, water and metabolism. It may then make the
 * nearest one a flee target when that animal's herd is stronger. onStart hands the found entity to
 * the animal, tick switches to any live attacker, and canContinueRunning keeps a target within ten
 * times the follow range while the animal's health is not below the target's.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.animal.entity.obj.bases.JSCrablikeAnimal;
import jp.galtazo.server.entity.obj.other.IJSLeapingEntity;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.generic.obj.ActiveTime;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class JSTargetTask extends JSCombatTaskBase {
    /**
     * When true, a candidate must pass canSeeStable during the search.
     */
    protected final boolean mustSee;
    /**
     * Entity found by findTarget. onStart gives it to the animal, or reads the animal's existing
     * target when this is null.
     */
    protected LivingEntity target;

    public JSTargetTask(JSAnimalBase baseAnimal, boolean mustSee) {
        super(baseAnimal);
        this.mustSee = mustSee;
    }

    protected double getFollowDistance() {
        return animal.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public boolean shouldRun() {
        // Post-decrement: with a cooldown of 9, the next nine polls return false and the tenth
        // goes on. The counter keeps falling below zero afterwards, which still counts as ready.
        if (checkCooldown-- > 0) {
            return false;
        }
        // The task does not start while a living attacker exists. tick handles retargeting onto
        // attackers once the task is running.
        if (animal.getLastHurtByMob() != null && animal.getLastHurtByMob().isAlive()) {
            return false;
        }
        if (animal.isDead() || animal.isSleeping() || animal.shouldSleep() || animal.isResting()) {
            return false;
        }
        ActiveTime activeTime = animal.getModules().getGeneticModule().getGeneData().getActiveTime();
        if (!activeTime.isActiveNow(animal.level().getDayTime())) {
            return false;
        }
        if (animal.getModules().getMetabolismModule().isThirsty())
            return false;
        if (animal.getTarget() == animal) {
            animal.setTarget(null);
            return false;
        }
        // An existing target lets the task start without a search. onStart then adopts it because
        // the stored field is null.
        if (animal.getTarget() != null) {
            return true;
        }
        findTarget();
        if (target == null || target == animal) {
            target = null;
            // A failed search skips the next nine polls before searching again.
            checkCooldown = 9;
            return false;
        }
        if (animal instanceof JSAquaticBase) {
            if (!target.isInWater() && !(animal instanceof IJSLeapingEntity))
                return false;
        }

        if (target instanceof JSAvianBase avian) {
            if (animal instanceof JSAvianBase)
                return true;
            // For non-avian animals, a flying bird more than the animal's own height above it is
            // out of reach. Example: with bbHeight 2, a flying bird 3 blocks up is rejected, while
            // one 1.5 blocks up is accepted.
            return !avian.isFlying() || !(avian.getY() - animal.getY() > animal.getBbHeight());
        }
        return true;
    }

    @Override
    public void onStart() {
        if (target == animal) {
            target = null;
        } else if (target != null) {
            animal.setTarget(target);
        } else {
            target = animal.getTarget();
        }
    }

    @Override
    public void tick() {
        if (animal.getLastHurtByMob() != null && animal.getLastHurtByMob().isAlive()) {
            animal.setTarget(animal.getLastHurtByMob());
            animal.removeBlacklist(animal.getLastHurtByMob());
        }
    }

    @Override
    public void onStop() {
        animal.setTarget(null);
        target = null;
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isDead())
            return false;
        // The animal's current target, which tick may have switched to an attacker, wins over the
        // stored one.
        LivingEntity living = animal.getTarget() != null ? animal.getTarget() : target;
        if (living == null || living == animal)
            return false;
        float health = animal.getHealth();
        float theirHealth = living.getHealth();
        // The task ends as soon as the animal has less health than its target, for example 8
        // against 10.
        if (health < theirHealth && !animal.isDead())
            return false;
        if (animal instanceof JSAquaticBase) {
            if (!living.isInWater() && !(animal instanceof IJSLeapingEntity))
                return false;
        }
        // When canAttack refuses, a creative player riding a seat with a JS vehicle is still
        // chased within ten times the follow range. Every other refused entity ends the task.
        if (!animal.canAttack(living)) {
            if (living instanceof Player player && player.isCreative()
                && player.getVehicle() instanceof SeatEntity seat && seat.getJsVehicle() != null) {
                // Example: a follow range of 16 gives d = 160, so the check compares distanceToSqr
                // with 25600.
                double d = getFollowDistance() * 10.0;
                if (animal.distanceToSqr(living) <= d * d) {
                    animal.setTarget(living);
                    return true;
                }
            }
            return false;

        } else if (living instanceof Player player && player.isCreative()) {
            // A creative player on foot, or on a seat with no JS vehicle, ends the task.
            if (!(player.getVehicle() instanceof SeatEntity seat) || seat.getJsVehicle() == null)
                return false;
        } else if (living instanceof JSAvianBase avian) {
            if (!(animal instanceof JSAvianBase) && avian.isFlying()
                && avian.getY() - animal.getY() > animal.getBbHeight())
                return false;
        }
        double maxDistance = this.getFollowDistance() * 10;
        if (animal.distanceToSqr(living) > maxDistance * maxDistance) {
            return false;
        } else {
            // The target is written back on every successful poll, so a stored target the animal
            // had lost is reinstated.
            animal.setTarget(living);
            return true;
        }
    }

    protected AABB getTargetSearchArea(double range) {
        return animal.getBoundingBox().inflate(range, range, range);
    }

    protected void findTarget() {
        // The search box extends the tracking range in every direction around the animal's
        // bounding box.
        AABB area = getTargetSearchArea(animal.getTrackingRange());
        List<LivingEntity> entities = animal.level().getEntitiesOfClass(LivingEntity.class, area, (mob) -> {
            if (mob == animal)
                return false;
            if (mob.getType() == animal.getType())
                return false;
            if (animal.checkBlacklist(mob))
                return false;
            if (!amIHungryEnoughTo(animal, mob)) {
                return false;
            }

            if (mustSee && !canSeeStable(animal, mob)) {
                return false;
            }
            // Only animals that are not aquatic, amphibious or crab-like skip swimming mobs, and
            // only when the mob's eyes are under water. Leaping animals are exempt from this rule.
            if (mob.isInWater() && !(animal instanceof JSAquaticBase) && !(animal instanceof JSAmphibiousBase) && !(animal instanceof JSCrablikeAnimal)) {
                if (mob.isEyeInFluid(FluidTags.WATER) && !(animal instanceof IJSLeapingEntity))
                    return false;
            }
            return animal.getModules().getMetabolismModule().canTarget(mob);
        });
        // Among the filtered list, getNearestEntity applies combat targeting conditions limited to
        // the tracking range and measures from the animal's eye height.
        LivingEntity nearest = animal.level().getNearestEntity(entities, TargetingConditions.forCombat().range(animal.getTrackingRange()), animal, animal.getX(), animal.getEyeY(), animal.getZ());
        if (nearest != null && nearest != animal) {
            if (nearest instanceof JSAnimalBase jsTarget) {
                double theirStrength = jsTarget.getModules().getHerdModule().getHerdStrength();
                double myStrength = animal.getModules().getHerdModule().getHerdStrength();
                // Example: a herd strength of 3 against 5 makes the nearest animal a flee target
                // and leaves target null. shouldRun then fails and sets the nine-poll cooldown.
                if (myStrength < theirStrength) {
                    target = null;
                    animal.setFleeTarget(nearest);
                    return;
                }
            }
            target = nearest;
        } else {
            target = null;
        }
    }

    /**
     * Decides whether the animal is willing to pick on mob. The config's aggressive mode,
     * intolerance, players and dead JS animals pass straight away. Otherwise health, hunger,
     * frustration and relative size are weighed.
     */
    private boolean amIHungryEnoughTo(JSAnimalBase animal, LivingEntity mob) {
        if (JSCommon.config.aggressiveAnimals)
            return true;
        if (animal.getModules().getGeneticModule().isIntolerant())
            return true;
        if (mob instanceof Player)
            return true;
        if (mob instanceof JSAnimalBase base && base.isDead())
            return true;

        float health = animal.getHealth();
        float theirHealth = mob.getHealth();
        double hunger = animal.getModules().getMetabolismModule().hungerPercentage();
        // The target's health is scaled by max(0.5, hunger / 2). With hunger 0.4 the factor is
        // 0.5, so a target with 20 health counts as 10 and the animal needs at least 10.
        theirHealth *= (float) Math.max(0.5, hunger / 2.0);
        if (health < theirHealth)
            return false;
        float frustrationPercentage = (float) animal.getModules().getMetabolismModule().frustrationPercentage();
        // Frustration is scaled by the animal's aggression before the thresholds below are
        // applied.
        frustrationPercentage *= animal.getAggression();
        // Size is width plus height, and the ratio is this animal's size over the mob's size.
        float mySize = animal.getBbWidth() + animal.getBbHeight();
        float otherSize = mob.getBbWidth() + mob.getBbHeight();
        float sizeRatio = mySize / otherSize;
        // Example: hunger 0.7, frustration 0.2, own size 3 and mob size 5 give a ratio of 0.6,
        // which is below 0.75, and frustration is below 0.75, so the mob is refused.
        if (hunger > 0.6000000238418579 || frustrationPercentage > 0.75f) {
            return sizeRatio >= 0.75f || frustrationPercentage >= 0.75f;
        }
        // Example: hunger 0.4 with a ratio of 0.3 passes because 0.3 is above 0.25.
        if (hunger > 0.30000001192092896 || frustrationPercentage > 0.50f) {
            return sizeRatio > 0.25f || frustrationPercentage > 0.50f;
        }

        // Example: with low hunger and frustration, a mob more than twenty times this animal's
        // summed size gives a ratio under 0.05 and is refused.
        return sizeRatio > 0.05f || frustrationPercentage > 0.30f;
    }
}
