// Stand-in for the travelers library: travelers.server.animal.obj.TravelersMoveAnalysis, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj;

import net.minecraft.world.entity.Entity;

/**
 * Tracks how far an entity moved over the last ticks; fed once per tick by its owner.
 */
public class TravelersMoveAnalysis {
    /** Horizontal blocks per tick above which the entity counts as moving. */
    private static final double MOVING_SPEED = 0.01;

    private double lastX = Double.NaN;
    private double lastZ;
    private double speed;

    public void update(Entity entity) {
        if (!Double.isNaN(this.lastX)) {
            double dx = entity.getX() - this.lastX;
            double dz = entity.getZ() - this.lastZ;
            // Smoothed over a few ticks so single-tick jitter does not flip the state.
            this.speed = this.speed * 0.5 + Math.sqrt(dx * dx + dz * dz) * 0.5;
        }
        this.lastX = entity.getX();
        this.lastZ = entity.getZ();
    }

    public boolean isMoving() {
        return this.speed > MOVING_SPEED;
    }
}
