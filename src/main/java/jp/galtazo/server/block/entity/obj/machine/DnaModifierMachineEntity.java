/*
 * Block entity for the DNA modifier machine, which turns an upper and a lower input into one
 * output item by adding a gene or merging two DNA stacks. Each server tick, localTick either fills
 * the gene preview slots (3 to 10) from the upper stack's gene data, or, once a lower input is
 * present, clears them and runs the job: determineResult picks an output, progress builds to
 * maxProgress, and then one of each input is used up. The cached result, its input snapshots and
 * the preview flag are shared between the tick, the menu callbacks (onTookFromOutputSlot,
 * mayPlaceGene, addGene) and the three-value ContainerData that the menu reads.
 */
package jp.galtazo.server.block.entity.obj.machine;

import com.google.common.base.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.AnimalAttachment;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.egg.BasicSpawnEgg;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.item.obj.genetics.DnaItem;
import jp.galtazo.server.item.obj.genetics.GeneItem;
import jp.galtazo.server.item.obj.genetics.GeneticsItem;
import jp.galtazo.server.item.obj.genetics.OtherDnaItem;
import jp.galtazo.server.item.obj.genetics.PlantDnaItem;
import jp.galtazo.server.menu.obj.machine.DnaModifierMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DnaModifierMachineEntity extends GenericMachineEntity {
	/**
	 * Synced to the menu as index 0 progress, index 1 maxProgress and index 2 the preview flag as
	 * 1 or 0.
	 */
	private final ContainerData data;
	/**
	 * Output planned for the current inputs; ItemStack.EMPTY or null means it must be worked out
	 * again on the next tick.
	 */
	private ItemStack result = ItemStack.EMPTY;
	private ItemStack resultUpper = ItemStack.EMPTY;
	private ItemStack resultLower = ItemStack.EMPTY;
	private int progress = 0;
	/**
	 * Ticks of work at speed 1; the per-tick gain is the MACHINE_SPEED game rule, or five times
	 * that for spawn eggs.
	 */
	private int maxProgress = 6500;
	/**
	 * True while slots 3 to 10 show the genes of the upper input; it gates mayPlaceGene and tells
	 * the other paths whether there are previews to clear.
	 */
	private boolean hasInitialized;

	public DnaModifierMachineEntity(BlockPos pos, BlockState state) {
		super(20, JSBlocks.DNA_MODIFIER.get(),
			  JSBlockEntities.DNA_MODIFIER.get(), pos, state);
		this.data = new ContainerData() {
			@Override
			public int get(int i) {
				return switch (i) {
					case 0 -> DnaModifierMachineEntity.this.progress;
					case 1 -> DnaModifierMachineEntity.this.maxProgress;
					case 2 -> hasInitialized ? 1 : 0;
					default -> 0;
				};
			}

			@Override
			public void set(int i, int v) {
				switch (i) {
					case 0 -> DnaModifierMachineEntity.this.progress = v;
					case 1 -> DnaModifierMachineEntity.this.maxProgress = v;
					case 2 -> hasInitialized = v != 0;
				}
			}

			@Override
			public int getCount() {
				return 3;
			}
		};
		init();
	}

	/**
	 * Drops only slots 0 to 2 (the two inputs and the output), so the preview gene items in slots
	 * 3 to 10 are never dropped.
	 */
	@Override
	public void drops() {

		if (level != null) {
			for (int j = 0; j < 3; j++) {
				ItemStack item = items.get(j);
				Containers.dropItemStack(level, worldPosition.getX(),
										 worldPosition.getY(),
										 worldPosition.getZ(), item);
			}
		}
	}

	public void init() {

	}

	/**
	 * Runs on the server only; each early return skips the setChanged at the end.
	 */
	public void localTick(Level lvl, DnaModifierMachineEntity be) {
		ItemStack upperSlot = be.items.get(0);
		ItemStack lowerSlot = be.items.get(1);
		if (!lvl.isClientSide) {
			int speed = lvl.getGameRules().getInt(JSCommon.MACHINE_SPEED);

			// Previews are built once, when an upper item is present and the lower slot is empty,
			// and they are not rebuilt until hasInitialized is cleared.
			if (!upperSlot.isEmpty() && lowerSlot.isEmpty()) {
				if (!hasInitialized) {
					CompoundTag animalData = upperSlot.get(
						JSDataComponents.GENE_DATA.get());
					if (animalData != null) {
						JSGeneData dna = JSGeneUtil.fromCompound(animalData);
						int startSlot   = 3;
						boolean hasCosmetics  = false;
						for (int i          = 0; i <
											dna.geneDataHolder.getGENE_SET().size(); i++) {
							JSGene gene = dna.geneDataHolder.getGENE_SET().get(i);
							Supplier<Item> item = JSGenetics.GENE_ITEMS.get(gene);
							// Cosmetic genes always go to slot 10, and later genes shift back by
							// one; for genes [A, cosmetic C, B], A goes to slot 3, C to slot 10
							// and B to 3 - 1 + 2 = 4.
							if (gene instanceof JSCosmeticGene) {
								hasCosmetics = true;
								items.set(10, item.get().getDefaultInstance());
							} else {
								items.set(startSlot + (hasCosmetics ? -1 : 0) + i, item.get().getDefaultInstance());
							}
						}
					}
					hasInitialized = true;
				}
			}
			if (!lowerSlot.isEmpty()) {
				// With a lower input present, clear the gene preview slots.
				if (hasInitialized) {
					for (int i = 0; i < 8; i++) {
						items.set(3 + i, ItemStack.EMPTY);
					}
					hasInitialized = false;
				}
				// The first tick with valid inputs only plans the result and snapshots both
				// inputs, with no progress. If determineResult fails it returns the
				// ItemStack.EMPTY constant, so this branch runs again every tick and progress
				// never starts.
				if (result == ItemStack.EMPTY || result == null) {
					result = determineResult(be);
					resultUpper = upperSlot.copy();
					resultLower = lowerSlot.copy();
					be.progress = 0;
					return;
				}
				// If either input changed since it was planned, the plan is dropped and the next
				// tick plans again.
				if (!ItemStack.isSameItemSameComponents(upperSlot, resultUpper) ||
					!ItemStack.isSameItemSameComponents(lowerSlot, resultLower)) {
					result = ItemStack.EMPTY;
					be.progress = 0;
					return;
				}

				ItemStack slot2 = be.getItems().get(2);
				// Work goes on only while the output slot is empty, or holds the same item with
				// matching components and still has room.
				if ((slot2.getCount() < slot2.getMaxStackSize() &&
					 ItemStack.isSameItemSameComponents(slot2, result)) ||
					slot2.isEmpty()) {

					// At the finish, the output slot takes the planned stack or grows by one, and
					// one item is taken from each input.
					if (be.progress >= maxProgress) {
						if (slot2.isEmpty()) {
							be.items.set(2, result);
						} else {
							slot2.grow(1);
							be.items.set(2, slot2);
						}

						upperSlot.shrink(1);
						lowerSlot.shrink(1);
						be.progress = 0;
						result      = ItemStack.EMPTY;
					} else {
						// With speed 1, a spawn egg on top finishes in 6500 / 5 = 1300 ticks, and
						// anything else takes 6500.
						if ((upperSlot.getItem() instanceof GenderSpawnEgg egg &&
							 !lowerSlot.isEmpty()) ||
							upperSlot.getItem() instanceof BasicSpawnEgg) {
							be.progress = be.progress + (speed * 5);
						} else if (!upperSlot.isEmpty() &&
								   !lowerSlot.isEmpty()) {
							be.progress = be.progress + speed;
						} else {
							be.progress = 0;
							result = ItemStack.EMPTY;
						}
					}
				} else {
					be.progress = 0;
					result      = ItemStack.EMPTY;
				}
			}
		}
		be.setChanged();
	}

	/**
	 * Returns a single item with added or merged gene data, or ItemStack.EMPTY when the pair is
	 * not allowed; the input stacks are only read and copied.
	 */
	private ItemStack determineResult(DnaModifierMachineEntity be) {
		ItemStack upperSlot = be.items.get(0);
		ItemStack lowerSlot = be.items.get(1);

		if (lowerSlot.getItem() instanceof PlantDnaItem) {
			ItemStack result = lowerSlot.copy();
			result.setCount(1);
			if (upperSlot.getItem() instanceof GeneItem geneItem) {
				JSGene gene = geneItem.getGene();
				if (canAddGene(lowerSlot, gene)) {
					addGeneToDNAResult(result, geneItem.getGene());
					return result;
				}
			} else if (upperSlot.getItem() instanceof PlantDnaItem) {
				// A donor name gives no donor (that takes donor quality), so these names only make
				// plants of different owners fail the check; plants of one owner still merge.
				JSGeneData down = JSGeneUtil.readFromStack(lowerSlot);
				down.setDonorName("bbb");
				JSGeneData up   = JSGeneUtil.readFromStack(upperSlot);
				up.setDonorName("aaa");
				if (isCombinationValid(up, down)) {
					return getMergeDNAResult(lowerSlot, upperSlot);
				}
			}
			return ItemStack.EMPTY;

		} else if (lowerSlot.getItem() instanceof AnimalAttachment dnaItem) {
			// For animal DNA, a gene item is only accepted if the lower item's animal supports
			// that gene.
			ItemStack result = lowerSlot.copy();
			result.setCount(1);
			if (upperSlot.getItem() instanceof GeneItem geneItem) {
				JSGene gene = geneItem.getGene();
				if (dnaItem.getAnimal().getAnimalAttributes().getGeneticProperties().isGeneSupported(gene) && canAddGene(lowerSlot, gene)) {
					addGeneToDNAResult(result, geneItem.getGene());
					return result;
				}
			} else if (upperSlot.getItem() instanceof DnaItem ||
					   upperSlot.getItem() instanceof OtherDnaItem) {
				JSGeneData down = JSGeneUtil.readFromStack(lowerSlot);
				JSGeneData up   = JSGeneUtil.readFromStack(upperSlot);
				// Merging with extinct-animal DNA that has a different data owner is refused
				// outright.
				if (up.getAnimal() != null) {
					if (!down.getDataOwnerName().equals(up.getDataOwnerName()) &&
						up.getAnimal().getAnimalAttributes().getMiscProperties().isExtinct()) {
						return ItemStack.EMPTY;
					}
				}
				if (isCombinationValid(up, down)) {
					return getMergeDNAResult(lowerSlot, upperSlot);
				}
			}
			return ItemStack.EMPTY;
		}
		return ItemStack.EMPTY;
	}

	/**
	 * With the same data owner, the merge is allowed unless the lower base quality is already 100
	 * or both sides have donors with different names. With different owners, the upper side must
	 * have no donor: a lower side that has a donor needs the upper owner to match that donor name
	 * and its total completion to be under 100, and otherwise the lower data must be compatible
	 * with the upper donor name.
	 */
	private boolean isCombinationValid(JSGeneData up, JSGeneData down) {
		boolean isValidCombination = false;
		if (down.getDataOwnerName().equals(up.getDataOwnerName())) {
			if (down.getBaseQuality() == 100) {
				return false;
			}
			// These four cases together reject only the case where both sides have donors whose
			// names differ.
			if ((down.hasDonor() && up.hasDonor() &&
				 down.getDonorName().equals(up.getDonorName())) ||
				(!down.hasDonor() && up.hasDonor()) ||
				(down.hasDonor() && !up.hasDonor()) ||
				(!down.hasDonor() && !up.hasDonor())) {
				isValidCombination = true;
			}
		} else {
			if (up.hasDonor()) {
				return false;
			}
			if (down.hasDonor()) {
				if (up.getDataOwnerName().equals(down.getDonorName()) &&
					down.getTotalCompletion() < 100) {
					isValidCombination = true;
				}
			} else if (down.isCompatibleWith(up.getDonorName())) {
				isValidCombination = true;
			}
		}
		return isValidCombination;
	}

	/**
	 * The upper data is combined into the lower data, so the output keeps the lower item type.
	 */
	private ItemStack getMergeDNAResult(ItemStack lower, ItemStack upper) {
		JSGeneData upperData = JSGeneUtil.readFromStack(upper);
		JSGeneData lowerData = JSGeneUtil.readFromStack(lower);
		JSGeneData mergedData   = lowerData.combine(upperData);
		// Each merge has a 10% chance of adding a random bad gene, picked with the level's random.
		if (random.nextFloat() < 0.1f) {
			mergedData.addGene(JSGenetics.getRandomBadGene(level.random));
		}
		// A fresh stack of count 1, with the merged data written over the lower item's default.
		ItemStack res = new ItemStack(lower.getItem(), 1);
		JSGeneUtil.writeToStack(res, mergedData);
		return res;
	}

	/**
	 * Both checks on the stack's stored data must pass: the data must accept the gene, and the
	 * gene must be addable.
	 */
	private boolean canAddGene(ItemStack result, JSGene gene) {
		JSGeneData data = JSGeneUtil.readFromStack(result);
		return data.canAccept(gene) && data.canAddGene(gene);
	}

	/**
	 * Read, modify, write on the given stack; callers pass a copy, so the inputs are left as they
	 * are.
	 */
	private void addGeneToDNAResult(ItemStack result, JSGene gene) {
		JSGeneData data = JSGeneUtil.readFromStack(result);
		data.addGene(gene);
		JSGeneUtil.writeToStack(result, data);
	}

	/**
	 * The menu gets this.data, so the client sees progress, maxProgress and the preview flag.
	 */
	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int pContainerId,
											@NotNull Inventory pPlayerInventory,
											@NotNull Player pPlayer) {
		return new DnaModifierMachineMenu(pContainerId, pPlayerInventory, this,
									   this.data);
	}

	@Override
	public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
		if (be instanceof DnaModifierMachineEntity e) {
			e.localTick(level, e);
		}
	}

	/**
	 * Setting result to null makes the next tick plan again, through the null check in localTick.
	 */
	public void onTookFromOutputSlot(ItemStack stack) {
		this.progress = 0;
		result        = null;
		// Taking a gene item removes that gene from the slot 0 stack's data; the stack is wiped
		// before the rewrite, so only the reduced data remains.
		if (stack.getItem() instanceof GeneItem item) {
			ItemStack inputStack = this.items.getFirst();
			JSGene gene = item.getGene();
			if (!inputStack.isEmpty()) {
				JSGeneData geneticData = JSGeneUtil.readFromStack(inputStack);
				geneticData.removeGene(gene);
				JSGeneUtil.wipeStack(inputStack);
				JSGeneUtil.writeToStack(inputStack, geneticData);
			}
			items.set(0, inputStack);
		} else if (hasInitialized) {
			for (int i = 0; i < 8; i++) {
				items.set(3 + i, ItemStack.EMPTY);
			}
			hasInitialized = false;
		}
	}

	@Override
	public ContainerData getContainerData() {
		return this.data;
	}

	/**
	 * A gene may be placed only while previews are showing, only on a genetics item or spawn egg
	 * in slot 0, and only if that stack's animal, when it has one, supports the gene and the
	 * stored data can take it.
	 */
	public boolean mayPlaceGene(JSGene gene) {
		ItemStack geneHolder = this.items.getFirst();

		if (geneHolder == null) return false;
		if (!hasInitialized) return false;
		if (gene instanceof JSCosmeticGene cosmeticGene) {
			JSGeneData geneData = JSGeneUtil.readFromStack(geneHolder);
			if (geneData.getAnimal() != null) {
				JSAnimal<?> animal = geneData.getAnimal();
				if (!animal.getAnimalAttributes().getGeneticProperties().isGeneSupported(gene)) {
					return false;
				}
			}
		}
		if (!(geneHolder.getItem() instanceof GeneticsItem)) {
			if (!(geneHolder.getItem() instanceof GenderSpawnEgg) &&
				!(geneHolder.getItem() instanceof BasicSpawnEgg)) return false;
		}
		JSGeneData geneData = JSGeneUtil.readFromStack(geneHolder);
		JSAnimal<?> animal = geneData.getAnimal();
		if (animal != null) {
			if (!animal.getAnimalAttributes().getGeneticProperties().isGeneSupported(gene)) {
				return false;
			}
		}
		return geneData.canAddGene(gene);
	}

	/**
	 * Writes the gene into the slot 0 stack's data in place, for the same holder types that
	 * mayPlaceGene accepts.
	 */
	public void addGene(@Nullable JSGene gene) {
		// A null gene clears the gene preview slots.
		if (gene == null) {
			if (hasInitialized) {
				for (int i = 0; i < 8; i++) {
					items.set(3 + i, ItemStack.EMPTY);
				}
				hasInitialized = false;
			}
			return;
		}
		ItemStack geneHolder = this.items.getFirst();
		if (geneHolder == null) return;

		if (geneHolder.getItem() instanceof GeneticsItem ||
			geneHolder.getItem() instanceof GenderSpawnEgg ||
			geneHolder.getItem() instanceof BasicSpawnEgg) {
			JSGeneData geneData = JSGeneUtil.readFromStack(geneHolder);
			if (geneData.canAddGene(gene)) {
				geneData.addGene(gene);
				// Wiping first means the rewritten data replaces the stored data instead of being
				// merged with it.
				JSGeneUtil.wipeStack(geneHolder);
				JSGeneUtil.writeToStack(geneHolder, geneData);
			}
		}
	}
}
