/*
 * Builds the container menu for an incubator with five egg slots, each holding at most one item.
 * It uses the same constructors as the other machine menus: resolve the GenericMachineEntity from
 * a buffer or a position, create six data values, then pass the INCUBATOR menu type to
 * GenericMachineMenu. Each slot accepts any FertileEggItem except the SEEDS_FERTILIZED item. The
 * overridden offsets move the player inventory, hotbar and labels.
 */
package jp.galtazo.server.v1.menu.obj.machine;

import jp.galtazo.server.base.item.obj.egg.FertileEggItem;
import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v1.menu.JSV1Menus;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class IncubatorMachineMenu extends GenericMachineMenu {


    public IncubatorMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // The cast expects a GenericMachineEntity at the position read from the buffer; any other
        // block entity type throws ClassCastException.
        this(pContainerId,inv,(GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }
    public IncubatorMachineMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId,inv,(GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(6));
    }
    public IncubatorMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSV1Menus.INCUBATOR.get(), pContainerId, inv, blockEntity, data);
    }

    @Override
    protected void addSlots(SimpleContainer container){
        // The slots sit at (81,22), (97,59), (65,59), (43,28) and (119,28) for container indices 0
        // to 4, so the container must hold at least five stacks.
        this.addSlot(new Slot(container,0,81,22){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // The SEEDS_FERTILIZED check runs before the type test, so that item is refused
                // even if its class would pass the FertileEggItem check.
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())){
                    return false;
                }
                return stack.getItem() instanceof FertileEggItem;
            }

            // The stack-aware overload forwards to the fixed limit, so the cap stays at 1 whatever
            // the item's own maximum stack size is.
            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Same rules as slot 0: fertile eggs only, no SEEDS_FERTILIZED, at most one item.
        this.addSlot(new Slot(container,1,97,59){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())){
                    return false;
                }
                return stack.getItem() instanceof FertileEggItem;
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Same rules again for index 2.
        this.addSlot(new Slot(container,2,65,59){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())){
                    return false;
                }
                return stack.getItem() instanceof FertileEggItem;
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Same rules for index 3.
        this.addSlot(new Slot(container,3,43,28){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())){
                    return false;
                }
                return stack.getItem() instanceof FertileEggItem;
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        // Same rules for index 4, the last container index this menu uses.
        this.addSlot(new Slot(container,4,119,28){
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                if (stack.is((Item) JSV1Items.SEEDS_FERTILIZED.get())){
                    return false;
                }
                return stack.getItem() instanceof FertileEggItem;
            }

            @Override
            public int getMaxStackSize(ItemStack stack) {
                return getMaxStackSize();
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
    }

    /**
     * These values are larger than the genetic analyzer's: 18 for the inventory, 28 for the
     * hotbar, and a label shift of 30.
     */
    @Override
    public int getInvExtraYOffset() {
        return 18;
    }

    @Override
    public int getHotbarExtraYOffset() {
        return 28;
    }

    @Override
    public Vector2d getPlayerInventoryLabelOffset() {
        return new Vector2d(0,30);
    }

    /**
     * This menu's own label is shifted 10 along x, where the analyzer keeps the base value.
     */
    @Override
    public Vector2d getLabelOffset() {
        return new Vector2d(10,0);
    }
}
