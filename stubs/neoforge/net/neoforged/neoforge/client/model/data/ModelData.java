// Stand-in for NeoForge: net.neoforged.neoforge.client.model.data.ModelData, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.model.data;

public class ModelData {
}
