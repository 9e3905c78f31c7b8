// Stand-in for Minecraft: net.minecraft.commands.arguments.EntityAnchorArgument (which point of an entity a look-at aims from), written from the mod's calls (not Minecraft's code).
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES
    }
}
