// Stand-in for Minecraft: net.minecraft.world.level.block.state.BlockBehaviour, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    public static class BlockStateBase {
    }
    public static class Properties {
    }
}
