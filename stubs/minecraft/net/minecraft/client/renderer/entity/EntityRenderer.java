// Stand-in for Minecraft: net.minecraft.client.renderer.entity.EntityRenderer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T> {
}
