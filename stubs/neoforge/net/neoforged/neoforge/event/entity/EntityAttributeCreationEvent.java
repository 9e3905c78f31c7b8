// Stand-in for NeoForge: net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Mod bus: mods give the default attribute set of their living entity types, once per type.
// The sets go into Minecraft's DefaultAttributes, where living entities read theirs.
public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public void put(EntityType<?> entityType, AttributeSupplier supplier) {
        if (DefaultAttributes.hasSupplier(entityType))
            throw new IllegalStateException("Duplicate attribute registration for entity type " + entityType);
        DefaultAttributes.put(entityType, supplier);
    }
}
