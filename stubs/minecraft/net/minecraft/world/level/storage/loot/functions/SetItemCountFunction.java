// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.functions.SetItemCountFunction (sets the count of a made stack), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    public static LootItemFunction.Builder setCount(NumberProvider count) {
        return () -> (stack, context) -> {
            stack.setCount(count.getInt(context));
            return stack;
        };
    }
}
