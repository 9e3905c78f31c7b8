// Stand-in for AzureLib: mod.azure.azurelib.common.animation.dispatch.command.AzCommand, a plain replacement written from the mod's calls (not the library's own code).
package mod.azure.azurelib.common.animation.dispatch.command;

public class AzCommand {
}
