/*
 * Configures the geosternbergia creature, reusing the cearadactylus animation set and the shared
 * basic pterosaur behaviour set in the constructor. Each override writes one group of growth,
 * metabolism, guidebook, social, item or attribute settings into the object it receives. No state
 * is kept between the calls.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.jp.jp_novel.CearadactylusAnimations;
import jp.galtazo.server.animal.entity.jp.jp2.GeosternbergiaEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBasicPterosaurBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class GeosternbergiaAnimal extends AbstractJSAnimal<GeosternbergiaEntity> {
    public GeosternbergiaAnimal() {
        super("geosternbergia");
        setAnimator(new CearadactylusAnimations<>());
        // The diamond lets the compiler infer the behaviour set's type argument from
        // setTaskProvider's parameter type.
        setTaskProvider(new JSBasicPterosaurBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GeosternbergiaEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Next-stage scaling is 0.9, with a one-hour stage limit and a three-hour cap. These are
        // the shortest times of the three animals: deinosuchus uses 10 and 20 hours, leptoceratops
        // 2 and 4.
        geneticProperties.addGrowthNextStageScaling(0.9f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GeosternbergiaEntity> metabolismProperties) {
        // The declared diet type is PISCIVORE, but the food set passed is Diets.CARNIVORE itself,
        // not a supplier lambda as in the deinosuchus file.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // All three limits are in-game days converted to ticks and cast to int: stamina 0.9 days,
        // water 6 days and food 4.5 days, so water has the largest ceiling.
        metabolismProperties.setMaxStamina((int) (JSUtils.toTicksMCDays(0.9F)));
        metabolismProperties.setMaxWater((int) (JSUtils.toTicksMCDays(6)));
        metabolismProperties.setMaxFood((int) (JSUtils.toTicksMCDays(4.5F)));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GeosternbergiaEntity> miscProperties) {
        miscProperties.setGuidebookScaling(new float[]{2F, 1.75F});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(2.1f, 0f));
        miscProperties.setEra(Era.CRETACEOUS);
        // Head rotation limits of 90 and 45 are set on the misc properties here, whereas the
        // deinosuchus file sets its limits on the base properties.
        miscProperties.setMaxHeadRotation(90f, 45f);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP2);
        miscProperties.setGuideBookDescription("Geosternbergia was one of the largest non-azdarchid pterosaur genera with a wingspan of 7.25 meters. There has been a decade long back and forth on the standing of Geosternbergia as an animal. Today, most scientists agree that it should be regarded as a species of Pteranodon rather than a unique genus.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Geosternbergia sternbergi");
        // The escaped quotes put a quoted name inside the advancement title string.
        miscProperties.setAdvancementTitle("In honor of \"George F. Sternberg\"");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GeosternbergiaEntity> socialGroupProperties) {
        // Both calls pass no arguments, so empty varargs arrays are sent and no hunt targets or
        // feared classes are listed.
        socialGroupProperties.addHuntTargets();
        socialGroupProperties.addScaredOf();
        socialGroupProperties.addHerdTargets(GeosternbergiaEntity.class);
        socialGroupProperties.setMaxHerdSize(5);
        // The pack-leader distance band runs from 1200 to 6000, the upper bound five times the
        // lower.
        socialGroupProperties.setMaxDistanceToPackLeader(6000);
        socialGroupProperties.setMinDistanceToPackLeader(1200);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GeosternbergiaEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColorsMale(0x5A7B95, 0xB99B57);
        itemProperties.setSpawnEggColors(0xD0C3B0, 0xA02326);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GeosternbergiaEntity> attributes, EntityBaseProperties<GeosternbergiaEntity> base) {
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90f);
        base.setSizeDimorphism(25d);
        base.setMaxTurnRate(45d);
        base.setTurnSmoothRate(0.5f);
        // The male render scale of 0.7 is about 1.56 times the base 0.45. That is close to the
        // ratio of the male dimensions 2.67 to the default 1.75, about 1.53.
        base.setRenderScaleMale(0.7f);
        base.setRenderScale(0.45f);
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        // Baby animations are enabled on the base properties here as well as on the misc
        // properties above.
        base.setBabyAnimations();
        base.setSpecialRenderer();
        base.setDimensionsMale(2.67f, 2.67f);

        attributes.setPersistent();
        attributes.setEntityFactory(GeosternbergiaEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(80d);
        attributes.setDimensions(1.75f, 1.75f);
        attributes.setMovementSpeed(0.185f);
        attributes.setRunningSpeedMultiplier(1.2f);
        // Flying speed 0.167 is its own attribute, separate from the 0.185 movement speed and its
        // 1.2 running multiplier.
        attributes.setFlyingSpeed(0.167f);
        attributes.setWaterEfficiency(0.6f);
        attributes.setAttackDamage(2d);
        attributes.setAttackSpeed(1d);
        // Follow range is 64, while the pathfinding and tracking ranges are both 128, twice the
        // follow range.
        attributes.setFollowRange(64f);
        attributes.setPathfindingRange(128f);
        attributes.setTrackingRange(128d);
    }
}
