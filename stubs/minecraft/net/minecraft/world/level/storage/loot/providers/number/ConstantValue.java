// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.providers.number.ConstantValue (always the same number), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    @Override
    public float getFloat(LootContext context) {
        return value;
    }
}
