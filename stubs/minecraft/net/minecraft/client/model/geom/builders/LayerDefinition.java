// Stand-in for Minecraft: net.minecraft.client.model.geom.builders.LayerDefinition, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.model.geom.builders;

// The parts and texture size of an entity model layer.
public class LayerDefinition {
}
