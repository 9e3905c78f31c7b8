/*
 * Defines the Achillobator species, a larger raptor, through the same AbstractJSAnimal apply hooks
 * as VelociraptorAnimal, reusing its animation set and most of its numbers. It differs in its gene
 * set, guidebook data, version tag, leader-distance values, aggression, fear list, egg colours,
 * render scale, health and damage. Each apply method only calls setters on the property object it
 * receives and keeps no state of its own.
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
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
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

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Bound to AchillobatorEntity, so the entity factory and all property objects must use that class.
 */
public class AchillobatorAnimal extends AbstractJSAnimal<AchillobatorEntity> {

    public AchillobatorAnimal() {
        super("achillobator");
        // It attaches VelociraptorAnimations, the velociraptor's animation type, rather than an
        // Achillobator-specific one.
        this.setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AchillobatorEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        // Growth numbers match VelociraptorAnimal exactly: scaling 0.1, size 0.40 to 0.50,
        // next-stage 0.87.
        geneticProperties.addGrowthStageSize(0.40f, 0.50f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // The (int) casts truncate the tick counts; the 2-day stage maximum against the 6-day cap
        // gives a ratio of 3 to 1.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));
        // Three genes, which differ from the velociraptor's five.
        geneticProperties.addSupportedGenes(JSGenetics.CHAOS_EFFECT_COSMETIC, JSGenetics.RAINFOREST_COSMETIC, JSGenetics.LUX);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AchillobatorEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water at 2 MC days is twice the 1-day food capacity, the same as the velociraptor.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.00f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.00f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AchillobatorEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20.0f, 46.0f);
        miscProperties.setBabyAnimations();
        // Scaling 4.25 and 2.1 is smaller than the velociraptor's 6 and 2.37 in the guidebook,
        // even though the render scale below is larger.
        miscProperties.setGuidebookScaling(new float[] {4.25F, 2.1F});
        miscProperties.setGuidebookOffset(new Vec2(0.5F, 0), new Vec2(2.5F, 0));
        miscProperties.setExtinct();
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        // This version tag is the only Versions call in either class; VelociraptorAnimal sets
        // none.
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Achillobator meaning \"Achilles hero\" is a genus of large dromaeosaurid theropod dinosaur that lived during the Late Cretaceous period.");
        miscProperties.setGuideBookSource("China, Mongolia");
        miscProperties.setGuideBookScientificName("Achillobator giganticus");
        miscProperties.setAdvancementTitle("Population: 37");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AchillobatorEntity> socialGroupProperties) {
        // The 25 classes match the velociraptor's list one for one, from engine base classes such
        // as Player and Animal to mod entities such as CeratosaurusEntity.
        socialGroupProperties.addHuntTargets(
                AbstractVillager.class, Player.class, Monster.class, Animal.class, VisitorEntity.class, DryosaurusEntity.class,
                GoatEntity.class, OstrichEntity.class, ParasaurolophusEntity.class, HadrosaurusEntity.class,
                ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class, CearadactylusEntity.class,
                MetriacanthosaurusEntity.class, EuoplocephalusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class,
                OthnielaEntity.class, MaiasauraEntity.class, MicroceratusEntity.class, CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class
        );
        // Six classes, the velociraptor's list without DracovenatorEntity.
        socialGroupProperties.addScaredOf(
                TroodonEntity.class, TyrannosaurusEntity.class, BaryonyxEntity.class, HerrerasaurusEntity.class,
                SpinosaurusEntity.class, CarcharadontosaurusEntity.class
        );
        // Both raptor classes are listed, so each species lists the other as a herd target.
        socialGroupProperties.addHerdTargets(
                AchillobatorEntity.class, VelociraptorEntity.class
        );
        // Minimum 400 and maximum 900, against 10 and 30 in VelociraptorAnimal for the same
        // setters.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(7);
        // 0.20, lower than the velociraptor's 0.50.
        socialGroupProperties.setNaturalAggression(0.20f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AchillobatorEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The default and male pairs each hold two different 24-bit RGB values, unlike the
        // velociraptor's single repeated default colour.
        itemProperties.setSpawnEggColors(0xD6B770, 0x684620);
        itemProperties.setSpawnEggColorsMale(0x91822C, 0x7C441F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AchillobatorEntity> attributes, EntityBaseProperties<AchillobatorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(55);
        base.setSizeDimorphism(40);
        base.setTurnSmoothRate(0.45f);
        // The render scale is 0.76 against the velociraptor's 0.66, while the dimensions set below
        // stay at the same 0.75 by 1.4.
        base.setRenderScale(0.76f);
        base.setLocator(new JSAnimalBaseLocator<>());
        // Baby animations are enabled here as well as in applyMiscProperties.
        base.setBabyAnimations();
        attributes.setPersistent();
        // The constructor reference must produce AchillobatorEntity to satisfy the generic
        // signature.
        attributes.setEntityFactory(AchillobatorEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health 90 and attack damage 17 are the only attribute numbers that differ from
        // VelociraptorAnimal.
        attributes.setMaxHealth(90);
        attributes.setDimensions(0.75, 1.4f);
        attributes.setTrackingRange(64);
        // 25.5 km/h is converted by JSUtils.kmhToSpeed; the running multiplier 3.25 is set
        // separately below.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(25.5D));
        // Water efficiency is set once here, at 0.8.
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.25D);
        attributes.setAttackDamage(17D);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5D);
        // The follow range of 64 equals the tracking range set above.
        attributes.setFollowRange(64);
    }

}
