// Stand-in for Minecraft: net.minecraft.server.level.ServerLevel, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level implements net.minecraft.world.level.LevelAccessor, net.minecraft.world.level.BlockGetter, net.minecraft.world.level.LevelReader {
}
