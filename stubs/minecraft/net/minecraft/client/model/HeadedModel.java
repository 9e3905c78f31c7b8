// Stand-in for Minecraft: net.minecraft.client.model.HeadedModel, written from the mod's calls (not Minecraft's code): a model with a head part.
package net.minecraft.client.model;

public interface HeadedModel {
}
