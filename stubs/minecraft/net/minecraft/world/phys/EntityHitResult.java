// Stand-in for Minecraft: net.minecraft.world.phys.EntityHitResult (a ray hit on an entity), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity, Vec3 location) {
        super(location);
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public Type getType() {
        return Type.ENTITY;
    }
}
