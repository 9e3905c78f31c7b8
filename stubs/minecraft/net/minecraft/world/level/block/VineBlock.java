// Stand-in for Minecraft: net.minecraft.world.level.block.VineBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

public class VineBlock extends net.minecraft.world.level.block.Block {
}
