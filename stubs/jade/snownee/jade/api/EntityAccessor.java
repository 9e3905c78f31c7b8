// Stand-in for Jade: snownee.jade.api.EntityAccessor, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

// The entity the player looks at, as handed to providers.
public interface EntityAccessor {
    Entity getEntity();
}
