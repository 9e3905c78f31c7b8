/*
 * Runs a five-slot nest that hatches fertile eggs. Each work tick walks slots 0 to 4 and adds a
 * speed from the machine-speed game rule to that slot's progress. At 60000 it spawns a baby animal
 * from the egg's gene data and empties the slot. The progress values are saved, sent in update
 * tags, and exposed halved through a ContainerData that the menu reads and writes.
 */
package jp.galtazo.server.block.entity.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.menu.obj.NestMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SmallNestBlockEntity extends GenericMachineEntity {

	/**
	 * Progress needed per egg; at a speed of 10 an egg hatches after 6000 work ticks.
	 */
	private final int maxProgress = 60000;

	/**
	 * progress1 to progress5 belong to item slots 0 to 4 and to save keys js.egg.0 to js.egg.4.
	 */
	private int progress1 = 0;
	private int progress2 = 0;
	private int progress3 = 0;
	private int progress4 = 0;
	private int progress5 = 0;

	// Index 0 is the maximum progress; indices 1-5 are the per-slot progress values. All are
	// halved so they fit the 16-bit menu data sync.
	private final ContainerData data = new ContainerData() {

		@Override
		public int get(int index) {
			// Halving drops the low bit: progress 12345 reads as 6172, and writing that back
			// through set stores 12344.
			return switch (index) {
				case 0 -> maxProgress / 2;
				case 1 -> progress1 / 2;
				case 2 -> progress2 / 2;
				case 3 -> progress3 / 2;
				case 4 -> progress4 / 2;
				case 5 -> progress5 / 2;
				default -> maxProgress / 2;
			};
		}

		@Override
		public void set(int index, int value) {
			// Writes to index 0 or unknown indices are ignored, so the maximum stays fixed. Values
			// come halved, as get reports them.
			switch (index) {
				case 1 -> { progress1 = value * 2; }
				case 2 -> { progress2 = value * 2; }
				case 3 -> { progress3 = value * 2; }
				case 4 -> { progress4 = value * 2; }
				case 5 -> { progress5 = value * 2; }
			}
		}

		@Override
		public int getCount() {
			return 6;
		}

	};

	public SmallNestBlockEntity(BlockPos pos, BlockState state) {
		super(5, JSBlocks.SMALL_NEST.get(), JSBlockEntities.SMALL_NEST.get(), pos, state);
	}

	/**
	 * Works on the server only. A slot without a fertile egg has its progress reset, so taking an
	 * egg out restarts it from zero. An egg without gene data, or naming an animal with no
	 * hatched-egg item, returns before progress is added, which leaves its count frozen.
	 */
	private void tickItem(int slot, Level lvl, SmallNestBlockEntity be) {
		final ItemStack stack = be.items.get(slot);
		if (lvl.isClientSide) return;

		if (!(stack.getItem() instanceof FertileEggItem)) {
			switch (slot) {
				case 0 -> { be.progress1 = 0; }
				case 1 -> { be.progress2 = 0; }
				case 2 -> { be.progress3 = 0; }
				case 3 -> { be.progress4 = 0; }
				case 4 -> { be.progress5 = 0; }
			}
			return;
		}

		// Half the MACHINE_SPEED rule with a floor of 1: a rule of 20 gives 10 per tick, and a
		// rule of 0 or 1 still gives 1.
		int speed = Math.max(1, level.getGameRules().getInt(JSCommon.MACHINE_SPEED) / 2);
		int progressCur = switch (slot) {
			case 0 -> be.progress1;
			case 1 -> be.progress2;
			case 2 -> be.progress3;
			case 3 -> be.progress4;
			case 4 -> be.progress5;
			default -> 0;
		};

		final CompoundTag animalTag = stack.get(JSDataComponents.GENE_DATA.get());
		if (animalTag == null) return;

		final JSGeneData geneData = JSGeneUtil.fromCompound(animalTag);
		// The owner name is split at ':' and only its path is used to look up the animal.
		ResourceLocation name = ResourceLocation.bySeparator(geneData.getDataOwnerName(), ':');

		final JSAnimal<?> jsAnimal = JSAnimals.getAnimal(name.getPath());
		if (jsAnimal == null || jsAnimal.getItems().getHatched_egg() == null) return;

		progressCur += speed;

		// At the maximum, gene data is read again from the stack, an animal is spawned only if
		// that data is valid, the slot is cleared, and the counter returns to 0.
		if (progressCur >= maxProgress) {
			JSGeneData data = JSGeneUtil.readFromStack(stack);
			final int failChance = 0;
			int roll = level.getRandom().nextInt(0, 100);

			if (roll < failChance) {
				be.items.set(slot, JSItems.FAILED_EGG.get().getDefaultInstance());
			} else {
				if (data.isValid()) spawnEntityOnHatch(data);
				be.items.set(slot, ItemStack.EMPTY);
			}
			progressCur = 0;
		}

		// The new count is written back to the field that belongs to this slot.
		switch (slot) {
			case 0 -> be.progress1 = progressCur;
			case 1 -> be.progress2 = progressCur;
			case 2 -> be.progress3 = progressCur;
			case 3 -> be.progress4 = progressCur;
			case 4 -> be.progress5 = progressCur;
		}
	}

	/**
	 * Creates the egg's entity type, sets it to the baby stage and moves it through
	 * teleportRelative by the block coordinates plus 0.5, 0.2 and 0.5. Only on a server level does
	 * it run finalizeSpawn as breeding, fill metabolism, apply the egg's gene data and add the
	 * entity; elsewhere the entity is created but never added.
	 */
	protected void spawnEntityOnHatch(JSGeneData data) {
		if (data == null || data.getAnimal() == null) return;
		final JSAnimal<?> animal = data.getAnimal();
		JSAnimalBase base = (JSAnimalBase) animal.getEntityType().get().create(getLevel());
		if (base == null) return;
		base.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
		base.teleportRelative(getBlockPos().getX() + 0.5f, getBlockPos().getY() + 0.2f, getBlockPos().getZ() + 0.5f);
		if (getLevel() instanceof ServerLevel level) {
			base.finalizeSpawn(level, level.getCurrentDifficultyAt(getBlockPos()), MobSpawnType.BREEDING, null);
			base.getModules().getMetabolismModule().setMax();
			base.getModules().getGeneticModule().setGeneData(data);
			base.getModules().getGeneticModule().markDirty();
			level.addFreshEntity(base);
		}
	}

	@Override
	protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.saveAdditional(tag, registries);

		tag.putInt("js.egg.0", progress1);
		tag.putInt("js.egg.1", progress2);
		tag.putInt("js.egg.2", progress3);
		tag.putInt("js.egg.3", progress4);
		tag.putInt("js.egg.4", progress5);
	}

	@Override
	protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
		super.loadAdditional(tag, registries);

		progress1 = tag.getInt("js.egg.0");
		progress2 = tag.getInt("js.egg.1");
		progress3 = tag.getInt("js.egg.2");
		progress4 = tag.getInt("js.egg.3");
		progress5 = tag.getInt("js.egg.4");
	}

	@Override
	public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
		CompoundTag tag = super.getUpdateTag(registries);

		tag.putInt("js.egg.0", progress1);
		tag.putInt("js.egg.1", progress2);
		tag.putInt("js.egg.2", progress3);
		tag.putInt("js.egg.3", progress4);
		tag.putInt("js.egg.4", progress5);

		return tag;
	}

	@Override
	public ContainerData getContainerData() {
		return data;
	}

	@Override
	public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
		if (be instanceof SmallNestBlockEntity e) {
			localTick(level, e);
		}
	}

	/**
	 * Ticks the slots in order 0 to 4, then marks the entity changed once so the new progress gets
	 * saved.
	 */
	public void localTick(Level lvl, SmallNestBlockEntity be) {
		be.tickItem(0, lvl, be);
		be.tickItem(1, lvl, be);
		be.tickItem(2, lvl, be);
		be.tickItem(3, lvl, be);
		be.tickItem(4, lvl, be);
		be.setChanged();
	}

	/**
	 * The menu receives this same ContainerData, so its progress display reads and writes these
	 * counters.
	 */
	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
		return new NestMenu(i, inventory, this, data);
	}

}
