// Stand-in for Minecraft: net.minecraft.data.DataProvider (one producer of generated data files), written from the mod's calls (not Minecraft's code).
package net.minecraft.data;

// A data generation step that a DataGenerator runs; the mod only hands providers to the generator.
public interface DataProvider {
}
