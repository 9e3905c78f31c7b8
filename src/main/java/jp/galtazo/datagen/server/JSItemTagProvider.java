/*
 * Fills this mod's item tags from four sources: each animal's drops and eggs, the results each
 * fossil Era maps to items, the wood sets in JSBlocks, and fixed lists of mod and base items. The
 * constructor hands the "galtazo" namespace and the block tag lookup to ItemTagsProvider, and
 * everything else happens in m_6577_. That method walks JSAnimals first, then calls initWood for
 * each wood set, then the Era tables, then the hand-written lists. All entries go into appenders
 * obtained from m_206424_; initWood is the only helper and uses the same appenders.
 */
package jp.galtazo.datagen.server;

import collinvht.travelers.server.animal.obj.misc.AnimalType;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.group.WoodRegistries;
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
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Generates item tags under the "galtazo" namespace, drawn from the animal list, the fossil
 * eras, the wood sets and fixed item lists.
 */
public class JSItemTagProvider extends ItemTagsProvider {
    /**
     * The block tag future is passed through unchanged to the superclass, and existingFileHelper
     * may be null, as the annotation allows.
     */
    public JSItemTagProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(packOutput, lookupProvider, blockTags, "galtazo", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Each animal can feed up to five tags: FOSSIL, one of the two edible tags for cooked
        // meat, one for raw meat, FERTILIZED_EGGS, and its version tag if it is extinct.
        for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
            AnimalType animalType = animal.getAnimalAttributes().getEntityBaseProperties().getAnimalType();
            // Only the presence of the supplier is checked. Its get() result is used directly, so
            // a registered supplier must yield an item, and it is tagged by registry id through
            // m_176839_.
            if (animal.getItems().getFossil_remains() != null) {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(animal.getItems().getFossil_remains().get().m_5456_());
                m_206424_(JSItemTags.FOSSIL).m_176839_(id);
            }
            if (animal.getItems().getCookedMeat() != null) {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(animal.getItems().getCookedMeat().get().m_5456_());
                // Cooked meat from aquatic mammals, aquatic reptiles and fish goes to
                // PISCIVORE_EDIBLE. Every other type, including a null type, falls to
                // CARNIVORE_EDIBLE. For example, a FISH animal's cooked meat lands in
                // PISCIVORE_EDIBLE only.
                if (animalType == AnimalType.AQUATIC_MAMMAL || animalType == AnimalType.AQUATIC_REPTILE || animalType == AnimalType.FISH) {
                    m_206424_(JSItemTags.PISCIVORE_EDIBLE).m_176839_(id);
                } else {
                    m_206424_(JSItemTags.CARNIVORE_EDIBLE).m_176839_(id);
                }
            }
            // Raw meat follows the same three-type split as cooked meat, so one animal's raw and
            // cooked meat always end up in the same edible tag.
            if (animal.getItems().getRawMeat() != null) {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(animal.getItems().getRawMeat().get().m_5456_());
                if (animalType == AnimalType.AQUATIC_MAMMAL || animalType == AnimalType.AQUATIC_REPTILE || animalType == AnimalType.FISH) {
                    m_206424_(JSItemTags.PISCIVORE_EDIBLE).m_176839_(id);
                } else {
                    m_206424_(JSItemTags.CARNIVORE_EDIBLE).m_176839_(id);
                }
            }
            if (animal.getItems().getHatched_egg() != null) {
                ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(animal.getItems().getHatched_egg().get().m_5456_());
                m_206424_(JSItemTags.FERTILIZED_EGGS).m_176839_(id);
            }
            // An extinct animal with a hatched egg also gets that egg listed under the tag
            // returned by its version's getTag(). An animal without a hatched egg is skipped here
            // even when it is extinct.
            if (animal.getAnimalAttributes().getMiscProperties().isExtinct() && animal.getItems().getHatched_egg() != null) {
                m_206424_(animal.getAnimalAttributes().getMiscProperties().getVersion().getTag()).m_176839_(BuiltInRegistries.f_257033_.m_7981_(animal.getItems().getHatched_egg().get()));
            }
        }
        // Each call adds all eight parts of one wood set to their tags.
        initWood(JSBlocks.ARAUCARIOXYLON);
        initWood(JSBlocks.GORDONPTERIS);
        initWood(JSBlocks.LEPIDODENDRON);
        initWood(JSBlocks.SPINIFRUCTUS);
        initWood(JSBlocks.BRACHYPHYLLUM);
        initWood(JSBlocks.CHEIROLEPIDIAN);
        initWood(JSBlocks.DOG_WOOD);
        initWood(JSBlocks.SAHNIOXYLON);
        // The appender is fetched once and reused for every era. Only results flagged isAmber that
        // also have an entry in the era's registry map are added; a missing entry is skipped
        // without error.
        IntrinsicHolderTagsProvider.IntrinsicTagAppender<Item> amber = m_206424_(JSItemTags.AMBER);
        for (Era value : Era.values()) {
            for (PossibleResult result : value.getResults()) {
                if (result.isAmber()) {
                    Supplier<Item> item = value.getRegistryMap().get(result);
                    if (item != null) {
                        amber.m_255245_(item.get());
                    }
                }
            }
        }
        // Every item in every era's registry map goes into FOSSIL, with no isAmber filter, so each
        // amber item added above is also a fossil.
        for (Era value : Era.values()) {
            value.getRegistryMap().forEach((possibleResult, itemSupplier) -> m_206424_(JSItemTags.FOSSIL).m_255245_(itemSupplier.get()));
        }

        // The eight unfertilized egg variants are added in one array call.
        m_206424_(JSItemTags.UNFERTILIZED_EGGS).m_255179_(
                new Item[]{JSItems.ALLIGATOR_EGG_UNFERTILIZED.get(), JSItems.CHICKEN_EGG_UNFERTILIZED.get(),
                        JSItems.OSTRICH_EGG_UNFERTILIZED.get(), JSItems.SPIDER_EGG_UNFERTILIZED.get(),
                        JSItems.FISH_EGG_UNFERTILIZED.get(), JSItems.BASILISK_EGG_UNFERTILIZED.get(),
                        JSItems.FROG_EGG_UNFERTILIZED.get(), JSItems.SEEDS_UNFERTILIZED.get()
                });

        // Six mod eggs and Items.f_42521_ form FERTILIZABLE_EGGS, and ItemTags.f_279581_ is then
        // passed to m_206428_ on the appender returned by that same call.
        m_206424_(JSItemTags.FERTILIZABLE_EGGS).m_255179_(new Item[]{
                JSItems.ALLIGATOR_EGG.get(), Items.f_42521_.m_5456_(), JSItems.OSTRICH_EGG.get(), JSItems.SPIDER_EGG.get(), JSItems.FISH_EGG.get(), JSItems.BASILISK_EGG.get(), JSItems.FROG_EGG.get()
        }).m_206428_(ItemTags.f_279581_);
        m_206424_(JSItemTags.PISCIVORE_EDIBLE).m_255245_(JSItems.SQUID.get());
        m_206424_(JSItemTags.PISCIVORE_EDIBLE).m_255245_(JSItems.SQUID_COOKED.get());
        // Both squid items are added to ItemTags.f_13156_ as well as to PISCIVORE_EDIBLE.
        m_206424_(ItemTags.f_13156_).m_255245_(JSItems.SQUID.get());
        m_206424_(ItemTags.f_13156_).m_255245_(JSItems.SQUID_COOKED.get());
        // CONCRETE receives sixteen base items listed by field.
        m_206424_(JSItemTags.CONCRETE).m_255179_(
                new Item[]{Items.f_42246_, Items.f_42247_, Items.f_42248_, Items.f_42249_, Items.f_42303_, Items.f_42304_, Items.f_42305_, Items.f_42306_, Items.f_42307_, Items.f_42308_, Items.f_42309_, Items.f_42310_, Items.f_42311_, Items.f_42312_, Items.f_42313_, Items.f_42314_}
        );
        m_206424_(JSItemTags.MOSS).m_255179_(
                new Item[]{Items.f_151016_, Items.f_151015_, Items.f_42029_}
        );
        // This run covers nine wood sets, REDWOOD among them.
        initWood(JSBlocks.ARAUCARIOXYLON);
        initWood(JSBlocks.GORDONPTERIS);
        initWood(JSBlocks.LEPIDODENDRON);
        initWood(JSBlocks.SPINIFRUCTUS);
        initWood(JSBlocks.BRACHYPHYLLUM);
        initWood(JSBlocks.CHEIROLEPIDIAN);
        initWood(JSBlocks.DOG_WOOD);
        initWood(JSBlocks.SAHNIOXYLON);
        initWood(JSBlocks.REDWOOD);
        m_206424_(ItemTags.f_271388_).m_255245_(JSItems.VELOCIRAPTOR_CLAW.get());
    }

    /**
     * Adds each of the eight parts of one wood set to its own ItemTags constant, turning the block
     * parts into items with m_5456_. Every field of woodRegistries must be populated, because each
     * one is read through get().
     */
    private void initWood(WoodRegistries woodRegistries) {
        m_206424_(ItemTags.f_13168_).m_255245_(woodRegistries.BLOCK.get().m_5456_());
        m_206424_(ItemTags.f_13171_).m_255245_(woodRegistries.BUTTON.get().m_5456_());
        m_206424_(ItemTags.f_13139_).m_255245_(woodRegistries.SLAB.get().m_5456_());
        m_206424_(ItemTags.f_13138_).m_255245_(woodRegistries.STAIRS.get().m_5456_());
        m_206424_(ItemTags.f_13179_).m_255245_(woodRegistries.DOOR.get().m_5456_());
        m_206424_(ItemTags.f_13182_).m_255245_(woodRegistries.LOG.get().m_5456_());
        m_206424_(ItemTags.f_13157_).m_255245_(woodRegistries.SIGN_ITEM.get().m_5456_());
        m_206424_(ItemTags.f_244389_).m_255245_(woodRegistries.HANGING_SIGN_ITEM.get().m_5456_());
    }
}
