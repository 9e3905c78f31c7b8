/*
 * Builds the container menu for a machine with one take-only slot at index 0 and a row of seven
 * take-only slots at indices 1 to 7, so players can remove items but never insert them through
 * this screen. Two constructors look up the machine's block entity from a position (read from the
 * network buffer on one path) and allocate fresh container data (2 entries on the buffer path, 5
 * on the position path) before delegating to the main constructor, which passes the menu type to
 * the shared machine menu base.
 */
package jp.galtazo.server.menu.obj.machine;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.JSSlotItemHandler;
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

public class GeneExtractorMenu extends GenericMachineMenu {
	public GeneExtractorMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
		this(pContainerId,
		     inv,
		     (GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()),
		     new SimpleContainerData(2));
	}

	public GeneExtractorMenu(int pContainerId, Inventory inv, BlockPos pos) {
		this(pContainerId,
		     inv,
		     (GenericMachineEntity) inv.player.level().getBlockEntity(pos),
		     new SimpleContainerData(5));
	}

	public GeneExtractorMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
		super(JSMenus.GENE_EXTRACTOR.get(), pContainerId, inv, blockEntity, data);
	}

	@Override
	protected void addSlots(MachineContainerWrapper container) {
		// Container index 0 refuses every insertion and caps its stack at one item, whichever
		// stack-size overload the base class consults.
		this.addSlot(new Slot(container, 0, 80, -6) {
			public boolean mayPlace(@NotNull ItemStack stack) {
				return false;
			}

			public int getMaxStackSize() {
				return 1;
			}

			public int getMaxStackSize(ItemStack stack) {
				return 1;
			}
		});

		// Indices 1 to 7 sit on one row at y 49; x is 29 + 18i - 3, so i 0 gives 26 and i 6 gives
		// 134, each 18 pixels apart.
		for (int i = 0; i < 7; ++i) {
			this.addSlot(new JSSlotItemHandler(container, i+1, (29+(i*18))-3, 49){
				@Override
				public boolean mayPlace(@NotNull ItemStack stack) {
					return false;
				}
			});
		}
	}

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
		return new Vector2d(0.0d, 2.0d);
	}

	@Override
	public Vector2d getLabelOffset() {
		return new Vector2d(5.0d, -26.0d);
	}
}
