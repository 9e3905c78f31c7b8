// Stand-in for Minecraft: net.minecraft.commands.arguments.EntityAnchorArgument, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public static class Anchor {
    }
}
