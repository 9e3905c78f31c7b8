// Stand-in for Minecraft: net.minecraft.world.level.block.state.BlockState, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state;

public class BlockState extends net.minecraft.world.level.block.state.BlockBehaviour.BlockStateBase {
}
