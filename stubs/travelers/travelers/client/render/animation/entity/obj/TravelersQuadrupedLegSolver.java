// Stand-in for the travelers library: travelers.client.render.animation.entity.obj.TravelersQuadrupedLegSolver, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity.obj;

import net.minecraft.world.entity.Entity;

/**
 * Four feet: the back pair backZ blocks behind the centre (plus forward), the front pair frontZ
 * blocks (negative = ahead), each side blocks off the centre line; back legs spread backSide
 * blocks more. The two scales turn drops of the back and front legs into model units.
 */
public class TravelersQuadrupedLegSolver extends TravelersLegSolver {
    private final float forward;
    private final float backZ;
    private final float backSide;
    private final float frontZ;
    private final float side;
    public float backLeft;
    public float backRight;
    public float frontLeft;
    public float frontRight;

    public TravelersQuadrupedLegSolver(float forward, float backZ, float backSide, float frontZ, float side, float backScale, float frontScale) {
        super(backScale);
        this.forward = forward;
        this.backZ = backZ;
        this.backSide = backSide;
        this.frontZ = frontZ;
        this.side = side;
    }

    public void update(Entity entity, float maxReach) {
        float back = this.forward - this.backZ;
        float front = this.forward - this.frontZ;
        float backSpread = this.side + this.backSide;
        this.backLeft = this.sample(entity, backSpread, back, this.backLeft, maxReach);
        this.backRight = this.sample(entity, -backSpread, back, this.backRight, maxReach);
        this.frontLeft = this.sample(entity, this.side, front, this.frontLeft, maxReach);
        this.frontRight = this.sample(entity, -this.side, front, this.frontRight, maxReach);
    }

    /**
     * Distance between the back and front pair, in blocks.
     */
    public float length() {
        return Math.abs(this.backZ - this.frontZ);
    }
}
