package jp.galtazo.server.menu.obj;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

/**
 * Base of every machine menu. The machine's own slots come first (slot indices 0 to n-1, added by
 * addSlots over the block entity's item list), then the 27 player inventory slots, then the 9
 * hotbar slots. The inventory rows start at invYOffset and the hotbar at hotBarY; subclasses move
 * them with initOffset and the extra offsets.
 */
public abstract class GenericMachineMenu extends AbstractContainerMenu {
    public final GenericMachineEntity blockEntity;
    protected final ContainerData data;
    /**
     * y of the first player inventory row, and y of the hotbar row.
     */
    protected int invYOffset = 84;
    protected int hotBarY = 142;
    /**
     * Number of slots that belong to the machine; the player slots follow them.
     */
    protected final int machineSlotCount;

    protected GenericMachineMenu(MenuType<?> type, int containerId, Inventory inv, GenericMachineEntity blockEntity,
                                 ContainerData data) {
        super(type, containerId);
        this.blockEntity = blockEntity;
        this.data = data;
        initOffset();
        // Machines without items (hasItems false) keep a null item list, so no container wraps it.
        addSlots(blockEntity.getItems() != null ? new MachineContainerWrapper(blockEntity) : null);
        this.machineSlotCount = this.slots.size();
        addPlayerInventory(inv);
        addPlayerHotbar(inv);
        // The feeders open their server-side menu without data (createMenu passes null).
        if (data != null) {
            addDataSlots(data);
        }
    }

    /**
     * Sets invYOffset and hotBarY before any slot is added.
     */
    protected void initOffset() {
    }

    protected abstract void addSlots(MachineContainerWrapper container);

    protected void addPlayerInventory(Inventory playerInventory) {
        // Inventory indices 9 to 35 in three rows of nine, 18 pixels apart.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9,
                        8 + col * 18 + getInvExtraXOffset(), invYOffset + row * 18 + getInvExtraYOffset()));
            }
        }
    }

    protected void addPlayerHotbar(Inventory playerInventory) {
        // Inventory indices 0 to 8, one row at hotBarY.
        for (int i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18 + getHotbarExtraXOffset(), hotBarY + getHotbarExtraYOffset()));
        }
    }

    public int getInvExtraXOffset() {
        return 0;
    }

    public int getInvExtraYOffset() {
        return 0;
    }

    public int getHotbarExtraXOffset() {
        return 0;
    }

    public int getHotbarExtraYOffset() {
        return 0;
    }

    /**
     * Shift of the title label from its default place, in screen pixels.
     */
    public Vector2d getLabelOffset() {
        return new Vector2d(0, 0);
    }

    /**
     * Shift of the player inventory label from its default place, in screen pixels.
     */
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0, 0);
    }

    public ContainerData getData() {
        return data;
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        Slot sourceSlot = this.slots.get(index);
        if (!sourceSlot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack sourceStack = sourceSlot.getItem();
        ItemStack copyOfSourceStack = sourceStack.copy();

        if (index < machineSlotCount) {
            // Machine slot: into the player inventory and hotbar.
            if (!moveItemStackTo(sourceStack, machineSlotCount, this.slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else {
            // Player slot: into the machine slots that accept it.
            if (!moveItemStackTo(sourceStack, 0, machineSlotCount, false)) {
                return ItemStack.EMPTY;
            }
        }

        if (sourceStack.getCount() == 0) {
            sourceSlot.set(ItemStack.EMPTY);
        } else {
            sourceSlot.setChanged();
        }
        // A JS slot is also told what the stack was before the move.
        if (sourceSlot instanceof JSSlotItemHandler jsSlot) {
            jsSlot.onTake(player, sourceStack, copyOfSourceStack);
        } else {
            sourceSlot.onTake(player, sourceStack);
        }
        return copyOfSourceStack;
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // Valid while the machine is still in place and the player is within 8 blocks of its centre.
        if (blockEntity == null || blockEntity.isRemoved()) {
            return false;
        }
        return player.distanceToSqr(blockEntity.getBlockPos().getCenter()) <= 64.0D;
    }
}
