/*
 * Block entity for the gene extractor machine, with 19 item slots in the shared machine base. It
 * exposes progress and a maximum of 5000 to its menu through a two-value ContainerData. Each work
 * tick is forwarded to localTick, whose body is empty, so these values only change through the
 * ContainerData setter.
 */
package jp.galtazo.server.block.entity.obj.machine;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.menu.obj.machine.GeneExtractorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneExtractorMachineEntity extends GenericMachineEntity {

	/**
	 * Index 0 is progress and index 1 is maxProgress; any other index reads as 0, and writes to it
	 * are ignored.
	 */
	private final ContainerData data;
	private int progress = 0;
	private int maxProgress = 5000;

	public GeneExtractorMachineEntity(BlockPos pos, BlockState state) {
		super(19, JSBlocks.GENE_EXTRACTOR.get(),
			  JSBlockEntities.GENE_EXTRACTOR.get(), pos, state);
		this.data = new ContainerData() {
			@Override
			public int get(int i) {
				return switch (i) {
					case 0 -> GeneExtractorMachineEntity.this.progress;
					case 1 -> GeneExtractorMachineEntity.this.maxProgress;
					default -> 0;
				};
			}

			@Override
			public void set(int i, int v) {
				switch (i) {
					case 0 -> GeneExtractorMachineEntity.this.progress = v;
					case 1 -> GeneExtractorMachineEntity.this.maxProgress = v;
				}
			}

			@Override
			public int getCount() {
				return 2;
			}
		};
	}

	private void localTick(Level lvl, GeneExtractorMachineEntity be) {

	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int pContainerId,
	                                        @NotNull Inventory pPlayerInventory,
	                                        @NotNull Player pPlayer) {
		// Passing this.data lets the menu sync the two progress values to the client.
		return new GeneExtractorMenu(pContainerId, pPlayerInventory, this, this.data);
	}

	@Override
	public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
		// workTick receives the base type, so the cast is needed before the subclass tick can run.
		if (be instanceof GeneExtractorMachineEntity ge) {
			ge.localTick(level, ge);
		}
	}

	@Override
	public ContainerData getContainerData() {
		return this.data;
	}
}
