// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.predicates.BonusLevelTableCondition (a chance that grows with an enchantment of the tool), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

// Holds with the chance at the tool's level of the enchantment (levels past the table take its last chance).
public record BonusLevelTableCondition(Holder<Enchantment> enchantment, float[] values) implements LootItemCondition {
    @Override
    public boolean test(LootContext context) {
        ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
        int level = tool == null ? 0 : EnchantmentHelper.getItemEnchantmentLevel(enchantment, tool);
        return context.getRandom().nextFloat() < values[Math.min(level, values.length - 1)];
    }

    public static LootItemCondition.Builder bonusLevelFlatChance(Holder<Enchantment> enchantment, float... chances) {
        return () -> new BonusLevelTableCondition(enchantment, chances.clone());
    }
}
