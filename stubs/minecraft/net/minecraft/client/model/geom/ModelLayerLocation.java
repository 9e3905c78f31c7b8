// Stand-in for Minecraft: net.minecraft.client.model.geom.ModelLayerLocation, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
