package jp.galtazo.server.animal.animals.obj.attributes;

import java.util.ArrayList;
import java.util.Arrays;

import jp.galtazo.server.animal.animals.obj.DroppableItem;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.SampleColour;

/**
 * Per-animal item settings: drops, spawn egg colours, egg and sample types. Setters return this
 * for chaining.
 */
public class JSItemProperties<T extends JSAnimalBase> {
    private final ArrayList<DroppableItem> additionalItems = new ArrayList<>();
    /**
     * Always two slots, both 0 until setSpawnEggColors runs. The array is final, so the setter
     * writes into it in place.
     */
    private final int[] spawnEggColours = new int[2];
    /**
     * Null means no separate male colours were given.
     */
    private int[] spawnEggColoursMale = null;
    private EggType eggtype = EggType.CHICKEN;
    private SampleColour sampleColour = SampleColour.RED;
    private boolean hasCoin = false;
    private boolean hasMeat = true;
    private boolean hasDrops = true;
    /**
     * True by default. Only setHasFossil can turn it off, since there is no disable method for it.
     */
    private boolean hasFossil = true;
    private boolean hasEgg = true;
    private boolean bucketable = false;

    /**
     * Set the colour of the casing of the animal spawn egg
     * @param color1 Colour 1
     * @param color2 Colour two or female colour if there is separate gender colours
     * @return self
     */
    public JSItemProperties<T> setSpawnEggColors(int color1, int color2) {
        this.spawnEggColours[0] = color1;
        this.spawnEggColours[1] = color2;
        return this;
    }

    /**
     * Set the colour of the casing of the animal spawn egg for male gendered animals (male only)
     * @param color1 Colour 1
     * @param color2 Colour two gentic colour
     * @return self
     */
    public JSItemProperties<T> setSpawnEggColorsMale(int color1, int color2) {
        // A new array on every call, so an array returned earlier keeps its old values. The shared
        // colours array is overwritten instead.
        this.spawnEggColoursMale = new int[]{color1, color2};
        return this;
    }

    /**
     * Give the animal a coin when defeat in battle
     * @return self
     */
    public JSItemProperties<T> enableCoin() {
        this.hasCoin = true;
        return this;
    }

    /**
     * Disables this animal from dropping meat items
     * @return self
     */
    public JSItemProperties<T> disableMeat() {
        this.hasMeat = false;
        return this;
    }

    /**
     * Disables this animal dropping items when defeated
     * @return self
     */
    public JSItemProperties<T> disableDrops() {
        this.hasDrops = false;
        return this;
    }

    /**
     * Disables this animal dropping an egg item
     * @return self
     */
    public JSItemProperties<T> disableEgg() {
        this.hasEgg = false;
        return this;
    }

    /**
     * Marks this animal as bucketable
     * @return self
     */
    public JSItemProperties<T> setBucketable() {
        this.bucketable = true;
        return this;
    }

    /**
     * Adds a list of items the animal can drop or flag and additional item (e.g Coin or Egg)
     *
     * @param items Items used to add drops
     * @return self
     */
    public JSItemProperties<T> addAdditionalItems(DroppableItem... items) {
        // Appends in the given order and keeps duplicates. No items leaves the list unchanged.
        this.additionalItems.addAll(Arrays.asList(items));
        return this;
    }

    public ArrayList<DroppableItem> getAdditionalItems() {
        return additionalItems;
    }

    public int[] getSpawnEggColours() {
        // Returns the live array, so writes by the caller change the stored colours.
        return spawnEggColours;
    }

    public int[] getSpawnEggColoursMale() {
        return spawnEggColoursMale;
    }

    public EggType getEggtype() {
        return eggtype;
    }

    public SampleColour getSampleColour() {
        return sampleColour;
    }

    public boolean isHasCoin() {
        return hasCoin;
    }

    public boolean isHasMeat() {
        return hasMeat;
    }

    public boolean isHasDrops() {
        return hasDrops;
    }

    public boolean isHasFossil() {
        return hasFossil;
    }

    public boolean isHasEgg() {
        return hasEgg;
    }

    public boolean isBucketable() {
        return bucketable;
    }

    /**
     * Stores the reference as given, without checking its length or null.
     */
    public JSItemProperties<T> setSpawnEggColoursMale(int[] spawnEggColoursMale) {
        this.spawnEggColoursMale = spawnEggColoursMale;
        return this;
    }

    public JSItemProperties<T> setEggtype(EggType eggtype) {
        this.eggtype = eggtype;
        return this;
    }

    public JSItemProperties<T> setSampleColour(SampleColour sampleColour) {
        this.sampleColour = sampleColour;
        return this;
    }

    public JSItemProperties<T> setHasCoin(boolean hasCoin) {
        this.hasCoin = hasCoin;
        return this;
    }

    public JSItemProperties<T> setHasMeat(boolean hasMeat) {
        this.hasMeat = hasMeat;
        return this;
    }

    public JSItemProperties<T> setHasDrops(boolean hasDrops) {
        this.hasDrops = hasDrops;
        return this;
    }

    public JSItemProperties<T> setHasFossil(boolean hasFossil) {
        this.hasFossil = hasFossil;
        return this;
    }

    public JSItemProperties<T> setHasEgg(boolean hasEgg) {
        this.hasEgg = hasEgg;
        return this;
    }

    public JSItemProperties<T> setBucketable(boolean bucketable) {
        this.bucketable = bucketable;
        return this;
    }
}
