/*
 * Describes the extinct Mesolimulus for the shared animal framework, with two inline pieces of
 * behaviour beyond plain settings. An anonymous animator picks the animation for each call:
 * nothing when the entity is dead, the flip transition while it claims the frame, and otherwise
 * walk or idle. An anonymous locator builds the model path from the animal's name and keeps it in
 * a cache under a key from makeCacheKey, so the path string is built only on a miss. The remaining
 * apply methods write fixed values into the property objects they receive.
 */
package jp.galtazo.server.v1.animal.animals.extinct.aquatic;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.animals.JSAnimations;
import jp.galtazo.server.base.animal.animations.JSAnimator;
import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.obj.SampleColour;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.MesolimulusEntity;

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
        setAnimator(new JSAnimator<>() {
            @Override
            public void animate(MesolimulusEntity base, TravelersMoveAnalysis move_analysis, TravelersAnimalAnimationModule animation_manager) {
                // A dead entity gets no new animation sent, so whatever played last is left as it
                // was.
                if(base.isDead()) { return; }

                // The flipped flag is passed with the up, loop and down clips. When playTransition
                // returns true the flip owns this frame, and the early return keeps walk or idle
                // from being sent over it.
                if(animation_manager.playTransition(base.isFlipped(),
                        JSAnimations.FLIP_UP.wrap(20),
                        JSAnimations.FLIP_LOOP.wrap(),
                        JSAnimations.FLIP_DOWN.wrap(25))
                ) { return; }

                // This line is only reached when the entity is alive and the flip transition did
                // not claim the frame.
                if(isMoving(move_analysis)) { JSAnimations.WALK.sendForEntity(base); }
                else { JSAnimations.IDLE.sendForEntity(base); }
            }
        });
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MesolimulusEntity> props) {
        // Growth
        props.addGrowthStageScaling(0.2F);
        props.addGrowthStageSize(0.4F, 0.5F);
        // The growth stage lasts two in-game days and total progress caps at five days. The int
        // casts drop any fractional tick.
        props.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        props.setGrowthProgressCap((int) JSUtils.toTicksMCDays(5));

        // Supported genes
        props.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MesolimulusEntity> props) {
        // Food
        props.setDiet(AnimalDietType.NONE, Diets.NONE);
        props.disableFood();
        props.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MesolimulusEntity> props) {
        // The two offsets and the two scale values are passed together. The first offset spells
        // out the fully qualified Vec2, which is the same class as the imported one.
        props.setGuidebookOffset(new net.minecraft.world.phys.Vec2(-0.5F, 0), new Vec2(0.5F, 0));
        props.setGuidebookScaling(new float[]{5, 3});

        // Marks the animal as extinct and assigns the Jurassic era. The description, source,
        // scientific name and advancement title that follow are display strings.
        props.setExtinct();
        props.setEra(Era.JURASSIC);
        props.setGuideBookDescription("An ancient genus of horseshoe crab dating back to the Jurassic. " +
                "It resembled modern horseshoe crabs and is an example of evolutionary stability. " +
                "These creatures lived in shallow marine environments and fed on small invertebrates.");
        props.setGuideBookSource("Europe, South-Asia");
        props.setGuideBookScientificName("Mesolimulus walchi");
        props.setAdvancementTitle("Living Fossil");
        props.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MesolimulusEntity> props) {}

    @Override
    protected void applyItemProperties(JSItemProperties<MesolimulusEntity> props) {
        props.setEggtype(EggType.SPIDER);
        props.setSpawnEggColors(0x4E4435, 0x79351E);
        // A separate male spawn-egg pair is set. Its second colour equals the second colour of the
        // default pair.
        props.setSpawnEggColorsMale(0x6F5C44, 0x79351E);
        props.setSampleColour(SampleColour.BLUE);
        props.setBucketable();
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MesolimulusEntity> prop, EntityBaseProperties<MesolimulusEntity> base) {
        base.setAnimalType(AnimalType.CEPHALOPOD);
        base.setSizeClass(AnimalSizeClass.SMALL);

        base.setMaxTurnRate(90);
        base.setTurnSmoothRate(0.5F);
        base.setMaxHeadRotation(25,30);
        base.setRenderScale(0.47F);
        // The default render scale is 0.47 and the male scale is 0.37. These sit alongside the
        // male hitbox of 0.45 by 0.2, set below, against the default 0.5 by 0.25.
        base.setRenderScaleMale(0.37F);
        base.setSpecialRenderer();
        base.setSizeDimorphism(15);

        base.setAnimalType(AnimalType.AQUATIC_MAMMAL);
        base.setDimensionsMale(0.45F, 0.2F);

        base.setLocator(new JSAnimalBaseLocator<>() {
            @Override
            // Get location for the model
            public ResourceLocation getModelLocation(MesolimulusEntity entity) {
                // The key combines the entity with the "model" tag. Each key runs the loader once,
                // and later calls return the cached location.
                String key = makeCacheKey(entity, "model");
                try {
                    return cache.get(key, () -> {
                        // Example: an animal name of "Mesolimulus" is lowercased to "mesolimulus",
                        // giving "geo/animal/v1.0/mesolimulus/mesolimulus.geo.json".
                        // JSCommon.createId then turns that path into a ResourceLocation.
                        String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                        return JSCommon.createId("geo/animal/v1.0/" + entity_name +  "/" + entity_name +  ".geo.json");
                    });
                } catch (ExecutionException e) {
                    // A failure inside the loader reaches this point as an ExecutionException from
                    // the cache. It is rethrown unchecked because getModelLocation declares no
                    // checked exceptions.
                    throw new RuntimeException(e);
                }
            }
        });

        prop.setPersistent();

        prop.setEntityFactory(MesolimulusEntity::new);

        // Unlike the reed frog, this animal spawns under the CREATURE category and is marked
        // persistent rather than spawn-far.
        prop.setCategory(MobCategory.CREATURE);
        prop.setEyeHeight(0.8F);
        prop.setMaxHealth(40);
        prop.setAttackDamage(4);
        prop.setAttackSpeed(1);
        prop.setDimensions(0.5F, 0.25F);
        prop.setMovementSpeed(0.1F);
        // Running speed is 1.2 times the 0.1 base speed, which works out to 0.12.
        prop.setRunningSpeedMultiplier(1.2F);
    }
}
