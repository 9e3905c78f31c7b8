// Stand-in for Minecraft: net.minecraft.server.level.ServerEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

// The server's tracker of one entity for the clients that see it.
public class ServerEntity {
    private final ServerLevel level;
    private final Entity entity;

    public ServerEntity(ServerLevel level, Entity entity) {
        this.level = level;
        this.entity = entity;
    }

    public ServerLevel level() {
        return level;
    }

    public Entity entity() {
        return entity;
    }
}
