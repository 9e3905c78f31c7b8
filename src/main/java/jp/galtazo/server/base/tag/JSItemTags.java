/*
 * Declares item tag keys in the mod's namespace, covering eggs, DNA, plants, diets, fossils and
 * building materials. getTagForVersion maps a numeric animal version to one of the three version
 * animal tags.
 */
package jp.galtazo.server.base.tag;

import jp.galtazo.JSCommon;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class JSItemTags {

    public static final TagKey<Item> UNFERTILIZED_EGGS = create("unfertilized_eggs");

    public static final TagKey<Item> FERTILIZED_EGGS = create("fertilized_eggs");

    public static final TagKey<Item> V1_ANIMALS = create("v1_animals");

    public static final TagKey<Item> V2_ANIMALS = create("v2_animals");

    public static final TagKey<Item> V4_ANIMALS = create("v4_animals");

    public static final TagKey<Item> FERTILIZABLE_EGGS = create("fertilizable_eggs");

    public static final TagKey<Item> DNA = create("dna");

    public static final TagKey<Item> AMBER = create("amber");

    public static final TagKey<Item> EXTINCT_PLANT_SEEDS = create("extinct_plant_seeds");

    public static final TagKey<Item> EXTINCT_PLANTS = create("extinct_plants");

    public static final TagKey<Item> HERBIVORE_EDIBLE = create("herbivore_edible");

    public static final TagKey<Item> CARNIVORE_EDIBLE = create("carnivore_edible");

    public static final TagKey<Item> PISCIVORE_EDIBLE = create("piscivore_edible");

    public static final TagKey<Item> OVIVORE_EDIBLE = create("ovivore_edible");

    public static final TagKey<Item> INSECTIVORE_EDIBLE = create("insectivore_edible");

    public static final TagKey<Item> OMNIVORE_EDIBLE = create("omnivore_edible");

    public static final TagKey<Item> SEED_EDIBLE = create("seed_edible");

    public static final TagKey<Item> FOSSIL = create("fossil");

    public static final TagKey<Item> CONCRETE = create("concrete");

    public static final TagKey<Item> MOSS = create("moss");

    /**
     * Keys are tied to the item registry, so these tags match items and never blocks.
     */
    public static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, JSCommon.createId(name));
    }

    /**
     * Uses exact double equality. For example, 2.0 returns V2_ANIMALS and 4.0 returns V4_ANIMALS.
     * Any other value, such as 3.0, 5.0 or 2.0000001, falls through to V1_ANIMALS.
     */
    public static TagKey<Item> getTagForVersion(double version) {

        if (version == 2.0) return V2_ANIMALS;

        if (version == 4.0) return V4_ANIMALS;

        return V1_ANIMALS;

    }

}
