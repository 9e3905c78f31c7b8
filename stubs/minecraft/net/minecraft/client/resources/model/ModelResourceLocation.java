// Stand-in for Minecraft: net.minecraft.client.resources.model.ModelResourceLocation, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.resources.model;

public class ModelResourceLocation {
}
