/*
 * Provides the stock diets as suppliers, so each get() builds a fresh Diet that a caller may
 * change without affecting other animals. Composite diets reuse the simpler ones through add,
 * which joins conditions, overrides and diet types and ORs the two flags.
 */
package jp.galtazo.server.animal.entity.obj.diet;

import java.util.function.Supplier;

import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;

public class Diets {
    public static final Supplier<Diet> EMPTY = () -> new Diet(AnimalDietType.NONE);
    public static final Supplier<Diet> PISCIVORE = () -> new Diet(AnimalDietType.PISCIVORE)
            .addItem(JSItems.SQUID.get(), (int) JSUtils.toTickMinutes(5f))
            .addItem(JSItems.SQUID_COOKED.get(), (int) JSUtils.toTickMinutes(3f))
            .addItemTag(ItemTags.FISHES)
            .addItemTag(JSItemTags.PISCIVORE_EDIBLE)
            .copy();
    public static final Supplier<Diet> HERBIVORE = () -> new Diet(AnimalDietType.HERBIVORE)
            .addBlockTag(BlockTags.LEAVES)
            .addItemTag(JSItemTags.SEED_EDIBLE)
            .addItemTag(JSItemTags.HERBIVORE_EDIBLE)
            .setCanEatHaybale(true)
            .copy();
    /**
     * Merging PISCIVORE brings in its squid point overrides, and the resulting type set holds both
     * CARNIVORE and PISCIVORE.
     */
    public static final Supplier<Diet> CARNIVORE = () -> new Diet(AnimalDietType.CARNIVORE)
            .addItemTag(ItemTags.FISHES)
            .addItemTag(ItemTags.MEAT)
            .addItemTag(JSItemTags.CARNIVORE_EDIBLE)
            .setCanEatMeatCube(true)
            .add(PISCIVORE.get())
            .copy();
    /**
     * Through HERBIVORE and CARNIVORE, this diet ends up with both the haybale and meat-cube flags
     * set and with the piscivore overrides.
     */
    public static final Supplier<Diet> OMNIVORE = () -> new Diet(AnimalDietType.OMNIVORE)
            .add(HERBIVORE.get())
            .add(CARNIVORE.get())
            .addItemTag(JSItemTags.OMNIVORE_EDIBLE)
            .copy();
    public static final Supplier<Diet> OVIVORE = () -> new Diet(AnimalDietType.OVIVORE)
            .addItemTag(JSItemTags.OVIVORE_EDIBLE)
            .copy();
    public static final Supplier<Diet> INSECTOVORE = () -> new Diet(AnimalDietType.INSECTOVORE)
            .addItem(JSItems.MOSQUITO.get(), (int) JSUtils.toTickMinutes(1f))
            .addItemTag(JSItemTags.INSECTIVORE_EDIBLE)
            .copy();
    /**
     * Tagged HERBIVORE rather than with a type of its own, so is(HERBIVORE) is true for seed
     * eaters as well.
     */
    public static final Supplier<Diet> SEEDS = () -> new Diet(AnimalDietType.HERBIVORE)
            .addItemTag(JSItemTags.SEED_EDIBLE)
            .copy();
    public static final Supplier<Diet> NONE = () -> new Diet(AnimalDietType.NONE);
}
