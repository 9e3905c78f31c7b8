// Stand-in for Minecraft: net.minecraft.client.renderer.entity.EntityRendererProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider<T> {
    public static class Context {
    }
}
