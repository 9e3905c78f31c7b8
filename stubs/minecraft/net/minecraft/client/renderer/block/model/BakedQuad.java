// Stand-in for Minecraft: net.minecraft.client.renderer.block.model.BakedQuad, written from the mod's calls (not Minecraft's code): one face of a baked model.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
}
