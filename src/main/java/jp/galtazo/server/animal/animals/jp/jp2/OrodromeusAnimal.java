/*
 * Configures the orodromeus species entirely through fixed values. The constructor passes the id
 * and a generic herbivore animator to AbstractJSAnimal. Each overridden apply method then fills
 * one property holder it receives: genetics, metabolism, guidebook and misc flags, social
 * behaviour, items, and entity base and attribute values. The class keeps no fields of its own;
 * every value lives in those holders. Entities of this species are built as DryosaurusEntity by
 * the factory set in applyTravelersProperties, so it shares that entity class rather than having
 * its own.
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
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

/**
 * The type argument DryosaurusEntity ties every property holder below to that entity class. The
 * entity factory in applyTravelersProperties must produce the same type.
 */
public class OrodromeusAnimal extends AbstractJSAnimal<DryosaurusEntity> {
    public OrodromeusAnimal() {
        // The id string handed to the superclass differs from the entity class name. Renaming one
        // does not change the other.
        super("orodromeus");
        // Only an animator is set here. Unlike the Parasaurolophus and Stegosaurus classes, no
        // setTaskProvider call is made.
        setAnimator(new BasicHerbivoreAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // Hour values are converted to ticks by JSUtils and then cast to int, which drops any
        // fractional tick. The 2.5-hour progress cap below stays above this 1.5-hour per-stage
        // maximum.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(2.5f));
        geneticProperties.setEggRenderScale(1.4f);
        // Called with no arguments, so no genes are named for this species. The other two species
        // pass cosmetic genes here.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity is set from 2.0 days and food from 1.0 day before conversion, so water
        // lasts twice as long. Both are truncated to int after JSUtils converts them to ticks.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(2.0f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(1.0f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> miscProperties) {
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Orodromeus makelai");
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f,30f);
        miscProperties.setGuidebookScaling(new float[]{2.8f, 2.1f});
        miscProperties.setGuidebookOffset(new Vec2(-0.7f, 0), new Vec2(-0.1f, 0.2f));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        // Of the three species configured alongside it, only this one is flagged experimental.
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP2);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> socialGroupProperties) {
        // Eight predator entity classes are listed. A predator that should frighten this species
        // has to be added to this call.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, MetriacanthosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, ProceratosaurusEntity.class);
        // Uses the small herbivore pool, where the Parasaurolophus draws on the full
        // BASE_HERBIVORE_POOL.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        // 64 * 50 evaluates to 3200, four times the 800 minimum set on the next line. Keep the
        // maximum above the minimum when changing either.
        socialGroupProperties.setMaxDistanceToPackLeader(64 * 50);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        // Among the three species configured alongside it, only this one enables nesting.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.CHICKEN);
        // The spawn egg colours are given as decimal ints. A separate pair for males follows.
        itemProperties.setSpawnEggColors(11248445, 5664552);
        itemProperties.setSpawnEggColorsMale(6322989,  4467989);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes, EntityBaseProperties<DryosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // A dimorphism of 20 is far below the 90 used for the other two species.
        base.setSizeDimorphism(20d);
        base.setMaxTurnRate(40d);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.3467f);
        // The locator is restricted with setAdultOnly. The other two species use an unrestricted
        // JSAnimalBaseLocator.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setTurnSmoothRate(0.65f);

        attributes.setPersistent();
        // The factory builds DryosaurusEntity instances, which is what lets this species reuse
        // that entity class.
        attributes.setEntityFactory(DryosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(11.5d);
        attributes.setDimensions(0.67f, 0.89f);
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setAttackDamage(4d);
        attributes.setAttackSpeed(1.0D);
        attributes.setAttackKnockback(0d);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
