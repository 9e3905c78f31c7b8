/*
 * Configures the smilodon animal: the constructor passes the id "smilodon" to AbstractJSAnimal and
 * attaches an animator and a behaviour set, and the overrides fill in the genetic, metabolism,
 * guidebook, social, item, base and attribute property holders for an animal whose entity type is
 * CoelurusEntity. The class keeps no fields of its own, so all of its settings go into the objects
 * handed to each override. Entity instances come from the factory set in applyTravelersProperties.
 * Durations are written in hours or Minecraft days and turned into ticks through JSUtils, and
 * speed is given in km/h and converted with JSUtils.kmhToSpeed.
 */
package jp.galtazo.server.animal.animals.jw.jwcc;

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
import jp.galtazo.server.animal.animations.obj.RaptorLikeAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSSmallCarnivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

/**
 * The type argument CoelurusEntity must match the one in every override signature below, or those
 * methods would no longer override the base hooks.
 */
public class SmilodonAnimal extends AbstractJSAnimal<CoelurusEntity> {
    public SmilodonAnimal() {
        super("smilodon");
        // The diamond lets RaptorLikeAnimations infer its type argument from what setAnimator
        // expects.
        setAnimator(new RaptorLikeAnimations<>());
        setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(40, 16, 9));
    }

    /**
     * Growth stages: stage scaling, the size range and next-stage scaling are plain floats, while
     * the per-stage maximum growth and the overall progress cap are hour values turned into ticks
     * and cast to int, which drops any fraction of the converted count.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.87F);
        geneticProperties.addGrowthStageMaxGrowth(( int ) JSUtils.toTickHours(1.5F));
        // The cap of 2.5 hours is larger than the 1.5-hour per-stage maximum set on the line
        // above.
        geneticProperties.setGrowthProgressCap(( int ) JSUtils.toTickHours(2.5F));
        // This animal adds one supported gene, the ocean cosmetic.
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
    }

    /**
     * Metabolism: a carnivore diet type with its food list, water and food capacity given in
     * Minecraft days and converted to ticks, and a speed factor used while stalking.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Before conversion, water capacity (2 days) is twice food capacity (1 day).
        metabolismProperties.setMaxWater(( int ) JSUtils.toTicksMCDays(2F));
        metabolismProperties.setMaxFood(( int ) JSUtils.toTicksMCDays(1F));
        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    /**
     * Guidebook and catalogue data: source region, scientific name, era, head rotation limits,
     * guidebook scale and offsets, the extinct and experimental flags and the JWCC version tag.
     */
    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelurusEntity> miscProperties) {
        miscProperties.setGuideBookSource("South America");
        miscProperties.setGuideBookScientificName("Smilodon populator");
        miscProperties.setEra(Era.PLEISTOCENE);
        miscProperties.setMaxHeadRotation(20F, 46F);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2F, 2F});
        miscProperties.setGuidebookOffset(new Vec2(-1F, 0F), new Vec2(0F, 0F));
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.JWCC);
        miscProperties.setExperimental(true);

    }

    /**
     * Social behaviour: the classes it hunts, the classes it is scared of, the class it herds
     * with, the pack-leader distance bounds, the maximum herd size and its natural aggression.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity> socialGroupProperties) {
        // Prey mixes broad vanilla base classes (Player, Animal, Monster, AbstractVillager) with
        // specific mod entity classes.
        socialGroupProperties.addHuntTargets(Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
                DryosaurusEntity.class,
                BasiliskEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                ProcompsognathusEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                CompsognathusEntity.class
        );

        socialGroupProperties.addScaredOf(VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                ProceratosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class
        );

        // The herd class is CoelurusEntity, the same type this animal uses as its entity, so it
        // groups with its own kind.
        socialGroupProperties.addHerdTargets(
                CoelurusEntity.class
        );

        // The maximum of 900 sits above the minimum of 400 set next. The two form a pair of
        // bounds, so a change to either should keep that order.
        socialGroupProperties.setMaxDistanceToPackLeader(900F);
        socialGroupProperties.setMinDistanceToPackLeader(400F);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2F);
    }

    /**
     * Item data: the egg type and spawn egg colours. Males get their own first colour, and both
     * sexes share the second colour 1249553.
     */
    @Override
    protected void applyItemProperties(JSItemProperties<CoelurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(11036712, 1249553);
        itemProperties.setSpawnEggColorsMale(11026972, 1249553);
    }

    /**
     * Base and attribute settings: animal type, view and turning, sex differences in size and
     * render scale, a locator limited to adults, and combat, movement and range attributes, with a
     * factory that builds CoelurusEntity instances.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity> attributes, EntityBaseProperties<CoelurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90D);
        base.setMaxTurnRate(45D);
        base.setTurnSmoothRate(0.7D);
        base.setSizeDimorphism(30D);
        // Render scale differs by sex: 0.9 by default and 1.0 for males.
        base.setRenderScale(0.9D);
        base.setRenderScaleMale(1D);
        // The locator is built and switched to adult-only in one chained expression, so
        // setAdultOnly has to return a type that setLocator accepts.
        base.setLocator(new JSAnimalBaseLocator<CoelurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6F);
        // The constructor reference must fit the constructor signature the factory expects.
        attributes.setEntityFactory(CoelurusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(23D);
        attributes.setDimensions(0.6f, 0.8f);
        attributes.setTrackingRange(64D);
        // Base movement speed is given as 21 km/h and goes through JSUtils.kmhToSpeed rather than
        // being set as a raw attribute value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21D));
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(1.9F);
        attributes.setAttackDamage(10D);
        attributes.setAttackSpeed(2D);
        attributes.setAttackKnockback(0.5D);
        attributes.setFollowRange(64D);
        // The pathfinding range of 128 is twice the 64 used for both follow range and tracking
        // range.
        attributes.setPathfindingRange(128D);
    }
}
