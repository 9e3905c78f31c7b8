// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.StructureSet, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

// structures placed together: one weighted entry is chosen where the placement allows a start
public record StructureSet(List<StructureSelectionEntry> structures, StructurePlacement placement) {
    public static StructureSelectionEntry entry(Holder<Structure> structure, int weight) {
        return new StructureSelectionEntry(structure, weight);
    }

    public record StructureSelectionEntry(Holder<Structure> structure, int weight) {
    }
}
