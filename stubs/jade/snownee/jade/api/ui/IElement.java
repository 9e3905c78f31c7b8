// Stand-in for Jade: snownee.jade.api.ui.IElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api.ui;

public class IElement {
}
