// Stand-in for Minecraft: net.minecraft.world.inventory.InventoryMenu (only the block texture atlas id, which renderers name), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

public class InventoryMenu {
    public static final ResourceLocation BLOCK_ATLAS = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
}
