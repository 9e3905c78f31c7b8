/*
 * Enumerates paddock sign colors, each paired with a lowercase label, and resolves text back to a
 * constant by that label or the constant name.
 */
package jp.galtazo.server.entity.obj.sign;

public enum PaddockSignColor {

    BLUE("blue"),
    GREEN("green"),
    PURPLE("purple"),
    RED("red" ),
    WHITE("white"),
    YELLOW("yellow"),
    FACILITY("facility");

    private final String name;

    PaddockSignColor(String name) {
        this.name = name;
    }

    public static PaddockSignColor fromString(String value) {
        for (PaddockSignColor c : values()) {
            // Both comparisons ignore case, so "Red" and "RED" both resolve to RED; a null value
            // matches nothing and reaches the exception.
            if (c.name.equalsIgnoreCase(value) || c.name().equalsIgnoreCase(value)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unknown PaddockSignColor: " + value);
    }

    public String getName() {
        return name;
    }
}
