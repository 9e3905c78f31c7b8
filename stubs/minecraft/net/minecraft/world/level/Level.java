// Stand-in for Minecraft: net.minecraft.world.level.Level, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

public class Level implements net.minecraft.world.level.LevelAccessor, net.minecraft.world.level.LevelReader, net.minecraft.world.level.BlockGetter {
    public enum ExplosionInteraction {
        BLOCK;
    }
}
