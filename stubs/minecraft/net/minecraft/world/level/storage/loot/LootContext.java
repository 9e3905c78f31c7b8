// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.LootContext (one roll of a loot table: its parameters and random), written for the stand-ins' own working (not Minecraft's code).
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;

    public LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public RandomSource getRandom() {
        return random;
    }

    public <T> T getParamOrNull(LootContextParam<T> param) {
        return params.getParamOrNull(param);
    }
}
