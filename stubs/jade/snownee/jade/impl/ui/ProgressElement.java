// Stand-in for Jade: snownee.jade.impl.ui.ProgressElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.impl.ui;

import net.minecraft.network.chat.Component;
import snownee.jade.api.ui.BoxStyle;
import snownee.jade.api.ui.IElement;

// A bar filled to progress (0 to 1), with a text on it.
public record ProgressElement(float progress, Component text, SimpleProgressStyle style, BoxStyle boxStyle,
                              boolean canDecrease) implements IElement {
}
