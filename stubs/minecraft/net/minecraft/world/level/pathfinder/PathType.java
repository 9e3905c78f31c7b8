// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.PathType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

// What a position is to a walking mob, with the extra cost of stepping there (-1 = never).
public enum PathType {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    WALKABLE(0.0F),
    WALKABLE_DOOR(0.0F),
    TRAPDOOR(0.0F),
    POWDER_SNOW(-1.0F),
    DANGER_POWDER_SNOW(0.0F),
    FENCE(-1.0F),
    LAVA(-1.0F),
    WATER(8.0F),
    WATER_BORDER(8.0F),
    RAIL(0.0F),
    DANGER_FIRE(8.0F),
    DAMAGE_FIRE(16.0F),
    DANGER_OTHER(8.0F),
    DAMAGE_OTHER(-1.0F),
    DOOR_OPEN(0.0F),
    DOOR_WOOD_CLOSED(-1.0F),
    DOOR_IRON_CLOSED(-1.0F),
    LEAVES(-1.0F),
    STICKY_HONEY(8.0F),
    DAMAGE_CAUTIOUS(0.0F),
    DANGER_TRAPDOOR(0.0F);

    private final float malus;

    PathType(float malus) {
        this.malus = malus;
    }

    public float getMalus() {
        return malus;
    }
}
