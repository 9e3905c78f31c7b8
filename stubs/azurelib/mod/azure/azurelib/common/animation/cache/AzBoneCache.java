// Stand-in for AzureLib: the model an animator currently poses, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.animation.cache;

import java.util.List;

import mod.azure.azurelib.common.model.AzBakedModel;

public class AzBoneCache {
    private AzBakedModel bakedModel = new AzBakedModel(List.of());

    public AzBakedModel getBakedModel() {
        return bakedModel;
    }

    public void setActiveModel(AzBakedModel bakedModel) {
        this.bakedModel = bakedModel;
    }
}
