/*
 * Tracks an animal's hunger, thirst and gestation inside one compound kept in the entity's synced
 * data, so each getter reads that compound and each setter writes a changed compound back. init
 * reads the caps from the animal's metabolism properties and the metabolism game rule, tick
 * refreshes the enabled flags and counts down interruptions, and serverAiStep drains hunger and
 * thirst while the animal moves, with a chance of damage at zero. canTarget weighs hunt targets,
 * body size, hunger, aggression and herd size to decide whether a mob may be attacked, and the eat
 * and add methods raise the stats, capped at their maxima.
 */
package jp.galtazo.server.base.animal.entity.obj.modules;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.animal.entity.obj.diet.Diet;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.entity.obj.other.IJSEdibleEntity;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_4174;
import net.minecraft.class_5425;
import net.minecraft.class_9334;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSMetabolismModule extends JSAnimalModuleBase {
    /**
     * True if this entity has hunger.
     */
    private boolean hungerEnabled;
    /**
     * True if this entity has thirst.
     */
    private boolean thirstEnabled;
    /**
     * True if this entity has sleep.
     */
    private boolean sleepEnabled;
    /**
     * True if this entity can breed.
     */
    private boolean breedingEnabled;


    /**
     * True if this entity's sleep or rest has been interrupted.
     */
    private boolean isInterrupted;
    /**
     * The max hunger for this entity.
     */
    private int maxHunger;
    /**
     * The max thirst for this entity.
     */
    private int maxThirst;
    /**
     * The amount of ticks this entity has been sleeping.
     */
    private int ticksSleeping;
    /**
     * The amount of ticks interrupted.
     */
    private int interruptTicks = 0;
    /**
     * The entity's diet type
     */
    private Diet diet;


    protected JSMetabolismModule(JSAnimalBase owner) {
        super(owner);
    }

    @Override
    public void saveNbt(@NotNull class_2487 nbt) {
        // All three stats share one key, so they are always saved and restored together.
        nbt.method_10566("js.metabolism", owner.method_5841().method_12789(JSEntityDataHolder.metabolism_data));
    }

    @Override
    public void loadNbt(@NotNull class_2487 nbt) {
        // Replaces the whole synced compound, including any values that setMax wrote at spawn.
        owner.method_5841().method_12778(JSEntityDataHolder.metabolism_data, nbt.method_10562("js.metabolism"));
    }

    @Override
    public void init() {
        final JSAnimal<?> animal = owner.getAnimal();
        final JSMetabolismProperties<?> attributes = animal.getAnimalAttributes().getMetabolismProperties();

        // Both flags need the metabolism game rule to be on; if either flag is false, serverAiStep
        // never drains that stat.
        hungerEnabled = owner.method_37908().method_8450().method_8355(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isHungerEnabled();
        thirstEnabled = owner.method_37908().method_8450().method_8355(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isThirstEnabled();
        // The getters and setters clamp against these maxima, so they depend on init having run.
        maxHunger = attributes.getMaxFood();
        maxThirst = attributes.getMaxWater();
    }

    @Override
    public void tick() {
        final JSAnimal<?> animal = owner.getAnimal();
        // Re-read on every tick so a game rule change takes effect without calling init again.
        hungerEnabled = owner.method_37908().method_8450().method_8355(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isHungerEnabled();
        thirstEnabled = owner.method_37908().method_8450().method_8355(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isThirstEnabled();

        // The flag clears only on the tick after the counter reaches zero. Example: after
        // interrupt(2), the ticks go 2→1, then 1→0, and the third tick clears isInterrupted.
        if (interruptTicks > 0)
            interruptTicks--;
        else if (isInterrupted)
            isInterrupted = false;
    }

    /**
     * The supplier is called once, on first use, and the cached Diet is reused after that.
     */
    public Diet getDiet() {
        if (diet != null) {
            return diet;
        }
        diet = owner.getAnimal().getAnimalAttributes().getMetabolismProperties().getDietSupplier().get();

        return diet;
    }


    @Override
    public void serverAiStep() {
        // A maximum of -1 makes the step re-run init before any stat is changed.
        if (maxHunger == -1 || maxThirst == -1)
            init();

        // Only movement drains stats; an animal standing still keeps its hunger and thirst.
        if (owner.isMoving()) {
            if (hungerEnabled) {
                final int hunger = getHunger();
                // The damage check uses the value read before the decrement, so damage can only
                // happen on steps that begin at zero, and only when the random draw exceeds 0.8.
                setHunger(Math.max(0, hunger - 1));
                if (hunger == 0 && owner.method_59922().method_43058() > 0.8)
                    owner.method_5643((owner.method_37908().method_48963().method_48825()), 2f);
            }

            if (thirstEnabled) {
                final int thirst = getThirst();
                setThirst(Math.max(0, thirst - 1));
                if (thirst == 0 && owner.method_59922().method_43058() > 0.8)
                    owner.method_5643((owner.method_37908().method_48963().method_48834()), 2f);
            }
        }
    }

    /**
     * Anything below 75% counts as hungry. With maxHunger 1000, a value of 749 is hungry and 750
     * is not. The herd module refuses to walk to its leader while this or isThirsty is true.
     */
    public boolean isHungry() {
        return hungerPercentage() < .75;
    }

    public boolean isThirsty() {
        return thirstPercentage() < .75;
    }

    public int getHunger() {
        // Clamping on read hides stored values above the current maximum.
        final class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.metabolism_data);
        return Math.min(maxHunger, data.method_10550("js.metabolism.hunger"));
    }

    public void setHunger(int newHunger) {
        // The setter edits the result of method_10553 and then sets it back through the data
        // holder, so the change goes through the holder's setter.
        final class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.metabolism_data).method_10553();
        // Only the upper bound is enforced here; serverAiStep floors the value at 0 on its own.
        data.method_10569("js.metabolism.hunger", Math.min(maxHunger, newHunger));
        owner.method_5841().method_12778(JSEntityDataHolder.metabolism_data, data);
    }

    public int getThirst() {
        final class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.metabolism_data);
        return Math.min(maxThirst, data.method_10550("js.metabolism.thirst"));
    }

    public void setThirst(int newThirst) {
        final class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.metabolism_data).method_10553();
        data.method_10569("js.metabolism.thirst", Math.min(maxThirst, newThirst));
        owner.method_5841().method_12778(JSEntityDataHolder.metabolism_data, data);
    }

    public int getGestation() {
        final class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.metabolism_data);
        return data.method_10550("js.metabolism.gestation");
    }

    /**
     * Gestation has no cap, unlike hunger and thirst.
     */
    public void setGestation(int newGestation) {
        final class_2487 data = owner.method_5841().method_12789(JSEntityDataHolder.metabolism_data).method_10553();
        data.method_10569("js.metabolism.gestation", newGestation);
        owner.method_5841().method_12778(JSEntityDataHolder.metabolism_data, data);
    }

    @Override
    public void finalizeSpawn(@NotNull class_5425 world, @NotNull class_1266 difficulty, @NotNull class_3730 reason, @Nullable class_1315 livingData) {
        // A newly spawned animal starts with full hunger and thirst.
        setMax();
    }

    public void setMax() {
        setThirst(owner.getAnimal().getAnimalAttributes().getMetabolismProperties().getMaxWater());
        setHunger(owner.getAnimal().getAnimalAttributes().getMetabolismProperties().getMaxFood());
    }

    public boolean canTarget(class_1309 mob) {
        return canTarget(true, false, mob);
    }

    public boolean canTarget(boolean withBias, boolean revenge, class_1309 mob) {
        // Outside revenge, an animal never targets a mob of its own entity type.
        if (!revenge && owner.method_5864() == mob.method_5864())
            return false;

        boolean canTarget = false;
        if (!revenge)
            for (Class<? extends class_1297> huntTarget : owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHuntTargets()) {
                // A mob matches if it is an instance of a hunt target class or has exactly that
                // class.
                if (huntTarget.isInstance(mob) || mob.getClass() == huntTarget) {
                    canTarget = true;
                    break;
                }
            }
        else
            canTarget = true;

        if (!canTarget)
            return false;

        // Worked example: an owner 1 wide and 1 tall gives 2 points. Prey 1.5 by 1.5 gives 3
        // points, and at 50% hunger that becomes 4.5. An aggression of 0.8 is capped at 0.5, which
        // raises the owner to 3. As a leader of a herd of 3, the owner gains another 75%, reaching
        // 5.25. Since 5.25 ≥ 3.375, the target is allowed. A fuller stomach raises the prey's
        // points, so well-fed animals are pickier.
        if (withBias) {
            double boundingPoints = owner.method_17682() + owner.method_17681();
            double otherPoints = mob.method_17682() + mob.method_17681();
            double aggression = owner.getAggression();
            double hungerBias = hungerPercentage();

            otherPoints *= 1 + hungerBias;
            if (aggression > 0)
                boundingPoints += boundingPoints * Math.min(aggression, 0.5);

            final JSHerdModule herdModule = owner.getModules().getHerdModule();
            if (!(herdModule == null)) {
                // The herd size includes the leader itself, so even a lone leader gains 25%.
                if (herdModule.isLeader()) {
                    int size = herdModule.getHerdSize();
                    boundingPoints += boundingPoints * (size * 0.25);

                } else if (herdModule.isFollower()) {
                    JSAnimalBase leader = herdModule.getTrueLeader();
                    if (leader != null) {
                        // A follower with the bias applied only attacks when its true leader
                        // already has a target.
                        if (leader.method_5968() == null)
                            return false;

                        // A follower is scored with its true leader's herd size, not with its own
                        // size of 1.
                        int size = leader.getModules().getHerdModule().getHerdSize();
                        boundingPoints += boundingPoints * (size * 0.25);
                    }
                }
            }

            return boundingPoints >= otherPoints * 0.75;
        }

        return true;
    }

    public double hungerPercentage() {
        // This ratio drives both isHungry and the prey bias in canTarget.
        double value = getHunger() / (double) maxHunger;
        return value;
    }

    public double thirstPercentage() {
        double value = getThirst() / (double) maxThirst;
        return value;
    }

    /**
     * Sleeping and resting stop at once; the flag then lasts for the countdown handled in tick.
     */
    public void interrupt(int ticks) {
        this.isInterrupted = true;
        this.interruptTicks = ticks;
        owner.setSleeping(false);
        owner.setResting(false);
    }

    /**
     * Eats the given edible entity, adding its food points to the hunger.
     *
     * @param edible The edible to eat.
     */
    public void eatEntity(IJSEdibleEntity edible) {
        // setHunger caps the total at maxHunger.
        setHunger(getHunger() + edible.getFoodPoints(owner));
    }

    public boolean canEatCorpse(JSAnimalBase edible) {
        return true;
    }

    public void eatCorpse(JSAnimalBase edible) {
        // The gain scales with the corpse's size. Example: a corpse 1 wide and 2 tall adds 300
        // before the cap.
        setHunger((int) (getHunger() + 100 * (edible.method_17681() + edible.method_17682())));
    }

    public void addThirst(int thirst){
        setThirst(getThirst() + thirst);
    }

    public void addFood(int food){
        setHunger(getHunger() + food);
    }

    public boolean eatItem(class_1799 stack) {

        // If the diet rejects the item, hunger is left unchanged and the method returns false.
        if (getDiet().canEatItem(stack)) {
            double foodValue = 100;
            class_4174 food = stack.method_57824(class_9334.field_50075);

            // Worked example: component values of 4 and 0.3 give 3500 × 1.2 = 4200, so about 4300
            // in total with the base of 100.
            if (food != null)
                foodValue += 3500 * (food.comp_2491() * food.comp_2492());

            setHunger((int) (getHunger() + foodValue));

            return true;
        } else {
            return false;
        }
    }

    public boolean isHungerEnabled() {
        return hungerEnabled;
    }

    public boolean isThirstEnabled() {
        return thirstEnabled;
    }

    public boolean isSleepEnabled() {
        return sleepEnabled;
    }

    public boolean isBreedingEnabled() {
        return breedingEnabled;
    }

    public boolean isInterrupted() {
        return isInterrupted;
    }

    public int getMaxHunger() {
        return maxHunger;
    }

    public int getMaxThirst() {
        return maxThirst;
    }

    public int getTicksSleeping() {
        return ticksSleeping;
    }
}
