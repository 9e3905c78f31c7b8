// Stand-in for Minecraft: com.mojang.blaze3d.systems.RenderSystem, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
