// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.parameters.LootContextParamSets, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
    public static final LootContextParamSet BLOCK = new LootContextParamSet(
            Set.of(LootContextParams.BLOCK_STATE, LootContextParams.ORIGIN, LootContextParams.TOOL),
            Set.of(LootContextParams.BLOCK_STATE, LootContextParams.ORIGIN, LootContextParams.TOOL,
                    LootContextParams.THIS_ENTITY, LootContextParams.BLOCK_ENTITY));
}
