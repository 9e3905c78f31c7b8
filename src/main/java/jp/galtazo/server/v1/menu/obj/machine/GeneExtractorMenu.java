/*
 * Builds the slot layout for a gene extractor screen over GenericMachineMenu's shared container.
 * There is one single-item slot at the top and a row of seven slots below it. None of them accept
 * items from the player, so items can only be taken out. No hooks notify the block entity on set
 * or take.
 */
package jp.galtazo.server.v1.menu.obj.machine;

import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.menu.JSV1Menus;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;
import jp.galtazo.server.v1.menu.obj.JSSlotItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class GeneExtractorMenu extends GenericMachineMenu {
    /**
     * This buffer constructor allocates two data values, while the position constructor below
     * allocates five. Both cast the block entity found at the position.
     */
    public GeneExtractorMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level()
                        .getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(2));
    }

    public GeneExtractorMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv, (GenericMachineEntity) inv.player.level().getBlockEntity(pos),
                new SimpleContainerData(5));
    }

    public GeneExtractorMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSV1Menus.GENE_EXTRACTOR.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(SimpleContainer container) {
        this.addSlot(new Slot(container, 0, 80, -6) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return false;
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }

            // Both getMaxStackSize forms return 1, so slot 0 holds one item whatever the stack's
            // own limit is.
            @Override
            public int getMaxStackSize(ItemStack stack) {
                return 1;
            }
        });
        // The row sits at y = 49 with x = 29 + 18i - 3. Container slots 1 to 7 therefore run from
        // x = 26 (i = 0) to x = 134 (i = 6), each 18 units apart.
        for (int i = 0; i < 7; i++) {
            this.addSlot(new JSSlotItemHandler(container, i + 1, 29 + i * 18 - 3, 49) {
                @Override
                public boolean mayPlace(@NotNull ItemStack stack) {
                    return false;
                }
            });
        }
    }

    /**
     * Layout overrides: the inventory is shifted by -10, the hotbar is not shifted, and the label
     * offsets are (0, 2) and (5, -26).
     */
    @Override
    public int getInvExtraYOffset() {
        return -10;
    }

    @Override
    public int getHotbarExtraYOffset() {
        return 0;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0, 2);
    }

    @Override
    public Vector2d getLabelOffset() {
        return new Vector2d(5, -26);
    }
}
