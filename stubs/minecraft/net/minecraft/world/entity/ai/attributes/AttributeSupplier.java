// Stand-in for Minecraft: net.minecraft.world.entity.ai.attributes.AttributeSupplier, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static class Builder {
    }
}
