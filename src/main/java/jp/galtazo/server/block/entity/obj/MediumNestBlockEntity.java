/*
 * Runs a five-slot medium nest that hatches fertile eggs into baby animals on the server. Every
 * workTick reaches localTick, which moves each slot forward in order through tickItem. A slot's
 * counter grows by a game-rule speed while it holds a fertile egg whose gene data names a known
 * animal. Reaching maxProgress removes the egg and lets spawnEntityOnHatch add a baby with the
 * egg's genes. The counters are kept in saved data and update tags under js.egg.0 to js.egg.4, and
 * NestMenu sees them halved through the ContainerData.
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

public class MediumNestBlockEntity extends GenericMachineEntity {

    /**
     * Hatch threshold; the menu gets it halved as 30000, within the 16-bit range up to 32767.
     */
    private final int maxProgress = 60_000;
    /**
     * Hatch counter of slot 0; progress2 to progress5 hold slots 1 to 4.
     */
    private int progress1 = 0;
    private int progress2 = 0;
    private int progress3 = 0;
    private int progress4 = 0;
    private int progress5 = 0;

    // Index 0 reports the hatch time, indices 1-5 the progress of each slot
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            // A ContainerData index is the slot id plus one: index 1 is slot 0 and index 5 is slot
            // 4. Index 0 and any other index return maxProgress. All values are halved so they fit
            // the 16-bit menu data sync.
            return switch (index) {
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
            // Index 0 and out-of-range indices are ignored, so maxProgress never changes through
            // the menu. Values come halved, as get reports them.
            switch (index) {
                case 1 -> progress1 = value * 2;
                case 2 -> progress2 = value * 2;
                case 3 -> progress3 = value * 2;
                case 4 -> progress4 = value * 2;
                case 5 -> progress5 = value * 2;
            }
        }

        public int getCount() {
            return 6;
        }
    };

    /**
     * Five item slots, matching the five progress fields.
     */
    public MediumNestBlockEntity(BlockPos pos, BlockState state) {
        super(5, JSBlocks.MEDIUM_NEST.get(), JSBlockEntities.MEDIUM_NEST.get(), pos, state);
    }

    /**
     * Moves one slot's counter forward or back to 0, working on a local copy that is written back
     * to the matching field at the end.
     */
    private void tickItem(int slotId, Level world, MediumNestBlockEntity nest) {
        ItemStack itemstack = nest.items.get(slotId);
        // Counters only change on the server; clients get them from the menu data and update tag.
        if (world.isClientSide) {
            return;
        }
        if (itemstack.getItem() instanceof FertileEggItem eggItem) {
            // Half of MACHINE_SPEED with a floor of 1: a rule of 20 gives 10 per call and a hatch
            // after 6000 calls, and a rule of 1 gives 1, so 60000 calls.
            int speed = Math.max(1, level.getGameRules().getInt(JSCommon.MACHINE_SPEED) / 2);
            // Any slot id outside 0-4 starts from 0 and, in the write-back below, is never stored.
            int progressCur = switch (slotId) {
                case 0 -> nest.progress1;
                case 1 -> nest.progress2;
                case 2 -> nest.progress3;
                case 3 -> nest.progress4;
                case 4 -> nest.progress5;
                default -> 0;
            };

            // Without gene data the method returns here, keeping the counter but never advancing
            // it.
            CompoundTag tag = itemstack.get(JSDataComponents.GENE_DATA.get());
            if (tag == null) {
                return;
            }
            JSGeneData geneData = JSGeneUtil.fromCompound(tag);
            // The lookup uses only the text after the ':', so "ns:name" becomes "name".
            ResourceLocation animalName = ResourceLocation.bySeparator(geneData.getDataOwnerName(), ':');
            JSAnimal<?> animal = JSAnimals.getAnimal(animalName.getPath());
            // For an unknown animal, or one with no hatched-egg item, the counter is neither
            // advanced nor reset and the egg stays in place.
            if (animal == null || animal.getItems().getHatched_egg() == null) {
                return;
            }

            progressCur += speed;
            // The counter can pass maxProgress by less than one speed step; the reset to 0 below
            // drops the excess.
            if (progressCur >= maxProgress) {
                JSGeneData data = JSGeneUtil.readFromStack(itemstack);
                int failChance = 0;
                // rand is 0 to 99, so with failChance at 0 no egg turns into a failed egg.
                int rand = level.getRandom().nextInt(0, 100);
                if (rand < failChance) {
                    nest.items.set(slotId, JSItems.FAILED_EGG.get().getDefaultInstance());
                }
                else {
                    // An invalid gene record still empties the slot, just without spawning an
                    // animal.
                    if (data.isValid()) {
                        spawnEntityOnHatch(data);
                    }
                    nest.items.set(slotId, ItemStack.EMPTY);
                }
                progressCur = 0;
            }

            switch (slotId) {
                case 0 -> nest.progress1 = progressCur;
                case 1 -> nest.progress2 = progressCur;
                case 2 -> nest.progress3 = progressCur;
                case 3 -> nest.progress4 = progressCur;
                case 4 -> nest.progress5 = progressCur;
            }
        }
        else {
            // Without a fertile egg the counter goes back to 0, so taking an egg out discards its
            // progress.
            switch (slotId) {
                case 0 -> nest.progress1 = 0;
                case 1 -> nest.progress2 = 0;
                case 2 -> nest.progress3 = 0;
                case 3 -> nest.progress4 = 0;
                case 4 -> nest.progress5 = 0;
            }
        }

    }

    /**
     * Creates the animal from the gene data's entity type and adds it as a baby; null data, no
     * animal or a failed create means nothing spawns.
     */
    protected void spawnEntityOnHatch(JSGeneData data) {
        if (data == null || data.getAnimal() == null) {
            return;
        }
        JSAnimal<?> animal = data.getAnimal();
        JSAnimalBase base = (JSAnimalBase) animal.getEntityType().get().create(getLevel());
        if (base == null) {
            return;
        }
        base.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
        // A fresh entity starts at the origin, so this places it at the block centre, 0.2 above
        // the base: a nest at (0, 70, 5) gives (0.5, 70.2, 5.5).
        base.teleportRelative(getBlockPos().getX() + 0.5f, getBlockPos().getY() + 0.2f, getBlockPos().getZ() + 0.5f);
        // The entity is only finalized and added on a ServerLevel; otherwise it is discarded.
        if (getLevel() instanceof ServerLevel level) {
            base.finalizeSpawn(level, level.getCurrentDifficultyAt(getBlockPos()), MobSpawnType.BREEDING, null);
            base.getModules().getMetabolismModule().setMax();
            // Set after finalizeSpawn, so the egg's genes replace anything that call gives the
            // genetic module.
            base.getModules().getGeneticModule().setGeneData(data);
            base.getModules().getGeneticModule().markDirty();
            level.addFreshEntity(base);
        }
    }

    /**
     * Slot N's counter is stored under the key js.egg.N.
     */
    @Override
    protected void saveAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        pTag.putInt("js.egg.0", this.progress1);
        pTag.putInt("js.egg.1", this.progress2);
        pTag.putInt("js.egg.2", this.progress3);
        pTag.putInt("js.egg.3", this.progress4);
        pTag.putInt("js.egg.4", this.progress5);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag pTag, HolderLookup.@NotNull Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);
        // Keys that are absent read as 0, so older save data starts every slot over.
        this.progress1 = pTag.getInt("js.egg.0");
        this.progress2 = pTag.getInt("js.egg.1");
        this.progress3 = pTag.getInt("js.egg.2");
        this.progress4 = pTag.getInt("js.egg.3");
        this.progress5 = pTag.getInt("js.egg.4");
    }

    /**
     * Adds the counters to the chunk update tag so clients know them before any menu opens.
     */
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
    public ContainerData getContainerData() {
        return data;
    }

    /**
     * Does nothing unless the machine passed in is a medium nest.
     */
    @Override
    public void workTick(Level level, GenericMachineEntity machine, BlockState state, BlockPos pos) {
        if (machine instanceof MediumNestBlockEntity nest) {
            MediumNestBlockEntity.this.localTick(level, nest);
        }
    }

    /**
     * Ticks slots 0 to 4 in order and marks the nest changed each call, so the counters get saved
     * even if no slot changed.
     */
    public void localTick(Level world, MediumNestBlockEntity nest) {
        MediumNestBlockEntity.this.tickItem(0, world, nest);
        MediumNestBlockEntity.this.tickItem(1, world, nest);
        MediumNestBlockEntity.this.tickItem(2, world, nest);
        MediumNestBlockEntity.this.tickItem(3, world, nest);
        MediumNestBlockEntity.this.tickItem(4, world, nest);
        nest.setChanged();
    }

    /**
     * The menu shares this ContainerData and so syncs the hatch time at index 0 and the halved
     * counters at indices 1 to 5.
     */
    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
        return new NestMenu(i, inventory, MediumNestBlockEntity.this, data);
    }

}
