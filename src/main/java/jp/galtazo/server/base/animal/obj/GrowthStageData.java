/*
 * Mutable holder for one growth stage's scale, speed, hitbox size and growth values, where -1
 * marks a value as unset. The stage itself is fixed at construction, while every other value has a
 * setter. The no-argument constructor yields an adult stage with all values unset.
 */
package jp.galtazo.server.base.animal.obj;

import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;

public class GrowthStageData {

    private final AnimalGrowthStage growthStage;
    private float scaleMultiplier = -1f;
    private float nextScale = -1f;
    private float speed = -1f;
    private float sizeXZ = -1f;
    private float sizeY = -1f;
    /**
     * Neither constructor assigns this, so it stays -1 until setGrowthScaling is called.
     */
    private int growthScaling = -1;
    private int maxGrowth = -1;

    public GrowthStageData(
            final AnimalGrowthStage growthStage,
            final float scaleMultiplier, final float nextScale,
            final float speed, final float sizeXZ,
            final float sizeY, final int maxGrowth
    ) {
        this.growthStage = growthStage;
        this.scaleMultiplier = scaleMultiplier;
        this.nextScale = nextScale;
        this.speed = speed;
        this.sizeXZ = sizeXZ;
        this.sizeY = sizeY;
        this.maxGrowth = maxGrowth;
    }

    public GrowthStageData() {
        // Each numeric argument passes -1, keeping every value in the unset state.
        this(AnimalGrowthStage.ADULT, -1f, -1f, -1f, -1f, -1f, -1);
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

    public void setScaleMultiplier(final float scaleMultiplier) {
        this.scaleMultiplier = scaleMultiplier;
    }

    public void setNextScale(final float nextScale) {
        this.nextScale = nextScale;
    }

    public void setSpeed(final float speed) {
        this.speed = speed;
    }

    public void setSizeXZ(final float sizeXZ) {
        this.sizeXZ = sizeXZ;
    }

    public void setSizeY(final float sizeY) {
        this.sizeY = sizeY;
    }

    public void setGrowthScaling(final int growthScaling) {
        this.growthScaling = growthScaling;
    }

    public void setMaxGrowth(final int maxGrowth) {
        this.maxGrowth = maxGrowth;
    }
}
