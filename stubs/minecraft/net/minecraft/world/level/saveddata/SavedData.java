// Stand-in for Minecraft: net.minecraft.world.level.saveddata.SavedData, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.saveddata;

public class SavedData {
    public static class Factory<T> {
    }
}
