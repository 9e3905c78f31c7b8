/*
 * Configures the extinct Mesolimulus animal. A custom animator picks flip, walk or idle animations
 * each time it runs. The property methods set growth, a diet with food and water switched off,
 * guidebook text, egg and bucket items, and body values. A locator builds the geometry file path
 * from the animal's own name and keeps it in a cache. The social method adds nothing, so no feared
 * entities are set for this animal.
 */
package jp.galtazo.server.animal.animals.extinct.aquatic.v1;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;
import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class MesolimulusAnimal extends AbstractJSAnimal<MesolimulusEntity> {

    public MesolimulusAnimal() {
        super("mesolimulus");
        // The checks run in priority order: a dead entity gets no animation, a flip transition
        // comes next, and walk or idle is picked only when neither has returned.
        setAnimator(new JSAnimator<>() {
            @Override
            public void animate(MesolimulusEntity base, TravelersMoveAnalysis moveAnalysis, TravelersAnimalAnimationModule animationManager) {


                if (base.isDead()) {
                    return;
                }

                // playTransition is driven by isFlipped and given the three flip clips. A true
                // result means it took charge of this call, and returning then keeps WALK or IDLE
                // from being sent on top of it.
                if (animationManager.playTransition(base.isFlipped(), JSAnimations.FLIP_UP.wrap(20), JSAnimations.FLIP_LOOP.wrap(), JSAnimations.FLIP_DOWN.wrap(25))) {
                    return;
                }


                // Movement comes from the move analysis passed in on each call, so WALK or IDLE is
                // sent again every time no earlier branch returned.
                if (isMoving(moveAnalysis)) {
                    JSAnimations.WALK.sendForEntity(base);
                } else {
                    JSAnimations.IDLE.sendForEntity(base);
                }
            }
        });
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MesolimulusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Days are converted to ticks and truncated to int. A single stage may take up to 2 days,
        // and total progress is capped at 5 days.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(5.0f));
        // Only the ocean cosmetic gene set is added here; unlike the tree frog,
        // setSpawnGeneticsDefault is not called.
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MesolimulusEntity> metabolismProperties) {
        // With diet NONE and both food and water disabled, this animal has no feeding setup. Sleep
        // and breeding are left as they are.
        metabolismProperties.setDiet(AnimalDietType.NONE, Diets.NONE);
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MesolimulusEntity> miscProperties) {
        // Guidebook placement is given as two offset vectors plus a two-value scale array.
        miscProperties.setGuidebookOffset(new Vec2(0.4f, 0.0f), new Vec2(1.3f, 0.095f));
        miscProperties.setGuidebookScaling(new float[]{8.0f, 5.5f});
        miscProperties.setExtinct();
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setGuideBookDescription("An ancient genus of horseshoe crab dating back to the Jurassic. It resembled modern horseshoe crabs and is an example of evolutionary stability. These creatures lived in shallow marine environments and fed on small invertebrates.");
        miscProperties.setGuideBookSource("Europe, South-Asia");
        miscProperties.setGuideBookScientificName("Mesolimulus walchi");
        miscProperties.setAdvancementTitle("Living Fossil");
        miscProperties.setHasEyeLid(false);
    }

    /**
     * The method is empty, so unlike the tree frog no classes are registered as feared.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MesolimulusEntity> socialGroupProperties) {

    }

    @Override
    protected void applyItemProperties(JSItemProperties<MesolimulusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.SPIDER);
        itemProperties.setSpawnEggColors(0x4e4435, 0x79351e);
        // The male egg differs only in its base colour; the spot colour 0x79351e is shared with
        // the default egg.
        itemProperties.setSpawnEggColorsMale(0x6f5c44, 0x79351e);
        itemProperties.setSampleColour(SampleColour.BLUE);
        itemProperties.setBucketable();
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MesolimulusEntity> attributes, EntityBaseProperties<MesolimulusEntity> base) {
        base.setAnimalType(AnimalType.CEPHALOPOD);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(90);
        base.setTurnSmoothRate(0.5);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale(0.47f);
        // The default render scale is 0.47 and males use 0.37. Males also get their own dimensions
        // of 0.45 by 0.2, set just below, against the shared 0.5 by 0.25 in the attributes.
        base.setRenderScaleMale(0.37f);
        base.setSpecialRenderer();
        base.setSizeDimorphism(15);
        base.setAnimalType(AnimalType.AQUATIC_MAMMAL);
        base.setDimensionsMale(0.45f, 0.2f);


        base.setLocator(new JSAnimalBaseLocator<>() {
            @Override
            public ResourceLocation getModelLocation(MesolimulusEntity entity) {
                // The key joins the entity with "model", so the path for a given key is built once
                // and later calls read it from the cache.
                String key = makeCacheKey(entity, "model");
                try {
                    return cache.get(key, () -> {
                        // The loader lowercases the animal's name and uses it twice. For a name of
                        // Mesolimulus it gives geo/animal/v1.0/mesolimulus/mesolimulus.geo.json,
                        // which is then passed to JSCommon.createId.
                        String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                        return JSCommon.createId("geo/animal/v1.0/" + entity_name + "/" + entity_name + ".geo.json");
                    });
                } catch (ExecutionException e) {
                    // A failing loader reaches this point as an ExecutionException from the cache.
                    // It is rethrown unchecked because getModelLocation declares no checked
                    // exception.
                    throw new RuntimeException(e);
                }
            }
        });

        // The entity is marked persistent and placed in the CREATURE category, unlike the tree
        // frog's WATER_CREATURE.
        attributes.setPersistent();
        attributes.setEntityFactory(MesolimulusEntity::new);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(40);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1.0);
        attributes.setDimensions(0.5F, 0.25F);
        attributes.setMovementSpeed(0.1F);
        attributes.setRunningSpeedMultiplier(1.2f);
    }
}
