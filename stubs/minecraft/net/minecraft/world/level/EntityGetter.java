// Stand-in for Minecraft: net.minecraft.world.level.EntityGetter, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// Lookups of the entities of a world by box, class and predicate.
public interface EntityGetter {
    List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate);

    <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate);

    List<? extends Player> players();

    // Shapes of the entities near the box that others collide with (boats and the like).
    default List<VoxelShape> getEntityCollisions(Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        for (Entity e : getEntities(entity, box.inflate(1.0E-7), e -> e.canBeCollidedWith())) {
            out.add(Shapes.create(e.getBoundingBox()));
        }
        return out;
    }

    default List<Entity> getEntities(Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    default <T extends LivingEntity> List<T> getNearbyEntities(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB box) {
        List<T> out = new ArrayList<>();
        for (T e : getEntitiesOfClass(type, box)) {
            if (conditions.test(source, e)) {
                out.add(e);
            }
        }
        return out;
    }

    // The entity of the list closest to (x, y, z) that passes the conditions, or null.
    default <T extends LivingEntity> T getNearestEntity(List<? extends T> entities, TargetingConditions conditions, LivingEntity source,
                                                       double x, double y, double z) {
        double best = -1.0;
        T nearest = null;
        for (T e : entities) {
            if (conditions.test(source, e)) {
                double d = e.distanceToSqr(x, y, z);
                if (best == -1.0 || d < best) {
                    best = d;
                    nearest = e;
                }
            }
        }
        return nearest;
    }

    default Player getPlayerByUUID(UUID uuid) {
        for (Player p : players()) {
            if (uuid.equals(p.getUUID())) {
                return p;
            }
        }
        return null;
    }
}
