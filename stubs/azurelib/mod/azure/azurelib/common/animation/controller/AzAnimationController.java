// Stand-in for AzureLib: mod.azure.azurelib.common.animation.controller.AzAnimationController, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.animation.controller;

public class AzAnimationController<T> {
}
