// Stand-in for Minecraft: net.minecraft.client.resources.sounds.Sound, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.resources.sounds;

public class Sound extends net.minecraft.world.level.block.state.BlockBehaviour.Properties {
}
