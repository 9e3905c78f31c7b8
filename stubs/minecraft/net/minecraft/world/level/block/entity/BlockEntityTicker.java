// Stand-in for Minecraft: net.minecraft.world.level.block.entity.BlockEntityTicker, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.entity;

public interface BlockEntityTicker<T> {
}
