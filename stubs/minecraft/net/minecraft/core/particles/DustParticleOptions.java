// Stand-in for Minecraft: net.minecraft.core.particles.DustParticleOptions (coloured dust of a given size), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f color, float scale) {
    }
}
