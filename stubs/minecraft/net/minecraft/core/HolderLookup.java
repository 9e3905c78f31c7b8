// Stand-in for Minecraft: net.minecraft.core.HolderLookup (registries access handed to save/load and data providers), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
