// Stand-in for Minecraft: net.minecraft.client.renderer.culling.Frustum, written from the mod's calls (not Minecraft's code): the view volume handed to shouldRender.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
