// Stand-in for Jade: snownee.jade.impl.ui.SpacerElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.impl.ui;

import net.minecraft.world.phys.Vec2;
import snownee.jade.api.ui.IElement;

// Empty space of the given width and height.
public record SpacerElement(Vec2 size) implements IElement {
}
