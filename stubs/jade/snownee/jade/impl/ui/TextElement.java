// Stand-in for Jade: snownee.jade.impl.ui.TextElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.impl.ui;

import net.minecraft.network.chat.Component;
import snownee.jade.api.ui.IElement;

public record TextElement(Component text) implements IElement {
}
