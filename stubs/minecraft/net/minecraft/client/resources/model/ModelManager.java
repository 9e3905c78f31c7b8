// Stand-in for Minecraft: net.minecraft.client.resources.model.ModelManager, written from the mod's calls (not Minecraft's code).
// No model files are loaded here, so every id gives the empty missing model.
package net.minecraft.client.resources.model;

import java.util.List;

public class ModelManager {
    private final BakedModel missingModel = (state, side, random, data, renderType) -> List.of();

    public BakedModel getModel(ModelResourceLocation id) {
        return missingModel;
    }
}
