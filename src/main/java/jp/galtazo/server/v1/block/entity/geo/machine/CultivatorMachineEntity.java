/*
 * Runs a three-slot cultivator that turns fertile eggs carrying plant gene data into plant items.
 * Each work tick goes from workTick to localTick, which calls tickItem for slots 0, 1 and 2; each
 * call touches only its own slot's progress counter. The same counters are exposed to the menu
 * through a ContainerData and written to the update tag for clients. They are saved and loaded
 * under js.egg.0 to js.egg.2.
 */
package jp.galtazo.server.v1.block.entity.geo.machine;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.generic.gene.JSGeneUtil;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;
import jp.galtazo.server.base.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.base.item.JSDataComponents;
import jp.galtazo.server.base.item.obj.egg.FertileEggItem;
import jp.galtazo.server.v1.block.JSV1Blocks;
import jp.galtazo.server.v1.block.entity.JSV1BlockEntities;
import jp.galtazo.server.v1.menu.obj.machine.CultivatorMachineMenu;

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

public class CultivatorMachineEntity extends GenericMachineEntity {
  private final ContainerData data;
  /**
   * Progress needed to finish one item; progress grows by the machine-speed game rule on each work
   * tick, so a speed of 100 takes 600 ticks.
   */
  private final int maxProgress = 60000;

  private int progress1 = 0;
  private int progress2 = 0;
  private int progress3 = 0;

  public CultivatorMachineEntity(BlockPos pos, BlockState state) {
    super(19,
            JSV1Blocks.CULTIVATOR.get(),
            JSV1BlockEntities.CULTIVATOR.get(),
            pos,
            state);
    // Menu indexes are shifted by one from the slots: index 1 is slot 0's progress and index 3 is
    // slot 2's. Index 0 and any other index read back the fixed 60000 maximum, and set() ignores
    // them.
    this.data = new ContainerData() {
      @Override
      public int get(int index) {
        return switch (index) {
          case 1 -> progress1;
          case 2 -> progress2;
          case 3 -> progress3;
          default -> 60000;
        };
      }

      @Override
      public void set(int index, int value) {
        switch (index) {
          case 1:
            progress1 = value;
            break;
          case 2:
            progress2 = value;
            break;
          case 3:
            progress3 = value;
            break;
        }
      }

      @Override
      public int getCount() {
        // Four values: the maximum at index 0, plus three progress counters.
        return 4;
      }
    };
  }

  private void tickItem(int slot, Level lvl, CultivatorMachineEntity be) {
    ItemStack slot1 = be.items.get(slot);
    // Progress changes only on the server; the client sees it through the update tag and the menu
    // data.
    if (lvl.isClientSide) return;
    int speed = lvl.getGameRules().getInt(JSCommon.MACHINE_SPEED);
    if (slot1.getItem() instanceof FertileEggItem eggItem) {
      int progressCur = switch (slot) {
        case 0 -> be.progress1;
        case 1 -> be.progress2;
        case 2 -> be.progress3;
        default -> 0;
      };
      CompoundTag animal = slot1.get(JSDataComponents.GENE_DATA.get());
      // An egg with no gene data returns here without touching its counter, so its progress is
      // kept rather than reset.
      if (animal == null) return;
      JSGeneData geneData = JSGeneUtil.fromCompound(animal);

      // The plant lookup uses only the path part of the owner name; an egg whose owner is not a
      // plant has its counter reset to 0 on every tick.
      ResourceLocation name = ResourceLocation.bySeparator(geneData.getDataOwnerName(), ':');
      JSPlantData plantData = JSGenetics.PLANT_GENETIC_INFORMATION.get(name.getPath());
      if (plantData == null) {
        progressCur = 0;
      } else {
        progressCur += speed;
        if (progressCur >= be.maxProgress) {
          JSGeneData data = JSGeneUtil.readFromStack(slot1);
          // On completion the egg is replaced by two of the plant's result item, and the egg's
          // gene data is copied over only when it is valid.
          ItemStack output = plantData.result.get().asItem().getDefaultInstance();
          output.setCount(2);
          if (data.isValid()) {
            JSGeneUtil.writeToStack(output, data);
          }
          be.items.set(slot, output);
          progressCur = 0;
        }
      }

      switch (slot) {
        case 0:
          be.progress1 = progressCur;
          break;
        case 1:
          be.progress2 = progressCur;
          break;
        case 2:
          be.progress3 = progressCur;
          break;
      }
    } else {
      // Any slot without a fertile egg, including an empty one, has its counter reset.
      switch (slot) {
        case 0:
          be.progress1= 0;
          break;
        case 1:
          be.progress2 = 0;
          break;
        case 2:
          be.progress3 = 0;
          break;
      }
    }
  }

  @Override
  public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
    CompoundTag tag = super.getUpdateTag(registries);
    tag.putInt("js.egg.0", progress1);
    tag.putInt("js.egg.1", progress2);
    tag.putInt("js.egg.2", progress3);
    return tag;
  }

  @Override
  public @Nullable AbstractContainerMenu createMenu(int containerId, @NotNull Inventory inventory, @NotNull Player player) {
    return new CultivatorMachineMenu(containerId, inventory, this, this.data);
  }

  @Override
  public ContainerData getContainerData() {
    return this.data;
  }

  @Override
  protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
    super.saveAdditional(tag, registries);
    tag.putInt("js.egg.0", progress1);
    tag.putInt("js.egg.1", progress2);
    tag.putInt("js.egg.2", progress3);
  }

  @Override
  protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
    super.loadAdditional(tag, registries);
    this.progress1 = tag.getInt("js.egg.0");
    this.progress2 = tag.getInt("js.egg.1");
    this.progress3 = tag.getInt("js.egg.2");
  }

  @Override
  public void workTick(Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
    if (be instanceof CultivatorMachineEntity e) {
      localTick(level, e);
      return;
    }
  }

  public void localTick(Level lvl, CultivatorMachineEntity be) {
    // Marks the block as changed before and after the three slot updates so the new progress and
    // items get saved.
    be.setChanged();
    be.tickItem(0, lvl, be);
    be.tickItem(1, lvl, be);
    be.tickItem(2, lvl, be);
    be.setChanged();
  }
}
