// Stand-in for AzureLib: mod.azure.azurelib.common.animation.impl.AzBlockAnimator, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.animation.impl;

public class AzBlockAnimator<T> {
}
