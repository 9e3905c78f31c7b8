// Stand-in for Jade: snownee.jade.api.IWailaClientRegistration, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

import net.minecraft.world.entity.Entity;

// What a plug-in registers on a client: providers of tooltip lines and of the icon, for entities
// of a class (and its subclasses).
public interface IWailaClientRegistration {
    void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass);

    void registerEntityIcon(IEntityComponentProvider provider, Class<? extends Entity> entityClass);
}
