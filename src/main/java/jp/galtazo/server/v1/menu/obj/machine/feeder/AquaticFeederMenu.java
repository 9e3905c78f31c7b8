/*
 * Builds the container menu for an aquatic feeder: five food slots in one row, backed by the
 * machine's SimpleContainer. Each slot accepts items tagged with the vanilla FISHES tag or the
 * PISCIVORE_EDIBLE tag. The constructors resolve the GenericMachineEntity from a buffer or a
 * position and create five data values before passing the AQUATIC_FEEDER menu type to the base
 * class. initOffset sets the inherited inventory and hotbar positions.
 */
package jp.galtazo.server.v1.menu.obj.machine.feeder;

import jp.galtazo.server.base.tag.JSItemTags;
import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.menu.JSV1Menus;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AquaticFeederMenu extends GenericMachineMenu {

    public AquaticFeederMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // The cast expects a GenericMachineEntity at the position read from the buffer; any other
        // block entity type throws ClassCastException.
        this(pContainerId, inv,(GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(5));
    }
    public AquaticFeederMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId, inv,(GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(5));
    }
    public AquaticFeederMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSV1Menus.AQUATIC_FEEDER.get(), pContainerId, inv, blockEntity, data);
    }

    /**
     * Unlike the analyzer and incubator, this menu writes the inherited invYOffset and hotBarY
     * fields directly (66 and 134) instead of returning extra offsets.
     */
    @Override
    protected void initOffset() {
        invYOffset = 66;
        hotBarY = 134;
    }

    @Override
    protected void addSlots(SimpleContainer container){
        // Container indices 0–4 sit at x = 38, 58, 78, 98 and 119 with y = 27; the steps are 20,
        // except the last gap, which is 21.
        this.addSlot(new Slot(container,0,38,27){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // A stack passes if it carries either tag; stack size is left at the Slot default.
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        this.addSlot(new Slot(container,1,58,27){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        this.addSlot(new Slot(container,2,78,27){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        this.addSlot(new Slot(container,3,98,27){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
        // The fifth slot uses container index 4, so the container must hold at least five stacks.
        this.addSlot(new Slot(container,4,119,27){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.is(ItemTags.FISHES) || stack.is(JSItemTags.PISCIVORE_EDIBLE);
            }
        });
    }
}
