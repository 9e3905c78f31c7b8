/*
 * Lists the stone types a fossil ore can sit in, each with a name suffix, a display prefix, two
 * flags and a depth band read through plain getters.
 */
package jp.galtazo.server.generic.obj;

public enum FossilHost {

	/**
	 * Only STONE and DEEPSLATE have family set, and only the other three are top textured;
	 * LIMESTONE is the one DEEP host that is top textured.
	 */
	STONE("", "", false, true, Band.DEEP),
	DEEPSLATE("_deepslate", "Deepslate ", false, true, Band.DEEP),
	LIMESTONE("_limestone", "Limestone ", true, false, Band.DEEP),
	SANDSTONE("_sandstone", "Sandstone ", true, false, Band.SURFACE),
	RED_SANDSTONE("_red_sandstone", "Red Sandstone ", true, false, Band.SURFACE);

	private final String suffix;
	private final String displayPrefix;
	private final boolean topTextured;

	private final boolean family;

	private final Band band;

	FossilHost(String suffix, String displayPrefix, boolean topTextured, boolean family, Band band) {
		this.suffix = suffix;
		this.displayPrefix = displayPrefix;
		this.topTextured = topTextured;
		this.family = family;
		this.band = band;
	}

	public String getSuffix() {return suffix;}
	public String getDisplayPrefix() {return displayPrefix;}
	public boolean isTopTextured() {return topTextured;}
	public boolean isFamily() {return family;}
	public Band getBand() {return band;}

	/**
	 * SANDSTONE and RED_SANDSTONE are the only SURFACE hosts.
	 */
	public enum Band {DEEP, SURFACE}
}
