/*
 * Registers the redwood sapling and the redwood wood set, and builds runnables that push
 * registered blocks and items into a caller-supplied consumer. The static fields stay null until
 * init runs. Each runnable reads the fields only when it executes, so init here and JSV4Items.init
 * must both have run before then. The runnable from addBlocks emits nothing.
 */
package jp.galtazo.server.v4.block;

import com.google.common.base.Supplier;

import java.util.Collection;
import java.util.function.Consumer;

import jp.galtazo.server.base.block.JSBlocks;
import jp.galtazo.server.base.block.obj.group.WoodRegistries;
import jp.galtazo.server.base.block.obj.vanilla_overrides.JSSapling;
import jp.galtazo.server.v4.item.JSV4Items;
import jp.galtazo.server.v4.world.tree.JSV4TreeGrowers;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class JSV4Blocks {

    //Blocks
    public static WoodRegistries REDWOOD;
    public static Supplier<Block> REDWOOD_SAPLING;

    public static Runnable addBlocks(Consumer<ItemLike> output) {
        return () -> {

        };
    }

    /**
     * Returns a deferred runnable, so this may be called before init. The output order is the
     * sapling, the boat, the chest boat, then each element of REDWOOD.collect() in the
     * collection's iteration order.
     */
    public static Runnable addPlants(Consumer<ItemLike> output) {
        return () -> {
            output.accept(REDWOOD_SAPLING.get());
            output.accept(JSV4Items.REDWOOD_BOAT.get());
            output.accept(JSV4Items.REDWOOD_CHEST_BOAT.get());
            addToOutput(REDWOOD.collect(), output);
        };
    }

    /**
     * Accepts elements in iteration order; an empty collection adds nothing.
     */
    private static void addToOutput(Collection<ItemLike> collect, Consumer<ItemLike> output) {
        for (ItemLike itemLike : collect) {
            output.accept(itemLike);
        }
    }

    /**
     * The sapling copies every acacia sapling property and grows through JSV4TreeGrowers.REDWOOD.
     */
    public static void init() {

        //Blocks
        REDWOOD_SAPLING = JSBlocks.registerBlockWItem("redwood_sapling", () -> new JSSapling(JSV4TreeGrowers.REDWOOD, BlockBehaviour.Properties.ofFullCopy(Blocks.ACACIA_SAPLING)), new Item.Properties());
        REDWOOD = new WoodRegistries("redwood", MapColor.COLOR_BROWN, new Item.Properties());
    }

}
