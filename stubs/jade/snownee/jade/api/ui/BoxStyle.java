// Stand-in for Jade: snownee.jade.api.ui.BoxStyle, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api.ui;

// How the box around an element looks; the nested box is the one used inside a tooltip.
public class BoxStyle {
    private static final BoxStyle NESTED = new BoxStyle("nested");

    private final String name;

    private BoxStyle(String name) {
        this.name = name;
    }

    public static BoxStyle getNestedBox() {
        return NESTED;
    }

    @Override
    public String toString() {
        return name;
    }
}
