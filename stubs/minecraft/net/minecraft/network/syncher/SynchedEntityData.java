// Stand-in for Minecraft: net.minecraft.network.syncher.SynchedEntityData, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
    }
}
