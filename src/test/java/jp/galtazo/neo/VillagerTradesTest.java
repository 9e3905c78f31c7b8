/*
 * Checks the scientist villager profession: it is registered, its job site is the genetic
 * analyzer's point of interest, and each trade level holds the expected number of listings. It
 * also checks which items and ranges the offers draw and that a trades event for another
 * profession gains nothing. Every test calls trades(), which starts a server, boots, and reads the
 * map the host collected, keyed by profession and then level 1 to 5.
 */
package jp.galtazo.neo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.villager.JSVillagerData;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.Test;

class VillagerTradesTest {
    private static Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades() {
        StandInHost.startServer();
        return StandInHost.boot().getVillagerTrades();
    }

    /**
     * Counts non-null species that are extinct and have a coin item; with three such species and
     * one extinct species without a coin, this gives 3, the expected size of level 5.
     */
    private static int extinctCoins() {
        int n = 0;
        for (JSAnimal<?> animal : JSAnimals.getAnimals())
            if (animal != null && animal.getAnimalAttributes().getMiscProperties().isExtinct() && animal.getItems().getCoin() != null)
                n++;
        return n;
    }

    /** At server start the scientist, working at a genetic analyzer, gets lab, gene and DNA-coin trades by level. */
    @Test
    void scientistGetsItsTrades() {
        var all = trades();
        VillagerProfession scientist = JSVillagerData.SCIENTIST_PROFESSION.get();
        assertNotNull(BuiltInRegistries.VILLAGER_PROFESSION.getKey(scientist));
        var poi = BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolder(JSVillagerData.SCIENTIST_POI_KEY).orElseThrow();
        // The profession's job-site predicate must accept the scientist point-of-interest holder.
        assertTrue(scientist.heldJobSite().test(poi));
        assertTrue(poi.value().matchingStates().contains(JSBlocks.GENETIC_ANALYZER.get().defaultBlockState()));

        Int2ObjectMap<List<VillagerTrades.ItemListing>> levels = all.get(scientist);
        // Level 1 holds six listings, levels 2 and 3 one per default gene, level 4 three, and
        // level 5 one per extinct species with a coin.
        assertEquals(6, levels.get(1).size());
        assertEquals(JSGenetics.DEFAULT_GENES.size(), levels.get(2).size());
        assertEquals(JSGenetics.DEFAULT_GENES.size(), levels.get(3).size());
        assertEquals(3, levels.get(4).size());
        assertEquals(extinctCoins(), levels.get(5).size());

        // A fixed seed keeps the drawn offers repeatable; the merchant passed to getOffer is null
        // throughout, so no listing may need one.
        RandomSource random = RandomSource.create(1L);
        Set<Item> novice = new HashSet<>();
        for (VillagerTrades.ItemListing listing : levels.get(1))
            novice.add(listing.getOffer(null, random).getResult().getItem());
        // Six novice listings yield only two distinct items, so the results are compared as a set.
        assertEquals(Set.of(JSItems.SYRINGE.get(), JSItems.EMPTY_TEST_TUBE.get()), novice);
        Set<Item> cosmetics = new HashSet<>();
        for (VillagerTrades.ItemListing listing : levels.get(4))
            cosmetics.add(listing.getOffer(null, random).getResult().getItem());
        // The three level-4 listings each sell a different cosmetic gene item.
        assertEquals(Set.of(JSGenetics.GENE_ITEMS.get(JSGenetics.LEGACY_COSMETIC).get(), JSGenetics.GENE_ITEMS.get(JSGenetics.SPECIAL_COSMETIC).get(),
                JSGenetics.GENE_ITEMS.get(JSGenetics.CHAOS_EFFECT_COSMETIC).get()), cosmetics);
    }

    /**
     * Prices, amounts and uses fall in the ranges the offers are built with; coins come with a quality of 2 to 26,
     * each offer its own.
     */
    @Test
    void offerRanges() {
        Int2ObjectMap<List<VillagerTrades.ItemListing>> levels = trades().get(JSVillagerData.SCIENTIST_PROFESSION.get());
        RandomSource random = RandomSource.create(9L);
        // First novice offer: 4 to 7 emeralds for 1 to 5 syringes, 6 to 11 uses, 2 xp.
        Set<Integer> prices = new HashSet<>();
        // 400 draws make it all but sure every price from 4 to 7 appears, which the set check
        // after the loop needs to show the range is not narrower.
        for (int i = 0; i < 400; i++) {
            MerchantOffer offer = levels.get(1).get(0).getOffer(null, random);
            assertSame(Items.EMERALD, offer.getItemCostA().item());
            int price = offer.getItemCostA().count();
            assertTrue(price >= 4 && price <= 7, "price " + price);
            prices.add(price);
            int count = offer.getResult().getCount();
            assertTrue(count >= 1 && count <= 5, "count " + count);
            assertTrue(offer.getMaxUses() >= 6 && offer.getMaxUses() <= 11, "uses " + offer.getMaxUses());
            assertEquals(2, offer.getXp());
        }
        assertEquals(Set.of(4, 5, 6, 7), prices);

        // A gene offer sells exactly one gene.
        for (int i = 0; i < 50; i++)
            assertEquals(1, levels.get(2).get(0).getOffer(null, random).getResult().getCount());

        for (int i = 0; i < 200; i++) {
            // i modulo the list size cycles through every coin listing; an empty level 5 would
            // make the modulo throw ArithmeticException.
            MerchantOffer coin = levels.get(5).get(i % levels.get(5).size()).getOffer(null, random);
            // The coin's quality is read back from the gene data stored on its result stack.
            int quality = JSGeneUtil.readFromStack(coin.getResult()).getBaseQuality();
            assertTrue(quality >= 2 && quality <= 26, "quality " + quality);
            int price = coin.getItemCostA().count();
            assertTrue(price >= 23 && price <= 45, "price " + price);
            assertEquals(1, coin.getMaxUses());
            assertEquals(10, coin.getXp());
        }
        // Each coin offer keeps its own quality: later offers of the same listing leave it as it was.
        MerchantOffer first = levels.get(5).get(0).getOffer(null, random);
        int quality = JSGeneUtil.readFromStack(first.getResult()).getBaseQuality();
        for (int i = 0; i < 20; i++)
            levels.get(5).get(0).getOffer(null, random);
        assertEquals(quality, JSGeneUtil.readFromStack(first.getResult()).getBaseQuality());
    }

    /** The trades event of another profession (a vanilla one, which the host posts the same way) gets none of these trades. */
    @Test
    void otherProfessionsGetNothing() {
        trades();
        // The predicates reject every point of interest and the sets are empty; only the
        // profession's identity is meant to matter to the listener.
        VillagerProfession librarian = new VillagerProfession("librarian", poi -> false, poi -> false,
                com.google.common.collect.ImmutableSet.of(), com.google.common.collect.ImmutableSet.of(), null);
        // All five levels start as empty lists, so any listing a listener added would show in the
        // check below.
        Int2ObjectMap<List<VillagerTrades.ItemListing>> levels = new it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap<>();
        for (int level = 1; level <= 5; level++)
            levels.put(level, new java.util.ArrayList<>());
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.village.VillagerTradesEvent(levels, librarian));
        levels.values().forEach(list -> assertTrue(list.isEmpty()));
    }
}
