package jp.galtazo.server.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Factory that creates a {@link AbstractContainerMenu} from a container id,
 * the player's inventory and the extra data sent with the menu.
 *
 * @param <T> the menu type produced by this factory
 */
@FunctionalInterface
public interface JSMenuFactory<T extends AbstractContainerMenu> {
    /**
     * Matches the buffer constructor of menus such as BalloonCheckpointMenu, so a constructor
     * reference can serve as the factory.
     */
    T create(int containerId, Inventory playerInventory, FriendlyByteBuf extraData);
}
