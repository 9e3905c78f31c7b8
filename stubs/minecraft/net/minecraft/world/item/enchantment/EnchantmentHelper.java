// Stand-in for Minecraft: net.minecraft.world.item.enchantment.EnchantmentHelper (reads enchantments off stacks), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // the stack's level of the enchantment, 0 without it
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment.value());
    }
}
