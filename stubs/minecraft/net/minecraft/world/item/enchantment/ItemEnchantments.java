// Stand-in for Minecraft: net.minecraft.world.item.enchantment.ItemEnchantments (the enchantments on a stack, with their levels), written for the stand-ins' own working (not Minecraft's code).
package net.minecraft.world.item.enchantment;

import java.util.IdentityHashMap;
import java.util.Map;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    private final Map<Enchantment, Integer> levels;

    private ItemEnchantments(Map<Enchantment, Integer> levels) {
        this.levels = levels;
    }

    public int getLevel(Enchantment enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    // a copy with the enchantment at the level
    public ItemEnchantments with(Enchantment enchantment, int level) {
        Map<Enchantment, Integer> copy = new IdentityHashMap<>(levels);
        copy.put(enchantment, level);
        return new ItemEnchantments(copy);
    }
}
