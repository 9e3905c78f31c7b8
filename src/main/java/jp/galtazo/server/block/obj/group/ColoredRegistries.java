package jp.galtazo.server.block.obj.group;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.galtazo.server.block.JSBlocks;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/**
 * Registers one block of a kind in each of the sixteen colours, with a BlockItem each. The ids are
 * the name plus the colour, two-word colours written as one word: "roof_tiles" gives
 * "roof_tiles_black" ... "roof_tiles_lightblue" ... "roof_tiles_yellow". The factory is called once
 * per colour, so every colour gets its own block instance.
 */
public class ColoredRegistries {
    public final Supplier<Block> BLACK;
    public final Supplier<Block> BLUE;
    public final Supplier<Block> BROWN;
    public final Supplier<Block> CYAN;
    public final Supplier<Block> GREEN;
    public final Supplier<Block> GREY;
    public final Supplier<Block> LIGHTBLUE;
    public final Supplier<Block> LIGHTGREY;
    public final Supplier<Block> LIME;
    public final Supplier<Block> MAGENTA;
    public final Supplier<Block> ORANGE;
    public final Supplier<Block> PINK;
    public final Supplier<Block> PURPLE;
    public final Supplier<Block> RED;
    public final Supplier<Block> WHITE;
    public final Supplier<Block> YELLOW;

    public ColoredRegistries(String name, Supplier<Block> factory, Item.Properties properties) {
        this.BLACK = register(name, "black", factory, properties);
        this.BLUE = register(name, "blue", factory, properties);
        this.BROWN = register(name, "brown", factory, properties);
        this.CYAN = register(name, "cyan", factory, properties);
        this.GREEN = register(name, "green", factory, properties);
        this.GREY = register(name, "grey", factory, properties);
        this.LIGHTBLUE = register(name, "lightblue", factory, properties);
        this.LIGHTGREY = register(name, "lightgrey", factory, properties);
        this.LIME = register(name, "lime", factory, properties);
        this.MAGENTA = register(name, "magenta", factory, properties);
        this.ORANGE = register(name, "orange", factory, properties);
        this.PINK = register(name, "pink", factory, properties);
        this.PURPLE = register(name, "purple", factory, properties);
        this.RED = register(name, "red", factory, properties);
        this.WHITE = register(name, "white", factory, properties);
        this.YELLOW = register(name, "yellow", factory, properties);
    }

    private static Supplier<Block> register(String name, String colour, Supplier<Block> factory, Item.Properties properties) {
        return JSBlocks.registerBlockWItem(name + "_" + colour, factory, properties);
    }

    /**
     * The items of all sixteen colours, in the order of the fields. Resolves the suppliers, so it
     * only works after registration.
     */
    public Collection<ItemLike> collect() {
        Collection<ItemLike> items = new ArrayList<>();
        for (Supplier<Block> block : List.of(BLACK, BLUE, BROWN, CYAN, GREEN, GREY, LIGHTBLUE, LIGHTGREY,
                LIME, MAGENTA, ORANGE, PINK, PURPLE, RED, WHITE, YELLOW)) {
            items.add(block.get().asItem());
        }
        return items;
    }
}
