/*
 * Declares the coelophysis animal type as a set of configuration hooks over a base class typed to
 * CoelurusEntity. The constructor fixes the identifier and animator, and each overridden apply
 * method receives one properties object and fills it with growth, gene, diet, era, guidebook,
 * hunting, herding, egg and attribute values. No method keeps state of its own: every value is
 * written into the objects passed in. The entity factory in the last hook ties this configuration
 * to CoelurusEntity instances.
 */
package jp.galtazo.server.v3.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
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
 * The generic argument CoelurusEntity types every properties object below, so each hook configures
 * that entity class.
 */
public class CoelophysisAnimal extends AbstractJSAnimal<CoelurusEntity> {

    /**
     * The string passed up is this animal's identifier. The animator is a new instance of the
     * velociraptor animations class, so changes to that class also change how this animal
     * animates.
     */
    public CoelophysisAnimal() {
        super("coelophysis");
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
        // One growth stage is described here: scale 0.20, a size range of 0.4 to 0.5, and a
        // next-stage scaling of 0.87.
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize( 0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling( 0.87f);
        // Both durations go through JSUtils.toTicksMCDays and are narrowed to int by the cast. The
        // stage growth limit is two in-game days, and the overall progress cap is six, three times
        // as long.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int)(JSUtils.toTicksMCDays(6)));

        // Only these three cosmetic genes are registered as supported for this animal.
        geneticProperties.addSupportedGenes(
                JSGenetics.RIVER_COSMETIC,
                JSGenetics.STEPPE_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity>  metabolismProperties) {
        // The carnivore diet type and the carnivore diet are set together in one call.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater(((int) JSUtils.toTicksMCDays(2)));
        // The food maximum is one day converted to ticks, half of the two-day water maximum on the
        // line above.
        metabolismProperties.setMaxFood(((int) JSUtils.toTicksMCDays(1)));
        // If this factor applies to the 21 km/h base speed set below, stalking moves at 21 × 0.7 =
        // 14.7 km/h.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelurusEntity>  miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20.0F, 46.0F);
        miscProperties.setBabyAnimations();
        // Guidebook scaling and offset each take two values. The offsets are a vector shifted by
        // -1 on x and a zero vector.
        miscProperties.setGuidebookScaling(1.2f,2.0f);
        miscProperties.setGuidebookOffset(new Vec2(-1,0),new Vec2(0,0));
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        // Version 3 matches the v3 package this class sits in.
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity>  socialGroupProperties) {
        // Targets range from broad Minecraft base types such as Player, Animal, Monster and
        // AbstractVillager to specific entity classes from the v1 and v2 packages.
        socialGroupProperties.addHuntTargets(
                Player.class,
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
                CompsognathusEntity.class);

        // Ten entity classes are registered as threats for this animal.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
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

        // The only herd target is CoelurusEntity, the same class the entity factory creates, so
        // animals of this configuration group with one another.
        socialGroupProperties.addHerdTargets(
                CoelurusEntity.class);
        // The minimum of 400 sits below the maximum of 900. Changing either value should keep that
        // order so the range stays valid.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        // A herd holds up to seven animals, and natural aggression is 0.2.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CoelurusEntity>  itemProperties) {
        // Sets the egg type, then two spawn-egg color pairs: the first general, the second for
        // males.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors( 0x4F5146, 0x604D66);
        itemProperties.setSpawnEggColorsMale(0x5C6835, 0x4B4152);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity>  attributes, EntityBaseProperties<CoelurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(9.0);
        base.setTurnSmoothRate(0.8d);
        // Dimorphism 20 and render scale 0.29 belong to this animal. The lycaenops configuration
        // uses 30 and 0.478.
        base.setSizeDimorphism(20d);
        base.setRenderScale(0.29F);
        // The locator is built inline, and setAdultOnly returns the locator so the call can chain
        // straight into setLocator.
        base.setLocator(
                new JSAnimalBaseLocator<>()
                        .setAdultOnly()
        );
        base.setBabyAnimations();


        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // CoelurusEntity::new is the constructor reference used to create entities of this type.
        attributes.setEntityFactory(CoelurusEntity::new);
        attributes.setEyeHeight(0.95f);
        // MobCategory.CREATURE puts the entity in Minecraft's creature spawn category, alongside
        // passive animals.
        attributes.setCategory(MobCategory.CREATURE);
        // Health is 16.5, and attack damage further down is 4.5.
        attributes.setMaxHealth(16.5f);
        attributes.setDimensions(0.65F, 0.9F);
        // Tracking range matches the follow range of 64 set at the end.
        attributes.setTrackingRange(64D);
        // kmhToSpeed turns 21 km/h into a movement value. If the 1.9 running multiplier scales it
        // directly, running reaches 21 × 1.9 = 39.9 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21));
        attributes.setWaterEfficiency((float) 0.800000011920929);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(4.5);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64);
    }
}
