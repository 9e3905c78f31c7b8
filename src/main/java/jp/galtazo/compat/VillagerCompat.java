package jp.galtazo.compat;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerCompat {

    public static MerchantOffer offer(Item costItem, int costCount, ItemStack result,
                                      int maxUses, int villagerXp, float priceMultiplier) {
        // The cost is built here from costItem and costCount; result is passed on as given.
        return new MerchantOffer(new ItemCost(costItem, costCount), result,
                maxUses, villagerXp, priceMultiplier);
    }
}
