// Stand-in for NeoForge: net.neoforged.neoforge.event.level.ChunkEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;

// Game bus: something happened to a chunk of a level.
public abstract class ChunkEvent extends LevelEvent {
    private final LevelChunk chunk;

    public ChunkEvent(LevelAccessor level, LevelChunk chunk) {
        super(level);
        this.chunk = chunk;
    }

    public LevelChunk getChunk() {
        return chunk;
    }

    public static class Unload extends ChunkEvent {
        public Unload(LevelAccessor level, LevelChunk chunk) {
            super(level, chunk);
        }
    }
}
