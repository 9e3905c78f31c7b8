/*
 * Holds an animal's metabolism and breeding settings: water, food and stamina capacities, armour,
 * breeding cooldown and gestation length, two speed multipliers, flags for sleep, breeding, live
 * birth, hunger and thirst, the diet, and the clutch size. Each setter and toggle returns this, so
 * settings can be chained in one expression when the animal is declared, and the getters read them
 * back later. Fields start at fixed defaults, so only values that differ need setting. Apart from
 * the clutch-size clamp, values are stored exactly as passed.
 */
package jp.galtazo.server.animal.animals.obj.attributes;

import java.util.function.Supplier;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.util.JSUtils;

import oshi.util.tuples.Pair;

/**
 * T appears only in the return types, so chained calls keep the same generic type.
 */
public class JSMetabolismProperties<T extends JSAnimalBase> {
    private int maxWater = 10000;
    private int maxFood = 10000;
    private int maxStamina = 1000;
    private float armor = 0;
    /**
     * The default is the result of JSUtils.toTicksMCDays(2f) cast to int, so any fractional part
     * is dropped. setBreedCooldown replaces it with a raw count and no conversion.
     */
    private int breedCooldown = (int) JSUtils.toTicksMCDays(2f);
    /**
     * Same conversion with 0.5f. setGestationTicks takes a raw count instead.
     */
    private int gestationTicks = (int) JSUtils.toTicksMCDays(0.5f);
    private float stalkingSpeedMultiplier = 1f;
    private float accelerationSpeedMultiplier = 1f;
    private boolean canSleep = true;
    private boolean liveBirth = false;
    private boolean canBreed = true;
    private boolean hungerEnabled = true;
    private boolean thirstEnabled = true;
    // Diet
    private Supplier<Diet> dietSupplier = Diets.EMPTY;
    /**
     * Defaults to NONE to match the Diets.EMPTY supplier above. setDiet changes both fields
     * together.
     */
    private AnimalDietType dietType = AnimalDietType.NONE;
    // Gestation or Breeding
    private Pair<Integer, Integer> clutchSize = new Pair<>(1, 1);

    /**
     * Size of the clutch this animal has. Both values are at least 1.
     * @param min Minimum number of eggs or babies
     * @param max Maximum number of eggs or babies
     * @return self
     */
    public JSMetabolismProperties<T> setClutchSize(int min, int max) {
        // Math.max clamps each bound on its own, so setClutchSize(0, 3) stores (1, 3) and
        // setClutchSize(-2, 0) stores (1, 1).
        this.clutchSize = new Pair<>(Math.max(min, 1), Math.max(max, 1));
        return this;
    }

    /**
     * Disables breeding mechanisms
     * @return self
     */
    public JSMetabolismProperties<T> disableBreeding() {
        // One-way toggle. Only setCanBreed(true) turns breeding back on.
        this.canBreed = false;
        return this;
    }

    /**
     * Toggles that the animal will give birth to live young
     * @return self
     */
    public JSMetabolismProperties<T> enableLifeBirth() {
        // Only ever sets the flag to true. setLiveBirth(false) is the way to clear it.
        this.liveBirth = true;
        return this;
    }

    /**
     * Disables sleeping mechanisms
     * @return self
     */
    public JSMetabolismProperties<T> disableSleep() {
        // One-way toggle. setCanSleep(true) restores sleeping.
        this.canSleep = false;
        return this;
    }

    /**
     * Disables the hunger mechanic on this animal.
     * @return self
     */
    public JSMetabolismProperties<T> disableFood() {
        // One-way toggle. setHungerEnabled(true) restores it.
        this.hungerEnabled = false;
        return this;
    }

    /**
     * Disables the water mechanic on this animal.
     * @return self
     */
    public JSMetabolismProperties<T> disableWater() {
        // One-way toggle. setThirstEnabled(true) restores it.
        this.thirstEnabled = false;
        return this;
    }

    /**
     * Sets the diet of the animal
     * @param mainType The main diet
     * @param diet The supplier
     * @return self
     */
    public JSMetabolismProperties<T> setDiet(AnimalDietType mainType, Supplier<Diet> diet) {
        // Sets the supplier and the main type in one call so they stay in step, whereas
        // setDietSupplier and setDietType each change only one. The supplier is stored, not
        // invoked, so no Diet is built here.
        this.dietSupplier = diet;
        this.dietType = mainType;
        return this;
    }

    public int getMaxWater() {
        return maxWater;
    }

    public int getMaxFood() {
        return maxFood;
    }

    public int getMaxStamina() {
        return maxStamina;
    }

    public float getArmor() {
        return armor;
    }

    public int getBreedCooldown() {
        return breedCooldown;
    }

    public int getGestationTicks() {
        return gestationTicks;
    }

    public float getStalkingSpeedMultiplier() {
        return stalkingSpeedMultiplier;
    }

    public float getAccelerationSpeedMultiplier() {
        return accelerationSpeedMultiplier;
    }

    public boolean isCanSleep() {
        return canSleep;
    }

    public boolean isLiveBirth() {
        return liveBirth;
    }

    public boolean isCanBreed() {
        return canBreed;
    }

    public boolean isHungerEnabled() {
        return hungerEnabled;
    }

    public boolean isThirstEnabled() {
        return thirstEnabled;
    }

    public Supplier<Diet> getDietSupplier() {
        return dietSupplier;
    }

    public AnimalDietType getDietType() {
        return dietType;
    }

    /**
     * The pair holds the minimum first and the maximum second.
     */
    public Pair<Integer, Integer> getClutchSize() {
        return clutchSize;
    }

    /**
     * This setter and those below store the argument with no range check.
     */
    public JSMetabolismProperties<T> setMaxWater(int maxWater) {
        this.maxWater = maxWater;
        return this;
    }

    public JSMetabolismProperties<T> setMaxFood(int maxFood) {
        this.maxFood = maxFood;
        return this;
    }

    public JSMetabolismProperties<T> setMaxStamina(int maxStamina) {
        this.maxStamina = maxStamina;
        return this;
    }

    public JSMetabolismProperties<T> setArmor(float armor) {
        this.armor = armor;
        return this;
    }

    public JSMetabolismProperties<T> setBreedCooldown(int breedCooldown) {
        this.breedCooldown = breedCooldown;
        return this;
    }

    public JSMetabolismProperties<T> setGestationTicks(int gestationTicks) {
        this.gestationTicks = gestationTicks;
        return this;
    }

    public JSMetabolismProperties<T> setStalkingSpeedMultiplier(float stalkingSpeedMultiplier) {
        this.stalkingSpeedMultiplier = stalkingSpeedMultiplier;
        return this;
    }

    public JSMetabolismProperties<T> setAccelerationSpeedMultiplier(float accelerationSpeedMultiplier) {
        this.accelerationSpeedMultiplier = accelerationSpeedMultiplier;
        return this;
    }

    public JSMetabolismProperties<T> setCanSleep(boolean canSleep) {
        this.canSleep = canSleep;
        return this;
    }

    public JSMetabolismProperties<T> setLiveBirth(boolean liveBirth) {
        this.liveBirth = liveBirth;
        return this;
    }

    public JSMetabolismProperties<T> setCanBreed(boolean canBreed) {
        this.canBreed = canBreed;
        return this;
    }

    public JSMetabolismProperties<T> setHungerEnabled(boolean hungerEnabled) {
        this.hungerEnabled = hungerEnabled;
        return this;
    }

    public JSMetabolismProperties<T> setThirstEnabled(boolean thirstEnabled) {
        this.thirstEnabled = thirstEnabled;
        return this;
    }

    public JSMetabolismProperties<T> setDietSupplier(Supplier<Diet> dietSupplier) {
        this.dietSupplier = dietSupplier;
        return this;
    }

    public JSMetabolismProperties<T> setDietType(AnimalDietType dietType) {
        this.dietType = dietType;
        return this;
    }

    /**
     * Stores the pair as given, without the clamp to 1 that the int overload applies.
     */
    public JSMetabolismProperties<T> setClutchSize(Pair<Integer, Integer> clutchSize) {
        this.clutchSize = clutchSize;
        return this;
    }
}
