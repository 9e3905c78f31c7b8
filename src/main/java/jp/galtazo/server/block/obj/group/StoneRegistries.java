/*
 * Registers a six-block stone set straight into JSBlocks.BLOCKS: base, button, pressure plate,
 * slab, stair and wall, each with a BlockItem of the same name. Each variant supplier copies the
 * base block's full properties via BLOCK.get() when the registry creates it. The button and
 * pressure plate also get the stone block set type. Callers reach the blocks through the public
 * fields or getters, and accept passes all six to a consumer.
 */
package jp.galtazo.server.block.obj.group;

import com.google.common.base.Supplier;

import java.util.function.Consumer;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.vanilla_overrides.JSButton;
import jp.galtazo.server.block.obj.vanilla_overrides.JSPressurePlate;
import jp.galtazo.server.block.obj.vanilla_overrides.JSStair;
import jp.galtazo.server.item.JSItems;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class StoneRegistries {
    public final Supplier<Block> WALL;
    public final Supplier<Block> SLAB;
    public final Supplier<Block> STAIRS;
    public final Supplier<Block> BLOCK;
    public final Supplier<Block> BUTTON;
    public final Supplier<Block> PRESSURE_PLATE;

    public StoneRegistries(String name, BlockBehaviour.Properties baseBlock, Item.Properties empty) {
        // Registers through JSBlocks.BLOCKS.register directly, unlike BasicBlockSetRegistries,
        // which calls JSBlocks.registerBlock. BLOCK is assigned first because the five variant
        // lambdas read it.
        this.BLOCK = JSBlocks.BLOCKS.register(name, () -> new Block(baseBlock));
        // Both the button and the pressure plate receive BlockSetType.STONE alongside a full copy
        // of the base block's properties.
        this.BUTTON = JSBlocks.BLOCKS.register(name + "_button", () -> new JSButton(BlockSetType.STONE, 20, BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        this.PRESSURE_PLATE = JSBlocks.BLOCKS.register(name + "_pressure_plate", () -> new JSPressurePlate(BlockSetType.STONE, BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        this.SLAB = JSBlocks.BLOCKS.register(name + "_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        this.STAIRS = JSBlocks.BLOCKS.register(name + "_stair", () -> new JSStair(BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        this.WALL = JSBlocks.BLOCKS.register(name + "_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        // Item names match the block names one to one, and all six items share the single
        // Item.Properties instance passed in.
        JSItems.registerItem(name, () -> new BlockItem(BLOCK.get(), empty));
        JSItems.registerItem(name + "_slab", () -> new BlockItem(SLAB.get(), empty));
        JSItems.registerItem(name + "_stair", () -> new BlockItem(STAIRS.get(), empty));
        JSItems.registerItem(name + "_wall", () -> new BlockItem(WALL.get(), empty));
        JSItems.registerItem(name + "_button", () -> new BlockItem(BUTTON.get(), empty));
        JSItems.registerItem(name + "_pressure_plate", () -> new BlockItem(PRESSURE_PLATE.get(), empty));
    }

    /**
     * Resolves the suppliers, so call it only after registration. Items reach the consumer in the
     * order block, stairs, slab, wall, button, pressure plate.
     */
    public void accept(Consumer<ItemLike> output) {
        output.accept(BLOCK.get());
        output.accept(STAIRS.get());
        output.accept(SLAB.get());
        output.accept(WALL.get());
        output.accept(BUTTON.get());
        output.accept(PRESSURE_PLATE.get());
    }

    public Supplier<Block> getWALL() {
        return WALL;
    }

    public Supplier<Block> getSLAB() {
        return SLAB;
    }

    public Supplier<Block> getSTAIRS() {
        return STAIRS;
    }

    public Supplier<Block> getBLOCK() {
        return BLOCK;
    }

    public Supplier<Block> getBUTTON() {
        return BUTTON;
    }

    public Supplier<Block> getPRESSURE_PLATE() {
        return PRESSURE_PLATE;
    }
}
