// Stand-in for Jade: snownee.jade.api.ITooltip, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

import java.util.List;

import snownee.jade.api.ui.IElement;

// The tooltip being built: each add makes a new line.
public interface ITooltip {
    void add(IElement element);

    // all the elements on one line
    void add(List<IElement> elements);
}
