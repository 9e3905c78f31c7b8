// Stand-in for NeoForge: net.neoforged.neoforge.client.model.data.ModelData, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.model.data;

// Extra data a block model may be given when its quads are asked for; EMPTY carries none.
public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
