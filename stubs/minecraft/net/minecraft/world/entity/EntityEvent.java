// Stand-in for Minecraft: net.minecraft.world.entity.EntityEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

// Ids of the events a level broadcasts about an entity (Level.broadcastEntityEvent).
public class EntityEvent {
    public static final byte POOF = 60;
}
