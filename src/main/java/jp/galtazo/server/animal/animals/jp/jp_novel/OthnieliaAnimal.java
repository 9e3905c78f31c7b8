/*
 * Configures the Othnielia in the same way as the Mussaurus setup. The constructor gives the id
 * "othnielia", a herbivore animator and a small grazing herbivore behaviour set with four
 * arguments. Each override fills its properties parameter for growth, metabolism, guidebook,
 * predators and herding, eggs and entity attributes. Compared with MussaurusAnimal it uses shorter
 * growth and survival times, a chicken egg, nesting, a SMALL size class and the LEGACY_COSMETIC
 * gene. Entities are created through the OthnielaEntity::new factory.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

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
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSSmallGrazingHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

/**
 * The animal component for the Jurassic Park Othnielia
 */
public class OthnieliaAnimal extends AbstractJSAnimal<OthnielaEntity> {
    public OthnieliaAnimal() {
        super("othnielia");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        // The four arguments 50, 10, 6 and false go to JSSmallGrazingHerbivoreBehaviourSet
        // unchanged, and their meaning is fixed by that class.
        this.setTaskProvider(new JSSmallGrazingHerbivoreBehaviourSet<>(50, 10, 6, false));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OthnielaEntity> geneticProperties) {
        // The stage scaling and size range match MussaurusAnimal, but the next-stage scaling is
        // 0.35 instead of 2.25. The 2 hour cap is twice the 1 hour per-stage limit.
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // The (int) casts drop any fractional tick returned by the hour conversion.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(2));
        geneticProperties.setEggRenderScale(1.4f);
        // LEGACY_COSMETIC is the only gene passed.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OthnielaEntity> metabolismProperties) {
        metabolismProperties.setDiet(
                AnimalDietType.HERBIVORE,
                Diets.HERBIVORE
        );
        // Water lasts 2 in-game days and food 1, so water is twice food. Both are much shorter
        // than the Mussaurus's 6 and 4 days.
        metabolismProperties.setMaxWater(
                (int)JSUtils.toTicksMCDays(2)
        );
        metabolismProperties.setMaxFood(
                (int)JSUtils.toTicksMCDays(1)
        );
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OthnielaEntity> miscProperties) {
        miscProperties.setEra(
                Era.JURASSIC
        );
        miscProperties.setMaxHeadRotation(
                25,30
        );
        // These guidebook scales are larger than the Mussaurus's 2.4 and 2. The first offset is
        // positive 0.7 where the Mussaurus uses -1.2.
        miscProperties.setGuidebookScaling(
                new float[] {4f, 2.86f}
        );
        miscProperties.setGuidebookOffset(
                new Vec2(0.7f, 0),
                new Vec2(2.2f, 0)
        );
        // Neither disableBabyGuidebook nor setExperimental is called here, so those settings keep
        // whatever value the properties object starts with.
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(
                Versions.JP_NOVEL
        );
        // The second string part opens with a space so that the two sentences stay apart after
        // concatenation.
        miscProperties.setGuideBookDescription(
                "Othnielia is a genus of Hypsilophodontid dinosaur featured in Jurassic Park (1992)." +
                        " It is featured in the Hypsilophodontid Highlands enclosure on the safari drive."
        );
        miscProperties.setGuideBookSource(
                "North America"
        );
        miscProperties.setGuideBookScientificName(
                "Othnielia rex"
        );
        miscProperties.setAdvancementTitle(
                "Tiny Survivor"
        );
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OthnielaEntity> socialGroupProperties) {
        // This is the same twelve-predator list as in MussaurusAnimal, and both must be edited
        // together.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class,
                SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class
        );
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
        // Nesting is enabled only for this animal of the two. The herd pool, size and leader
        // distances match the Mussaurus.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OthnielaEntity> itemProperties) {
        // Uses the chicken egg type where the Mussaurus uses the alligator type. Each spawn-egg
        // colour is a packed hex RGB int, with a separate pair for males.
        itemProperties.setEggtype(
                EggType.CHICKEN
        );
        itemProperties.setSpawnEggColors(
                0x939836,0x837036
        );
        itemProperties.setSpawnEggColorsMale(
                0x918335,0x83612E
        );
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OthnielaEntity> attributes, EntityBaseProperties<OthnielaEntity> base) {
        // The size class is SMALL and the render scale is 0.5. Turn smoothing is 0.8, twice the
        // Mussaurus's 0.4. The locator has no setAdultOnly restriction.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(30);
        base.setMaxTurnRate(45);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5f);
        base.setLocator(new JSAnimalBaseLocator<OthnielaEntity>());
        base.setTurnSmoothRate(0.8f);

        // The entity is persistent, built by OthnielaEntity::new, and placed in the CREATURE mob
        // category.
        attributes.setPersistent();
        attributes.setEntityFactory(OthnielaEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health is 30, a third of the Mussaurus's 90, on a body of 0.9 by 1.2.
        attributes.setMaxHealth(30);
        attributes.setDimensions(0.9f,1.2f);
        // Speed is a raw 0.16 rather than a kmhToSpeed conversion. No swimming multiplier or
        // tracking range is set, so those stay at their defaults.
        attributes.setMovementSpeed(0.16f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2f);
        // Attack damage is 4 and attack speed is 1, with no knockback.
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
