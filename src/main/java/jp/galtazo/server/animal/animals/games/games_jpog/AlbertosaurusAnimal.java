/*
 * Defines the Albertosaurus animal as a set of configuration hooks. The constructor passes the
 * name "albertosaurus" to AbstractJSAnimal and attaches an animator and a behaviour set. Each
 * overridden apply method then writes fixed values into the one property object it receives,
 * covering growth, diet, guidebook data, hunting and herding, items and entity attributes. The
 * class has no fields, and no hook reads state or calls another hook, so the values do not depend
 * on call order within this class. When the hooks run, and in what order, is decided by
 * AbstractJSAnimal.
 */
package jp.galtazo.server.animal.animals.games.games_jpog;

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
import jp.galtazo.server.animal.animations.games.games_jpog.AlbertosaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.AlbertosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MeganeuraEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.MosquitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.games.games_jpog.AlbertosaurusBehaviourSet;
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
 * The type argument binds every property object and the entity factory below to
 * AlbertosaurusEntity, so a setter or factory for a different entity type will not compile here.
 */
public class AlbertosaurusAnimal extends AbstractJSAnimal<AlbertosaurusEntity> {

    /**
     * The animator and task provider are set only after super returns, so both are in place by the
     * time construction finishes.
     */
    public AlbertosaurusAnimal() {
        super("albertosaurus");
        setAnimator(new AlbertosaurusAnimations());
        setTaskProvider(new AlbertosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlbertosaurusEntity> geneticProperties) {
        // Growth is built from several calls on the same object: a stage scaling of 0.2, a stage
        // size pair of 0.4 and 0.5, and a next-stage scaling of 2.5, where the Carcharodontosaurus
        // hook uses 2.25.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.5f);
        // The (int) cast drops any fractional part of the converted value and narrows it, so the
        // result of JSUtils.toTickHours must fit in an int.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(7));
        // The progress cap is converted from 10, a larger input than the 7 used for the per-stage
        // maximum just above.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(10));
        // PASTURE_COSMETIC is the one gene passed here, whereas the Carcharodontosaurus hook calls
        // this method with no arguments.
        geneticProperties.addSupportedGenes(JSGenetics.PASTURE_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlbertosaurusEntity> metabolismProperties) {
        // The diet type and the diet object are set in one call to their matching carnivore
        // constants, which keeps the two from disagreeing.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water and food limits both go through JSUtils.toTicksMCDays and an int cast, with water
        // given the larger input (6 against 3).
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3));

        // The stalking speed multiplier of 0.7 is below 1; the Carcharodontosaurus hook does not
        // call this setter at all.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlbertosaurusEntity> miscProperties) {
        miscProperties.setGuideBookScientificName("Albertosaurus sarcophagus");
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20.0f, 46f);
        // Baby animations are switched on here while disableBabyGuidebook below turns off the baby
        // guidebook entry, so the two are independent switches.
        miscProperties.setBabyAnimations();
        // A new array is built on each call, so the value handed over is not shared with any other
        // animal's configuration.
        miscProperties.setGuidebookScaling(new float[]{1.5f, 0.64f});
        // Both offsets set only the x component and leave y at 0.
        miscProperties.setGuidebookOffset(new Vec2(0.7f, 0), new Vec2(7.81f, 0));
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.JPOG);
        miscProperties.setGuideBookDescription("");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setAdvancementTitle("");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlbertosaurusEntity> socialGroupProperties) {
        // Hunt targets are class objects that mix the broad Minecraft types Player,
        // AbstractVillager, Animal and Monster with individual entity classes from this project.
        // AlbertosaurusEntity itself is not in this list; it appears instead as the herd target
        // below. Compared with the Carcharodontosaurus list, this one includes HerrerasaurusEntity
        // and DracovenatorEntity but not VisitorEntity or TyrannosaurusEntity.
        socialGroupProperties.addHuntTargets(
                Player.class,
                AbstractVillager.class,
                Animal.class,
                Monster.class,
                GoatEntity.class,
                DryosaurusEntity.class,
                OstrichEntity.class,
                ApatosaurusEntity.class,
                TriceratopsEntity.class,
                VelociraptorEntity.class,
                DilophosaurusEntity.class,
                DilophosaurusEntity.class,
                GallimimusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                AlligatorEntity.class,
                CearadactylusEntity.class,
                MeganeuraEntity.class,
                MosquitoEntity.class,
                ReedFrogEntity.class,
                StegosaurusEntity.class,
                TroodonEntity.class,
                AchillobatorEntity.class,
                MetriacanthosaurusEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                EuoplocephalusEntity.class,
                LudodactylusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                MaiasauraEntity.class,
                CoelurusEntity.class,
                ProtoceratopsEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                CorythosaurusEntity.class,
                CeratosaurusEntity.class,
                SpinosaurusEntity.class);
    
        socialGroupProperties.addHerdTargets(AlbertosaurusEntity.class);
        // The maximum of 900 is kept above the minimum of 400 set on the next line.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // A herd cap of 5, against 3 for Carcharodontosaurus.
        socialGroupProperties.setMaxHerdSize(5);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlbertosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);

        // Spawn egg colors are given as two hex integers for the default egg, then a second pair
        // for males.
        itemProperties.setSpawnEggColors(0xceb88e, 0x3a301c);
        itemProperties.setSpawnEggColorsMale(0x3a3026, 0x895225);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlbertosaurusEntity> attributes, EntityBaseProperties<AlbertosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0D);
        base.setMaxTurnRate(40.0D);
        base.setSizeDimorphism(90.0D);
        base.setRenderScale(2.0f);
        // The locator is built and narrowed by chaining, so the value returned by setAdultOnly is
        // what setLocator receives.
        base.setLocator(new JSAnimalBaseLocator<AlbertosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        // The turn smoothing value of 0.5 is higher than the 0.3 used for Carcharodontosaurus.
        base.setTurnSmoothRate(0.5f);

        attributes.setPersistent();
        // The constructor reference acts as the entity factory, so AlbertosaurusEntity must keep a
        // constructor that matches the factory's functional interface.
        attributes.setEntityFactory(AlbertosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(200.0D);
        attributes.setDimensions(3.0D, 6);
        attributes.setTrackingRange(64.0D);
        // Movement speed is passed through JSUtils.kmhToSpeed with 23 rather than set as a raw
        // attribute value; the running and swimming multipliers below are separate settings.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(23));
        attributes.setWaterEfficiency(1.0D);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        // Attack damage of 32.5 and health of 200 are both below the Carcharodontosaurus values of
        // 45 and 260.
        attributes.setAttackDamage(32.5D);
        attributes.setAttackSpeed(4.0D);
        attributes.setAttackKnockback(1.0D);
        attributes.setFollowRange(64.0D);
        // The pathfinding range of 128 is twice the follow and tracking ranges of 64.
        attributes.setPathfindingRange(128.0D);
    }
}
