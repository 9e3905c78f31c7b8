/*
 * Configures the callovosaurus creature by overriding the AbstractJSAnimal property hooks, each of
 * which receives a builder typed to CallovosaurusEntity and fills it through setter calls. The
 * instance initializer attaches BasicHerbivoreAnimations, and the constructor hands the key
 * "callovosaurus" to the superclass. The hooks cover growth, metabolism, guidebook and era data,
 * social behaviour, egg items, and the entity's attributes and base properties. The class holds no
 * fields, so each hook depends only on the builder it is given.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument CallovosaurusEntity binds every builder parameter below and the entity factory
 * to the same class.
 */
public class CallovosaurusAnimal extends AbstractJSAnimal<CallovosaurusEntity> {
    {
        // Instance initializers run after the super(...) call in the constructor returns, so the
        // animator is set only once the AbstractJSAnimal constructor has finished.
        setAnimator(new BasicHerbivoreAnimations());
    }

    public CallovosaurusAnimal() {
        super("callovosaurus");
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CallovosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f,0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // Each growth stage may take two days' worth of ticks, while total progress is capped at
        // six days, so the cap equals three such stages (6 / 2 = 3). The (int) casts narrow
        // whatever JSUtils.toTicksMCDays returns.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CallovosaurusEntity> metabolismProperties) {
        // The diet category and the Diets entry are passed together, both as the herbivore
        // variants.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE,Diets.HERBIVORE);
        // Water capacity is two days of ticks and food capacity is one, so in the same unit the
        // water store is twice the food store.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));

        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CallovosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20,46);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{6f,3.7f});
        // Both guidebook offsets leave y at 0 and shift only along x, by 0.315 and by 1.2.
        miscProperties.setGuidebookOffset(new Vec2(0.315f, 0f), new Vec2(1.2f,0f));

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // The escaped quotes keep the translated name inside a single Java string literal.
        miscProperties.setGuideBookDescription("Callovosaurus (meaning \"Callovian lizard\") is a genus of iguanodontian dinosaur known from most of a left thigh bone discovered in Middle Jurassic-age rocks of England.");
        miscProperties.setGuideBookSource("England");
        miscProperties.setGuideBookScientificName("Callovosaurus leedsi");
        miscProperties.setAdvancementTitle("Prickly.");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CallovosaurusEntity> socialGroupProperties) {
        // Thirteen predator entity classes are passed as varargs. CoelurusAnimal passes the same
        // thirteen in a different order.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                MetriacanthosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, ProceratosaurusEntity.class,
                DracovenatorEntity.class, HerrerasaurusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herd partners come from the shared pool GenericHerdPool.BASE_HERBIVORE_POOL_SMALL rather
        // than from a class list, whereas CoelurusAnimal herds only with its own entity class.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        // The maximum pack-leader distance of 900 sits above the minimum of 400, leaving a band of
        // 500 between them.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CallovosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Spawn egg colours are 0xRRGGBB ints, two per call: one pair for the default egg and a
        // second pair for males.
        itemProperties.setSpawnEggColors(0x876029,0x404213);
        itemProperties.setSpawnEggColorsMale(0x9C492E, 0x644A24);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CallovosaurusEntity> attributes, EntityBaseProperties<CallovosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.7);
        // Size dimorphism and render scale are set on the base properties, while the collision
        // width and height come separately from attributes.setDimensions(0.75, 1.4).
        base.setSizeDimorphism(25);
        base.setRenderScale(0.5);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference makes new CallovosaurusEntity instances, so that class needs a
        // constructor matching the factory's parameter list.
        attributes.setEntityFactory(CallovosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(30f);
        attributes.setDimensions(0.75f,1.4f);
        attributes.setTrackingRange(64);
        // Walking speed is derived from 26 through JSUtils.kmhToSpeed, and the running multiplier
        // of 1.9 is set as a separate attribute.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(4f);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5f);
        // A follow range of 64 matches the tracking range set above.
        attributes.setFollowRange(64);
    }
}
