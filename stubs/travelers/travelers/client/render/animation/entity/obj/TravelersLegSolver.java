// Stand-in for the travelers library: travelers.client.render.animation.entity.obj.TravelersLegSolver, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.core.Direction;

/**
 * Finds how far below (negative) or above the entity's feet the ground is under each foot. Feet
 * are given in blocks relative to the entity (x to its left, z forward) and turned with its body.
 */
public abstract class TravelersLegSolver {
    /** Model units per block, to turn drops into bone offsets. */
    protected final float scale;

    protected TravelersLegSolver(float scale) {
        this.scale = scale;
    }

    /**
     * Ground height under the point (side, forward) of the entity minus its feet height, at most
     * maxReach blocks either way; smoothed towards the previous value.
     */
    protected float sample(Entity entity, float side, float forward, float previous, float maxReach) {
        float yaw = entity.getYRot() * ((float) Math.PI / 180.0F);
        double x = entity.getX() + side * Mth.cos(yaw) - forward * Mth.sin(yaw);
        double z = entity.getZ() + side * Mth.sin(yaw) + forward * Mth.cos(yaw);
        Level level = entity.level();
        double feet = entity.getY();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        float target = -maxReach;
        for (int dy = Mth.ceil(maxReach); dy >= -Mth.ceil(maxReach); dy--) {
            pos.set(Mth.floor(x), Mth.floor(feet) + dy, Mth.floor(z));
            VoxelShape shape = level.getBlockState(pos).getCollisionShape(level, pos);
            if (!shape.isEmpty()) {
                target = (float) Mth.clamp(pos.getY() + shape.max(Direction.Axis.Y) - feet, -maxReach, maxReach);
                break;
            }
        }
        return previous + (target - previous) * 0.4F;
    }
}
