// Stand-in for AzureLib: mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.animation.play_behavior;

public class AzPlayBehaviors {
}
