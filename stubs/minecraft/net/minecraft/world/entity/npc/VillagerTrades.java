// Stand-in for Minecraft: net.minecraft.world.entity.npc.VillagerTrades, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    // Makes one offer for a trader; null means no offer this time.
    @FunctionalInterface
    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }
}
