/*
 * Tracks an animal's hunger, thirst, gestation and breeding cooldown in one compound tag kept in
 * the owner's synced entity data, while frustration, interruption and the cached limits stay in
 * plain fields. The getters read that tag; the setters copy it, change one key and store the copy,
 * so the held tag is replaced rather than edited in place. tick refreshes the enabled flags from
 * the ENABLE_METABOLISM game rule and the animal's metabolism properties, counts down interruption
 * and frustration, and adds frustration while food or water is low. serverAiStep drains food and
 * water while the owner moves and may deal starvation or dry-out damage at zero. canTarget decides
 * whether the owner may attack another entity by comparing scaled size scores.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.modules.JSAnimalModuleBase;
import jp.galtazo.server.entity.obj.other.IJSEdibleEntity;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.TravelersMain;

public class JSMetabolismModule extends JSAnimalModuleBase {

    private boolean hungerEnabled;
    private boolean thirstEnabled;
    private boolean sleepEnabled;
    private boolean breedingEnabled;
    /**
     * Set by interrupt() and cleared by tick() only once interruptTicks has already reached zero.
     */
    private boolean isInterrupted;

    private int breedingCooldown;
    private int maxHunger;
    private int maxThirst;
    private int maxGestation;
    private int frustration;
    /**
     * Upper bound for frustration and the divisor in frustrationPercentage.
     */
    private int maxFrustration = 10000;

    private int ticksSleeping;
    private int interruptTicks = 0;

    private Diet diet;

    /**
     * Genes of the other parent; while non-null, isGestating reports true even if the gestation
     * counter is 0.
     */
    private JSGeneData fatherGeneData;

    public JSMetabolismModule(JSAnimalBase owner) {
        super(owner);
    }

    @Override
    public void saveNbt(CompoundTag nbt) {
        // The whole metabolism tag is saved under one key, so hunger, thirst, gestation and
        // cooldown are stored and restored together.
        nbt.put("js.metabolism", owner.getEntityData().get(JSEntityDataHolder.metabolismData));
        if (fatherGeneData != null) {
            CompoundTag fatherTag = new CompoundTag();
            fatherGeneData.saveToNbt(fatherTag);
            nbt.put("js.metabolism.data.father", fatherTag);
        }
    }

    @Override
    public void loadNbt(CompoundTag nbt) {
        owner.getEntityData().set(JSEntityDataHolder.metabolismData, nbt.getCompound("js.metabolism"));
        // The father key is read even when saveNbt skipped it, in which case getCompound hands
        // JSGeneUtil.fromCompound an empty compound.
        fatherGeneData = JSGeneUtil.fromCompound(nbt.getCompound("js.metabolism.data.father"));
    }

    @Override
    public void init() {
        JSAnimal<?> animal = owner.getAnimal();
        JSMetabolismProperties<?> attributes = animal.getAnimalAttributes().getMetabolismProperties();

        // Each of the three flags requires the metabolism game rule; breeding also requires the
        // genetic module to report the animal as fertile.
        hungerEnabled = owner.level().getGameRules().getBoolean(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isHungerEnabled();
        thirstEnabled = owner.level().getGameRules().getBoolean(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isThirstEnabled();
        breedingEnabled = owner.level().getGameRules().getBoolean(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isCanBreed() && owner.getModules().getGeneticModule().isFertile();

        // Cached limits: the hunger and thirst setters and getters cap against these, and until
        // init runs they are 0.
        maxHunger = attributes.getMaxFood();
        maxThirst = attributes.getMaxWater();
        maxGestation = attributes.getGestationTicks();
    }

    @Override
    public void tick() {
        JSAnimal<?> animal = owner.getAnimal();

        // Recomputed every tick so a change to the game rule takes effect without another call to
        // init.
        hungerEnabled = owner.level().getGameRules().getBoolean(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isHungerEnabled();
        thirstEnabled = owner.level().getGameRules().getBoolean(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isThirstEnabled();
        breedingEnabled = owner.level().getGameRules().getBoolean(JSCommon.ENABLE_METABOLISM) && animal.getAnimalAttributes().getMetabolismProperties().isCanBreed() && owner.getModules().getGeneticModule().isFertile();

        // Trace interrupt(3): successive ticks take the counter 3, 2, 1, 0, and the fourth tick
        // clears the flag, so it stays true across three tick calls.
        if (interruptTicks > 0) {
            interruptTicks--;
        } else if (isInterrupted) {
            isInterrupted = false;
        }
        // Frustration decays by 1 per tick before the hunger and thirst penalties, so an animal
        // low on both gains a net 29 per tick, or 59 if intolerant.
        if (frustration > 0) {
            frustration--;
        }
        //Add frustration if hungry/thirsty
        if (isHungry()) {
            addFrustration(15);
        }
        if (isThirsty()) {
            addFrustration(15);
        }
    }

    /**
     * Doubles the amount for intolerant genes and clamps the total; e.g. 9990 plus 15 doubled to
     * 30 gives min(10000, 10020) = 10000. Nothing is added once frustration is already at the
     * maximum.
     */
    public void addFrustration(int amount) {
        if (frustration < maxFrustration) {
            if (owner.getModules().getGeneticModule().isIntolerant()) {
                amount *= 2;
            }
            frustration = Math.min(maxFrustration, frustration + amount);
        }
    }

    /**
     * Builds the diet from the properties' supplier on first use and returns that same cached
     * object afterwards.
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
        // Reruns init while either limit reads -1, so such limits are fetched again on the next
        // step.
        if (maxHunger == -1 || maxThirst == -1) {
            init();
        }
        // Food and water drain only while the owner is moving; a standing animal keeps its levels.
        if (owner.isMoving()) {
            if (hungerEnabled) {
                int hunger = getHunger();
                setHunger(Math.max(0, hunger - 1));
                // Tests the value read before the decrement, so damage is possible only on steps
                // that start at 0, with roughly a 20% chance of 2 damage each step.
                if (hunger == 0 && owner.getRandom().nextDouble() > 0.8) {
                    owner.hurt(owner.level().damageSources().starve(), 2);
                }
            }
            if (thirstEnabled) {
                int thirst = getThirst();
                setThirst(Math.max(0, thirst - 1));
                if (thirst == 0 && owner.getRandom().nextDouble() > 0.8) {
                    owner.hurt(owner.level().damageSources().dryOut(), 2);
                }
            }
        }
    }

    /**
     * True below 75% of the limit; e.g. 749 of 1000 gives 0.749, which counts as hungry.
     */
    public boolean isHungry() {
        return hungerPercentage() < 0.75;
    }

    public boolean isThirsty() {
        return thirstPercentage() < 0.75;
    }

    public int getHunger() {
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData);
        // Clamps on read, so a stored value above the current limit reads as the limit; a missing
        // key reads as 0.
        return Math.min(maxHunger, data.getInt("js.metabolism.hunger"));
    }

    public void setHunger(int newHunger) {
        // Caps only the top; negative values pass through, which is why serverAiStep floors at 0
        // itself.
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData).copy();
        data.putInt("js.metabolism.hunger", Math.min(maxHunger, newHunger));
        owner.getEntityData().set(JSEntityDataHolder.metabolismData, data);
    }

    public int getThirst() {
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData);
        return Math.min(maxThirst, data.getInt("js.metabolism.thirst"));
    }

    public void setThirst(int newThirst) {
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData).copy();
        data.putInt("js.metabolism.thirst", Math.min(maxThirst, newThirst));
        owner.getEntityData().set(JSEntityDataHolder.metabolismData, data);
    }

    public int getGestation() {
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData);
        return data.getInt("js.metabolism.gestation");
    }

    public void setGestation(int newGestation) {
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData).copy();
        data.putInt("js.metabolism.gestation", newGestation);
        owner.getEntityData().set(JSEntityDataHolder.metabolismData, data);
    }

    public int getBreedingCooldown() {
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData);
        return data.getInt("js.metabolism.breedingcooldown");
    }

    private void setBreedingCooldown(int newCooldown) {
        CompoundTag data = owner.getEntityData().get(JSEntityDataHolder.metabolismData).copy();
        data.putInt("js.metabolism.breedingcooldown", newCooldown);
        owner.getEntityData().set(JSEntityDataHolder.metabolismData, data);
    }

    /**
     * Half the gestation time, truncated; e.g. 24001 becomes 12000.
     */
    public void maxBreedingCooldown() {
        setBreedingCooldown((int) ((float) maxGestation / 2));
    }

    /**
     * Starts the gestation counter at the full gestation time, or at 500 when debugging.
     */
    public void setBreedingParentDNA(JSGeneData data) {
        fatherGeneData = data;
        if (TravelersMain.isDebugging()) {
            setGestation(500);
        } else {
            setGestation(maxGestation);
        }
    }

    /**
     * Clears both the father genes and the counter, so isGestating becomes false.
     */
    public void clearBreedingParentData() {
        fatherGeneData = null;
        setGestation(0);
    }

    @Override
    public void finalizeSpawn(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        setMax();
    }

    /**
     * Reads the limits straight from the metabolism properties, but the setters still cap with the
     * cached maxima, so before init runs hunger, thirst and cooldown are all written as 0.
     */
    public void setMax() {
        setThirst(owner.getAnimal().getAnimalAttributes().getMetabolismProperties().getMaxWater());
        setHunger(owner.getAnimal().getAnimalAttributes().getMetabolismProperties().getMaxFood());
        setBreedingCooldown(maxGestation / 2);
    }

    /**
     * Shortcut for a biased, non-revenge check.
     */
    public boolean canTarget(LivingEntity mob) {
        return canTarget(true, false, mob);
    }

    public boolean canTarget(boolean withBias, boolean revenge, Entity mob) {
        // Order matters: self is never a target, intolerant animals may target anything without
        // the size check, and herd animals spare their own type unless taking revenge.
        if (mob == owner) {
            return false;
        }
        if (owner.getModules().getGeneticModule().isIntolerant()) {
            return true;
        }
        if (!revenge && owner.getType() == mob.getType() && owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getMaxHerdSize() > 1) {
            return false;
        }
        boolean canTarget = false;
        if (!revenge) {
            // Matches an exact class in the hunt list, or any subclass of a listed class.
            if (!owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHuntTargets().contains(mob.getClass())) {
                for (Class<? extends Entity> huntTarget : owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHuntTargets()) {
                    if (huntTarget.isInstance(mob) || mob.getClass() == huntTarget) {
                        canTarget = true;
                        // Remember the concrete class so the next lookup matches directly
                        owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getHuntTargets().add(mob.getClass());
                        break;
                    }
                }
            } else {
                canTarget = true;
            }
            if (!canTarget) {
                return false;
            }
        }
        // Size scores are height plus width; the owner's score is raised by modifiers and compared
        // with the target's.
        if (withBias) {
            double boundingPoints = owner.getBbHeight() + owner.getBbWidth();
            double otherPoints = mob.getBbHeight() + mob.getBbWidth();
            double aggression = owner.getAggression();
            double hungerBias = hungerPercentage();
            if (!revenge) {
                // Scales the target by 1.1 minus the hunger fraction: a full animal sees it at 0.1
                // times its size, an animal at 0.2 food sees it at 0.9 times.
                otherPoints = otherPoints * (1.1 - hungerBias);
            }
            if (aggression > 0) {
                // Aggression adds at most 50% to the owner's score.
                boundingPoints += (boundingPoints * Math.min(aggression, 0.5));
            }
            float naturalAggression = owner.getAnimal().getAnimalAttributes().getSocialGroupProperties().getNaturalAggression();
            if (naturalAggression > 0) {
                boundingPoints += boundingPoints * naturalAggression;
            }
            JSHerdModule herdModule = owner.getModules().getHerdModule();
            if (herdModule != null) {

                if (herdModule.isLeader()) {
                    int size = herdModule.getHerdSize();
                    // Each herd member adds 25%; a herd of 4 doubles the score.
                    boundingPoints += boundingPoints * (size * .25);
                } else if (herdModule.isFollower()) {
                    JSAnimalBase leader = herdModule.getTrueLeader();

                    if (leader != null) {
                        // A follower attacks only once its leader already has a target.
                        if (leader.getTarget() == null) {
                            return false;
                        }
                        int size = leader.getModules().getHerdModule().getHerdSize();
                        boundingPoints += boundingPoints * (size * .25);
                    }
                }
            }
            if (mob instanceof JSAnimalBase animalBase) {
                JSHerdModule otherHerd = animalBase.getModules().getHerdModule();
                if (otherHerd != null) {
                    int otherSize = 0;
                    if (otherHerd.isLeader()) {
                        otherSize = otherHerd.getHerdSize();
                    } else if (otherHerd.isFollower()) {
                        JSAnimalBase otherLeader = otherHerd.getTrueLeader();
                        if (otherLeader != null) {
                            JSHerdModule otherLeaderHerd = otherLeader.getModules().getHerdModule();
                            if (otherLeaderHerd != null) {
                                otherSize = otherLeaderHerd.getHerdSize();
                            }
                        }
                    }
                    // Counts only the other members of the target's herd, each adding 60%; a herd
                    // of 3 gives 2 × 0.6 = +120%, and a lone animal gets no bonus.
                    otherSize -= 1;
                    if (otherSize > 0) {
                        otherPoints += otherPoints * (otherSize * .6);
                    }
                }
            }
            // Example: owner 2 + 1 = 3, target 1.5 + 1.5 = 3 at hunger 0.5 scales to 1.8; since 3
            // ≥ 1.8 × 0.75 = 1.35, the target is allowed.
            return boundingPoints >= otherPoints * 0.75;
        }
        return true;
    }

    public double hungerPercentage() {
        // Uses double division, so a limit of 0 yields NaN or Infinity instead of throwing; with
        // NaN, isHungry returns false.
        return ((double) getHunger()) / maxHunger;
    }

    public double frustrationPercentage() {
        return ((double) frustration) / maxFrustration;
    }

    public double thirstPercentage() {
        return ((double) getThirst()) / maxThirst;
    }

    public double gestationPercentage() {
        return ((double) getGestation()) / maxGestation;
    }

    /**
     * Also wakes the owner and ends resting, so an interrupted animal is active right away.
     */
    public void interrupt(int ticks) {
        isInterrupted = true;
        interruptTicks = ticks;
        owner.setSleeping(false);
        owner.setResting(false);
    }

    public void eatEntity(IJSEdibleEntity edible) {
        // The result is capped at maxHunger by setHunger.
        setHunger(getHunger() + edible.getFoodPoints(owner));
    }

    public boolean canEatCorpse(JSAnimalBase edible) {
        return true;
    }

    public void eatCorpse(JSAnimalBase edible) {
        // Each bite deals 5 damage to the corpse. Hunger grows by 4500 × (width + height), capped
        // at the limit. Healing is width plus ten times height, e.g. 1 + 2 × 10 = 21.
        edible.hurt(edible.level().damageSources().mobAttack(owner), 5);
        setHunger((int) (getHunger() + (4500 * (edible.getBbWidth()+edible.getBbHeight()))));
        owner.heal(edible.getBbWidth() + (edible.getBbHeight() * 10));
    }

    public void addThirst(int thirst) {
        setThirst(getThirst() + thirst);
    }

    public void addFood(int hunger) {
        setHunger(getHunger() + hunger);
    }

    public boolean eatItem(ItemStack stack) {
        // Diet-approved items without food properties still give 100 points.
        if (getDiet().canEatItem(stack)) {
            double foodValue = 100;
            FoodProperties food = stack.get(DataComponents.FOOD);
            if (food != null) {
                // E.g. nutrition 4 and saturation 0.6 add about 8400, for about 8500 in all.
                foodValue += (3500 * (food.nutrition() * food.saturation()));
            }
            setHunger((int) (getHunger() + foodValue));
            return true;
        }
        return false;
    }

    public boolean isGestating() {
        // Either a running counter or held father genes counts as gestating.
        return getGestation() > 0 || fatherGeneData != null;
    }

    public boolean isBreedingInCooldown() {
        return getBreedingCooldown() > 0;
    }

    public void resetBreedingCooldown() {
        setBreedingCooldown(0);
    }

    public void removeFrustration(int amount) {
        // Floors at 0, so removing more than is present leaves 0.
        frustration = Math.max(0, frustration - amount);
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

    public int getMaxGestation() {
        return maxGestation;
    }

    public int getFrustration() {
        return frustration;
    }

    public int getMaxFrustration() {
        return maxFrustration;
    }

    public int getTicksSleeping() {
        return ticksSleeping;
    }

    public JSGeneData getFatherGeneData() {
        return fatherGeneData;
    }

}
