// Stand-in for Jade: snownee.jade.impl.ui.SimpleProgressStyle, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.impl.ui;

// The plain look of a progress bar.
public class SimpleProgressStyle {
}
