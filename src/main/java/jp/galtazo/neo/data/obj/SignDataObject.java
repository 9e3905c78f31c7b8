/*
 * Block entry that also carries a supplier for its Block. Later code can call get on it, so the
 * block is not needed when the entry is built.
 */
package jp.galtazo.neo.data.obj;

import com.google.common.base.Supplier;

import net.minecraft.world.level.block.Block;

public class SignDataObject extends BlockDataObject {

    /**
     * This is Guava's Supplier, not java.util.function.Supplier, so callers must pass the
     * com.google.common.base type.
     */
    private final Supplier<Block> block;
    public SignDataObject(Supplier<Block> block, String translation, String prefix, BlockModelType modelType, ItemModelType itemModelType, String overrideName) {
        super(translation, prefix, modelType, itemModelType, overrideName);
        this.block = block;
    }

    /**
     * Same as the first constructor, but the override name keeps its default of "none".
     */
    public SignDataObject(Supplier<Block> block, String translation, String prefix, BlockModelType modelType, ItemModelType itemModelType) {
        super(translation, prefix, modelType, itemModelType);
        this.block = block;
    }

    public Supplier<Block> getBlock() {
        return block;
    }
}
