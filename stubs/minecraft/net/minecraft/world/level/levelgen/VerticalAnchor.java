// Stand-in for Minecraft: net.minecraft.world.level.levelgen.VerticalAnchor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen;

// a height given either absolutely or relative to the bottom of the world
public interface VerticalAnchor {
    int resolveY(int minY);

    static VerticalAnchor absolute(int y) {
        return new Absolute(y);
    }

    static VerticalAnchor bottom() {
        return new AboveBottom(0);
    }

    record Absolute(int y) implements VerticalAnchor {
        public int resolveY(int minY) {
            return y;
        }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        public int resolveY(int minY) {
            return minY + offset;
        }
    }
}
