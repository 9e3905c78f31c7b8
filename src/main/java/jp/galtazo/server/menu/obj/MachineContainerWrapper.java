/*
 * Presents a machine block entity's item list as a container. Every read and write here goes
 * straight to that list, while the container's own storage, sized to the list at construction, is
 * not used by these overrides.
 */
package jp.galtazo.server.menu.obj;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class MachineContainerWrapper extends SimpleContainer
{
    private final GenericMachineEntity be;

    public MachineContainerWrapper(GenericMachineEntity be)
    {
        super(be.getItems().size());
        this.be = be;
    }

    @Override
    public ItemStack removeItem(int index, int count)
    {
        ItemStack stack = be.getItems().get(index);
        if(!stack.isEmpty())
        {
            // split takes up to count items out of the stored stack in place: a slot of 10 asked
            // for 4 returns 4 and keeps 6, and asked for 15 it returns all 10.
            ItemStack result = stack.split(count);
            setChanged();
            return result;
        }
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItemNoUpdate(int index)
    {
        ItemStack stack = be.getItems().get(index);
        // Unlike removeItem and setItem, this method and clearContent do not call setChanged.
        be.getItems().set(index, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void clearContent()
    {
        for(int i = 0; i < be.getItems().size(); i++)
        {
            be.getItems().set(i, ItemStack.EMPTY);
        }
    }

    @Override
    public @NotNull ItemStack getItem(int index)
    {
        return be.getItems().get(index);
    }

    @Override
    public void setItem(int index, @NotNull ItemStack stack)
    {
        be.getItems().set(index, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(@NotNull Player player)
    {
        // Returns true for every player, so this check never closes the menu.
        return true;
    }

}
