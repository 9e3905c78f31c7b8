// Stand-in for Minecraft: com.mojang.blaze3d.platform.NativeImage, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.blaze3d.platform;

public class NativeImage {
}
