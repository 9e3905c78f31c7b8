// Stand-in for Minecraft: net.minecraft.client.particle.SingleQuadParticle, written from the mod's calls (not Minecraft's code): a particle drawn as one square of quadSize.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    protected float quadSize = 0.2f;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }
}
