/*
 * Registers the mod's items with a TravelersRegistry built on BuiltInRegistries.ITEM and keeps
 * each returned Supplier handle in a public static field. Fossil items are registered by a static
 * initializer, one for each era and result pair, and their handles are stored in each Era's own
 * map instead of in fields here. All other items are registered by init(), and every Supplier
 * field stays null until init() has run. Each registration hands a factory lambda to registerItem.
 * Egg factories chain: an unfertilized egg reads its fertilized egg's field, and a simple egg
 * reads its unfertilized one. createAttributes builds weapon stats, and getItemFromEggType maps an
 * egg type back to its fertilized egg handle.
 */
package jp.galtazo.server.item;

import com.google.common.base.Supplier;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.item.obj.BalloonTourItem;
import jp.galtazo.server.item.obj.ClawItem;
import jp.galtazo.server.item.obj.DebugStickItem;
import jp.galtazo.server.item.obj.FossilItem;
import jp.galtazo.server.item.obj.GuidebookItem;
import jp.galtazo.server.item.obj.InfertilePlantItem;
import jp.galtazo.server.item.obj.VehicleItem;
import jp.galtazo.server.item.obj.WireItem;
import jp.galtazo.server.item.obj.WrenchItem;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.item.obj.egg.InfertileEggItem;
import jp.galtazo.server.item.obj.egg.SimpleEggItem;
import jp.galtazo.server.item.obj.entity.FacilitySignItem;
import jp.galtazo.server.item.obj.entity.JSBoatItem;
import jp.galtazo.server.item.obj.entity.PaddockSignItem;
import jp.galtazo.server.item.obj.genetics.SyringeItem;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import travelers.util.helper.TravelersRegistry;

/**
 * Holds only static state. The first access to the class, for example a call to init(), triggers
 * the static initializer below, so fossil items are registered before anything that init()
 * registers.
 */
public class JSItems {
    /**
     * Every id registered here goes under the "galtazo" namespace, so "guidebook" becomes
     * galtazo:guidebook. Changing a name string changes the id stored in saved worlds.
     */
    public static final TravelersRegistry<Item> ITEMS = new TravelersRegistry(BuiltInRegistries.ITEM, "galtazo");

    // Functional Items with Dynamic Classnames //
    public static Supplier<Item> GUIDEBOOK;
    public static Supplier<Item> JEEP_WRANGLER;
    public static Supplier<Item> JEEP_WRANGLER_COVER;
    public static Supplier<Item> FORD_EXPLORER;
    public static Supplier<Item> BALLOON_TOUR;
    public static Supplier<Item> RANGER_HELICOPTER;
    public static Supplier<Item> VISITOR_HELICOPTER;
    public static Supplier<Item> DEBUG_STICK;

    // Creative Items //
    public static Supplier<Item> BUILDING_BLOCKS;
    public static Supplier<Item> BALLOON_TOURS;

    // Boats and Chest Boats //
    public static Supplier<Item> ARAUCARIOXYLON_BOAT;
    public static Supplier<Item> ARAUCARIOXYLON_CHEST_BOAT;
    public static Supplier<Item> SPINIFRUCTUS_BOAT;
    public static Supplier<Item> SPINIFRUCTUS_CHEST_BOAT;
    public static Supplier<Item> LEPIDODENDRON_BOAT;
    public static Supplier<Item> LEPIDODENDRON_CHEST_BOAT;
    public static Supplier<Item> GORDONOPTERIS_BOAT;
    public static Supplier<Item> GORDONOPTERIS_CHEST_BOAT;

    // Genetics Items //
    public static Supplier<Item> SYRINGE;
    public static Supplier<Item> EMPTY_TEST_TUBE;

    // Attached Tool for JSEntities //
    public static Supplier<Item> CLICKER;
    public static Supplier<Item> KEYCARD;

    // Genetics Items
    public static Supplier<Item> RED_EYED_TREE_FROG;
    public static Supplier<Item> REED_FROG;
    public static Supplier<Item> MOSQUITO;
    public static Supplier<Item> SQUID;
    public static Supplier<Item> SQUID_COOKED;

    // Eggs //

    // Alligator
    public static Supplier<Item> ALLIGATOR_EGG_FERTILIZED;
    public static Supplier<Item> ALLIGATOR_EGG_UNFERTILIZED;
    public static Supplier<Item> ALLIGATOR_EGG;

    // Ostrich
    public static Supplier<Item> OSTRICH_EGG_FERTILIZED;
    public static Supplier<Item> OSTRICH_EGG_UNFERTILIZED;
    public static Supplier<Item> OSTRICH_EGG;

    // Spider
    public static Supplier<Item> SPIDER_EGG_FERTILIZED;
    public static Supplier<Item> SPIDER_EGG_UNFERTILIZED;
    public static Supplier<Item> SPIDER_EGG;

    // Fish
    public static Supplier<Item> FISH_EGG_FERTILIZED;
    public static Supplier<Item> FISH_EGG_UNFERTILIZED;
    public static Supplier<Item> FISH_EGG;

    //Basilisk
    public static Supplier<Item> BASILISK_EGG_FERTILIZED;
    public static Supplier<Item> BASILISK_EGG_UNFERTILIZED;
    public static Supplier<Item> BASILISK_EGG;

    // Frog
    public static Supplier<Item> FROG_EGG_FERTILIZED;
    public static Supplier<Item> FROG_EGG_UNFERTILIZED;
    public static Supplier<Item> FROG_EGG;

    // Plant
    public static Supplier<Item> SEEDS_FERTILIZED;
    public static Supplier<Item> SEEDS_UNFERTILIZED;

    // Chicken
    public static Supplier<Item> CHICKEN_EGG_FERTILIZED;
    public static Supplier<Item> CHICKEN_EGG_UNFERTILIZED;

    public static Supplier<Item> FAILED_EGG;
    public static Supplier<Item> PADDOCK_SIGN;
    public static Supplier<Item> FACILITY_SIGN;

    // Fossil Items
    static {
        // Static initializers run in textual order, so this block runs after ITEMS has been
        // assigned. If the block were moved above the ITEMS declaration, registerItem would find
        // ITEMS still null.
        for (Era era : Era.values()) {
            // Registers one item for each result of each era. An era with no results adds nothing.
            // Each lambda captures that iteration's own era and result, so every factory builds
            // its own pair.
            for (PossibleResult result : era.getResults()) {
                // The id joins the era name and the result name with an underscore: an era name
                // "x" with a result "y" gives galtazo:x_y. The handle is put in the era's registry
                // map under its result. No field in this class holds fossil items.
                era.getRegistryMap().put(result, registerItem(era.getEraName() + "_" + result.getResultName(), () -> new FossilItem(new Item.Properties(), era, result)));
            }
        }
    }

    /**
     * These are declared after the static block but have no initializers, so class initialization
     * leaves them null until init() assigns them.
     */
    public static Supplier<Item> VELOCIRAPTOR_CLAW;
    public static Supplier<Item> WRENCH;
    public static Supplier<Item> BRACHYPHYLLUM_BOAT;
    public static Supplier<Item> BRACHYPHYLLUM_CHEST_BOAT;
    public static Supplier<Item> CHEIROLEPIDIAN_BOAT;
    public static Supplier<Item> CHEIROLEPIDIAN_CHEST_BOAT;
    public static Supplier<Item> DOGWOOD_BOAT;
    public static Supplier<Item> DOGWOOD_CHEST_BOAT;
    public static Supplier<Item> SAHNIOXYLON_BOAT;
    public static Supplier<Item> SAHNIOXYLON_CHEST_BOAT;
    public static Supplier<Item> WIRE;
    public static Supplier<Item> REDWOOD_BOAT;
    public static Supplier<Item> REDWOOD_CHEST_BOAT;

    /**
     * Passes the name and factory straight to ITEMS.register and returns the handle it gives back.
     * This method does not call the factory itself. Every item in this class goes through here, so
     * the "galtazo" namespace is applied to all of them.
     */
    public static Supplier<Item> registerItem(String name, Supplier<Item> item) {
        return ITEMS.register(name, item);
    }

    /**
     * Assigns every non-fossil field in the order shown. Order matters only where a factory reads
     * another field. Each unfertilized egg must come after its fertilized egg, and each simple egg
     * after its unfertilized egg.
     */
    public static void init() {
        /* Functional */
        GUIDEBOOK = registerItem("guidebook", () -> new GuidebookItem(new Item.Properties()));

        /* Entity BlockItems */
        JEEP_WRANGLER = registerItem("jeep_wrangler",
                () -> new VehicleItem(JSEntities.JEEP_WRANGLER));
        // Each VehicleItem factory reads its JSEntities field when the factory runs, not when this
        // line runs. No Properties are passed from here.
        RANGER_HELICOPTER = registerItem("ranger_helicopter",
                () -> new VehicleItem(JSEntities.RANGER_HELICOPTER));
        VISITOR_HELICOPTER = registerItem("visitor_helicopter",
                () -> new VehicleItem(JSEntities.VISITOR_HELICOPTER));

        /* Functional Items with Dynamic Classnames */
        JEEP_WRANGLER_COVER = registerItem("jeep_wrangler_cover", () -> new Item(new Item.Properties().stacksTo(1)));
        // These method references call the no-argument constructors of BalloonTourItem and
        // DebugStickItem, so no Properties are supplied from this class.
        BALLOON_TOUR = registerItem("balloon_tour", BalloonTourItem::new);
        FORD_EXPLORER = registerItem("ford_explorer", () -> new VehicleItem(JSEntities.FORD_EXPLORER));
        DEBUG_STICK = registerItem("debug_stick", DebugStickItem::new);

        /* Creative Mode Items */
        BUILDING_BLOCKS = registerItem("building_blocks", () -> new Item(new
                Item.Properties()
                .rarity(Rarity.RARE)
                .stacksTo(1)
                .jukeboxPlayable(JSSounds.BUILDING_BLOCKS_KEY)));
        // Built the same way as building_blocks above: a rare item that stacks to one and can play
        // in a jukebox. The song is chosen by its JSSounds key.
        BALLOON_TOURS = registerItem("balloon_tours", () -> new Item(new
                Item.Properties()
                .rarity(Rarity.RARE)
                .stacksTo(1)
                .jukeboxPlayable(JSSounds.BALLOON_TOURS_KEY)));

        /* Custom Boats and Chest Boats */

        ARAUCARIOXYLON_BOAT = registerItem("araucarioxylon_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.ARAUCARIOXYLON, new Item.Properties().stacksTo(1)));
        // Each wood type gets a pair of items. The first argument is false for the plain boat id
        // and true for the _chest_boat id. Both items stack to one, like vanilla boats.
        ARAUCARIOXYLON_CHEST_BOAT = registerItem("araucarioxylon_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.ARAUCARIOXYLON, new Item.Properties().stacksTo(1)));
        SPINIFRUCTUS_BOAT = registerItem("spinifructus_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.SPINIFRUCTUS, new Item.Properties().stacksTo(1)));
        SPINIFRUCTUS_CHEST_BOAT = registerItem("spinifructus_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.SPINIFRUCTUS, new Item.Properties().stacksTo(1)));
        LEPIDODENDRON_BOAT = registerItem("lepidodendron_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.LEPIDODENDRON, new Item.Properties().stacksTo(1)));
        LEPIDODENDRON_CHEST_BOAT = registerItem("lepidodendron_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.LEPIDODENDRON, new Item.Properties().stacksTo(1)));
        GORDONOPTERIS_BOAT = registerItem("gordonopteris_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.GORDONPTERIS, new Item.Properties().stacksTo(1)));
        GORDONOPTERIS_CHEST_BOAT = registerItem("gordonopteris_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.GORDONPTERIS, new Item.Properties().stacksTo(1)));

        /* Genetic Items */

        SYRINGE = registerItem("empty_syringe", () -> new SyringeItem(new Item.Properties()));
        // The test tube, clicker and keycard are plain Items with default properties and no
        // behavior of their own in this class.
        EMPTY_TEST_TUBE = registerItem("empty_test_tube", () -> new Item(new Item.Properties()));

        CLICKER = registerItem("clicker", () -> new Item(new Item.Properties()));
        KEYCARD = registerItem("keycard", () -> new Item(new Item.Properties()));

        /* Genetics Obtainable Items */

        RED_EYED_TREE_FROG = registerItem("red_eyed_tree_frog", () -> new Item(new Item.Properties()));
        // The frogs and the mosquito are plain Items as well. They get only an id and default
        // properties.
        REED_FROG = registerItem("reed_frog", () -> new Item(new Item.Properties()));
        MOSQUITO = registerItem("mosquito", () -> new Item(new Item.Properties()));

        /* Animal drops */
        SQUID = registerItem("squid", () -> new Item(new Item.Properties()));
        // Takes its food properties from vanilla Foods.COOKED_SALMON, so eating it restores the
        // same hunger and saturation as cooked salmon.
        SQUID_COOKED = registerItem("squid_cooked", () -> new Item(new Item.Properties().food(Foods.COOKED_SALMON)));

        // Eggs and seeds
        ALLIGATOR_EGG_FERTILIZED = registerItem("egg_alligator_fertilized", () -> new FertileEggItem(new Item.Properties(),EggType.ALLIGATOR));
        // This factory calls ALLIGATOR_EGG_FERTILIZED.get() when it runs, so the fertilized entry
        // must be registered and its field assigned first. If these two lines were swapped, the
        // factory could find the field still null.
        ALLIGATOR_EGG_UNFERTILIZED = registerItem("egg_alligator_unfertilized", () -> new InfertileEggItem(new Item.Properties(), ALLIGATOR_EGG_FERTILIZED.get(),EggType.ALLIGATOR));
        // Receives both the alligator entry from JSAnimals and the unfertilized egg item. This
        // gives the chain simple egg, then unfertilized egg, then fertilized egg.
        ALLIGATOR_EGG = registerItem("egg_alligator", () -> new SimpleEggItem(new Item.Properties(), JSAnimals.ALLIGATOR, ALLIGATOR_EGG_UNFERTILIZED.get()));

        // The ostrich follows the same fertilized-then-unfertilized pattern. Its simple egg is
        // registered further down, after the spider pair.
        OSTRICH_EGG_FERTILIZED = registerItem("egg_ostrich_fertilized", () -> new FertileEggItem(new Item.Properties(),EggType.OSTRICH));
        OSTRICH_EGG_UNFERTILIZED = registerItem("egg_ostrich_unfertilized", () -> new InfertileEggItem(new Item.Properties(), OSTRICH_EGG_FERTILIZED.get(),EggType.OSTRICH));

        SPIDER_EGG_FERTILIZED = registerItem("egg_spider_fertilized", () -> new FertileEggItem(new Item.Properties(),EggType.SPIDER));
        SPIDER_EGG_UNFERTILIZED = registerItem("egg_spider_unfertilized", () -> new InfertileEggItem(new Item.Properties(), SPIDER_EGG_FERTILIZED.get(),EggType.SPIDER));

        // Registering this after the spider pair is fine. The only requirement is that each simple
        // egg comes after the unfertilized egg whose field its factory reads.
        OSTRICH_EGG = registerItem("egg_ostrich", () -> new SimpleEggItem(new Item.Properties(), JSAnimals.OSTRICH, OSTRICH_EGG_UNFERTILIZED.get()));
        // The spider and fish simple eggs use the constructor that takes no JSAnimals entry. Only
        // the unfertilized egg item is passed.
        SPIDER_EGG = registerItem("egg_spider", () -> new SimpleEggItem(new Item.Properties(), SPIDER_EGG_UNFERTILIZED.get()));

        FISH_EGG_FERTILIZED = registerItem("egg_fish_fertilized",() -> new FertileEggItem(new Item.Properties(),EggType.FISH));
        FISH_EGG_UNFERTILIZED = registerItem("egg_fish_unfertilized", () -> new InfertileEggItem(new Item.Properties(), FISH_EGG_FERTILIZED.get(), EggType.FISH));
        FISH_EGG = registerItem("egg_fish", () -> new SimpleEggItem(new Item.Properties(), FISH_EGG_UNFERTILIZED.get()));

        BASILISK_EGG_FERTILIZED = registerItem("egg_basilisk_fertilized",() -> new FertileEggItem(new Item.Properties(),EggType.BASILISK));
        BASILISK_EGG_UNFERTILIZED = registerItem("egg_basilisk_unfertilized", () -> new InfertileEggItem(new Item.Properties(), BASILISK_EGG_FERTILIZED.get(), EggType.BASILISK));
        // Like the alligator egg, this simple egg passes a JSAnimals entry ahead of its
        // unfertilized egg.
        BASILISK_EGG = registerItem("egg_basilisk", () -> new SimpleEggItem(new Item.Properties(), JSAnimals.BASILISK, BASILISK_EGG_UNFERTILIZED.get()));

        FROG_EGG_FERTILIZED = registerItem("egg_frog_fertilized",() -> new FertileEggItem(new Item.Properties(),EggType.FROG));
        FROG_EGG_UNFERTILIZED = registerItem("egg_frog_unfertilized", () -> new InfertileEggItem(new Item.Properties(), FROG_EGG_FERTILIZED.get(), EggType.FROG));
        // The frog's simple egg is given JSAnimals.REED_FROG as its animal entry.
        FROG_EGG = registerItem("egg_frog", () -> new SimpleEggItem(new Item.Properties(), JSAnimals.REED_FROG, FROG_EGG_UNFERTILIZED.get()));

        // Seeds are no animal's egg: they carry no egg type, and only the cultivator takes them.
        SEEDS_FERTILIZED = registerItem("seeds_fertilized", () -> new FertileEggItem(new Item.Properties(),null));
        // InfertilePlantItem receives only the fertilized seeds item, with no Properties or egg
        // type from here. Because the fertilized seeds carry a null egg type, no EggType in
        // getItemFromEggType maps back to them.
        SEEDS_UNFERTILIZED = registerItem("seeds_unfertilized", () -> new InfertilePlantItem(SEEDS_FERTILIZED.get()));

        // The chicken has only fertilized and unfertilized entries. No simple chicken egg is
        // registered in this class.
        CHICKEN_EGG_FERTILIZED = registerItem("egg_chicken_fertilized", () -> new FertileEggItem(new Item.Properties(),EggType.CHICKEN));
        CHICKEN_EGG_UNFERTILIZED = registerItem("egg_chicken_unfertilized", () -> new InfertileEggItem(new Item.Properties(), CHICKEN_EGG_FERTILIZED.get(),EggType.CHICKEN));

        // A plain Item with default properties. Nothing in this class produces it or gives it
        // behavior.
        FAILED_EGG = registerItem("egg_failed", () -> new Item(new Item.Properties()));

        // Paddock Signs
        PADDOCK_SIGN = registerItem("paddock_sign",() -> new PaddockSignItem(new Item.Properties()));

        // Facility Signs
        FACILITY_SIGN = registerItem("facility_sign", () -> new FacilitySignItem(new Item.Properties()));

        /* Damage Dealing Items */
        VELOCIRAPTOR_CLAW = registerItem("velociraptor_claw", () -> new ClawItem(new Item.Properties().attributes(createAttributes(7.0F, -3.0F))));
        // The wrench stacks to one. The claw above gets its combat stats from
        // createAttributes(7.0F, -3.0F) instead of from its own class.
        WRENCH = registerItem("wrench", () -> new WrenchItem(new Item.Properties().stacksTo(1)));
        // More boat pairs follow the same false/true pattern. Their place after the tools does not
        // matter, because none of these factories reads another field.
        BRACHYPHYLLUM_BOAT = registerItem("brachyphyllum_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.BRACHYPHYLLUM, new Item.Properties().stacksTo(1)));
        BRACHYPHYLLUM_CHEST_BOAT = registerItem("brachyphyllum_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.BRACHYPHYLLUM, new Item.Properties().stacksTo(1)));
        CHEIROLEPIDIAN_BOAT = registerItem("cheirolepidian_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.CHEIROLEPIDIAN, new Item.Properties().stacksTo(1)));
        CHEIROLEPIDIAN_CHEST_BOAT = registerItem("cheirolepidian_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.CHEIROLEPIDIAN, new Item.Properties().stacksTo(1)));
        DOGWOOD_BOAT = registerItem("dogwood_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.DOGWOOD, new Item.Properties().stacksTo(1)));
        DOGWOOD_CHEST_BOAT = registerItem("dogwood_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.DOGWOOD, new Item.Properties().stacksTo(1)));
        SAHNIOXYLON_BOAT = registerItem("sahnioxylon_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.SAHNIOXYLON, new Item.Properties().stacksTo(1)));
        SAHNIOXYLON_CHEST_BOAT = registerItem("sahnioxylon_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.SAHNIOXYLON, new Item.Properties().stacksTo(1)));
        // Uses WireItem's no-argument constructor, so no Properties are passed from here.
        WIRE = registerItem("wire", WireItem::new);
        REDWOOD_BOAT = registerItem("redwood_boat",   // Identifier
                () -> new JSBoatItem(false, JSBoatEntity.CustomType.REDWOOD, new Item.Properties().stacksTo(1)));
        REDWOOD_CHEST_BOAT = registerItem("redwood_chest_boat",
                () -> new JSBoatItem(true, JSBoatEntity.CustomType.REDWOOD, new Item.Properties().stacksTo(1)));
    }

    /**
     * Builds two main-hand modifiers that add their values to the holder's base stats. They reuse
     * Item's base attack damage and base attack speed ids, the same ids vanilla weapons use. With
     * the claw's 7.0 and -3.0 on a player, whose base values are 1.0 damage and 4.0 attack speed,
     * the claw deals 8.0 damage at 1.0 attacks per second.
     */
    public static ItemAttributeModifiers createAttributes(float attackDamage, float attackSpeed) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, attackDamage, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, attackSpeed, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND).build();
    }

    /**
     * Returns the current value of the matching fertilized egg field, which is null if init() has
     * not run yet. A null argument makes the switch throw NullPointerException instead of reaching
     * default, so the seeds' null egg type cannot be looked up here.
     */
    public static Supplier<Item> getItemFromEggType(EggType eggWithAnimal) {
        return switch (eggWithAnimal) {
            case FISH -> FISH_EGG_FERTILIZED;
            case BASILISK -> BASILISK_EGG_FERTILIZED;
            case FROG -> FROG_EGG_FERTILIZED;
            case CHICKEN -> CHICKEN_EGG_FERTILIZED;
            case SPIDER -> SPIDER_EGG_FERTILIZED;
            case OSTRICH -> OSTRICH_EGG_FERTILIZED;
            // ALLIGATOR and any EggType constant without its own case land here. Any such type
            // yields the alligator's fertilized egg.
            default -> ALLIGATOR_EGG_FERTILIZED;
        };
    }
}
