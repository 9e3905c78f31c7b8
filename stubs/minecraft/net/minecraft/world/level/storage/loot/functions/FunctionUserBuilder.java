// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder (a loot builder that takes item functions), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    T apply(LootItemFunction.Builder function);
}
