// Stand-in for Jade: snownee.jade.impl.ui.ItemStackElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.impl.ui;

import net.minecraft.world.item.ItemStack;
import snownee.jade.api.ui.IElement;

public record ItemStackElement(ItemStack stack) implements IElement {
    public static ItemStackElement of(ItemStack stack) {
        return new ItemStackElement(stack);
    }
}
