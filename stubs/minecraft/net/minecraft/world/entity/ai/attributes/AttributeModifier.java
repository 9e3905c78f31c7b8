// Stand-in for Minecraft: net.minecraft.world.entity.ai.attributes.AttributeModifier, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
    public enum Operation {
        ADD_VALUE;
    }
}
