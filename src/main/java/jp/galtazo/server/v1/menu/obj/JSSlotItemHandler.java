/*
 * Slot subclass whose only addition is a three-argument onTake that forwards to the standard
 * two-argument onTake.
 */
package jp.galtazo.server.v1.menu.obj;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class JSSlotItemHandler extends Slot {
    public JSSlotItemHandler(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    /**
     * The copy argument is dropped, so the result matches a plain onTake(player, sourceStack)
     * call.
     */
    public void onTake(@NotNull Player pPlayer, ItemStack sourceStack, ItemStack copyOfSourceStack) {
        onTake(pPlayer, sourceStack);
    }
}
