/*
 * Enumerates plant DNA kinds, each pairing a fixed coin-type string with an overlay string that
 * the two getters return unchanged.
 */
package jp.galtazo.server.generic.obj;

public enum PlantDNAType {
    FUNGUS("fungus", "fungi"),
    /**
     * WATER_PLANTS and WATER_CLAMS share the coin type "water", so a coin type alone cannot
     * identify a constant; only the overlay tells them apart.
     */
    WATER_PLANTS("water", "water_plant"),
    WATER_CLAMS("water", "water_clam"),
    DEFAULT("default", "default_overlay");

    private final String coinType;
    private final String overlay;

    PlantDNAType(String coinType, String overlay) {
        this.coinType = coinType;
        this.overlay = overlay;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getOverlay() {
        return overlay;
    }
}
