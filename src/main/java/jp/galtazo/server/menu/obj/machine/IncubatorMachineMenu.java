/*
 * Builds the container menu for an incubator with five single-item slots at container indices 0 to
 * 4 arranged around the screen centre. Every slot accepts a FertileEggItem unless the stack is the
 * fertilized-seeds item, which is refused before the class check so it can never be placed
 * whatever its item class. Network and position constructors resolve the block entity from a block
 * position and allocate six container data entries, then delegate to the main constructor with the
 * incubator menu type. The four getter overrides push the player inventory, hotbar and labels down
 * to make room for the slot layout.
 */
package jp.galtazo.server.menu.obj.machine;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.MachineContainerWrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class IncubatorMachineMenu extends GenericMachineMenu {
	public IncubatorMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
		this(pContainerId,
		     inv,
		     (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()),
		     new SimpleContainerData(6));
	}

	public IncubatorMachineMenu(int pContainerId, Inventory inv, BlockPos pos) {
		this(pContainerId,
		     inv,
		     (GenericMachineEntity) inv.player.level().getBlockEntity(pos),
		     new SimpleContainerData(6));
	}

	public IncubatorMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
		super(JSMenus.INCUBATOR.get(), pContainerId, inv, blockEntity, data);
	}

	@Override
	protected void addSlots(MachineContainerWrapper container) {
		// Index 0 is the top centre slot at (81,22); the stack-aware size overload delegates to
		// the plain one, so the limit is one item regardless of the stack offered.
		this.addSlot(new Slot(container, 0, 81, 22) {
			 @Override
			 public boolean mayPlace(@NotNull ItemStack stack) {
				 if (stack.is(JSItems.SEEDS_FERTILIZED.get())) {return false;}
				 else {
					 return stack.getItem() instanceof FertileEggItem;
				 }
			 }

			@Override
			public int getMaxStackSize(ItemStack stack) {
				return getMaxStackSize();
			}

			@Override
			public int getMaxStackSize() {return 1;}
		 }
		);
		// Index 1 sits lower right at (97,59) with the same egg-only, one-item rules as index 0.
		this.addSlot(new Slot(container, 1, 97, 59) {
				 @Override
				 public boolean mayPlace(@NotNull ItemStack stack) {
					 if (stack.is(JSItems.SEEDS_FERTILIZED.get())) {return false;}
					 else {
						 return stack.getItem() instanceof FertileEggItem;
					 }
				 }

				 @Override
				 public int getMaxStackSize(ItemStack stack) {
					 return getMaxStackSize();
				 }

				 @Override
				 public int getMaxStackSize() {return 1;}
			 }
		);
		// Index 2 mirrors index 1 on the left at (65,59), 16 pixels either side of x 81.
		this.addSlot(new Slot(container, 2, 65, 59) {
				 @Override
				 public boolean mayPlace(@NotNull ItemStack stack) {
					 if (stack.is(JSItems.SEEDS_FERTILIZED.get())) {return false;}
					 else {
						 return stack.getItem() instanceof FertileEggItem;
					 }
				 }

				 @Override
				 public int getMaxStackSize(ItemStack stack) {
					 return getMaxStackSize();
				 }

				 @Override
				 public int getMaxStackSize() {return 1;}
			 }
		);
		// Index 3 is the upper left slot at (43,28), 38 pixels left of the centre slot.
		this.addSlot(new Slot(container, 3, 43, 28) {
				 @Override
				 public boolean mayPlace(@NotNull ItemStack stack) {
					 if (stack.is(JSItems.SEEDS_FERTILIZED.get())) {return false;}
					 else {
						 return stack.getItem() instanceof FertileEggItem;
					 }
				 }

				 @Override
				 public int getMaxStackSize(ItemStack stack) {
					 return getMaxStackSize();
				 }

				 @Override
				 public int getMaxStackSize() {return 1;}
			 }
		);
		// Index 4 mirrors index 3 on the right at (119,28), also 38 pixels from x 81.
		this.addSlot(new Slot(container, 4, 119, 28) {
				 @Override
				 public boolean mayPlace(@NotNull ItemStack stack) {
					 if (stack.is(JSItems.SEEDS_FERTILIZED.get())) {return false;}
					 else {
						 return stack.getItem() instanceof FertileEggItem;
					 }
				 }

				 @Override
				 public int getMaxStackSize(ItemStack stack) {
					 return getMaxStackSize();
				 }

				 @Override
				 public int getMaxStackSize() {return 1;}
			 }
		);
	}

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
		return new Vector2d(0.0d, 30.0d);
	}

	@Override
	public Vector2d getLabelOffset() {
		return new Vector2d(10.0d, 0.0d);
	}
}
