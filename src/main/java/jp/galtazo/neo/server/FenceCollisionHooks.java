/*
 * Appends the shapes from JSCollisionHandler.getNearbyShapes for box to a given list of
 * VoxelShapes, but only when the getter is a Level. Otherwise, or when nothing is nearby, the
 * original list comes back unchanged.
 */
package jp.galtazo.neo.server;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.EntityGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceCollisionHooks {

    /**
     * entity is not used; only box decides which shapes are added.
     */
    public static List<VoxelShape> inject(EntityGetter self, Entity entity, AABB box, List<VoxelShape> original) {
        if (self instanceof Level level) {

            List<VoxelShape> nearby = JSCollisionHandler.getNearbyShapes(level, box);

            // The same list object is returned when there is nothing to add, which avoids a copy.
            if (nearby.isEmpty()) return original;

            // the original list may be immutable, so the extra shapes go into a copy
            List<VoxelShape> result = new ArrayList<>(original);
            result.addAll(nearby);
            return result;
        }
        return original;
    }
}
