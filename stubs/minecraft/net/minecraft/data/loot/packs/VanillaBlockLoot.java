// Stand-in for Minecraft: net.minecraft.data.loot.packs.VanillaBlockLoot (the vanilla block loot tables' sub-provider), written from the mod's calls (not Minecraft's code).
package net.minecraft.data.loot.packs;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;

// The stand-in carries no tables of the vanilla blocks: a subclass gives its own in generate().
public abstract class VanillaBlockLoot extends BlockLootSubProvider {
    public VanillaBlockLoot(HolderLookup.Provider registries) {
        super(registries);
    }
}
