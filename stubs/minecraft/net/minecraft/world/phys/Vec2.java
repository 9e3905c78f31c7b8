// Stand-in for Minecraft: net.minecraft.world.phys.Vec2 (float 2D vector), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.phys;

public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Vec2 v && Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0);
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(x) + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
