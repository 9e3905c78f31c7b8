// Stand-in for Minecraft: net.minecraft.client.model.HeadedModel, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.model;

public interface HeadedModel {
}
