/*
 * Registers a base block under the given name, plus slab, stair and wall variants with the
 * suffixes _slab, _stair and _wall, and a BlockItem for each. The four block suppliers are kept
 * for later lookup. Each variant supplier copies the base block's properties through BLOCK.get(),
 * so it can only be created after the base block. collect turns the suppliers into items and
 * therefore needs registration to have finished.
 */
package jp.galtazo.server.block.obj.group;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.Collection;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.vanilla_overrides.JSStair;
import jp.galtazo.server.item.JSItems;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BasicBlockSetRegistries {

    public final Supplier<Block> WALL;
    public final Supplier<Block> SLAB;

    public final Supplier<Block> STAIRS;
    public final Supplier<Block> BLOCK;

    public BasicBlockSetRegistries(String name, BlockBehaviour.Properties baseBlock, Item.Properties empty) {
        // BLOCK is assigned first because the three later block lambdas read it. All four items
        // share the one Item.Properties instance passed in.
        this.BLOCK = JSBlocks.registerBlock(name, () -> new Block(baseBlock));
        this.SLAB = JSBlocks.registerBlock(name + "_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        this.STAIRS = JSBlocks.registerBlock(name + "_stair", () -> new JSStair(BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        this.WALL =JSBlocks.registerBlock(name + "_wall", () -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(BLOCK.get())));
        JSItems.registerItem(name, () -> new BlockItem(BLOCK.get(), empty));
        JSItems.registerItem(name + "_slab", () -> new BlockItem(SLAB.get(), empty));
        JSItems.registerItem(name + "_stair", () -> new BlockItem(STAIRS.get(), empty));
        JSItems.registerItem(name + "_wall", () -> new BlockItem(WALL.get(), empty));
    }

    /**
     * Resolves every supplier, returning items in the order wall, slab, stairs, block.
     */
    public Collection<ItemLike> collect() {
        return itemsOf(WALL, SLAB, STAIRS, BLOCK);
    }
    
    @SafeVarargs
    private ArrayList<ItemLike> itemsOf(Supplier<Block>... blocks) {
        ArrayList<ItemLike> items = new ArrayList<>();
        for (Supplier<Block> block : blocks) {
            items.add(itemOf(block));
        }
        return items;
    }
    
    /**
     * asItem gives the item tied to the block, which is the BlockItem registered in the
     * constructor.
     */
    private ItemLike itemOf(Supplier<Block> block) {
        return block.get().asItem();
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
}
