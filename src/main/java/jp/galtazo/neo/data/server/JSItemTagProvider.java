/*
 * Generates the mod's item tag data. addTags first walks every registered animal, tagging its
 * coin, fossil remains, meats and hatched egg, and grouping extinct animals by version through
 * their eggs. It then tags the wood sets through initWood, amber and fossil results from each era,
 * plant DNA coins, the egg pairs, squid, concrete, moss and a claw weapon. Every entry goes
 * through an appender from ItemTagsProvider.tag, so entries for one tag key pile up across the
 * method no matter where they are added.
 */
package jp.galtazo.neo.data.server;

import com.google.common.base.Supplier;

import java.util.concurrent.CompletableFuture;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.group.WoodRegistries;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.obj.misc.AnimalType;

public class JSItemTagProvider extends ItemTagsProvider {
	
	public JSItemTagProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
		// The string is the mod id that the generated tag files are written under.
		super(packOutput, lookupProvider, blockTags, "galtazo", existingFileHelper);
	}
	
	@Override
	protected void addTags(HolderLookup.Provider provider) {
		// One DNA appender is held for the whole method, so animal coins here and plant coins
		// further down land in the same tag.
		IntrinsicHolderTagsProvider.IntrinsicTagAppender<Item> DNA = this.tag(JSItemTags.DNA);
		for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
			// The animal type is read once per animal and later decides which edible tag its meats
			// join.
			AnimalType animalType = animal.getAnimalAttributes().getEntityBaseProperties().getAnimalType();
			
			// Only tag the items this animal actually has.
			if (animal.getItems().getCoin() != null) {
				// Each item getter gives a supplier that is null when the animal lacks that item.
				// The supplier is resolved to its registry key and added with addOptional, which
				// writes the entry as not required, so the tag still loads if that item is absent.
				ResourceLocation id = BuiltInRegistries.ITEM.getKey(animal.getItems().getCoin().get().asItem());
				DNA.addOptional(id);
			}
			if (animal.getItems().getFossil_remains() != null) {
				ResourceLocation id = BuiltInRegistries.ITEM.getKey(animal.getItems().getFossil_remains().get().asItem());
				this.tag(JSItemTags.FOSSIL).addOptional(id);
			}
			if (animal.getItems().getCookedMeat() != null) {
				ResourceLocation id = BuiltInRegistries.ITEM.getKey(animal.getItems().getCookedMeat().get().asItem());
				
				// Aquatic mammals, aquatic reptiles and fish send their meat to PISCIVORE_EDIBLE.
				// Every other type, including a null type, falls to CARNIVORE_EDIBLE.
				if ((animalType == AnimalType.AQUATIC_MAMMAL) || (animalType == AnimalType.AQUATIC_REPTILE) || (animalType == AnimalType.FISH)) {
					this.tag(JSItemTags.PISCIVORE_EDIBLE).addOptional(id);
				} else {
					this.tag(JSItemTags.CARNIVORE_EDIBLE).addOptional(id);
				}
			}
			if (animal.getItems().getRawMeat() != null) {
				ResourceLocation id = BuiltInRegistries.ITEM.getKey(animal.getItems().getRawMeat().get().asItem());
				
				// Raw meat is sorted by the same three aquatic types, so a fish's raw and cooked
				// meat both end up in PISCIVORE_EDIBLE.
				if ((animalType == AnimalType.AQUATIC_MAMMAL) || (animalType == AnimalType.AQUATIC_REPTILE) || (animalType == AnimalType.FISH)) {
					this.tag(JSItemTags.PISCIVORE_EDIBLE).addOptional(id);
				} else {
					this.tag(JSItemTags.CARNIVORE_EDIBLE).addOptional(id);
				}
			}
			if (animal.getItems().getHatched_egg() != null) {
				ResourceLocation id = BuiltInRegistries.ITEM.getKey(animal.getItems().getHatched_egg().get().asItem());
				this.tag(JSItemTags.FERTILIZED_EGGS).addOptional(id);
			}
			
			// Categorize all extinct animals to their version.
			if (animal.getAnimalAttributes().getMiscProperties().isExtinct()) {
				// Only extinct animals that have a hatched egg are grouped, and the egg item
				// stands for the animal in the version tag. A version other than these four leaves
				// the animal in none of them.
				if (animal.getAnimalAttributes().getMiscProperties().getVersion() == Versions.VERSION_1) {
					if (animal.getItems().getHatched_egg() != null) {
						this.tag(JSItemTags.V1_ANIMALS).addOptional(BuiltInRegistries.ITEM.getKey(animal.getItems().getHatched_egg().get()));
					}
				}
				if (animal.getAnimalAttributes().getMiscProperties().getVersion() == Versions.VERSION_2) {
					if (animal.getItems().getHatched_egg() != null) {
						this.tag(JSItemTags.V2_ANIMALS).addOptional(BuiltInRegistries.ITEM.getKey(animal.getItems().getHatched_egg().get()));
					}
				}
				if (animal.getAnimalAttributes().getMiscProperties().getVersion() == Versions.VERSION_2_5) {
					if (animal.getItems().getHatched_egg() != null) {
						this.tag(JSItemTags.V2_5_ANIMALS).addOptional(BuiltInRegistries.ITEM.getKey(animal.getItems().getHatched_egg().get()));
					}
				}
				if (animal.getAnimalAttributes().getMiscProperties().getVersion() == Versions.VERSION_4) {
					if (animal.getItems().getHatched_egg() != null) {
						this.tag(JSItemTags.V4_ANIMALS).addOptional(BuiltInRegistries.ITEM.getKey(animal.getItems().getHatched_egg().get()));
					}
				}
			}
		}
		// These eight wood sets are passed to initWood again further down.
		initWood(JSBlocks.ARAUCARIOXYLON);
		initWood(JSBlocks.GORDONPTERIS);
		initWood(JSBlocks.LEPIDODENDRON);
		initWood(JSBlocks.SPINIFRUCTUS);
		initWood(JSBlocks.BRACHYPHYLLUM);
		initWood(JSBlocks.CHEIROLEPIDIAN);
		initWood(JSBlocks.DOG_WOOD);
		initWood(JSBlocks.SAHNIOXYLON);
		
		IntrinsicHolderTagsProvider.IntrinsicTagAppender<Item> amber = this.tag(JSItemTags.AMBER);
		// A result marked amber is looked up in its era's registry map, and a result with no
		// mapped item is skipped.
		for (Era era : Era.values()) {
			for (PossibleResult result : era.getResults()) {
				if (result.isAmber()) {
					Supplier<Item> item = era.getRegistryMap().get(result);
					if (item != null) {
						amber.add(item.get());
					}
				}
			}
		}
		
		// Plant coins are added as required entries, unlike the optional animal coins above.
		JSGenetics.PLANT_GENETIC_INFORMATION.forEach((key, jsPlantData) -> {
			DNA.add(jsPlantData.coin.get());
		});
		
		// Every item in every era's registry map joins FOSSIL, so the amber items tagged above are
		// fossils too, alongside the fossil remains added per animal.
		for (Era era : Era.values()) {
			era.getRegistryMap().forEach((possibleResult, itemSupplier) -> {
				this.tag(JSItemTags.FOSSIL).add(itemSupplier.get());
			});
		}
		
		// Each unfertilized egg lines up with a fertilizable one below. The chicken entry is
		// matched there by the vanilla egg, and the seeds entry by the villager-plantable seeds
		// tag.
		this.tag(JSItemTags.UNFERTILIZED_EGGS).add(
				JSItems.ALLIGATOR_EGG_UNFERTILIZED.get(),
				JSItems.CHICKEN_EGG_UNFERTILIZED.get(),
				JSItems.OSTRICH_EGG_UNFERTILIZED.get(),
				JSItems.SPIDER_EGG_UNFERTILIZED.get(),
				JSItems.FISH_EGG_UNFERTILIZED.get(),
				JSItems.BASILISK_EGG_UNFERTILIZED.get(),
				JSItems.FROG_EGG_UNFERTILIZED.get(),
				JSItems.SEEDS_UNFERTILIZED.get()
		);
		
		this.tag(JSItemTags.FERTILIZABLE_EGGS).add(
				JSItems.ALLIGATOR_EGG.get(),
				Items.EGG.asItem(),
				JSItems.OSTRICH_EGG.get(),
				JSItems.SPIDER_EGG.get(),
				JSItems.FISH_EGG.get(),
				JSItems.BASILISK_EGG.get(),
				JSItems.FROG_EGG.get()
		).addTag(ItemTags.VILLAGER_PLANTABLE_SEEDS);
		
		// Squid and cooked squid go into the common raw and cooked fish tags, the piscivore diet
		// and the vanilla fishes tag.
		this.tag(Tags.Items.FOODS_RAW_FISH).add(JSItems.SQUID.get());
		this.tag(Tags.Items.FOODS_COOKED_FISH).add(JSItems.SQUID_COOKED.get());
		
		this.tag(JSItemTags.PISCIVORE_EDIBLE).add(JSItems.SQUID.get());
		this.tag(JSItemTags.PISCIVORE_EDIBLE).add(JSItems.SQUID_COOKED.get());
		
		this.tag(ItemTags.FISHES).add(JSItems.SQUID.get());
		this.tag(ItemTags.FISHES).add(JSItems.SQUID_COOKED.get());
		
		this.tag(JSItemTags.CONCRETE).add(
				Items.WHITE_CONCRETE,
				Items.ORANGE_CONCRETE,
				Items.MAGENTA_CONCRETE,
				Items.LIGHT_BLUE_CONCRETE,
				Items.YELLOW_CONCRETE,
				Items.LIME_CONCRETE,
				Items.PINK_CONCRETE,
				Items.GRAY_CONCRETE,
				Items.LIGHT_GRAY_CONCRETE,
				Items.CYAN_CONCRETE,
				Items.PURPLE_CONCRETE,
				Items.BLUE_CONCRETE,
				Items.BROWN_CONCRETE,
				Items.GREEN_CONCRETE,
				Items.RED_CONCRETE,
				Items.BLACK_CONCRETE
		);
		
		this.tag(JSItemTags.MOSS).add(
				Items.MOSS_BLOCK,
				Items.MOSS_CARPET,
				Items.VINE
		);
		
		// This second pass repeats the eight wood sets above and adds REDWOOD, which is tagged
		// only here.
		initWood(JSBlocks.ARAUCARIOXYLON);
		initWood(JSBlocks.GORDONPTERIS);
		initWood(JSBlocks.LEPIDODENDRON);
		initWood(JSBlocks.SPINIFRUCTUS);
		initWood(JSBlocks.BRACHYPHYLLUM);
		initWood(JSBlocks.CHEIROLEPIDIAN);
		initWood(JSBlocks.DOG_WOOD);
		initWood(JSBlocks.SAHNIOXYLON);
		initWood(JSBlocks.REDWOOD);
		
		// Putting the claw in both enchantable tags lets sword and sharp-weapon enchantments apply
		// to it.
		this.tag(ItemTags.SWORD_ENCHANTABLE).add(JSItems.VELOCIRAPTOR_CLAW.get());
		this.tag(ItemTags.SHARP_WEAPON_ENCHANTABLE).add(JSItems.VELOCIRAPTOR_CLAW.get());
	}
	
	/**
	 * Adds one wood set's items to the matching vanilla tags. Each field is a supplier resolved
	 * here, so every one must be registered by the time tags are generated. Block-backed entries
	 * go through asItem, while signs use their own item suppliers.
	 */
	private void initWood(WoodRegistries wood) {
		this.tag(ItemTags.PLANKS).add(wood.BLOCK.get().asItem());
		this.tag(ItemTags.BUTTONS).add(wood.BUTTON.get().asItem());
		this.tag(ItemTags.SLABS).add(wood.SLAB.get().asItem());
		this.tag(ItemTags.STAIRS).add(wood.STAIRS.get().asItem());
		this.tag(ItemTags.DOORS).add(wood.DOOR.get().asItem());
		this.tag(ItemTags.LOGS).add(wood.LOG.get().asItem());
		
		this.tag(ItemTags.SIGNS).add(wood.SIGN_ITEM.get().asItem());
		this.tag(ItemTags.HANGING_SIGNS).add(wood.HANGING_SIGN_ITEM.get().asItem());
	}
}
