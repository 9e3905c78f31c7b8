/*
 * Defines item tag keys in this mod's namespace when the class loads. getTagForVersion maps a
 * numeric version to one of four animal tags. The keys only identify tags, and membership comes
 * from tag data.
 */
package jp.galtazo.server.tag;

import jp.galtazo.JSCommon;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

//===-------------------------------------------------------------------------------------------===
// Class
//===-------------------------------------------------------------------------------------------===
public class JSItemTags {

//===-------------------------------------------------------------------------------------------===
// Tags
//===-------------------------------------------------------------------------------------------===

    public static final TagKey<Item> UNFERTILIZED_EGGS = create("unfertilized_eggs");
    public static final TagKey<Item> FERTILIZED_EGGS = create("fertilized_eggs");
    public static final TagKey<Item> V1_ANIMALS = create("v1_animals");
    public static final TagKey<Item> V2_ANIMALS = create("v2_animals");
    /**
     * The path contains a dot ("v2.5_animals"), which is allowed in resource paths. Tag files must
     * use the same spelling.
     */
    public static final TagKey<Item> V2_5_ANIMALS = create("v2.5_animals");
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

//===-------------------------------------------------------------------------------------------===
// Utility
//===-------------------------------------------------------------------------------------------===

    public static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, JSCommon.createId(name));
    }

    /**
     * Compares with exact double equality, which works because the inputs are matched against the
     * literals 2, 2.5 and 4. For example, 2.5 returns V2_5_ANIMALS. Any other value, such as 3.0,
     * 2.4999 or NaN, falls through to V1_ANIMALS.
     */
    public static TagKey<Item> getTagForVersion(double version) {
        if (version == 2d) {
            return V2_ANIMALS;
        }
        if (version == 2.5d) {
            return V2_5_ANIMALS;
        }
        if (version == 4d) {
            return V4_ANIMALS;
        }
        // This fallback also covers 1.0, so V1_ANIMALS is the default for every unmatched version.
        return V1_ANIMALS;
    }

//===-------------------------------------------------------------------------------------------===
}
