/*
 * Lists the two growth stages with numeric ids and names; getById maps a stored id back to a
 * stage.
 */
package jp.galtazo.server.animal.entity.obj.info;

public enum AnimalGrowthStage {

    ADULT(0, "adult"), BABY(1, "baby");

    private final String growthStageName;
    private final int id;

    AnimalGrowthStage(int id, String growthStageName) {
        this.growthStageName = growthStageName;
        this.id = id;
    }

    /**
     * Unknown ids fall back to ADULT, e.g. 7 yields ADULT.
     */
    public static AnimalGrowthStage getById(int growthStageID) {
        for (AnimalGrowthStage value : AnimalGrowthStage.values()) {
            if (value.getId() == growthStageID) {
                return value;
            }
        }
        return ADULT;
    }

    /**
     * Returns ADULT for both stages, so ADULT maps to itself.
     */
    public AnimalGrowthStage getNext() {
        return ADULT;
    }

    public String getGrowthStageName() {
        return growthStageName;
    }

    public int getId() {
        return id;
    }
}
