/*
 * Holds shared static helpers for loader service lookups, herd-aware feeding and villager trade
 * builders. isFoodItem asks the animal's diet whether the stack is edible and, if it is, spreads
 * eatItem calls across the herd through JSHerdModule. The offer builders return lambdas that roll
 * their counts with the trader's random source each time a trade is generated.
 */
package jp.galtazo.server.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSHerdModule;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public class JSHelper {
    /**
     * The loader's services (creative tabs, menus), found through ServiceLoader: the loader lists
     * its implementation in META-INF/services/jp.galtazo.server.util.JSPlatform. Null when no
     * implementation is listed.
     */
    public static final JSPlatform jsPlatform = ServiceLoader.load(JSPlatform.class).findFirst().orElse(null);
    /**
     * The loader's client services (screens, baked models), listed the same way under
     * jp.galtazo.server.util.JSClientPlatform. Null on a dedicated server, where the client
     * classes it needs cannot be loaded.
     */
    public static final JSClientPlatform jsClientPlatform;

    static {
        JSClientPlatform client;
        // Catching these errors stops a failed client lookup from failing the initialization of
        // the whole class; jsClientPlatform is then null.
        try {
            client = ServiceLoader.load(JSClientPlatform.class).findFirst().orElse(null);
        } catch (ServiceConfigurationError | LinkageError e) {
            client = null;
        }
        jsClientPlatform = client;
    }

    /**
     * Returns the diet's verdict whether or not any animal ate. Distances are measured from
     * livingEntity, not from the animal.
     */
    public static boolean isFoodItem(JSAnimalBase animalBase, LivingEntity livingEntity, ItemStack itemStack) {
        boolean ateItem = animalBase.getModules().getMetabolismModule().getDiet().canEatItem(itemStack);
        if (ateItem) {
            JSHerdModule socialModule = animalBase.getModules().getHerdModule();
            if (socialModule.isFollower() || socialModule.isLeader()) {
                if (socialModule.isLeader()) {
                    for (JSAnimalBase follower : socialModule.getFollowers()) {
                        // Only followers whose distanceTo value against livingEntity is below 12.5
                        // eat. Those at 12.5 or more are skipped.
                        if (follower.distanceTo(livingEntity) < 12.5) {
                            follower.getModules().getMetabolismModule().eatItem(itemStack);
                        }
                    }
                    animalBase.getModules().getMetabolismModule().eatItem(itemStack);
                } else {
                    // The calling follower gets eatItem only through this loop, so only if it is
                    // in the leader's followers and close enough. The leader eats regardless of
                    // distance.
                    JSAnimalBase trueLeader = socialModule.getTrueLeader();
                    for (JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
                        if (follower.distanceTo(livingEntity) < 12.5) {
                            follower.getModules().getMetabolismModule().eatItem(itemStack);
                        }
                    }
                    trueLeader.getModules().getMetabolismModule().eatItem(itemStack);
                }
            } else {
                animalBase.getModules().getMetabolismModule().eatItem(itemStack);
            }
        }

        return ateItem;
    }

    public static Collection<? extends VillagerTrades.ItemListing> createOfferList(VillagerTrades.ItemListing... listings) {
        // List.of rejects null entries, and copying into an ArrayList gives callers a list they
        // can change.
        return new ArrayList<>(List.of(listings));
    }

    /**
     * Cost is costCount to twice that. The result is 1 to maxTradeCount items, and uses run from
     * maxUses / 2 (at least 1) to maxUses. With costCount 5 and maxUses 12 that gives 5 to 10
     * items of cost and 6 to 12 uses; maxUses 3 gives 1 to 3 uses. Any value of 1 or less fixes
     * the count at 1.
     */
    public static VillagerTrades.ItemListing createOffer(Item itemCost, int costCount, Item resultingItem, int maxTradeCount, int maxUses, int villagerExperience, float priceMultiplier) {
        return (pTrader, pRandom) -> {
            return new MerchantOffer(new ItemCost(itemCost, pRandom.nextIntBetweenInclusive(costCount, costCount * 2)), new ItemStack(resultingItem, (maxTradeCount > 1) ? pRandom.nextIntBetweenInclusive(1, maxTradeCount) : 1), maxUses > 1 ? pRandom.nextIntBetweenInclusive(Math.max(1, maxUses / 2), maxUses) : 1, villagerExperience, priceMultiplier);
        };
    }

    public static VillagerTrades.ItemListing createQualityOffer(ItemStack itemStack, int minQuality, int maxQuality) {
        return (pTrader, pRandom) -> {
            // Each call works on its own copy of the captured itemStack, and a fresh quality is
            // rolled between minQuality and maxQuality.
            ItemStack offerStack = itemStack.copy();
            JSGeneData geneData = JSGeneUtil.readFromStack(offerStack);
            geneData.setBaseQuality(pRandom.nextIntBetweenInclusive(minQuality, maxQuality));
            // The other terms are fixed: 23 to 46 emeralds, 1 or 2 uses, 10 experience and a 0.7
            // price multiplier.
            return new MerchantOffer(new ItemCost(Items.EMERALD, pRandom.nextIntBetweenInclusive(23, 46)), JSGeneUtil.writeToStack(offerStack, geneData), pRandom.nextIntBetweenInclusive(1, 2), 10, 0.7f);
        };
    }
}
