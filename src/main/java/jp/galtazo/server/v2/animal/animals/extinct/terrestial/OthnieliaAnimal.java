/*
 * Builds the full configuration for the Othnielia animal by subclassing AbstractJSAnimal with
 * OthnielaEntity as its entity type. The constructor passes the id "othnielia" and an animator,
 * and each override fills the one properties object it receives through setter calls only.
 * Compared with MicroceratusAnimal, it sets a Jurassic era, baby animations, a legacy cosmetic
 * gene, a chicken egg type, a shorter fear list and a larger, tougher body. No override reads
 * state or calls another.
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
import jp.galtazo.server.base.generic.gene.JSGenetics;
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
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Every properties parameter below carries the same OthnielaEntity type argument as this
 * declaration.
 */
public class OthnieliaAnimal  extends AbstractJSAnimal<OthnielaEntity> {

    public OthnieliaAnimal() {
        // The super call must come first, so the id is passed before the animator is attached.
        super("othnielia");
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OthnielaEntity> geneticProperties) {
        // Stage scaling 0.2 and next-stage scaling 0.35, with stage-size arguments 0.4 and 0.50,
        // are all larger than MicroceratusAnimal's growth values.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.50f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // 2 days per stage and a 6-day cap, each converted to ticks and cast to int, which drops
        // any fraction.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // The 1.4f egg scale is larger than MicroceratusAnimal's 1.
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OthnielaEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water gets 2 days against 1 day for food, both converted to ticks.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OthnielaEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25, 30);
        // The int 2 in the array widens to 2.0f.
        miscProperties.setGuidebookScaling(new float[]{2.0f, 2});
        miscProperties.setGuidebookOffset(new Vec2(-0.9f, 0), new Vec2(0.1f, 0));
        // Only this class turns on baby animations; MicroceratusAnimal does not call this setter.
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Othnielia is a genus of Hypsilophodontid dinosaur featured in Jurassic Park (1992). It is featured in the Hypsilophodontid Highlands enclosure on the safari drive.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Othnielosaurus consors");
        miscProperties.setAdvancementTitle("Tiny Survivor");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OthnielaEntity> socialGroupProperties) {
        // Twelve entity classes, the MicroceratusAnimal list minus CearadactylusEntity,
        // ProceratosaurusEntity and LudodactylusEntity.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        // The 800 minimum set next is a quarter of this 3200 maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OthnielaEntity> itemProperties) {
        itemProperties.setEggtype(EggType.CHICKEN);
        // Hex int literals; the male pair set next uses different values.
        itemProperties.setSpawnEggColors(0x939836, 0x837036);
        itemProperties.setSpawnEggColorsMale(0x918335, 0x83612E);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OthnielaEntity> attributes, EntityBaseProperties<OthnielaEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // Dimorphism 30 is twice MicroceratusAnimal's 15.
        base.setSizeDimorphism(30);
        base.setMaxTurnRate(0.25f);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // The double literal 0.5 compiles here, so this setter accepts a double argument; a float
        // such as 0.19f widens to it.
        base.setRenderScale(0.5);
        // The diamond takes its type argument from setLocator's parameter type; no options are
        // chained onto it.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.9f);
        attributes.setPersistent();
        // The constructor reference compiles only if OthnielaEntity has a constructor matching the
        // factory interface this setter expects.
        attributes.setEntityFactory(OthnielaEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health 30 and dimensions 0.9 by 1.2 are larger than MicroceratusAnimal's 9 and 0.4 by
        // 0.4, and movement speed is 0.16 against 0.105.
        attributes.setMaxHealth(30);
        attributes.setDimensions(0.9f, 1.2f);
        attributes.setMovementSpeed(0.16f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
    }
}
