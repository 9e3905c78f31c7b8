/*
 * Picks the texture, model and animation for a frog entity by its growth stage. An entity whose
 * growth stage module reports ADULT gets the adult assets, and every other stage gets the baby
 * assets. The baby texture, both models and both animations are shared by all instances. The adult
 * texture comes from the name passed to the constructor, so each locator serves one frog look.
 */
package jp.galtazo.server.base.animal.obj.locator;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;

import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.obj.locator.ResourceLocator;

public class FrogLocator<T extends JSAnimalBase> extends ResourceLocator<T> {

    private static final ResourceLocation textureBaby;
    private static final ResourceLocation modelBaby;
    private static final ResourceLocation animationBaby;

    private static final ResourceLocation modelAdult;
    private static final ResourceLocation animationAdult;

    static {
        textureBaby = JSCommon.createId("textures/geo/animal/generic/frog_baby.png");
        modelBaby = JSCommon.createId("geo/animal/generic/frog_baby.geo.json");
        animationBaby = JSCommon.createId("animations/animal/generic/frog_baby.animation.json");

        modelAdult = JSCommon.createId("geo/animal/generic/frog.geo.json");
        animationAdult = JSCommon.createId("animations/animal/generic/frog.animation.json");
    }

    private final ResourceLocation textureAdult;

    /**
     * frogName becomes the file name, so "green_frog" gives the id built from
     * "textures/geo/animal/generic/green_frog.png".
     */
    public FrogLocator(String frogName) {
        textureAdult = JSCommon.createId("textures/geo/animal/generic/" + frogName + ".png");
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        // Only ADULT matches here; any other stage value falls through to the baby texture. The
        // model and animation methods below repeat the same check.
        if(entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            return textureAdult;
        }
        return textureBaby;
    }

    @Override
    public ResourceLocation getModelLocation(T entity) {
        if(entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            return modelAdult;
        }
        return modelBaby;
    }

    @Override
    public ResourceLocation getAnimationLocation(T entity) {
        if(entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
            return animationAdult;
        }
        return animationBaby;
    }
}
