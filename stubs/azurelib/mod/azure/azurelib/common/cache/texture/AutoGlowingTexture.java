// Stand-in for AzureLib: mod.azure.azurelib.common.cache.texture.AutoGlowingTexture, written from the mod's calls (not AzureLib's code): a glowing texture.
package mod.azure.azurelib.common.cache.texture;

public abstract class AutoGlowingTexture extends AzAbstractTexture {
}
