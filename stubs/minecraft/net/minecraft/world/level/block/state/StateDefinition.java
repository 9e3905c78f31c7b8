// Stand-in for Minecraft: net.minecraft.world.level.block.state.StateDefinition, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state;

public class StateDefinition {
    public static class Builder<T, U> {
    }
}
