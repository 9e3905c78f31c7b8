// Stand-in for NeoForge: net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.entity;

public class EntityAttributeCreationEvent {
}
