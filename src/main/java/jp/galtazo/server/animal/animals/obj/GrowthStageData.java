/*
 * Holds the scale, speed, size and growth limits for one animal growth stage. Every numeric field
 * starts at -1. The stage is fixed at construction, while the other values can be changed through
 * setters.
 */
package jp.galtazo.server.animal.animals.obj;

import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

public class GrowthStageData {

    private final AnimalGrowthStage growthStage;
    /**
     * The -1 initializers matter only for growthScaling, since both constructors go through the
     * full constructor, which assigns every other field.
     */
    private float scaleMultiplier = -1F;
    private float nextScale = -1F;
    private float speed = -1F;
    private float sizeXZ = -1F;
    private float sizeY = -1F;
    private int growthScaling = -1;
    private int maxGrowth = -1;

    /**
     * Sets every value except growthScaling, which keeps its -1 default until setGrowthScaling is
     * called.
     */
    public GrowthStageData(AnimalGrowthStage growthStage, float scaleMultiplier, float nextScale, float speed, float sizeXZ, float sizeY, int maxGrowth) {
        this.growthStage = growthStage;
        this.scaleMultiplier = scaleMultiplier;
        this.nextScale = nextScale;
        this.speed = speed;
        this.sizeXZ = sizeXZ;
        this.sizeY = sizeY;
        this.maxGrowth = maxGrowth;
    }

    public GrowthStageData() {
        // Gives an ADULT stage with every numeric value at -1.
        this(AnimalGrowthStage.ADULT, -1F, -1F, -1F, -1F, -1F, -1);
    }

    public AnimalGrowthStage getGrowthStage() {
        return growthStage;
    }

    public float getScaleMultiplier() {
        return scaleMultiplier;
    }

    public float getNextScale() {
        return nextScale;
    }

    public float getSpeed() {
        return speed;
    }

    public float getSizeXZ() {
        return sizeXZ;
    }

    public float getSizeY() {
        return sizeY;
    }

    public int getGrowthScaling() {
        return growthScaling;
    }

    public int getMaxGrowth() {
        return maxGrowth;
    }

    public void setScaleMultiplier(float scaleMultiplier) {
        this.scaleMultiplier = scaleMultiplier;
    }

    public void setNextScale(float nextScale) {
        this.nextScale = nextScale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSizeXZ(float sizeXZ) {
        this.sizeXZ = sizeXZ;
    }

    public void setSizeY(float sizeY) {
        this.sizeY = sizeY;
    }

    public void setGrowthScaling(int growthScaling) {
        this.growthScaling = growthScaling;
    }

    public void setMaxGrowth(int maxGrowth) {
        this.maxGrowth = maxGrowth;
    }
}
