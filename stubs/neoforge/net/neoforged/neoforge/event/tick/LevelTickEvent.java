// Stand-in for NeoForge: net.neoforged.neoforge.event.tick.LevelTickEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

// Game bus: posted for each level on every tick; Post comes after the level has ticked.
public abstract class LevelTickEvent extends Event {
    private final Level level;

    public LevelTickEvent(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public static class Post extends LevelTickEvent {
        public Post(Level level) {
            super(level);
        }
    }
}
