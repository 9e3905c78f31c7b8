// Stand-in for Minecraft: net.minecraft.world.item.enchantment.Enchantment (an enchantment, an entry of the enchantment registry), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
