// Stand-in for Minecraft: net.minecraft.client.CameraType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client;

public enum CameraType {
    ;
}
