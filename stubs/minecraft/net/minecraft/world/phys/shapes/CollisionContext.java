// Stand-in for Minecraft: net.minecraft.world.phys.shapes.CollisionContext (who is asking for a collision shape), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext empty() {
        return EntityContext.EMPTY;
    }

    static CollisionContext of(Entity entity) {
        return new EntityContext(entity);
    }

    // the entity asking (null for none)
    record EntityContext(Entity entity) implements CollisionContext {
        static final EntityContext EMPTY = new EntityContext(null);
    }
}
