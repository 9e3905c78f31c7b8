// Stand-in for the travelers library: travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.pathingsystem.node.obj;

/**
 * What a cell is for path finding, with the default cost of stepping into it; a negative cost
 * means the cell is not entered.
 */
public enum TravelersPathType {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    WALKABLE(0.0F),
    WALKABLE_DOOR(0.0F),
    CRAWL(0.0F),
    LIGHT(0.0F),
    TRAPDOOR(0.0F),
    DANGER_TRAPDOOR(0.0F),
    POWDER_SNOW(-1.0F),
    DANGER_POWDER_SNOW(0.0F),
    FENCE(-1.0F),
    UNPASSABLE_RAIL(-1.0F),
    LAVA(-1.0F),
    WATER(8.0F),
    WATER_BORDER(8.0F),
    DANGER_FIRE(8.0F),
    DAMAGE_FIRE(16.0F),
    DANGER_OTHER(8.0F),
    DAMAGE_OTHER(-1.0F),
    DAMAGE_CAUTIOUS(0.0F),
    STICKY_HONEY(8.0F),
    DOOR_OPEN(0.0F),
    DOOR_WOOD_CLOSED(-1.0F),
    DOOR_IRON_CLOSED(-1.0F);

    private final float malus;

    TravelersPathType(float malus) {
        this.malus = malus;
    }

    public float getMalus() {
        return this.malus;
    }
}
