/*
 * Defines the baryonyx species as an AbstractJSAnimal bound to BaryonyxEntity, using its own
 * BaryonyxBehaviourSet instead of the shared herbivore set. As in ApatosaurusAnimal, each apply
 * override only writes constants into the property objects it receives, and nothing is stored on
 * this class. Social setup carries most of the species logic: a short list of classes it fears, a
 * long hunt list, and herding only with its own entity class. Growth, metabolism and size values
 * are smaller and faster than the apatosaurus ones, and it is a carnivore.
 */
package jp.galtazo.server.animal.animals.jw.jw1;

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
import jp.galtazo.server.animal.animations.jw.jw1.BaryonyxAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jw.jw1.BaryonyxBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class BaryonyxAnimal extends AbstractJSAnimal<BaryonyxEntity> {
    public BaryonyxAnimal() {
        super("baryonyx");
        setAnimator(new BaryonyxAnimations());
        // The behaviour set takes no constructor arguments, unlike the five numbers given to the
        // herbivore set.
        setTaskProvider(new BaryonyxBehaviourSet());;
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BaryonyxEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // 0.425 is far below Apatosaurus's 2.5 for the same setting, while the growth-stage size
        // pair (0.4, 0.5) matches.
        geneticProperties.addGrowthNextStageScaling(0.425f);
        // A 5-hour per-stage maximum against the 7.5-hour cap set next keeps the same 1.5 ratio
        // Apatosaurus uses with 10 and 15 hours; both tick counts are truncated to int.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(5f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(7.5f));
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BaryonyxEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water lasts 3 in-game days and food only 1, against 15 and 9 for Apatosaurus.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BaryonyxEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20f, 46f);
        // Baby animations are enabled while the baby guidebook entry is disabled on the next line;
        // the two are separate flags.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[] {1.7f, 0.925f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(5.1f, 0f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JW1);
        miscProperties.setGuideBookDescription("Baryonyx is a genus of theropod dinosaur which lived in the Barremian stage of the Early Cretaceous period, about 130–125 million years ago. The first skeleton was discovered in 1983.");
        miscProperties.setGuideBookSource("United Kingdom");
        miscProperties.setGuideBookScientificName("Baryonyx walkeri");
        miscProperties.setAdvancementTitle("We're not alone, are we?");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BaryonyxEntity> socialGroupProperties) {
        // Three species classes are feared. None of them appears in the hunt list below, so no
        // class here is both feared and hunted.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        // The list mixes the broad Minecraft types Animal and AbstractFish with individual species
        // entity classes. It also includes Player and VisitorEntity, so both players and visitors
        // are hunt targets. BaryonyxEntity itself is not listed, and it is given as the only herd
        // target instead.
        socialGroupProperties.addHuntTargets(
                Player.class,
                MesolimulusEntity.class,
                AbstractFish.class,
                Animal.class,
                GoatEntity.class,
                OstrichEntity.class,
                GallimimusEntity.class,
                DryosaurusEntity.class,
                BonitoEntity.class,
                DilophosaurusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                VisitorEntity.class,
                MaiasauraEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                EuoplocephalusEntity.class,
                VelociraptorEntity.class,
                AchillobatorEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                HerrerasaurusEntity.class
        );
        // Only its own class is a herd target, and the herd is capped at 3 below.
        socialGroupProperties.addHerdTargets(BaryonyxEntity.class);
        // The maximum (900) stays above the minimum (400), as with Apatosaurus's 3200 and 800.
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(3);
        // Apatosaurus sets no natural aggression; this is the only species of the two to set it.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BaryonyxEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The default and male pairs share the first value and differ only in the second.
        itemProperties.setSpawnEggColors(9398060, 12757053);
        itemProperties.setSpawnEggColorsMale(9398060, 8625307);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BaryonyxEntity> attributes, EntityBaseProperties<BaryonyxEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(35);
        base.setTurnSmoothRate(0.6f);
        base.setSizeDimorphism(90);
        base.setRenderScale(1.3f);
        // The locator passed in is whatever setAdultOnly returns, so the call relies on that
        // method returning the configured locator for chaining.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        // Baby animations are turned on both here on the base properties and earlier on the misc
        // properties; the two calls target different objects.
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setEntityFactory(BaryonyxEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(120);
        attributes.setDimensions(1.6f, 3);
        attributes.setTrackingRange(64);
        // Speed is derived from 30 km/h through JSUtils.kmhToSpeed rather than written as a raw
        // value as in Apatosaurus. The running multiplier of 1.8 then scales that result.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(30));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setAttackDamage(16);
        // Attack speed is set only for this species; Apatosaurus leaves it at whatever the
        // attributes object already holds.
        attributes.setAttackSpeed(4f);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
