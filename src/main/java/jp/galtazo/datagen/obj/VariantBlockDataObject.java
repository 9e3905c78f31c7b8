/*
 * Block description that also carries a variant count. It extends the BlockDataObject from the
 * jp.galtazo.neo.data.obj package, not the class of the same name in this package.
 */
package jp.galtazo.datagen.obj;

import jp.galtazo.neo.data.obj.BlockDataObject;
import jp.galtazo.neo.data.obj.BlockModelType;
import jp.galtazo.neo.data.obj.ItemModelType;

public class VariantBlockDataObject extends BlockDataObject {
    /**
     * Stored exactly as passed, with no range check.
     */
    private final int variantCount;

    public VariantBlockDataObject(String translation, String folderPrefix, BlockModelType modelType, ItemModelType itemModelType, int variantCount) {
        super(translation, folderPrefix, modelType, itemModelType);
        this.variantCount = variantCount;
    }

    public int getVariantCount() {
        return variantCount;
    }
}
