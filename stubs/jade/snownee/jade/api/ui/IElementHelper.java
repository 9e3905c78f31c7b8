// Stand-in for Jade: snownee.jade.api.ui.IElementHelper, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api.ui;

import net.minecraft.world.item.ItemStack;
import snownee.jade.impl.ui.ItemStackElement;

// Makes elements for providers.
public interface IElementHelper {
    IElementHelper INSTANCE = new IElementHelper() {
    };

    static IElementHelper get() {
        return INSTANCE;
    }

    default IElement item(ItemStack stack) {
        return ItemStackElement.of(stack);
    }
}
