// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.BooleanProperty, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {
}
