/*
 * Exposes a machine block entity's item list as a SimpleContainer, so menu slots read and write
 * the entity's own stacks. The parent's storage is only used to fix the container size; reads,
 * writes and removals go straight to be.getItems().
 */
package jp.galtazo.server.v1.menu.obj;

import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class MachineContainerWrapper extends SimpleContainer {
    private final GenericMachineEntity be;

    public MachineContainerWrapper(GenericMachineEntity be) {
        // Sizing the parent to the entity's list keeps slot indexes 0 to size - 1 valid for both.
        super(be.getItems().size());
        this.be = be;
    }

    @Override
    public @NotNull ItemStack removeItem(int index, int count) {
        ItemStack stack = be.getItems().get(index);
        if (!stack.isEmpty()) {
            // split takes up to count items off the stored stack itself and returns them. A stack
            // of 10 with count 3 returns 3 and leaves 7 in the entity's list.
            ItemStack result = stack.split(count);
            setChanged();
            return result;
        }
        return ItemStack.EMPTY;
    }

    @Override
    public @NotNull ItemStack removeItemNoUpdate(int index) {
        // Unlike removeItem, this path does not call setChanged.
        ItemStack stack = be.getItems().get(index);
        be.getItems().set(index, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < be.getItems().size(); i++) {
            be.getItems().set(i, ItemStack.EMPTY);
        }
    }

    @Override
    public @NotNull ItemStack getItem(int pSlot) {
        return be.getItems().get(pSlot);
    }

    @Override
    public void setItem(int pSlot, @NotNull ItemStack pStack) {
        be.getItems().set(pSlot, pStack);
        setChanged();
    }

    @Override
    public boolean stillValid(@NotNull Player pPlayer) {
        // Returns true for every player, so this container itself never closes the menu.
        return true;
    }

}
