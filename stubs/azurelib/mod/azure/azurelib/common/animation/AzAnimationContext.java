// Stand-in for AzureLib: what an animator works on, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.animation;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;

public class AzAnimationContext<T> {
    private final AzBoneCache boneCache = new AzBoneCache();

    public AzBoneCache boneCache() {
        return boneCache;
    }
}
