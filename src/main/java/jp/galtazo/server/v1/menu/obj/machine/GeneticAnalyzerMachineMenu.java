/*
 * Builds the container menu for a genetic analyzer machine: a 3x3 grid of input slots that accept
 * only certain syringes, fossils and remains, and a 3x3 grid of output slots that refuse any
 * manual insert. Both grids are backed by one SimpleContainer. The two short constructors find the
 * block entity from a position, either read from a network buffer or given directly, and create a
 * six-value SimpleContainerData. They then hand off to the full constructor, which passes the
 * registered menu type to GenericMachineMenu. The layout getters tune where the inventory, hotbar
 * and labels are drawn.
 */
package jp.galtazo.server.v1.menu.obj.machine;

import jp.galtazo.server.base.item.JSDataComponents;
import jp.galtazo.server.base.item.obj.FossilItem;
import jp.galtazo.server.base.item.obj.animal.AnimalItem;
import jp.galtazo.server.base.item.obj.animal.AnimalRemains;
import jp.galtazo.server.base.item.obj.genetics.SyringeItem;
import jp.galtazo.server.v1.block.entity.geo.machine.GenericMachineEntity;
import jp.galtazo.server.v1.block.entity.geo.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.v1.menu.JSV1Menus;
import jp.galtazo.server.v1.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2d;

public class GeneticAnalyzerMachineMenu extends GenericMachineMenu {


    public GeneticAnalyzerMachineMenu(int pContainerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        // The cast expects a GenericMachineEntity at that position; another block entity type
        // throws ClassCastException, and an empty position passes null on.
        this(pContainerId,inv,(GenericMachineEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(6));
    }
    public GeneticAnalyzerMachineMenu(int pContainerId, Inventory inv, BlockPos pos) {
        this(pContainerId,inv,(GenericMachineEntity) inv.player.level().getBlockEntity(pos), new SimpleContainerData(6));
    }
    public GeneticAnalyzerMachineMenu(int pContainerId, Inventory inv, GenericMachineEntity blockEntity, ContainerData data) {
        super(JSV1Menus.GENETIC_ANALYZER.get(), pContainerId, inv, blockEntity, data);
    }


    @Override
    protected void addSlots(SimpleContainer container){
        // slotCount runs from 0 to 17 across both loops, so inputs use container indices 0–8 and
        // outputs 9–17; the container must hold at least 18 stacks.
        int slotCount = 0;
        // i picks the column and j the row, and j is the inner loop, so indices fill down a column
        // first: index 0 sits at (8,16), 1 at (8,34), 2 at (8,52) and 3 at (26,16); both branches
        // of each if give 18 times the counter.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                int xOffset;
                if (i == 0) {
                    xOffset = 0;
                } else {
                    xOffset = (18*i);
                }
                int yOffset;
                if (j == 0) {
                    yOffset = 0;
                } else {
                    yOffset = (18*j);
                }
                this.addSlot(new Slot(container, slotCount, 8+xOffset, 16+yOffset) {
                    @Override
                    public boolean mayPlace(@NotNull ItemStack stack) {
                        // A syringe is accepted only if its species-name component is non-empty; a
                        // missing component falls back to "" and is refused.
                        if (stack.getItem() instanceof SyringeItem){
                            boolean hasNone = stack.getOrDefault(JSDataComponents.SPECIES_NAME.get(),"").isEmpty();
                            return !hasNone;
                        }
                        // blockEntity is the inherited field, and a fossil is judged only when it
                        // is a GeneticAnalyzerMachineEntity; the static map is keyed first by
                        // result type and then by era.
                        if (stack.getItem() instanceof FossilItem fossilItem && blockEntity instanceof GeneticAnalyzerMachineEntity e){
                            boolean containsResultType = GeneticAnalyzerMachineEntity.getResultPossibilityHashMap().containsKey(fossilItem.getResult().getResultType());
                            if (containsResultType){
                                // A fossil whose result type and era are both in the map is
                                // accepted; if the era is missing, the fallback test on the next
                                // branch decides.
                                boolean containsActualItem = GeneticAnalyzerMachineEntity.getResultPossibilityHashMap().get(fossilItem.getResult().getResultType()).containsKey(fossilItem.getEra());
                                if (containsActualItem){
                                    return true;
                                }else{
                                    return (stack.getItem() instanceof SyringeItem && stack.has(JSDataComponents.SPECIES_NAME.get())) || (stack.getItem() instanceof AnimalItem animalItem && animalItem.canExtractDNA());
                                }
                            }else{
                                // If the fossil's result type is not in the map, the stack passes
                                // only when its item is also an AnimalRemains.
                                return stack.getItem() instanceof AnimalRemains;
                            }
                        }
                        // Every other item is refused, and so is a fossil when the block entity is
                        // not an analyzer.
                        return false;
                    }
                });
                slotCount++;
            }
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                int xOffset;
                if (i == 0) {
                    xOffset = 0;
                } else {
                    xOffset = (18*i);
                }
                int yOffset;
                if (j == 0) {
                    yOffset = 0;
                } else {
                    yOffset = (18*j);
                }
                // The output grid mirrors the input grid at x = 116 + 18·i; returning false from
                // mayPlace lets players take results out but never put items in.
                this.addSlot(new Slot(container, slotCount, 116+xOffset, 16+yOffset) {
                    @Override
                    public boolean mayPlace(@NotNull ItemStack stack) {
                        return false;
                    }
                });
                slotCount++;
            }
        }
    }

    /**
     * These layout values are handed to GenericMachineMenu: -4 for the inventory, 6 for the
     * hotbar, and (0,7) for the player-inventory label.
     */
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
        return new Vector2d(0,7);
    }

    /**
     * Keeps the base class's label offset unchanged.
     */
    @Override
    public Vector2d getLabelOffset() {
        return super.getLabelOffset();
    }
}
