// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.parameters.LootContextParam, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

// A named, typed value a loot roll can read.
public class LootContextParam<T> {
    private final ResourceLocation name;

    public LootContextParam(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
