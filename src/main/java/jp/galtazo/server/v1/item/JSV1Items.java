/*
 * Declares the v1 item handles as static suppliers and fills them in init(), passing each registry
 * name and item factory to JSItems.registerItem. Every field stays null until init() runs, so
 * init() must come before any field, or any result of getItemFromEggType, is dereferenced. Egg
 * items form chains: a plain egg refers to its unfertilized form, which refers to its fertilized
 * form. Their factories read those earlier fields, so the order of assignments inside init()
 * matters.
 */
package jp.galtazo.server.v1.item;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.item.JSItems;
import jp.galtazo.server.base.item.obj.InfertilePlantItem;
import jp.galtazo.server.base.item.obj.egg.FertileEggItem;
import jp.galtazo.server.base.item.obj.egg.InfertileEggItem;
import jp.galtazo.server.base.item.obj.egg.SimpleEggItem;
import jp.galtazo.server.base.item.obj.entity.FacilitySignItem;
import jp.galtazo.server.base.item.obj.entity.JSBoatItem;
import jp.galtazo.server.base.item.obj.entity.PaddockSignItem;
import jp.galtazo.server.base.item.obj.genetics.SyringeItem;
import jp.galtazo.server.v1.animal.JSV1Animals;
import jp.galtazo.server.v2.item.obj.ClawItem;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class JSV1Items {
    /**
     * Each plain and chest pair shares one JSBoatEntity.CustomType in init(), and the boolean
     * passed to JSBoatItem tells the two apart.
     */
    public static Supplier<Item> ARAUCARIOXYLON_BOAT;
    public static Supplier<Item> ARAUCARIOXYLON_CHEST_BOAT;

    public static Supplier<Item> SPINIFRUCTUS_BOAT;
    public static Supplier<Item> SPINIFRUCTUS_CHEST_BOAT;

    public static Supplier<Item> LEPIDODENDRON_BOAT;
    public static Supplier<Item> LEPIDODENDRON_CHEST_BOAT;

    public static Supplier<Item> GORDONOPTERIS_BOAT;
    public static Supplier<Item> GORDONOPTERIS_CHEST_BOAT;
    
    public static Supplier<Item> SYRINGE;
    public static Supplier<Item> EMPTY_TEST_TUBE;
    public static Supplier<Item> CLICKER;
    public static Supplier<Item> KEYCARD;
    
    // Frogs
    public static Supplier<Item> RED_EYED_TREE_FROG;
    public static Supplier<Item> REED_FROG;
    public static Supplier<Item> MOSQUITO;

    // Sea Critters
    public static Supplier<Item> SQUID;
    /**
     * Cooked squid borrows the food values of vanilla cooked salmon. Raw SQUID has default
     * properties with no food component, so it cannot be eaten.
     */
    public static Supplier<Item> SQUID_COOKED;

    // Egg types

    // -- Alligator
    public static Supplier<Item> ALLIGATOR_EGG_FERTILIZED;
    public static Supplier<Item> ALLIGATOR_EGG_UNFERTILIZED;
    /**
     * Plain eggs exist for alligator, ostrich, spider, fish, basilisk and frog. Chicken stops at
     * the fertilized and unfertilized pair.
     */
    public static Supplier<Item> ALLIGATOR_EGG;

    // -- Ostrich
    public static Supplier<Item> OSTRICH_EGG_FERTILIZED;
    public static Supplier<Item> OSTRICH_EGG_UNFERTILIZED;
    public static Supplier<Item> OSTRICH_EGG;

    // -- Spider
    public static Supplier<Item> SPIDER_EGG_FERTILIZED;
    public static Supplier<Item> SPIDER_EGG_UNFERTILIZED;
    public static Supplier<Item> SPIDER_EGG;

    // -- Fish
    public static Supplier<Item> FISH_EGG_FERTILIZED;
    public static Supplier<Item> FISH_EGG_UNFERTILIZED;
    public static Supplier<Item> FISH_EGG;

    // -- Basilisk
    public static Supplier<Item> BASILISK_EGG_FERTILIZED;
    public static Supplier<Item> BASILISK_EGG_UNFERTILIZED;
    public static Supplier<Item> BASILISK_EGG;

    // -- Frog
    public static Supplier<Item> FROG_EGG_FERTILIZED;
    public static Supplier<Item> FROG_EGG_UNFERTILIZED;
    public static Supplier<Item> FROG_EGG;

    // -- Seeds (NOT an egg!)
    public static Supplier<Item> SEEDS_FERTILIZED;
    /**
     * Both seed items sit in the egg scheme, but getItemFromEggType has no case that returns
     * either of them.
     */
    public static Supplier<Item> SEEDS_UNFERTILIZED;

    // -- Chicken
    public static Supplier<Item> CHICKEN_EGG_FERTILIZED;
    public static Supplier<Item> CHICKEN_EGG_UNFERTILIZED;

    // -- Failed Egg
    public static Supplier<Item> FAILED_EGG;

    public static Supplier<Item> PADDOCK_SIGN;
    public static Supplier<Item> FACILITY_SIGN;

    // -- Velociraptor Claw Item
    public static Supplier<Item> VELOCIRAPTOR_CLAW;

    /**
     * Each registerItem result is stored in its field, and several factories below call get() on
     * fields assigned earlier. Moving a line above the line it depends on would leave that factory
     * reading null.
     */
    public static void init() {
        // Boats stack to one, and the first JSBoatItem argument is true only for the chest
        // variant.
        ARAUCARIOXYLON_BOAT = JSItems.registerItem("araucarioxylon_boat", () -> new JSBoatItem(false, JSBoatEntity.CustomType.ARAUCARIOXYLON, new Item.Properties().stacksTo(1)));
        ARAUCARIOXYLON_CHEST_BOAT = JSItems.registerItem("araucarioxylon_chest_boat", () -> new JSBoatItem(true, JSBoatEntity.CustomType.ARAUCARIOXYLON, new Item.Properties().stacksTo(1)));

        SPINIFRUCTUS_BOAT = JSItems.registerItem("spinifructus_boat", () -> new JSBoatItem(false, JSBoatEntity.CustomType.SPINIFRUCTUS, new Item.Properties().stacksTo(1)));
        SPINIFRUCTUS_CHEST_BOAT = JSItems.registerItem("spinifructus_chest_boat", () -> new JSBoatItem(true, JSBoatEntity.CustomType.SPINIFRUCTUS, new Item.Properties().stacksTo(1)));

        LEPIDODENDRON_BOAT = JSItems.registerItem("lepidodendron_boat", () -> new JSBoatItem(false, JSBoatEntity.CustomType.LEPIDODENDRON, new Item.Properties().stacksTo(1)));
        LEPIDODENDRON_CHEST_BOAT = JSItems.registerItem("lepidodendron_chest_boat", () -> new JSBoatItem(true, JSBoatEntity.CustomType.LEPIDODENDRON, new Item.Properties().stacksTo(1)));

        GORDONOPTERIS_BOAT = JSItems.registerItem("gordonopteris_boat", () -> new JSBoatItem(false, JSBoatEntity.CustomType.GORDONPTERIS, new Item.Properties().stacksTo(1)));
        GORDONOPTERIS_CHEST_BOAT = JSItems.registerItem("gordonopteris_chest_boat", () -> new JSBoatItem(true, JSBoatEntity.CustomType.GORDONPTERIS, new Item.Properties().stacksTo(1)));

        SYRINGE = JSItems.registerItem("empty_syringe", () -> new SyringeItem(new Item.Properties()));
        EMPTY_TEST_TUBE = JSItems.registerItem("empty_test_tube", () -> new Item(new Item.Properties()));
        CLICKER = JSItems.registerItem("clicker", () -> new Item(new Item.Properties()));
        KEYCARD = JSItems.registerItem("keycard", () -> new Item(new Item.Properties()));

        RED_EYED_TREE_FROG = JSItems.registerItem("red_eyed_tree_frog", () -> new Item(new Item.Properties()));
        REED_FROG = JSItems.registerItem("reed_frog", () -> new Item(new Item.Properties()));
        MOSQUITO = JSItems.registerItem("mosquito", () -> new Item(new Item.Properties()));

        SQUID = JSItems.registerItem("squid", () -> new Item(new Item.Properties()));
        SQUID_COOKED = JSItems.registerItem("squid_cooked", () -> new Item(new Item.Properties().food(Foods.COOKED_SALMON)));

        // FertileEggItem carries only its EggType. It ends each egg chain and refers to no other
        // item.
        ALLIGATOR_EGG_FERTILIZED = JSItems.registerItem("egg_alligator_fertilized", () -> new FertileEggItem(new Item.Properties(), EggType.ALLIGATOR));
        // The lambda reads ALLIGATOR_EGG_FERTILIZED when the factory runs, not when the lambda is
        // written. That field must already be assigned by then, as it is one line up, and its
        // get() must yield the registered item.
        ALLIGATOR_EGG_UNFERTILIZED = JSItems.registerItem("egg_alligator_unfertilized", () -> new InfertileEggItem(new Item.Properties(), ALLIGATOR_EGG_FERTILIZED.get(), EggType.ALLIGATOR));
        // The plain egg is tied to the alligator animal and to the unfertilized item. The spider
        // and fish plain eggs use the two-argument constructor and get no animal.
        ALLIGATOR_EGG = JSItems.registerItem("egg_alligator", () -> new SimpleEggItem(new Item.Properties(), JSV1Animals.ALLIGATOR, ALLIGATOR_EGG_UNFERTILIZED.get()));

        OSTRICH_EGG_FERTILIZED = JSItems.registerItem("egg_ostrich_fertilized", () -> new FertileEggItem(new Item.Properties(), EggType.OSTRICH));
        OSTRICH_EGG_UNFERTILIZED = JSItems.registerItem("egg_ostrich_unfertilized", () -> new InfertileEggItem(new Item.Properties(), OSTRICH_EGG_FERTILIZED.get(), EggType.OSTRICH));
        SPIDER_EGG_FERTILIZED = JSItems.registerItem("egg_spider_fertilized", () -> new FertileEggItem(new Item.Properties(), EggType.SPIDER));
        SPIDER_EGG_UNFERTILIZED = JSItems.registerItem("egg_spider_unfertilized", () -> new InfertileEggItem(new Item.Properties(), SPIDER_EGG_FERTILIZED.get(), EggType.SPIDER));
        // The ostrich and spider lines are interleaved. This works because each factory reads only
        // fields of its own kind that were assigned above it.
        OSTRICH_EGG = JSItems.registerItem("egg_ostrich", () -> new SimpleEggItem(new Item.Properties(), JSV1Animals.OSTRICH, OSTRICH_EGG_UNFERTILIZED.get()));
        SPIDER_EGG = JSItems.registerItem("egg_spider", () -> new SimpleEggItem(new Item.Properties(), SPIDER_EGG_UNFERTILIZED.get()));

        FISH_EGG_FERTILIZED = JSItems.registerItem("egg_fish_fertilized", () -> new FertileEggItem(new Item.Properties(), EggType.FISH));
        FISH_EGG_UNFERTILIZED = JSItems.registerItem("egg_fish_unfertilized", () -> new InfertileEggItem(new Item.Properties(), FISH_EGG_FERTILIZED.get(), EggType.FISH));
        FISH_EGG = JSItems.registerItem("egg_fish", () -> new SimpleEggItem(new Item.Properties(), FISH_EGG_UNFERTILIZED.get()));

        BASILISK_EGG_FERTILIZED = JSItems.registerItem("egg_basilisk_fertilized", () -> new FertileEggItem(new Item.Properties(), EggType.BASILISK));
        BASILISK_EGG_UNFERTILIZED = JSItems.registerItem("egg_basilisk_unfertilized", () -> new InfertileEggItem(new Item.Properties(), BASILISK_EGG_FERTILIZED.get(), EggType.BASILISK));
        BASILISK_EGG = JSItems.registerItem("egg_basilisk", () -> new SimpleEggItem(new Item.Properties(), JSV1Animals.BASILISK, BASILISK_EGG_UNFERTILIZED.get()));

        FROG_EGG_FERTILIZED = JSItems.registerItem("egg_frog_fertilized", () -> new FertileEggItem(new Item.Properties(), EggType.FROG));
        FROG_EGG_UNFERTILIZED = JSItems.registerItem("egg_frog_unfertilized", () -> new InfertileEggItem(new Item.Properties(), FROG_EGG_FERTILIZED.get(), EggType.FROG));
        // The frog egg is linked to the animal entry JSV1Animals.REED_FROG, not to the REED_FROG
        // item field declared in this class.
        FROG_EGG = JSItems.registerItem("egg_frog", () -> new SimpleEggItem(new Item.Properties(), JSV1Animals.REED_FROG, FROG_EGG_UNFERTILIZED.get()));

        // Built with a null EggType, unlike every other FertileEggItem here.
        SEEDS_FERTILIZED = JSItems.registerItem("seeds_fertilized", () -> new FertileEggItem(new Item.Properties(), null));
        // InfertilePlantItem is given only the fertilized seeds and no Properties object.
        SEEDS_UNFERTILIZED = JSItems.registerItem("seeds_unfertilized", () -> new InfertilePlantItem(SEEDS_FERTILIZED.get()));

        CHICKEN_EGG_FERTILIZED = JSItems.registerItem("egg_chicken_fertilized", () -> new FertileEggItem(new Item.Properties(), EggType.CHICKEN));
        CHICKEN_EGG_UNFERTILIZED = JSItems.registerItem("egg_chicken_unfertilized", () -> new InfertileEggItem(new Item.Properties(), CHICKEN_EGG_FERTILIZED.get(), EggType.CHICKEN));

        FAILED_EGG = JSItems.registerItem("egg_failed", () -> new Item(new Item.Properties()));

        PADDOCK_SIGN = JSItems.registerItem("paddock_sign", () -> new PaddockSignItem(new Item.Properties()));
        FACILITY_SIGN = JSItems.registerItem("facility_sign", () -> new FacilitySignItem(new Item.Properties()));

        // With vanilla's player base of 1 attack damage and 4 attack speed, holding the claw gives
        // 1 + 7 = 8 damage and 4 - 3 = 1 attack per second.
        VELOCIRAPTOR_CLAW = JSItems.registerItem("velociraptor_claw", () -> new ClawItem(new Item.Properties().attributes(createAttributes(7f, -3f))));
    }

    /**
     * Both modifiers use ADD_VALUE and apply only in the main hand, so the arguments are offsets
     * added to the holder's base values, not final stats. They reuse the base attack ids that
     * vanilla weapons use for their own modifiers.
     */
    public static ItemAttributeModifiers createAttributes(float attack_damage, float attack_speed) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, attack_damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, attack_speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    /**
     * Returns the field itself, so the result is null if init() has not run yet. Callers must call
     * get() on it to reach the item.
     */
    public static Supplier<Item> getItemFromEggType(EggType eggWithAnimal) {
        // Switching on a null EggType throws NullPointerException before any case is tried.
        return switch (eggWithAnimal) {
            case FISH -> FISH_EGG_FERTILIZED;
            case BASILISK -> BASILISK_EGG_FERTILIZED;
            case FROG -> FROG_EGG_FERTILIZED;
            case SPIDER -> SPIDER_EGG_FERTILIZED;
            case CHICKEN -> CHICKEN_EGG_FERTILIZED;
            case OSTRICH -> OSTRICH_EGG_FERTILIZED;
            // ALLIGATOR, and any EggType not listed above, falls to the alligator egg. An EggType
            // without its own case therefore yields the alligator egg.
            default -> ALLIGATOR_EGG_FERTILIZED;
        };
    }
}
