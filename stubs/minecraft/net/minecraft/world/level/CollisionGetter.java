// Stand-in for Minecraft: net.minecraft.world.level.CollisionGetter, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// Collision tests of boxes against block shapes and solid entities.
public interface CollisionGetter extends BlockGetter {
    // Shapes of entities that others collide with (boats and the like) near the box.
    List<VoxelShape> getEntityCollisions(Entity entity, AABB box);

    default boolean isUnobstructed(Entity entity) {
        AABB box = entity.getBoundingBox();
        for (VoxelShape shape : getEntityCollisions(entity, box)) {
            if (!shape.isEmpty() && intersects(shape, BlockPos.ZERO, box)) {
                return false;
            }
        }
        return true;
    }

    default boolean noCollision(Entity entity, AABB box) {
        if (!noBlockCollision(entity, box)) {
            return false;
        }
        for (VoxelShape shape : getEntityCollisions(entity, box)) {
            if (intersects(shape, BlockPos.ZERO, box)) {
                return false;
            }
        }
        return true;
    }

    default boolean noBlockCollision(Entity entity, AABB box) {
        return getBlockCollisions(entity, box).isEmpty();
    }

    // The collision shapes (placed in the world) of blocks whose shape overlaps the box.
    default List<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        CollisionContext context = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        int x0 = (int) Math.floor(box.minX - 1.0E-7) - 1;
        int y0 = (int) Math.floor(box.minY - 1.0E-7) - 1;
        int z0 = (int) Math.floor(box.minZ - 1.0E-7) - 1;
        int x1 = (int) Math.floor(box.maxX + 1.0E-7) + 1;
        int y1 = (int) Math.floor(box.maxY + 1.0E-7) + 1;
        int z1 = (int) Math.floor(box.maxZ + 1.0E-7) + 1;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    pos.set(x, y, z);
                    BlockState state = getBlockState(pos);
                    if (state.isAir()) {
                        continue;
                    }
                    VoxelShape shape = state.getCollisionShape(this, pos, context);
                    if (!shape.isEmpty() && intersects(shape, pos, box)) {
                        out.add(shape.move(x, y, z));
                    }
                }
            }
        }
        return out;
    }

    // Whether any box of the shape, placed at pos, overlaps the given box (touching faces do not count).
    static boolean intersects(VoxelShape shape, BlockPos pos, AABB box) {
        boolean[] hit = {false};
        shape.forAllBoxes((x1, y1, z1, x2, y2, z2) -> {
            if (box.intersects(pos.getX() + x1, pos.getY() + y1, pos.getZ() + z1, pos.getX() + x2, pos.getY() + y2, pos.getZ() + z2)) {
                hit[0] = true;
            }
        });
        return hit[0];
    }
}
