// Stand-in for the travelers library: travelers.client.render.animation.entity.obj.TravelersBipedLegSolver, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity.obj;

import net.minecraft.world.entity.Entity;

/**
 * Two feet, side blocks left and right of the centre line and forward blocks ahead of the
 * entity's position.
 */
public class TravelersBipedLegSolver extends TravelersLegSolver {
    private final float forward;
    private final float side;
    public float left;
    public float right;

    public TravelersBipedLegSolver(float forward, float side, float scale) {
        super(scale);
        this.forward = forward;
        this.side = side;
    }

    public void update(Entity entity, float maxReach) {
        this.left = this.sample(entity, this.side, this.forward, this.left, maxReach);
        this.right = this.sample(entity, -this.side, this.forward, this.right, maxReach);
    }
}
