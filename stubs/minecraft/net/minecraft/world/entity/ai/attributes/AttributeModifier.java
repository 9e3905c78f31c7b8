// Stand-in for Minecraft: net.minecraft.world.entity.ai.attributes.AttributeModifier, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

// A change to an attribute's value, identified by id (one modifier per id on an attribute instance).
public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public enum Operation {
        // added to the base value
        ADD_VALUE,
        // (base + added values) times amount, summed over such modifiers, added on top
        ADD_MULTIPLIED_BASE,
        // the running total times (1 + amount), for each such modifier
        ADD_MULTIPLIED_TOTAL;
    }
}
