/*
 * Defines the Coelurus species as overrides on AbstractJSAnimal, typed to CoelurusEntity, and
 * follows the same layout as the other species classes. The constructor registers the species key
 * and an animator. Each apply method writes into the property holder it receives: growth and
 * metabolism values, guidebook and era data, hunt, fear and herd relations, egg items, and base
 * and attribute settings. The class keeps no fields, so each method's effect is limited to the
 * holder it is passed.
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
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.VelociraptorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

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
 * Bound to CoelurusEntity, so the factory below and every holder's entity type must match it.
 */
public class CoelurusAnimal extends AbstractJSAnimal<CoelurusEntity> {
    public CoelurusAnimal() {
        super("coelurus");

        // Reuses the v1 raptor animation set rather than one made for this species.
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
        // Stage scaling is 0.176 and next-stage scaling is 0.4, compared with 0.1 and 0.87 for
        // Callovosaurus; the time limits are the same 2 and 6 days.
        geneticProperties.addGrowthStageScaling(0.176F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);

        geneticProperties.addGrowthNextStageScaling(0.4F);

        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolismProperties) {
        // The carnivore category and the carnivore diet table are set together so they match.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));

        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelurusEntity> miscProperties) {

        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20, 46);
        // Baby animations are on, and unlike Callovosaurus the baby guidebook entry is not
        // disabled.
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2f, 2.0f});
        miscProperties.setGuidebookOffset(new Vec2(-1.0f, 0.0f), new Vec2(0.0f, 0.0f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // The description and the other guidebook strings are shown verbatim, including the
        // pronunciation characters.
        miscProperties.setGuideBookDescription("Coelurus (/sɪˈljʊərəs/ si-LURE-əs) is a genus of coelurosaurian dinosaur from the Late Jurassic period.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Coelurus agilis");
        miscProperties.setAdvancementTitle("The Brushland Shadow");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity> socialGroupProperties) {
        // Hunt targets mix broad game types (Player, Animal, Monster, AbstractVillager) with the
        // visitor entity and specific small species from the v1 and v2 packages.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class, DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, ProcompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, CompsognathusEntity.class);
        // Fear covers the same thirteen predator classes as Callovosaurus, listed in a different
        // order.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, ProceratosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herds form only with other CoelurusEntity instances, not with a shared pool.
        socialGroupProperties.addHerdTargets(CoelurusEntity.class);
        // Squared leader distances of 900 (30*30) and 400 (20*20), with herds capped at 7 and
        // aggression 0.2, the same as Callovosaurus.
        socialGroupProperties.setMaxDistanceToPackLeader(30*30);
        socialGroupProperties.setMinDistanceToPackLeader(20*20);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CoelurusEntity> itemProperties) {
        // Alligator-type eggs; spawn-egg colours are packed integers, with a separate pair for
        // males.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(14799547, 14699318);

        itemProperties.setSpawnEggColorsMale(15372650, 14367010);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity> attributes, EntityBaseProperties<CoelurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9);
        // Turn smoothing is 0.8, against 0.7 for Callovosaurus; field of view, maximum turn rate
        // and dimorphism are the same.
        base.setTurnSmoothRate(0.8);
        base.setSizeDimorphism(25);
        // 1 * 0.478f gives a render scale of 0.478, slightly below the 0.5 used for Callovosaurus.
        base.setRenderScale(1 * 0.478f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);

        // The constructor reference lets the attribute holder create new CoelurusEntity instances.
        attributes.setEntityFactory(CoelurusEntity::new);
        attributes.setEyeHeight(0.95F);

        attributes.setCategory(MobCategory.CREATURE);

        // Health is 35, five more than Callovosaurus, with the same 0.75 and 1.4 dimensions.
        attributes.setMaxHealth(35F);
        attributes.setDimensions(0.75f, 1.4f);

        attributes.setTrackingRange(64.0);

        // The base speed of 22 km/h is lower than the 26 km/h for Callovosaurus, but both use the
        // same 1.9 running multiplier.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(22));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9F);

        // Damage is 6, above the 4 for Callovosaurus, while attack speed 2 and knockback 0.5 are
        // shared.
        attributes.setAttackDamage(6.0);
        attributes.setAttackSpeed(2.0);
        attributes.setAttackKnockback(0.5);
        // Follow range 64 matches the tracking range set above.
        attributes.setFollowRange(64);
    }
}
