// Stand-in for Minecraft: net.minecraft.client.particle.SpriteSet, written from the mod's calls (not Minecraft's code): the sprites of one particle type.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    /** The sprite for a particle `age` ticks into a life of `lifetime` ticks. */
    TextureAtlasSprite get(int age, int lifetime);

    TextureAtlasSprite get(RandomSource random);
}
