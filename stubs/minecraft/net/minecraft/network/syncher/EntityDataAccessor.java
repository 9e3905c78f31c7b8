// Stand-in for Minecraft: net.minecraft.network.syncher.EntityDataAccessor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.syncher;

// The key of one synced value of an entity class: an index unique along the class chain and the value's serializer.
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
