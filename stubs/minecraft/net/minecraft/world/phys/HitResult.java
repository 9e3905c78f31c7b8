// Stand-in for Minecraft: net.minecraft.world.phys.HitResult (what a ray hit), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 getLocation() {
        return location;
    }

    public abstract Type getType();

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
