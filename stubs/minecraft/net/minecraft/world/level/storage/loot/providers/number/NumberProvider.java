// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.providers.number.NumberProvider (a number drawn for a loot roll), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public interface NumberProvider {
    float getFloat(LootContext context);

    default int getInt(LootContext context) {
        return Math.round(getFloat(context));
    }
}
