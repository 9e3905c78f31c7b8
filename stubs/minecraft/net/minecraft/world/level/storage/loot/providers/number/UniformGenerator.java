// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.providers.number.UniformGenerator (a number drawn evenly between two bounds), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootContext;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public float getFloat(LootContext context) {
        return min + context.getRandom().nextFloat() * (max - min);
    }

    // a whole number from min to max, both included
    @Override
    public int getInt(LootContext context) {
        return context.getRandom().nextIntBetweenInclusive(Math.round(min), Math.round(max));
    }
}
