/*
 * Runs a five-slot incubator that turns fertile eggs into hatched egg items over time and drives
 * its lid and idle animations. workTick calls localTick, which advances each slot through tickItem
 * on the server and marks the entity changed. Per-slot progress lives in progress1 to progress5;
 * it is saved, sent to clients and shown to the menu through ContainerData, where data index n+1
 * holds slot n and index 0 holds maxProgress. animate reads the same data to decide whether the
 * machine is working and sends animation commands through the nested Dispatcher.
 */
package jp.galtazo.server.block.entity.obj.machine;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.menu.obj.machine.IncubatorMachineMenu;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IncubatorMachineEntity extends GenericMachineEntity {

	private final ContainerData data;
	private final Dispatcher animDispatcher;
	/**
	 * Hatching threshold for each slot; progress rises by the MACHINE_SPEED game rule on each
	 * server tickItem call for that slot.
	 */
	private final int maxProgress = 60000;
	private int progress1 = 0;
	private int progress2 = 0;
	private int progress3 = 0;
	private int progress4 = 0;
	private int progress5 = 0;
	private boolean closed = false;
	/**
	 * Counts down once per animate call and starts at the idle cooldown, so the first idle
	 * animation waits that long.
	 */
	private int nextIdleAnim = Dispatcher.IDLE_ANIM_CD;

	public IncubatorMachineEntity(BlockPos pos, BlockState state) {
		super(5, JSBlocks.INCUBATOR.get(), JSBlockEntities.INCUBATOR.get(), pos, state);
		this.animDispatcher = new Dispatcher(this);
		this.data = new ContainerData() {
			@Override
			public int get(int index) {
				// Index 0 and any index beyond 5 return maxProgress, so the menu can read the
				// threshold to size its progress bars.
				return switch (index) {
					case 1 -> progress1;
					case 2 -> progress2;
					case 3 -> progress3;
					case 4 -> progress4;
					case 5 -> progress5;
					default -> maxProgress;
				};
			}

			@Override
			public void set(int index, int value) {
				// Writes to index 0 or any index beyond 5 are ignored, because maxProgress is
				// final.
				switch (index) {
					case 1 -> progress1 = value;
					case 2 -> progress2 = value;
					case 3 -> progress3 = value;
					case 4 -> progress4 = value;
					case 5 -> progress5 = value;
				}
			}

			public int getCount() {
				return 6;
			}
		};
	}

	private void tickItem(int slot, Level lvl, IncubatorMachineEntity be) {
		ItemStack stack = be.items.get(slot);

		// Runs only on the server, so progress and the output items are decided there and reach
		// clients through the update tag and menu data.
		if (lvl.isClientSide) return;

		if (stack.getItem() instanceof FertileEggItem eggItem) {
			int speed = this.level.getGameRules().getInt(JSCommon.MACHINE_SPEED);
			int progressCur = switch (slot) {
				case 0 -> be.progress1;
				case 1 -> be.progress2;
				case 2 -> be.progress3;
				case 3 -> be.progress4;
				case 4 -> be.progress5;
				default -> 0;
			};
			CompoundTag animalTag = stack.get(JSDataComponents.GENE_DATA.get());
			// A missing gene tag, an unknown animal or an animal with no hatched egg item returns
			// early and leaves that slot's progress unchanged, so it neither advances nor resets.
			if (animalTag == null) return;
			JSGeneData geneData = JSGeneUtil.fromCompound(animalTag);
			ResourceLocation name = ResourceLocation.bySeparator(geneData.getDataOwnerName(), ':');
			// Only the path of the owner name is looked up, so the namespace before the colon
			// plays no part in picking the animal.
			final JSAnimal<?> animalType = JSAnimals.getAnimal(name.getPath());
			if (animalType == null) return;
			if (animalType.getItems().getHatched_egg() == null) return;

			progressCur += speed;
			// Example: with a speed of 100, a slot reaches 60000 after 600 calls, and then its egg
			// is replaced and its progress goes back to 0.
			if (progressCur >= this.maxProgress) {
				JSGeneData data = JSGeneUtil.readFromStack(stack);
				ItemStack output = animalType.getItems().getHatched_egg().get().getDefaultInstance();
				int failChance = 0;
				int roll = level.getRandom().nextInt(0, 100);
				if (roll < failChance) {
					be.items.set(slot, JSItems.FAILED_EGG.get().getDefaultInstance());
				} else {
					// Gene data is copied onto the hatched egg only when it is valid; otherwise
					// the output keeps its default components.
					if (data.isValid()) {
						JSGeneUtil.writeToStack(output, data);
					}
					be.items.set(slot, output);
				}
				progressCur = 0;
			}
			switch (slot) {
				case 0 -> be.progress1 = progressCur;
				case 1 -> be.progress2 = progressCur;
				case 2 -> be.progress3 = progressCur;
				case 3 -> be.progress4 = progressCur;
				case 4 -> be.progress5 = progressCur;
			}
		} else {
			// A slot with no fertile egg resets to 0, so removing an egg loses its progress.
			switch (slot) {
				case 0 -> be.progress1 = 0;
				case 1 -> be.progress2 = 0;
				case 2 -> be.progress3 = 0;
				case 3 -> be.progress4 = 0;
				case 4 -> be.progress5 = 0;
			}
		}
	}

	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
		return new IncubatorMachineMenu(containerId, inventory, this, this.data);
	}

	@Override
	public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
		if (be instanceof IncubatorMachineEntity e) {
			this.localTick(level, e);
		}
	}

	public void localTick(Level lvl, IncubatorMachineEntity be) {
		be.tickItem(0, lvl, be);
		be.tickItem(1, lvl, be);
		be.tickItem(2, lvl, be);
		be.tickItem(3, lvl, be);
		be.tickItem(4, lvl, be);
		// Marked changed on every call so that updated progress is saved with the chunk.
		be.setChanged();
	}

	@Override
	public ContainerData getContainerData() {
		return this.data;
	}

	@Override
	protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.saveAdditional(tag, registries);
		// Key js.egg.N holds slot N, which is stored in the field numbered N+1.
		tag.putInt("js.egg.0", this.progress1);
		tag.putInt("js.egg.1", this.progress2);
		tag.putInt("js.egg.2", this.progress3);
		tag.putInt("js.egg.3", this.progress4);
		tag.putInt("js.egg.4", this.progress5);
	}

	@Override
	protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.loadAdditional(tag, registries);
		this.progress1 = tag.getInt("js.egg.0");
		this.progress2 = tag.getInt("js.egg.1");
		this.progress3 = tag.getInt("js.egg.2");
		this.progress4 = tag.getInt("js.egg.3");
		this.progress5 = tag.getInt("js.egg.4");
		// Not saved, so after a load the lid is treated as open and animate sends the close
		// animation again if any slot has progress.
		this.closed = false;
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		CompoundTag tag = super.getUpdateTag(registries);
		tag.putInt("js.egg.0", this.progress1);
		tag.putInt("js.egg.1", this.progress2);
		tag.putInt("js.egg.2", this.progress3);
		tag.putInt("js.egg.3", this.progress4);
		tag.putInt("js.egg.4", this.progress5);
		return tag;
	}

	@Override
	protected void animate(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
		// Sums data indexes 1 to 5, so any slot with progress above 0 counts as working. It is
		// computed before the client check, but only the server goes on to use it.
		boolean working = be.getContainerData().get(1) + be.getContainerData().get(2) + be.getContainerData().get(3) + be.getContainerData().get(4) + be.getContainerData().get(5) > 0;

		if (level.isClientSide() || !level.isLoaded(pos)) {
			return;
		}

		if (working) {
			// The lid commands are sent only when the working state changes, and closed keeps
			// track of the last state sent.
			if (!this.closed) {
				this.animDispatcher.closeLid(be);
				this.closed = true;
			}
		} else {
			if (this.closed) {
				this.animDispatcher.openLid(be);
				this.closed = false;
			}
		}

		if (nextIdleAnim > 0) {
			nextIdleAnim--;
		} else {
			// The next idle animation waits a random 1 to 5 seconds plus the fixed cooldown, after
			// conversion to ticks by JSUtils.toTickSeconds.
			int sec = level.getRandom().nextIntBetweenInclusive(1, 5);
			nextIdleAnim = (int) (JSUtils.toTickSeconds(sec) + Dispatcher.IDLE_ANIM_CD);
			// Index 0 returns maxProgress (60000), which is always above 0, so this choice depends
			// on working alone.
			if (working && be.getContainerData().get(0) > 0) {
				this.animDispatcher.idle_work(be);
			} else {
				this.animDispatcher.idle(be);
			}
		}
	}

	/**
	 * Sends AzureLib animation commands on the root controller for the block entity it is given.
	 * IDLE plays once, while the other commands hold on their last frame, so an open or closed lid
	 * stays in that pose until another command replaces it.
	 */
	static class Dispatcher {
		public static final int IDLE_ANIM_CD = (int) JSUtils.toTickSeconds(8.0F);
		public static final AzCommand IDLE = AzCommand.create("root", "animation.idle", AzPlayBehaviors.PLAY_ONCE);
		public static final AzCommand IDLE_WORK = AzCommand.create("root", "animation.idle_work", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		public static final AzCommand OPEN = AzCommand.create("root", "animation.open", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		public static final AzCommand CLOSE = AzCommand.create("root", "animation.close", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		public static final AzCommand HOLD_CLOSED = AzCommand.create("root", "animation.hold_closed", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
		private final BlockEntity blockEntity;

		public Dispatcher(BlockEntity blockEntity) {
			this.blockEntity = blockEntity;
		}

		public void idle(BlockEntity blockEntity) {
			IDLE.sendForBlockEntity(blockEntity);
		}

		public void idle_work(BlockEntity blockEntity) {
			IDLE_WORK.sendForBlockEntity(blockEntity);
		}

		public void openLid(BlockEntity blockEntity) {
			OPEN.sendForBlockEntity(blockEntity);
		}

		public void closeLid(BlockEntity blockEntity) {
			CLOSE.sendForBlockEntity(blockEntity);
		}

		public void holdClosed(GenericMachineEntity blockEntity) {
			HOLD_CLOSED.sendForBlockEntity(blockEntity);
		}
	}
}
