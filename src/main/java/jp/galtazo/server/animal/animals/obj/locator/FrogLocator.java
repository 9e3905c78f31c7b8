/*
 * Picks the texture, model and animation resources for a frog from its growth stage. Adults get
 * the adult set, and every other stage gets the shared baby set. Only the adult texture differs
 * between instances, because it is built from the name given to the constructor. The baby texture,
 * the models and the animations are shared static values. Each getter reads the growth stage again
 * on every call, so nothing is cached.
 */
package jp.galtazo.server.animal.animals.obj.locator;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.obj.locator.ResourceLocator;

public class FrogLocator<T extends JSAnimalBase> extends ResourceLocator<T> {

    /**
     * Set once per locator, so one locator serves one frog skin. Every frog locator shares the
     * baby texture.
     */
    private final ResourceLocation textureAdult;

    private static final ResourceLocation textureBaby = JSCommon.createId("textures/geo/animal/generic/frog_baby.png");

    private static final ResourceLocation modelBaby = JSCommon.createId("geo/animal/generic/frog_baby.geo.json");
    private static final ResourceLocation modelAdult = JSCommon.createId("geo/animal/generic/frog.geo.json");

    private static final ResourceLocation animationBaby = JSCommon.createId("animations/animal/generic/frog_baby.animation.json");
    private static final ResourceLocation animationAdult = JSCommon.createId("animations/animal/generic/frog.animation.json");

    public FrogLocator(String frogName) {
        // For example, "reed_frog" resolves through JSCommon.createId to the path
        // textures/geo/animal/generic/reed_frog.png.
        this.textureAdult = JSCommon.createId("textures/geo/animal/generic/" + frogName + ".png");
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        // Only ADULT selects the adult resources, and any other stage falls through to the baby
        // ones. The two getters below follow the same rule.
        if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            return textureAdult;
        } else {
            return textureBaby;
        }
    }

    @Override
    public ResourceLocation getModelLocation(T entity) {
        if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            return modelAdult;
        } else {
            return modelBaby;
        }
    }

    @Override
    public ResourceLocation getAnimationLocation(T entity) {
        if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            return animationAdult;
        } else {
            return animationBaby;
        }
    }
}
