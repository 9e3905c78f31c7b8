// Stand-in for Minecraft: net.minecraft.core.BlockPos, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public class BlockPos extends net.minecraft.nbt.CompoundTag {
    public static class MutableBlockPos extends net.minecraft.core.BlockPos {
    }
}
