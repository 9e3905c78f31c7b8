// Stand-in for Minecraft: net.minecraft.client.multiplayer.ClientLevel, written from the mod's calls (not Minecraft's code): the level the client shows.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, long seed) {
        super(dimension, true, seed);
    }

    public Iterable<Entity> entitiesForRendering() {
        return getAllEntities();
    }
}
