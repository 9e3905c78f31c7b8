/*
 * Registers the scientist profession's trades for levels 1 to 5 through Fabric's TradeOfferHelper.
 * Levels 1 to 4 use createOffer, whose factories roll a new price, result count and stock each
 * time they make an offer. Level 5 uses createQualityOffer, which sells coins of extinct animals
 * with a rolled gene base quality. The profession is read from JSVillagerData when init runs, so
 * it must already be available then.
 */
package jp.galtazo.fabric.server;

import com.google.common.base.Supplier;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.villager.JSVillagerData;
import jp.galtazo.server.item.JSItems;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_9306;

public class VillagerFabricData {

    public static void init() {
        final class_3852 scientist = JSVillagerData.SCIENTIST_PROFESSION.get();
        // Level 1 sells syringes and empty test tubes, each for three different currency items
        // with their own price, count, stock and multiplier.
        TradeOfferHelper.registerVillagerOffers(scientist, 1,
                factories -> {
                    factories.add(createOffer(class_1802.field_8687, 4, JSItems.SYRINGE.get(), 6, 12, 2, 0.09f));
                    factories.add(createOffer(class_1802.field_8141, 7, JSItems.SYRINGE.get(), 5, 7, 2, 0.1f));
                    factories.add(createOffer(class_1802.field_8469, 3, JSItems.SYRINGE.get(), 4, 9, 2, 0.1f));
                    factories.add(createOffer(class_1802.field_8687, 6, JSItems.EMPTY_TEST_TUBE.get(), 4, 5, 2, 0.12f));
                    factories.add(createOffer(class_1802.field_8141, 9, JSItems.EMPTY_TEST_TUBE.get(), 5, 7, 2, 0.08f));
                    factories.add(createOffer(class_1802.field_8469, 5, JSItems.EMPTY_TEST_TUBE.get(), 3, 4, 2, 0.07f));
                });
        TradeOfferHelper.registerVillagerOffers(scientist, 2,
                factories -> {
                    // Levels 2 and 3 each add one offer per default gene, and GENE_ITEMS needs an
                    // entry for every such gene because get(gene) is dereferenced directly.
                    for (final JSGene gene : JSGenetics.DEFAULT_GENES) {
                        factories.add(createOffer(class_1802.field_8687, 7, JSGenetics.GENE_ITEMS.get(gene).get(), 1, 12, 5, 0.09f));
                    }
                });
        TradeOfferHelper.registerVillagerOffers(scientist, 3,
                factories -> {
                    for (final JSGene gene : JSGenetics.DEFAULT_GENES) {
                        factories.add(createOffer(class_1802.field_8687, 7, JSGenetics.GENE_ITEMS.get(gene).get(), 1, 12, 5, 0.09f));
                    }
                });

        TradeOfferHelper.registerVillagerOffers(scientist, 4,
                factories -> {
                    // Level 4 sells three cosmetic gene items, each for 12 to 24 of the currency,
                    // with a result count of 1 and 1 use.
                    factories.add(createOffer(class_1802.field_8687, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.LEGACY_COSMETIC).get(), 1, 2, 7, 0.1f));
                    factories.add(createOffer(class_1802.field_8687, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.SPECIAL_COSMETIC).get(), 1, 2, 7, 0.1f));
                    factories.add(createOffer(class_1802.field_8687, 12, JSGenetics.GENE_ITEMS.get(JSGenetics.CHAOS_EFFECT_COSMETIC).get(), 1, 2, 7, 0.1f));
                });
        TradeOfferHelper.registerVillagerOffers(scientist, 5,
                factories -> {
                    for (final JSAnimal<?> animal : JSAnimals.getAnimals()) {
                        // Null entries and animals not marked extinct are skipped, and so are
                        // extinct animals without a coin, so only extinct animals with a coin item
                        // add an offer.
                        if (animal == null || !animal.getAnimalAttributes().getMiscProperties().isExtinct()) {
                            continue;
                        }
                        final Supplier<class_1792> coin = animal.getItems().getCoin();
                        if (coin == null) {
                            continue;
                        }
                        // The template stack is made once per animal here, and each trade later
                        // starts from a fresh copy of it.
                        final class_1799 stack = coin.get().method_7854();
                        factories.add(createQualityOffer(stack, 2, 27));
                    }
                });
    }

    /**
     * Each roll picks a price from price to twice the price, so a price of 4 gives 4 to 8. A
     * resultCount above 1 gives 1 to that many items; otherwise the count is exactly 1. A maxStock
     * above 1 gives half of it (at least 1) up to the full value, so 7 gives 3 to 7 uses, while 1
     * or less gives a single use.
     */
    private static class_3853.class_1652 createOffer(class_1792 currency, int price, class_1792 result, int resultCount, int maxStock, final int xp, final float priceMultiplier) {
        return (entity, random) -> new class_1914(
                new class_9306(currency, random.method_43051(price, price * 2)),
                new class_1799(result, resultCount > 1 ? random.method_43051(1, resultCount) : 1),
                maxStock > 1 ? random.method_43051(Math.max(1, maxStock / 2), maxStock) : 1,
                xp,
                priceMultiplier
        );
    }

    /**
     * Each offer reads the gene data from its own copy of result and sets a base quality drawn
     * from origin to boundPercentage, so 2 to 27 for the coin trades. It then writes that data
     * into the sold copy. The price is 23 to 46 of the currency, with 1 or 2 uses.
     */
    private static class_3853.class_1652 createQualityOffer(class_1799 result, int origin, int boundPercentage) {
        return (entity, random) -> {
            // The copy keeps the template captured in this lambda apart from the stack that is
            // sold, because every later trade from this factory reuses that template.
            final class_1799 stack = result.method_7972();
            final JSGeneData data = JSGeneUtil.readFromStack(stack);
            data.setBaseQuality(random.method_43051(origin, boundPercentage));
            return new class_1914(
                    new class_9306(class_1802.field_8687, random.method_43051(23, 46)),
                    JSGeneUtil.writeToStack(stack, data),
                    random.method_43051(1, 2),
                    10,
                    0.7F
            );
        };
    }
}
