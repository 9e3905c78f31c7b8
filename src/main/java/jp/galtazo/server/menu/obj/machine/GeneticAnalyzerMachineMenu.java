/*
 * Builds the container menu for a genetic analyzer: a 3x3 grid of input slots at container indices
 * 0 to 8 that accept only qualifying syringes and fossils, and a matching 3x3 grid at indices 9 to
 * 17 that refuses all insertions. Both network and position constructors resolve the block entity
 * and allocate six container data entries before delegating to the main constructor. The fossil
 * check reads the analyzer entity's static result-possibility map, so the menu's block entity must
 * be a GeneticAnalyzerMachineEntity for fossils to be placeable.
 */
package jp.galtazo.server.menu.obj.machine;

import java.util.HashMap;

import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.FossilItem;
import jp.galtazo.server.item.obj.animal.AnimalItem;
import jp.galtazo.server.item.obj.animal.AnimalRemains;
import jp.galtazo.server.item.obj.genetics.SyringeItem;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.MachineContainerWrapper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class GeneticAnalyzerMachineMenu extends GenericMachineMenu {


	public GeneticAnalyzerMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
		this(pContainerId,
		     inv,
		     (GenericMachineEntity) (inv.player.level().getBlockEntity(extraData.readBlockPos())),
		     new SimpleContainerData(6));
	}

	public GeneticAnalyzerMachineMenu(int pContainerId, Inventory inv, BlockPos pos) {
		this(pContainerId,
		     inv,
		     (GenericMachineEntity) (inv.player.level().getBlockEntity(pos)),
		     new SimpleContainerData(6));
	}

	public GeneticAnalyzerMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
		super(JSMenus.GENETIC_ANALYZER.get(), pContainerId, inv, blockEntity, data);
	}

	@Override
	protected void addSlots(MachineContainerWrapper container) {
		// Shared running index across both grids, so the input grid ends at 8 and the output grid
		// continues from 9.
		int slotCount = 0;
		for (int i = 0; i < 3; i += 1) {
			for (int j = 0; j < 3; j += 1) {
				// The ternary yields the same value as 18 * i, so columns land at x 8, 26 and 44
				// and rows at y 16, 34 and 52.
				int xOffset = i==0?0:18*i;
				int yOffset = j==0?0:18*j;
				// The inner loop walks y, so indices run down each column first: 0 at (8,16), 1 at
				// (8,34), 3 at (26,16).
				this.addSlot(new Slot(container, slotCount, 8+xOffset, 16+yOffset){
					@Override
					public boolean mayPlace(@NotNull ItemStack stack) {
						if (stack.getItem() instanceof SyringeItem item) {
							// A syringe with no species name component reads as the empty default,
							// so only a syringe carrying a non-empty name is accepted.
							boolean hasNone = stack.getOrDefault(JSDataComponents.SPECIES_NAME.get(), "").isEmpty();
							return !hasNone;
						}
						else if (stack.getItem() instanceof FossilItem fossilItem) {
							// Fossils are judged against the map keyed first by the fossil's
							// result type and then by its era; a fossil whose type and era are
							// both present is accepted.
							if (blockEntity instanceof GeneticAnalyzerMachineEntity e) {
								boolean containsResultType = GeneticAnalyzerMachineEntity.getResultPossibilityHashMap().containsKey(fossilItem.getResult().getResultType());
								if (containsResultType) {
									boolean containsActualItem = GeneticAnalyzerMachineEntity.getResultPossibilityHashMap().get(fossilItem.getResult().getResultType()).containsKey(fossilItem.getEra());
									if (containsActualItem) {
										return true;
									}
									else {
										return stack.getItem() instanceof SyringeItem && stack.has(JSDataComponents.SPECIES_NAME.get()) || stack.getItem() instanceof AnimalItem animalItem && animalItem.canExtractDNA();
									}
								}
								else {
									return stack.getItem() instanceof AnimalRemains;
								}
							}
						}
						// Every item that is neither a syringe nor a fossil, and any fossil when
						// the block entity is not an analyzer, is refused.
						return false;
					}
				});
				slotCount++;
			}
		}

		for (int i = 0; i < 3; i += 1) {
			for (int j = 0; j < 3; j += 1) {
				int xOffset = i==0?0:18*i;
				int yOffset = j==0?0:18*j;
				// Output grid starts at x 116 with the same 18-pixel spacing and index order as
				// the input grid.
				this.addSlot(new Slot(container, slotCount, 116+xOffset, 16+yOffset){
					@Override
					public boolean mayPlace(@NotNull ItemStack stack) {
						return false;
					}
				});
				slotCount++;
			}
		}
	}

	@Override
	public int getInvExtraYOffset() {
		return -4;
	}

	@Override
	public int getHotbarExtraYOffset() {
		return 6;
	}

	@Override
	public Vector2d getPlayerInventoryLabelOffset() {
		return new Vector2d(0.0d, 7.0d);
	}

	@Override
	public Vector2d getLabelOffset() {
		// Keeps the base class title offset unchanged.
		return super.getLabelOffset();
	}
}
