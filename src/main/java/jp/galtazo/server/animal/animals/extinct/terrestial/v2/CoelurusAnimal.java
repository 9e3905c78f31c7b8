/*
 * Configures the coelurus creature as a carnivore by overriding the AbstractJSAnimal hooks, each
 * of which fills a builder typed to CoelurusEntity through setter calls. The instance initializer
 * attaches VelociraptorAnimations, and the constructor passes the key "coelurus" to the
 * superclass. Its growth, guidebook, item and attribute hooks follow the same layout as
 * CallovosaurusAnimal but with other values. The social hook is the main difference: it adds hunt
 * targets, a fear list, and herding restricted to its own entity class. The class holds no fields,
 * so each hook acts only on the builder it receives.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument CoelurusEntity ties every builder below and the entity factory to one entity
 * class.
 */
public class CoelurusAnimal extends AbstractJSAnimal<CoelurusEntity> {
    {
        // Instance initializers run after super("coelurus") returns, so the animator is assigned
        // only after the AbstractJSAnimal constructor has finished.
        setAnimator(new VelociraptorAnimations());
    }

    public CoelurusAnimal() {
        super("coelurus");
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
        // Growth stage scaling 0.176 and next-stage scaling 0.4 differ from Callovosaurus's 0.1
        // and 0.87, while the size pair 0.4 and 0.5 is the same.
        geneticProperties.addGrowthStageScaling(0.176f);
        geneticProperties.addGrowthStageSize(0.4f,0.5f);
        geneticProperties.addGrowthNextStageScaling(0.4f);
        // With two days per stage and a six-day progress cap, the cap covers three stages (6 / 2 =
        // 3). The (int) casts narrow the value returned by JSUtils.toTicksMCDays.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolismProperties) {
        // Both the diet category and the Diets entry are the carnivore variants, which fits the
        // hunt list set in the social hook.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE,Diets.CARNIVORE);
        // Water capacity is two days of ticks against one day for food, a 2 : 1 ratio in the same
        // unit.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));

        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20,46);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{5f,2.95f});
        // The second guidebook offset shifts 2.4 along x and 0.12 along y, whereas the first
        // offset moves only along x, by 0.615.
        miscProperties.setGuidebookOffset(new Vec2(0.615f, 0f), new Vec2(2.4f,0.12f));

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // The description literal contains IPA characters, so the source file must be compiled
        // with an encoding that can represent them.
        miscProperties.setGuideBookDescription("Coelurus (/sɪˈljʊərəs/ si-LURE-əs) is a genus of coelurosaurian dinosaur from the Late Jurassic period.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Coelurus agilis");
        miscProperties.setAdvancementTitle("The Brushland Shadow");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity> socialGroupProperties) {
        // Hunt targets mix broad classes (Player, Animal, Monster, AbstractVillager), the
        // VisitorEntity class and specific small entity classes, all passed as one varargs array.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class,
                AbstractVillager.class, VisitorEntity.class, DryosaurusEntity.class,
                BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, ProcompsognathusEntity.class,
                MicroceratusEntity.class, OthnielaEntity.class,MicroceratusEntity.class, CompsognathusEntity.class);

        // These are the same thirteen predator classes that CallovosaurusAnimal fears, listed in a
        // different order.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class,TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, ProceratosaurusEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class);

        // Herding names only CoelurusEntity, so the herd is built from this one class rather than
        // from a shared pool.
        socialGroupProperties.addHerdTargets(CoelurusEntity.class);

        // The maximum pack-leader distance of 900 lies above the minimum of 400, leaving a
        // 500-wide band. The herd size limit of 7 and the natural aggression of 0.2 equal
        // Callovosaurus's values.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CoelurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Each call takes two 0xRRGGBB ints, one pair for the default egg and one for males.
        itemProperties.setSpawnEggColors(0xe1d2bb,0xe04b36);
        itemProperties.setSpawnEggColorsMale(0xea916a, 0xdb3922);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity> attributes, EntityBaseProperties<CoelurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(45);
        // The turn smooth rate of 0.8 is the only base-property number, apart from render scale,
        // that differs from Callovosaurus's 0.7 and 0.5.
        base.setTurnSmoothRate(0.8);
        base.setSizeDimorphism(25);
        // The float literal 0.478f is passed where Callovosaurus passes a double. Either works if
        // the parameter is double, since float widens to double.
        base.setRenderScale(0.478f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference builds new CoelurusEntity instances, so CoelurusEntity must
        // declare a constructor matching the factory's parameters.
        attributes.setEntityFactory(CoelurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health of 35 and attack damage of 6 are higher than Callovosaurus's 30 and 4, while
        // walking speed is lower, from 22 rather than 26 through JSUtils.kmhToSpeed.
        attributes.setMaxHealth(35f);
        attributes.setDimensions(0.75f,1.4f);
        attributes.setTrackingRange(64);
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(22));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(6f);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5f);
        // A follow range of 64 equals the tracking range set earlier in this method.
        attributes.setFollowRange(64);
    }
}
