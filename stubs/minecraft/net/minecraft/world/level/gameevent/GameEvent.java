// Stand-in for Minecraft: net.minecraft.world.level.gameevent.GameEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static class Context {
    }
}
