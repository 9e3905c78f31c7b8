/*
 * Configures the lycaenops animal through the same hook methods and the same CoelurusEntity class
 * as the coelophysis configuration, with matching growth, diet, era, guidebook, hunt, threat and
 * herd values. It differs in supporting only the ocean cosmetic gene, in its spawn-egg colors, and
 * in a bigger, harder-hitting body: dimorphism 30, render scale 0.478, health 23, dimensions 0.6
 * by 0.8 and attack damage 10. Each hook only writes into the properties object it receives. The
 * factory in the last hook creates CoelurusEntity instances for this type.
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
 * Every properties object is typed to CoelurusEntity through this generic argument, so the hooks
 * configure that entity class.
 */
public class LycaenopsAnimal extends AbstractJSAnimal<CoelurusEntity> {

    /**
     * Passes the identifier up to the base class and installs a fresh instance of the velociraptor
     * animation class as the animator.
     */
    public LycaenopsAnimal() {
        super("lycaenops");
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
        //Scaling / Phys
        geneticProperties.addGrowthStageScaling(0.20f);
        // The single growth stage uses a size range of 0.4 to 0.5, alongside the 0.20 stage
        // scaling and the 0.87 next-stage scaling.
        geneticProperties.addGrowthStageSize( 0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling( 0.87f);
        // The stage growth limit of two days and the overall cap of six days are converted to
        // ticks and cast to int. The cap is three times the stage limit.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int)(JSUtils.toTicksMCDays(6)));

        //Genes
        geneticProperties.addSupportedGenes(
                JSGenetics.OCEAN_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolismProperties) {
        // Dietary
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water lasts up to two in-game days in ticks, and food lasts one, half as long.
        metabolismProperties.setMaxWater(((int) JSUtils.toTicksMCDays(2)));
        metabolismProperties.setMaxFood(((int) JSUtils.toTicksMCDays(1)));


        //Goal specific
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);


    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelurusEntity>  miscProperties) {
        // Same era, head rotation limits and guidebook layout as the coelophysis configuration.
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20.0F, 46.0F);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(1.2f,2.0f);
        miscProperties.setGuidebookOffset(new Vec2(-1,0),new Vec2(0,0));
        miscProperties.setExtinct();
        // The baby guidebook is switched off even though baby animations are enabled above.
        miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity>  socialGroupProperties) {
        // The hunt list starts with broad base types such as Player, Animal and Monster, then adds
        // specific entity classes.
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

        // Ten threat classes are listed, the same set the coelophysis configuration uses.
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

        // Groups only with CoelurusEntity, the class its factory produces.
        socialGroupProperties.addHerdTargets(
                CoelurusEntity.class);
        // The pack leader range runs from a minimum of 400 to a maximum of 900. The minimum must
        // stay below the maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        // A herd is capped at seven members, and natural aggression is 0.2.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CoelurusEntity>  itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The first color pair is the general spawn egg and the second is the male variant. Both
        // share the same second color value.
        itemProperties.setSpawnEggColors( 0xA86828, 0x131111);
        itemProperties.setSpawnEggColorsMale(0xA8421C, 0x131111);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity>  attributes, EntityBaseProperties<CoelurusEntity>  base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(9.0);
        base.setTurnSmoothRate(0.8d);
        // Dimorphism 30 and render scale 0.478 are larger than the coelophysis values of 20 and
        // 0.29.
        base.setSizeDimorphism(30d);
        base.setRenderScale(0.478F);
        // The locator is limited to adults, and setAdultOnly returns the locator so it can be
        // passed inline.
        base.setLocator(
                new JSAnimalBaseLocator<>()
                .setAdultOnly()
        );
        base.setBabyAnimations();


        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // CoelurusEntity::new is the factory that creates each entity of this type.
        attributes.setEntityFactory(CoelurusEntity::new);
        attributes.setEyeHeight(0.95f);
        // CREATURE places spawns in Minecraft's passive creature category.
        attributes.setCategory(MobCategory.CREATURE);
        // Health is 23, compared with 16.5 in the coelophysis configuration.
        attributes.setMaxHealth(23.0f);
        attributes.setDimensions(0.6f, 0.8F);
        attributes.setTrackingRange(64D);
        // The base speed comes from 21 km/h. With the 1.9 running multiplier applied directly,
        // running is 21 × 1.9 = 39.9 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21));
        attributes.setWaterEfficiency((float) 0.800000011920929);
        attributes.setRunningSpeedMultiplier(1.9f);
        // Attack damage of 10 is more than twice the coelophysis value of 4.5, while attack speed
        // and knockback are the same.
        attributes.setAttackDamage(10);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        // The follow range of 64 equals the tracking range set above.
        attributes.setFollowRange(64);
    }
}
