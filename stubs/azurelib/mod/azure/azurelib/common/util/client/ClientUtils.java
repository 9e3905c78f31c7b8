// Stand-in for AzureLib: mod.azure.azurelib.common.util.client.ClientUtils, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.util.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class ClientUtils {
    private ClientUtils() {
    }

    public static Player getClientPlayer() {
        return Minecraft.getInstance().player;
    }
}
