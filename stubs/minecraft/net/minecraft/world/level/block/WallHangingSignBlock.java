// Stand-in for Minecraft: net.minecraft.world.level.block.WallHangingSignBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

public class WallHangingSignBlock extends net.minecraft.world.level.block.BaseEntityBlock {
}
