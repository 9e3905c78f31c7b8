// Stand-in for Minecraft: net.minecraft.network.syncher.EntityDataSerializers, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
