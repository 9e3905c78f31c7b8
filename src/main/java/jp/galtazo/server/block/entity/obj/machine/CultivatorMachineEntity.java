package jp.galtazo.server.block.entity.obj.machine;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.menu.obj.machine.CultivatorMachineMenu;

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
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Three-slot cultivator. A fertile egg whose plant has genetic data becomes two of that plant's
 * result items once its slot reaches maxProgress.
 */
public class CultivatorMachineEntity extends GenericMachineEntity {
    private final ContainerData data;
    /**
     * Each server tick adds the MACHINE_SPEED game rule value to a slot's progress. For example,
     * speed 100 finishes in 60000 / 100 = 600 ticks.
     */
    private final int maxProgress = 60000;
    private int progress1 = 0, progress2 = 0, progress3 = 0;

    public CultivatorMachineEntity(BlockPos pos, BlockState state) {
        super(19, JSBlocks.CULTIVATOR.get(), JSBlockEntities.CULTIVATOR.get(), pos, state);
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                // Data index 0 is maxProgress. Indices 1–3 hold the progress of item slots 0–2,
                // one higher than the slot number. Any other index also returns maxProgress.
                return switch (index) {
                    case 1 -> progress1;
                    case 2 -> progress2;
                    case 3 -> progress3;
                    default -> maxProgress;
                };
            }

            @Override
            public void set(int index, int value) {
                // Index 0 is ignored, so the menu can never change maxProgress.
                switch (index) {
                    case 1 -> CultivatorMachineEntity.this.progress1 = value;
                    case 2 -> CultivatorMachineEntity.this.progress2 = value;
                    case 3 -> CultivatorMachineEntity.this.progress3 = value;
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        };
    }

    /**
     * Ticks a specific cultivation slot for egg growth.
     * Resolves the egg's plant type and increments progress based on game speed.
     * When the {@code maxProgress} threshold is reached, converts the egg into its
     * plant result block item (amount: 2) and resets the slot's progress.
     *
     * @param slot  slot index (0–2)
     * @param lvl   the level (used for game rules and client-side guard)
     * @param be    this cultivator block entity
     */
    private void tickItem(int slot, Level lvl, @NotNull CultivatorMachineEntity be) {
        ItemStack stack = be.items.get(slot);
        // The slot is read first, but progress only changes on the server.
        if (lvl.isClientSide()) return;
        int speed = lvl.getGameRules().getInt(JSCommon.MACHINE_SPEED);
        if (stack.getItem() instanceof FertileEggItem eggItem) {
            int progressCur = switch (slot) {
                case 0 -> be.progress1;
                case 1 -> be.progress2;
                case 2 -> be.progress3;
                default -> 0;
            };

            CompoundTag animalTag = stack.get(JSDataComponents.GENE_DATA.get());
            // An egg without gene data returns before the store below, so its slot keeps its
            // current progress.
            if (animalTag == null) return;
            JSGeneData geneData = JSGeneUtil.fromCompound(animalTag);
            // Only the path of the owner name is used for the lookup, without a tree's "_sapling"
            // suffix. The namespace before ':' is ignored.
            ResourceLocation name = ResourceLocation.bySeparator(geneData.getDataOwnerName(), ':');
            JSPlantData plantData = JSGenetics.PLANT_GENETIC_INFORMATION.get(name.getPath().replace("_sapling", ""));
            if (plantData == null) {
                // An egg with no registered plant data is reset every tick, so it never grows.
                progressCur = 0;
            } else {
                progressCur += speed;
                // Any progress beyond maxProgress is dropped when the slot resets to 0.
                if (progressCur >= this.maxProgress) {
                    JSGeneData data = JSGeneUtil.readFromStack(stack);
                    ItemStack output = plantData.result.get().asItem().getDefaultInstance();
                    // The whole slot is replaced by exactly 2 items, whatever the egg stack's
                    // count.
                    output.setCount(2);
                    // Gene data is copied onto the output only when it is valid.
                    if (data.isValid()) JSGeneUtil.writeToStack(output, data);
                    be.items.set(slot, output);
                    progressCur = 0;
                }
            }

            switch (slot) {
                case 0 -> be.progress1 = progressCur;
                case 1 -> be.progress2 = progressCur;
                case 2 -> be.progress3 = progressCur;
            }
        } else {
            // Any non-egg item, or an empty slot, resets that slot. Taking an egg out therefore
            // loses its progress.
            switch (slot) {
                case 0 -> be.progress1 = 0;
                case 1 -> be.progress2 = 0;
                case 2 -> be.progress3 = 0;
            }
        }
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag cTag = super.getUpdateTag(registries);
        // These are the same keys saveAdditional writes, so client and disk use one layout.
        cTag.putInt("js.egg.0", progress1);
        cTag.putInt("js.egg.1", progress2);
        cTag.putInt("js.egg.2", progress3);
        return cTag;
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        return new CultivatorMachineMenu(containerId, playerInventory, this, this.data);
    }

    @Override
    public ContainerData getContainerData() {
        return this.data;
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag data, net.minecraft.core.HolderLookup.@NotNull Provider provider) {
        super.saveAdditional(data, provider);
        data.putInt("js.egg.0", progress1);
        data.putInt("js.egg.1", progress2);
        data.putInt("js.egg.2", progress3);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag data, net.minecraft.core.HolderLookup.@NotNull Provider provider) {
        super.loadAdditional(data, provider);
        this.progress1 = data.getInt("js.egg.0");
        this.progress2 = data.getInt("js.egg.1");
        this.progress3 = data.getInt("js.egg.2");
    }

    /**
     * Main tick handler — delegates to {@link #localTick} to advance
     * all three cultivation slots.
     *
     * @param level  the level
     * @param entity the generic machine entity base
     * @param state  the block state
     * @param pos    the block position
     */
    @Override
    public void workTick(Level level, GenericMachineEntity entity, BlockState state, BlockPos pos) {
        if (entity instanceof CultivatorMachineEntity e)
            localTick(level, e);
    }

    /**
     * Ticks all three egg cultivation slots.
     * Each slot increments progress; when full, the egg becomes its plant result.
     *
     * @param lvl the level
     * @param be  this cultivator block entity
     */
    public void localTick(Level lvl, @NotNull CultivatorMachineEntity be) {
        // The entity is marked dirty every tick, whether or not any slot advanced.
        be.setChanged();

        be.tickItem(0, lvl, be);
        be.tickItem(1, lvl, be);
        be.tickItem(2, lvl, be);

        be.setChanged();
    }
}
