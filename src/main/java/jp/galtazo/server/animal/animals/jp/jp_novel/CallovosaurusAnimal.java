/*
 * Configures the Callovosaurus species, a grazing herbivore, through the same base class and the
 * same apply-method pattern as AchillobatorAnimal. The constructor sets the id, herbivore
 * animations and a grazing-herd behaviour set. Each apply method fills its typed holder with
 * literal values. Its scared-of list names AchillobatorEntity, and its herd partners come from a
 * shared pool rather than a list written in this file.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSGrazingHerdBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class CallovosaurusAnimal extends AbstractJSAnimal<CallovosaurusEntity> {
    public CallovosaurusAnimal() {
        super("callovosaurus");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        // The behaviour set takes a constructor argument of 40, while the raptor behaviour set
        // used by AchillobatorAnimal takes none.
        this.setTaskProvider(new JSGrazingHerdBehaviourSet<>(40));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CallovosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // The growth durations of 2 and 3 hours are shorter than Achillobator's 4 and 7, and both
        // are truncated to int ticks.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(3f));

        geneticProperties.addSupportedGenes(
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CallovosaurusEntity> metabolismProperties) {
        // The diet category and the diet table both name the herbivore diet and should be kept
        // matching.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The water and food durations, and the stalking multiplier, are identical to
        // AchillobatorAnimal's.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(1f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CallovosaurusEntity> miscProperties) {
        // The era is Jurassic, where AchillobatorAnimal uses Cretaceous; the head rotation and
        // baby-animation calls are the same in both.
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        // The larger scaling of 6 and 3.7 with smaller offsets differs from Achillobator's 4.25
        // and 2.1.
        miscProperties.setGuidebookScaling(new float[] {6f, 3.7f});
        miscProperties.setGuidebookOffset(new Vec2(0.315f, 0f), new Vec2(1.2f, 0f));
        // No sign color override is set, unlike AchillobatorAnimal.
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP_NOVEL);
        miscProperties.setGuideBookDescription("Callovosaurus (meaning \"Callovian lizard\") is a genus of iguanodontian dinosaur known from most of a left thigh bone discovered in Middle Jurassic-age rocks of England.");
        miscProperties.setGuideBookSource("England");
        miscProperties.setGuideBookScientificName("Callovosaurus leedsi");
        miscProperties.setAdvancementTitle("Prickly.");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CallovosaurusEntity> socialGroupProperties) {
        // The thirteen classes include every species AchillobatorAnimal fears, plus Achillobator
        // itself and several theropods that Achillobator hunts, such as Metriacanthosaurus,
        // Proceratosaurus and Ceratosaurus.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                MetriacanthosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                ProceratosaurusEntity.class,
                DracovenatorEntity.class,
                HerrerasaurusEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Herd membership is defined in GenericHerdPool and not here, so editing that pool changes
        // this species' herd partners without touching this file.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        // The pack distances, herd cap and aggression copy AchillobatorAnimal's values.
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CallovosaurusEntity> itemProperties) {
        // Egg type ALLIGATOR is shared with AchillobatorAnimal, and each color call takes a pair
        // of packed color ints.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(8871977, 4211219);
        itemProperties.setSpawnEggColorsMale(10242350, 6572580);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CallovosaurusEntity> attributes, EntityBaseProperties<CallovosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // The lower max turn rate of 45 and the higher smoothing of 0.7 differ from Achillobator's
        // 55 and 0.45.
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.7f);
        base.setSizeDimorphism(25);
        // The render scale of 0.5 is applied to the same 0.75 by 1.4 dimensions Achillobator uses.
        base.setRenderScale(0.5f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();

        // Marked persistent, as AchillobatorAnimal is.
        attributes.setPersistent();

        // A water efficiency of 0.6 sits below Achillobator's 0.8.
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(CallovosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // The health of 30 and damage of 4 are a third and under a quarter of Achillobator's 90
        // and 17.
        attributes.setMaxHealth(30);
        attributes.setDimensions(0.75, 1.4f);
        attributes.setTrackingRange(64);
        // The base speed of 26 km/h slightly exceeds Achillobator's 25.5, but the running
        // multiplier of 1.9 is well below its 3.25.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26f));
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(2.0F);
        attributes.setAttackKnockback(0.5D);
        // The follow range of 64 and pathfinding range of 128 keep the same two-to-one ratio as
        // AchillobatorAnimal.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
