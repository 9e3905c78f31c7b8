// Stand-in for AzureLib: mod.azure.azurelib.common.cache.texture.AutoGlowingTexture, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.cache.texture;

public class AutoGlowingTexture {
}
