// Stand-in for Minecraft: net.minecraft.client.model.AgeableListModel, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.model;

public class AgeableListModel<T> {
}
