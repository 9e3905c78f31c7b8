package jp.galtazo.server.menu.obj;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Adds an onTake overload that also receives a copy of the source stack and delegates to the vanilla onTake.
 */
public class JSSlotItemHandler extends Slot
{
    public JSSlotItemHandler(Container container, int slot, int x, int y)
    {
        super(container, slot, x, y);
    }

    /**
     * copyOfSourceStack is ignored here. Only sourceStack reaches the vanilla onTake.
     */
    public void onTake(@NotNull Player pPlayer, ItemStack sourceStack, ItemStack copyOfSourceStack)
    {
        onTake(pPlayer, sourceStack);
    }
}
