/*
 * Defines a crop block whose seed item comes from a supplier and which carries its own codec.
 */
package jp.galtazo.server.block.obj.plant;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import jp.galtazo.compat.JSCodecs;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public class JSCropBlock extends CropBlock {

    /* Specifics */
    private Supplier<Item> seed;
    /**
     * The lambda reads this.seed when the codec builds a block, not when the field is initialised,
     * so it sees the supplier the constructor stores. Every decoded block shares that supplier.
     */
    public final MapCodec<JSCropBlock> codec = JSCodecs.simpleCodec(props -> new JSCropBlock(props, this.seed));

    /* Constructor */
    public JSCropBlock(BlockBehaviour.Properties props, Supplier<Item> seed) {
        super(props);
        this.seed = seed;
    }

    public @NotNull MapCodec<? extends CropBlock> codec() {
        return codec;
    }

    /* Methods */
    protected @NotNull ItemLike m_6404_() {
        return seed.get();
    }
}
