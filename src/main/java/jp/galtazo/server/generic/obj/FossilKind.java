/*
 * Names the three fossil ore kinds, each with a block name infix, a display infix and a placed
 * feature suffix, and decides which results each kind may drop.
 */
package jp.galtazo.server.generic.obj;

public enum FossilKind {

	FLUVIAL("fluvial", "Fluvial", "_fluvial_fossil_placed"),
	MARINE("marine", "Marine", "_marine_placed"),
	PLAIN("", "", "_fossil_placed");

	private final String infix;
	private final String displayInfix;
	private final String featureSuffix;

	FossilKind(String infix, String displayInfix, String featureSuffix) {
		this.infix = infix;
		this.displayInfix = displayInfix;
		this.featureSuffix = featureSuffix;
	}

	public String blockName(String eraName) {
		// FLUVIAL.blockName("x") gives "x_fluvial_fossil_ore"; PLAIN skips the infix and its
		// underscore, giving "x_fossil_ore".
		return infix.isEmpty() ? eraName + "_fossil_ore" : eraName + "_" + infix + "_fossil_ore";
	}

	public boolean carries(PossibleResult result) {
		// MARINE takes only MARINE_DEPOSIT, FLUVIAL every other result, PLAIN all; a new constant
		// needs its own case here.
		return switch (this) {
			case MARINE -> result == PossibleResult.MARINE_DEPOSIT;
			case FLUVIAL -> result != PossibleResult.MARINE_DEPOSIT;
			case PLAIN -> true;
		};
	}

	public boolean isMarine() {return this == MARINE;}
	public String getInfix() {return infix;}
	public String getDisplayInfix() {return displayInfix;}
	public String getFeatureSuffix() {return featureSuffix;}
}
