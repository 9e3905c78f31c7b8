/*
 * Defines the Callovosaurus species as a set of overrides on AbstractJSAnimal, typed to
 * CallovosaurusEntity. The constructor registers the species key and an animator. Each apply
 * method gets one property holder and only writes values into it: growth, metabolism, guidebook
 * and era data, herd and fear relations, egg and spawn-egg items, and the base and attribute
 * settings. No state is kept in this class between calls, so the overrides do not depend on one
 * another's order.
 */
package jp.galtazo.server.v2.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.GenericHerdPool;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type parameter binds every property holder below to CallovosaurusEntity, so the entity
 * factory set near the end must build that same class.
 */
public class CallovosaurusAnimal extends AbstractJSAnimal<CallovosaurusEntity> {
    public CallovosaurusAnimal() {
        // The species key goes to the superclass first because a Java constructor must call super
        // before anything else; only then can the animator be set.
        super("callovosaurus");

        // Uses the shared herbivore animation set rather than one made for this species.
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CallovosaurusEntity> geneticProperties) {
        // Stage scaling is 0.1, and the next-stage scaling below is 0.87; Coelurus uses 0.176 and
        // 0.4 for the same two calls.
        geneticProperties.addGrowthStageScaling(0.1F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);

        geneticProperties.addGrowthNextStageScaling(0.87F);

        // Both growth limits are day counts converted by JSUtils and cast to int, so any
        // fractional tick is dropped; the cap is given as 6 days against 2 days per stage.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CallovosaurusEntity> metabolismProperties) {
        // The diet category and the diet table are both herbivore, so the two arguments agree.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water is budgeted for 2 days and food for 1, so food is the shorter reserve.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));

        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CallovosaurusEntity> miscProperties) {

        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        // Baby animations stay on while the baby guidebook entry is switched off; Coelurus sets
        // baby animations but leaves its baby entry enabled.
        miscProperties.disableBabyGuidebook();
        // Two scaling values go with the two offsets that follow; Coelurus uses 1.2 and 2.0 with
        // identical offsets.
        miscProperties.setGuidebookScaling(new float[]{1.2f, 2.5f});
        miscProperties.setGuidebookOffset(new Vec2(-1.0f, 0.0f), new Vec2(0.0f, 0.0f));

        miscProperties.setExtinct();
        // Version 2 matches the v2 package this class sits in.
        miscProperties.setVersion(Versions.VERSION_2);

        // These strings are shown to players as given, so any edit to them changes the guidebook
        // text directly.
        miscProperties.setGuideBookDescription("Callovosaurus (meaning \"Callovian lizard\") is a genus of iguanodontian dinosaur known from most of a left thigh bone discovered in Middle Jurassic-age rocks of England.");
        miscProperties.setGuideBookSource("England");
        miscProperties.setGuideBookScientificName("Callovosaurus leedsi");
        miscProperties.setAdvancementTitle("Prickly.");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CallovosaurusEntity> socialGroupProperties) {
        // Fear covers thirteen predator entity classes drawn from the v1, v2, v4 and v5_5
        // packages; Coelurus lists the same thirteen in a different order.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, MetriacanthosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, ProceratosaurusEntity.class, DracovenatorEntity.class, HerrerasaurusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herding uses a shared small-herbivore pool instead of this species' own class, so mixed
        // herds can form; Coelurus herds only with CoelurusEntity.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        // The leader distances are written as squares: 30*30 = 900 for the maximum and 20*20 = 400
        // for the minimum, so the minimum stays below the maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(30*30);
        socialGroupProperties.setMinDistanceToPackLeader(20*20);
        // At most 7 animals per herd, with a natural aggression of 0.2.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CallovosaurusEntity> itemProperties) {
        // Spawn-egg colours are packed integers, one pair for the default and a separate pair for
        // males.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(8871977, 4211219);

        itemProperties.setSpawnEggColorsMale(10242350, 6572580);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CallovosaurusEntity> attributes, EntityBaseProperties<CallovosaurusEntity> base) {
        // Body type, view and turning go on the base holder, while health, speed and combat go on
        // the attribute holder.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9);
        base.setTurnSmoothRate(0.7);
        base.setSizeDimorphism(25);

        // 1 * 0.5 evaluates to a render scale of 0.5.
        base.setRenderScale(1 * 0.5);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);

        // The constructor reference is how the attribute holder creates new CallovosaurusEntity
        // instances.
        attributes.setEntityFactory(CallovosaurusEntity::new);
        attributes.setEyeHeight(0.95F);

        attributes.setCategory(MobCategory.CREATURE);

        attributes.setMaxHealth(30F);
        // The same 0.75 and 1.4 dimensions as Coelurus, even though the render scales differ.
        attributes.setDimensions(0.75f, 1.4f);

        attributes.setTrackingRange(64.0);

        // The base speed is given in km/h (26) and converted by JSUtils; the 1.9 running
        // multiplier is kept as a separate factor.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setRunningSpeedMultiplier(1.9F);

        // Damage 4 with attack speed 2 and knockback 0.5; Coelurus hits for 6 with the same speed
        // and knockback.
        attributes.setAttackDamage(4.0);
        attributes.setAttackSpeed(2.0);
        attributes.setAttackKnockback(0.5);
        // Follow range 64 matches the tracking range set above.
        attributes.setFollowRange(64);
    }
}
