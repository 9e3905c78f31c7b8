// Stand-in for Minecraft: net.minecraft.client.particle.ParticleRenderType, written from the mod's calls (not Minecraft's code): how a particle's quads are drawn.
package net.minecraft.client.particle;

public final class ParticleRenderType {
    public static final ParticleRenderType PARTICLE_SHEET_OPAQUE = new ParticleRenderType("PARTICLE_SHEET_OPAQUE");
    public static final ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType("PARTICLE_SHEET_TRANSLUCENT");
    public static final ParticleRenderType PARTICLE_SHEET_LIT = new ParticleRenderType("PARTICLE_SHEET_LIT");

    private final String name;

    private ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
