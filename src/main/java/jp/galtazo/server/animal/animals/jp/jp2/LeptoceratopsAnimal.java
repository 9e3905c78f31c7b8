/*
 * Configures the leptoceratops creature. The class's type argument is MicroceratusEntity, so every
 * properties object and the entity factory work with that entity class, while the id, guidebook
 * text and egg settings describe leptoceratops. The constructor registers the id and a basic
 * herbivore animation set. Each override writes one group of settings into the object it is given
 * and keeps nothing between calls.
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
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class LeptoceratopsAnimal extends AbstractJSAnimal<MicroceratusEntity> {
    public LeptoceratopsAnimal() {
        super("leptoceratops");
        setAnimator(new BasicHerbivoreAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MicroceratusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Next-stage scaling 0.35 is the lowest of the three animals. The stage limit is 2 hours
        // and the cap 4 hours, both converted to ticks and narrowed to int.
        geneticProperties.addGrowthNextStageScaling(0.35f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(4));
        // An egg render scale of 1.4 is set only for this animal among the three here.
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MicroceratusEntity> metabolismProperties) {
        // Here the diet type and the diet set agree, both herbivore, and the set is passed as the
        // Diets constant rather than a lambda.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The water ceiling is two in-game days and food one, each converted with
        // JSUtils.toTicksMCDays and narrowed to int.
        metabolismProperties.setMaxWater((int) (JSUtils.toTicksMCDays(2)));
        metabolismProperties.setMaxFood((int) (JSUtils.toTicksMCDays(1)));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MicroceratusEntity> miscProperties) {
        miscProperties.setGuideBookSource("Canada, United States");
        miscProperties.setGuideBookScientificName("Leptoceratops gracilis");
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // The guidebook scaling pair is 1.1 and 6, with x offsets of -2 and 0.07. Guidebook posing
        // is enabled just below, a call the other two animals do not make.
        miscProperties.setGuidebookScaling(new float[]{1.1F, 6F});
        miscProperties.setGuidebookOffset(new Vec2(-2f, 0f), new Vec2(0.07f, 0f));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP2);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MicroceratusEntity> socialGroupProperties) {
        // Fourteen predator classes are listed in one varargs call. No hunt targets are added in
        // this method, so its social setup is purely defensive and herd-based.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class,
                TroodonEntity.class, DilophosaurusEntity.class, CearadactylusEntity.class,
                AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class,
                ProceratosaurusEntity.class, LudodactylusEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class
        );
        // Herd membership comes from a shared pool constant instead of listed classes. Herds may
        // reach 40, far above the 5 or 6 of the other two animals.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        // The leader distance band runs from 800 to 3200, a factor of four, tighter than
        // geosternbergia's 1200 to 6000.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MicroceratusEntity> itemProperties) {
        // Basilisk is the egg type here, while the other two animals use alligator eggs.
        itemProperties.setEggtype(EggType.BASILISK);
        itemProperties.setSpawnEggColors(0xBA9D2C, 0xA03421);
        itemProperties.setSpawnEggColorsMale(0xCFA454, 0x9F4A26);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MicroceratusEntity> attributes, EntityBaseProperties<MicroceratusEntity> base) {
        // REPTILE type with the SMALL size class, matching its 35 health and 0.5 by 0.67
        // dimensions below.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90f);
        base.setSizeDimorphism(20d);
        base.setMaxTurnRate(45d);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5f);
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        // Turn smoothing of 0.9 is the highest of the three animals, compared with 0.4 and 0.5
        // elsewhere.
        base.setTurnSmoothRate(0.9f);

        attributes.setPersistent();
        // The factory builds MicroceratusEntity instances, matching the class's type parameter.
        attributes.setEntityFactory(MicroceratusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(35d);
        attributes.setDimensions(0.5f, 0.67f);
        // With a movement speed of 0.125 and a running multiplier of 1.6, running reaches 0.2 if
        // the multiplier scales the base speed.
        attributes.setMovementSpeed(0.125);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.6f);
        attributes.setAttackDamage(10);
        attributes.setAttackSpeed(1d);
        // Knockback is set explicitly to zero. Attack damage 10 above is an int literal that Java
        // widens to the setter's parameter type.
        attributes.setAttackKnockback(0D);
        attributes.setFollowRange(64d);
        attributes.setPathfindingRange(128f);
    }
}
