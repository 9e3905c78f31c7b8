// Stand-in for Jade: snownee.jade.api.ui.IElement, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api.ui;

// One piece of a tooltip line (text, item, bar, space). Drawing is the host's part, which the stand-in leaves out.
public interface IElement {
}
