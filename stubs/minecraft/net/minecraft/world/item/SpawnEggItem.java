// Stand-in for Minecraft: net.minecraft.world.item.SpawnEggItem (an item bound to the entity type it spawns; the egg colours are only for rendering), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<?> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    // the entity type this egg spawns
    public EntityType<?> getType(ItemStack stack) {
        return defaultType;
    }
}
