// Stand-in for Jade: snownee.jade.impl.ui.HealthElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.impl.ui;

import snownee.jade.api.ui.IElement;

// Health shown as hearts: health out of maxHealth.
public record HealthElement(float maxHealth, float health) implements IElement {
}
