// Stand-in for Minecraft: net.minecraft.world.level.ClipContext, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// A ray from one point to another, with which block shapes and fluids it stops at.
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this(from, to, block, fluid, entity == null ? CollisionContext.empty() : CollisionContext.of(entity));
    }

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext collisionContext) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = collisionContext;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return switch (block) {
            case COLLIDER -> state.getCollisionShape(level, pos, collisionContext);
            case OUTLINE -> state.getShape(level, pos, collisionContext);
        };
    }

    public boolean isFluidHit(FluidState state) {
        return switch (fluid) {
            case NONE -> false;
            case SOURCE_ONLY -> state.isSource();
            case ANY -> !state.isEmpty();
        };
    }

    // A fluid is hit as a box as high as its amount.
    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        return state.isEmpty() ? Shapes.empty() : Shapes.box(0, 0, 0, 1, state.getHeight(level, pos), 1);
    }

    // The first point where the segment enters one of the shape's boxes (placed at pos), or null.
    static BlockHitResult clipShape(Vec3 from, Vec3 to, BlockPos pos, VoxelShape shape) {
        if (shape.isEmpty()) {
            return null;
        }
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        double[] best = {Double.MAX_VALUE};
        Direction[] face = {null};
        boolean[] inside = {false};
        shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
            double[] lo = {pos.getX() + x1, pos.getY() + y1, pos.getZ() + z1};
            double[] hi = {pos.getX() + x2, pos.getY() + y2, pos.getZ() + z2};
            double[] o = {from.x, from.y, from.z};
            double[] d = {dx, dy, dz};
            double tEnter = 0.0;
            double tExit = 1.0;
            int enterAxis = -1;
            for (int a = 0; a < 3; a++) {
                if (d[a] == 0) {
                    if (o[a] < lo[a] || o[a] > hi[a]) {
                        return;
                    }
                    continue;
                }
                double t1 = (lo[a] - o[a]) / d[a];
                double t2 = (hi[a] - o[a]) / d[a];
                double near = Math.min(t1, t2);
                double far = Math.max(t1, t2);
                if (near > tEnter) {
                    tEnter = near;
                    enterAxis = a;
                }
                tExit = Math.min(tExit, far);
                if (tEnter > tExit) {
                    return;
                }
            }
            if (tEnter < best[0]) {
                best[0] = tEnter;
                inside[0] = enterAxis < 0;
                face[0] = switch (enterAxis) {
                    case 0 -> dx > 0 ? Direction.WEST : Direction.EAST;
                    case 1 -> dy > 0 ? Direction.DOWN : Direction.UP;
                    case 2 -> dz > 0 ? Direction.NORTH : Direction.SOUTH;
                    default -> faceAgainst(dx, dy, dz);
                };
            }
        });
        if (face[0] == null) {
            return null;
        }
        Vec3 hit = new Vec3(from.x + dx * best[0], from.y + dy * best[0], from.z + dz * best[0]);
        return new BlockHitResult(hit, face[0], pos, inside[0]);
    }

    // The face a ray moving along (dx, dy, dz) hits first: the one facing back along its main axis.
    static Direction faceAgainst(double dx, double dy, double dz) {
        double ax = Math.abs(dx);
        double ay = Math.abs(dy);
        double az = Math.abs(dz);
        if (ax >= ay && ax >= az) {
            return dx > 0 ? Direction.WEST : Direction.EAST;
        }
        if (ay >= az) {
            return dy > 0 ? Direction.DOWN : Direction.UP;
        }
        return dz > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    /**
     * Minecraft's enum also offers VISUAL, which stops at the block's visual shape; this stub has
     * only the collision and outline choices.
     */
    public enum Block {
        COLLIDER, OUTLINE;
    }

    /**
     * Minecraft's enum also has WATER, which stops only at water fluids; this stub has no such
     * choice.
     */
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY;
    }
}
