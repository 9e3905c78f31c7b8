// Stand-in for Minecraft: net.minecraft.world.level.chunk.ChunkSource, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

// The chunks of a level. The in-memory level has every chunk loaded, so each is a view onto it.
public class ChunkSource {
    private final Level level;

    public ChunkSource(Level level) {
        this.level = level;
    }

    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return new LevelChunk(level, new ChunkPos(chunkX, chunkZ));
    }

}
