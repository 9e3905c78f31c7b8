// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.Property, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
}
