/*
 * Names each result an era may yield, pairing a lower-case id with a broad ResultType category.
 * isAmber picks out the amber-encased results by identity.
 */
package jp.galtazo.server.generic.obj;

public enum PossibleResult {
    REMAINS("remains", ResultType.MISC),
    MARINE_DEPOSIT("marine_deposit", ResultType.AQUATIC),
    MEGABUG("megabug_part_in_amber", ResultType.BUG),
    PLANT_FOSSIL("plant_fossil", ResultType.PLANT),
    PLANTS_IN_AMBER("plants_in_amber", ResultType.PLANT),
    MOSQUITO_IN_AMBER("mosquito_in_amber", ResultType.LAND),
    /**
     * Cicada results are categorised as PLANT, not BUG.
     */
    CICADA_IN_AMBER("cicada_in_amber", ResultType.PLANT),
    CICADOMORPH_IN_AMBER("cicadomorph_in_amber", ResultType.PLANT),
    /**
     * The id "unidentified_bloodsucker_in_amber" differs from the constant name.
     */
    UNIDENTIFIED_SUCKER("unidentified_bloodsucker_in_amber", ResultType.LAND);


    private final String resultName;
    private final ResultType resultType;

    PossibleResult(final String resultName, final ResultType resultType) {
        this.resultName = resultName;
        this.resultType = resultType;
    }

    public boolean isAmber() {
        // Six of the nine constants return true. MEGABUG counts as amber, matching its "_in_amber"
        // id.
        return this == CICADA_IN_AMBER || this == CICADOMORPH_IN_AMBER || this == PLANTS_IN_AMBER || this == MOSQUITO_IN_AMBER || this == MEGABUG || this == UNIDENTIFIED_SUCKER;
    }

    public String getResultName() {
        return resultName;
    }

    public ResultType getResultType() {
        return resultType;
    }
}
