// Stand-in for Minecraft: net.minecraft.world.item.enchantment.Enchantments (keys of the vanilla enchantments the loot tables read), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// The enchantment registry is data-driven; the host's own data gives these entries.
public class Enchantments {
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune");
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch");

    private static ResourceKey<Enchantment> register(String name) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.getOrCreate(Registries.ENCHANTMENT), key, new Enchantment());
        return key;
    }
}
