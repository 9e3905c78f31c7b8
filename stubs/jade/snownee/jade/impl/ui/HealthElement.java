// Stand-in for Jade: snownee.jade.impl.ui.HealthElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.impl.ui;

public class HealthElement {
}
