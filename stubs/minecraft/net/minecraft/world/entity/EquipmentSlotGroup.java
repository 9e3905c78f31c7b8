// Stand-in for Minecraft: net.minecraft.world.entity.EquipmentSlotGroup, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

// Where an item's attribute modifiers apply.
public enum EquipmentSlotGroup {
    MAINHAND;
}
