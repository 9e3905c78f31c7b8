// Stand-in for Minecraft: net.minecraft.client.model.ArmedModel, written from the mod's calls (not Minecraft's code): a model that holds items in its arms.
package net.minecraft.client.model;

public interface ArmedModel {
}
