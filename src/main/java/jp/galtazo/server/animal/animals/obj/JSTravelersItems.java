/*
 * Registers and holds one animal's item suppliers in two phases. init, which JSAnimal's
 * constructor calls when the animal has drops, copies the mod id and registers meat, coin, fossil
 * remains and extra items, then fills the drop map through initDrops. initSpawnEgg, called from
 * JSAnimal.setEntityType, registers the bucket, spawn egg and hatched egg, whose factories read
 * the entity type lazily. Every item is registered under the current modID namespace with a
 * lowercased animal-name prefix.
 */
package jp.galtazo.server.animal.animals.obj;

import com.google.common.base.Supplier;

import java.util.HashMap;
import java.util.Set;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.item.obj.animal.AnimalItem;
import jp.galtazo.server.item.obj.animal.AnimalRemains;
import jp.galtazo.server.item.obj.egg.BasicSpawnEgg;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.item.obj.egg.HatchedEgg;
import jp.galtazo.server.item.obj.genetics.DnaItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.obj.TravelersAnimalAttributes;
import travelers.server.animal.obj.TravelersItemInterface;
import travelers.server.animal.obj.misc.DropObject;
import travelers.util.helper.PlatformHelper;

public class JSTravelersItems<T extends JSAnimalBase> implements TravelersItemInterface<T> {

    /**
     * Keyed by the DroppableItem record, so two extra items with equal name, maxDrop and type
     * share one entry, and the later put replaces the first supplier.
     */
    private final HashMap<DroppableItem, Supplier<Item>> custom_items = new HashMap<>();
    /**
     * Stays galtazo until init copies the attributes' mod id; initSpawnEgg does not set it.
     */
    private String modID = "galtazo";
    private Supplier<Item> spawnEgg;
    private JSTravelersAttributes<T> attributes;
    /**
     * Starts as an empty map and is replaced by whatever initDrops returns at the end of init.
     */
    private HashMap<ItemLike, DropObject> drops = new HashMap<>();
    private Supplier<Item> rawMeat;
    private Supplier<Item> cookedMeat;
    private Supplier<Item> coin;
    private Supplier<Item> fossil_remains;
    private Supplier<Item> hatched_egg;
    private Supplier<Item> bucket;

    public void init(TravelersAnimalAttributes<T> animalAttributes, TravelersAnimal<T> travelersAnimal) {
        this.attributes = (JSTravelersAttributes<T>) animalAttributes;
        JSAnimal<T> animal = (JSAnimal<T>) travelersAnimal;
        // The lowercased name prefixes every registry path; for example, the animal name Raptor
        // gives raptor_raw and raptor_cooked.
        String name = attributes.getAnimalName().toLowerCase();
        this.modID = animalAttributes.getModId();
        if (animal.getAnimalAttributes().getItemProperties().isHasMeat()) {
            this.rawMeat = registerItem(name + "_raw", () -> new AnimalItem(animal, true, new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).effect(new MobEffectInstance(MobEffects.HUNGER, 12 * 50, 0), 0.3F).build())));
            this.cookedMeat = registerItem(name + "_cooked", () -> new AnimalItem(animal, false, new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).build())));
        }
        // The coin needs either flag, while the fossil remains below need the animal to be extinct
        // and also to have fossils.
        if (animal.getAnimalAttributes().getMiscProperties().isExtinct() || animal.getAnimalAttributes().getItemProperties().isHasCoin())
            this.coin = registerItem(name + "_coin", () -> new DnaItem(animal, new Item.Properties()));
        if (animal.getAnimalAttributes().getMiscProperties().isExtinct() && animal.getAnimalAttributes().getItemProperties().isHasFossil()) {
            this.fossil_remains = registerItem(name + "_fossil_remains", () -> new AnimalRemains(animal, new Item.Properties(), animal.getAnimalAttributes().getMiscProperties().getEra(), PossibleResult.REMAINS));
        }
        for (DroppableItem additionalItem : attributes.getItemProperties().getAdditionalItems()) {
            // An extra item named feather on a raptor registers as raptor_feather, a plain item
            // with default properties.
            custom_items.put(additionalItem, registerItem(name + "_" + additionalItem.name(), () -> new Item(new Item.Properties())));
        }
        // Goes through the animal's item interface, so an overriding initDrops can build the map;
        // the version in this class returns a new empty map.
        this.drops = animal.getItems().initDrops(this, this.drops);
    }

    /**
     * Registers nothing unless the attributes have drops, which is also when JSAnimal ran init, so
     * these items share init's mod id namespace.
     */
    public void initSpawnEgg(TravelersAnimalAttributes<?> animalAttributes, TravelersAnimal<?> travelersAnimal) {
        this.attributes = (JSTravelersAttributes<T>) animalAttributes;
        JSAnimal<T> animal = (JSAnimal<T>) travelersAnimal;
        if (this.attributes.getItemProperties().isHasDrops()) {
            if (attributes.getItemProperties().isBucketable()) {
                // The entity type is read only when the item factory runs; the bucket holds water,
                // plays the fish-empty sound and stacks to 1.
                this.bucket = registerItem(this.attributes.getAnimalName().toLowerCase() + "_bucket", () -> new MobBucketItem((EntityType) animal.getEntityType().get(), Fluids.WATER, SoundEvents.BUCKET_EMPTY_FISH, new Item.Properties().stacksTo(1)));
            }
            // Male colours switch to a gendered egg; each colour array is read at indexes 0 and 1,
            // so each needs at least two entries.
            if (attributes.getItemProperties().getSpawnEggColoursMale() != null) {
                this.spawnEgg = registerItem(this.attributes.getAnimalName().toLowerCase() + "_spawn_egg", () -> new GenderSpawnEgg(animal, () -> (EntityType) animal.getEntityType().get(), (this.attributes.getItemProperties().getSpawnEggColours()[0]), (this.attributes.getItemProperties().getSpawnEggColours()[1]), this.attributes.getItemProperties().getSpawnEggColoursMale()[0], this.attributes.getItemProperties().getSpawnEggColoursMale()[1], new Item.Properties()));
            } else {
                this.spawnEgg = registerItem(this.attributes.getAnimalName().toLowerCase() + "_spawn_egg", () -> new BasicSpawnEgg(animal, () -> (EntityType) animal.getEntityType().get(), (this.attributes.getItemProperties().getSpawnEggColours()[0]), (this.attributes.getItemProperties().getSpawnEggColours()[1]), new Item.Properties()));
            }
            if (this.attributes.getItemProperties().isHasEgg())
                this.hatched_egg = registerItem(this.attributes.getAnimalName().toLowerCase() + "_hatch_egg", () -> new HatchedEgg(animal));
        }
    }

    /**
     * Ignores both arguments and returns a fresh empty map.
     */
    public HashMap<ItemLike, DropObject> initDrops(TravelersItemInterface<T> itemInterface, HashMap<ItemLike, DropObject> existingDrops) {
        return new HashMap<>();
    }

    @Nullable
    public ItemStack getPickItem(SmartAnimalBase animal) {
        // Returns null when no spawn egg was registered.
        return this.spawnEgg != null ? this.spawnEgg.get().getDefaultInstance() : null;
    }

    /**
     * Returns the shared ItemStack.EMPTY instead of null when no bucket was registered.
     */
    public ItemStack getBucketItem() {
        return this.bucket != null ? this.bucket.get().getDefaultInstance() : ItemStack.EMPTY;
    }

    @Override
    public Set<java.util.function.Supplier<Item>> spawnEggs() {
        return TravelersItemInterface.super.spawnEggs();
    }

    /**
     * The namespace is modID at the moment of the call and the path is the given name, for example
     * galtazo:raptor_coin.
     */
    private Supplier<Item> registerItem(String name, Supplier<Item> itemFactory) {
        return PlatformHelper.register((Registry) BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath(this.modID, name), itemFactory);
    }

    /**
     * Returns the live map, so changes made by callers show up here.
     */
    public HashMap<DroppableItem, Supplier<Item>> getCustom_items() {
        return custom_items;
    }

    public String getModID() {
        return modID;
    }

    public Supplier<Item> getSpawnEgg() {
        return spawnEgg;
    }

    public JSTravelersAttributes<T> getAttributes() {
        return attributes;
    }

    public HashMap<ItemLike, DropObject> getDrops() {
        return drops;
    }

    /**
     * This getter and the item getters after it return null when the matching condition in init or
     * initSpawnEgg was false or that method has not run.
     */
    public Supplier<Item> getRawMeat() {
        return rawMeat;
    }

    public Supplier<Item> getCookedMeat() {
        return cookedMeat;
    }

    public Supplier<Item> getCoin() {
        return coin;
    }

    public Supplier<Item> getFossil_remains() {
        return fossil_remains;
    }

    public Supplier<Item> getHatched_egg() {
        return hatched_egg;
    }

    public Supplier<Item> getBucket() {
        return bucket;
    }
}
