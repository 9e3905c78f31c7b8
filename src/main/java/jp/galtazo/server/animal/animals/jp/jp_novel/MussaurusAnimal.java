/*
 * Configures the Mussaurus as a set of property values. The constructor registers the id
 * "mussaurus" with a herbivore animator and a large observing carnivore behaviour set. Each
 * override then fills the one properties object it is handed with fixed values for growth,
 * metabolism, guidebook data, predators and herding, egg items and entity attributes. No override
 * keeps state of its own: each writes only into its parameters. Entities of this animal are
 * created through the MussaurusEntity::new factory given to the attribute properties.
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
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MussaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSLargeObservingCarnivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

/**
 * The animal component for the Jurassic Park Mussaurus
 */
public class MussaurusAnimal extends AbstractJSAnimal<MussaurusEntity> {
    /**
     * Passes the id "mussaurus" to AbstractJSAnimal and attaches a fresh animator and behaviour
     * set, so no instance is shared with another animal. The behaviour set takes no arguments
     * here, unlike the grazing set in OthnieliaAnimal.
     */
    public MussaurusAnimal() {
        super("mussaurus");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        this.setTaskProvider(new JSLargeObservingCarnivoreBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MussaurusEntity> geneticProperties) {
        // Growth is built from stage entries: a scaling of 0.20, a size range of 0.4 to 0.5, a
        // next-stage scaling of 2.25 and a per-stage growth limit. The overall cap of 5 hours is
        // about 3.3 times the 1.5 hour stage limit.
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // The (int) cast truncates whatever the hour-to-tick conversion returns, so any fractional
        // tick is dropped toward zero rather than rounded.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(5));
        geneticProperties.setEggRenderScale(1.4f);
        // Called with no genes, whereas OthnieliaAnimal passes JSGenetics.LEGACY_COSMETIC here.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MussaurusEntity> metabolismProperties) {
        // The diet type and the food list are passed together. Water is sized at 6 in-game days
        // against 4 for food, so the water store is one and a half times the food store.
        metabolismProperties.setDiet(
                AnimalDietType.HERBIVORE,
                Diets.HERBIVORE
        );
        metabolismProperties.setMaxWater(
                (int)JSUtils.toTicksMCDays(6)
        );
        metabolismProperties.setMaxFood(
                (int)JSUtils.toTicksMCDays(4)
        );
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MussaurusEntity> miscProperties) {
        miscProperties.setEra(
                Era.JURASSIC
        );
        miscProperties.setMaxHeadRotation(
                25,30
        );
        // The two scale factors here sit beside the two Vec2 offsets below. Changing the number of
        // entries in one but not the other leaves them unmatched.
        miscProperties.setGuidebookScaling(
                new float[] {2.4f, 2f}
        );
        miscProperties.setGuidebookOffset(
                new Vec2(-1.2f, 0),
                new Vec2(2.6f, 0)
        );
        // Baby animations are switched on here and again on the base properties in
        // applyTravelersProperties. The baby guidebook entry is turned off while the posed
        // guidebook view stays on.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        // Only this animal of the two is flagged experimental.
        miscProperties.setExperimental(
                true
        );
        miscProperties.setVersion(
                Versions.JP_NOVEL
        );
        // The trailing space after "during the" is what separates the two concatenated parts.
        // Without it the words run together.
        miscProperties.setGuideBookDescription(
                "Mussaurus is a genus of herbivorous sauropodomorph dinosaur that lived in southern Argentina during the " +
                        "Sinemurian stage of the Early Jurassic."
        );
        miscProperties.setGuideBookSource(
                "South America"
        );
        miscProperties.setGuideBookScientificName(
                "Mussaurus patagonicus"
        );
        miscProperties.setAdvancementTitle(
                "Little Little Mussaurus"
        );
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MussaurusEntity> socialGroupProperties) {
        // The same twelve predator entity classes are listed in OthnieliaAnimal. A new predator
        // has to be added to both lists to frighten both animals.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class,
                SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class
        );
        // Joins the small base herbivore herd pool with herds capped at 40. The maximum leader
        // distance of 3200 is four times the 800 minimum.
        socialGroupProperties.addHerdTargets(
                GenericHerdPool.BASE_HERBIVORE_POOL_SMALL
        );
        socialGroupProperties.setMaxHerdSize(
                40
        );
        socialGroupProperties.setMaxDistanceToPackLeader(
                3200
        );
        socialGroupProperties.setMinDistanceToPackLeader(
                800
        );
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MussaurusEntity> itemProperties) {
        itemProperties.setEggtype(
                EggType.ALLIGATOR
        );
        // Each colour is a packed hex RGB int given as a pair. The male variant gets its own pair
        // below.
        itemProperties.setSpawnEggColors(
                0xAA9B6D,0x364527
        );
        itemProperties.setSpawnEggColorsMale(
                0x728B84,0x517963
        );
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MussaurusEntity> attributes, EntityBaseProperties<MussaurusEntity> base) {
        // The base properties cover type, field of view, turning, size dimorphism and render
        // scale. The locator is limited with setAdultOnly, unlike the plain locator in
        // OthnieliaAnimal.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(50);
        base.setRenderScale(0.6567f);
        base.setLocator(new JSAnimalBaseLocator<MussaurusEntity>()
                .setAdultOnly()
        );
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4f);

        // The entity is persistent, built by MussaurusEntity::new, and placed in Minecraft's
        // CREATURE mob category.
        attributes.setPersistent();
        attributes.setEntityFactory(MussaurusEntity::new);
        // The eye height is a literal 0.95 and is not taken from the 3.5 passed to setDimensions.
        // Changing the height below does not move it.
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90);
        attributes.setDimensions(2.1f,3.5f);
        attributes.setTrackingRange(64);
        // Walking speed is converted from 32 km/h by JSUtils.kmhToSpeed, while OthnieliaAnimal
        // passes a raw 0.16. Running and swimming are given as multipliers of 2.25 and 1.3.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32.0));
        attributes.setWaterEfficiency(1f);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        // Attack damage is 16, attack speed 4 and knockback 1. Follow range is 64 and pathfinding
        // range is 128.
        attributes.setAttackDamage(16);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
