// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.functions.ApplyBonusCount (more of a made stack by an enchantment of the tool), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class ApplyBonusCount {
    // adds 0 to the tool's level of the enchantment, evenly, to the count
    public static LootItemFunction.Builder addUniformBonusCount(Holder<Enchantment> enchantment) {
        return () -> (stack, context) -> {
            ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
            int level = tool == null ? 0 : EnchantmentHelper.getItemEnchantmentLevel(enchantment, tool);
            if (level > 0) {
                stack.grow(context.getRandom().nextInt(level + 1));
            }
            return stack;
        };
    }
}
