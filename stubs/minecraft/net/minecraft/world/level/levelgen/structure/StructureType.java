// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.StructureType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

// a registered kind of structure, known by the codec of its structures
public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
