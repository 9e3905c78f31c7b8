/*
 * Configures the Carcharodontosaurus animal by filling property objects in overridden hooks of
 * AbstractJSAnimal. The constructor sets the name, the animator and the behaviour set, and each
 * apply method writes fixed values into the one object it receives. Compared with the
 * Albertosaurus class, it also sets an egg render scale, a guidebook pose and a red paddock sign
 * color. It uses larger body and combat figures and hunts a different set of targets. Nothing here
 * keeps state or calls between hooks, so the call order is set by the base class.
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
import jp.galtazo.server.animal.animations.games.games_jpog.CarcharodontosaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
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
import jp.galtazo.server.animal.taskProviders.games.games_jpog.CarcharodontosaurusBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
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

/**
 * The type argument is CarcharadontosaurusEntity, and every property object, the locator and the
 * ::new factory in this class are typed on that exact class.
 */
public class CarcharodontosaurusAnimal extends AbstractJSAnimal<CarcharadontosaurusEntity> {

    /**
     * The name "carcharodontosaurus" goes to super first, and the animator and behaviour set are
     * attached afterwards on the constructed instance.
     */
    public CarcharodontosaurusAnimal() {
        super("carcharodontosaurus");
        setAnimator(new CarcharodontosaurusAnimations());
        setTaskProvider(new CarcharodontosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CarcharadontosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // The float input 6.5f is converted by JSUtils.toTickHours and then cast, so any
        // fractional part of the converted value is truncated toward zero.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(6.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(10));

        // The egg render scale of 1.4 is configured only in this class; the Albertosaurus hook
        // leaves it unset.
        geneticProperties.setEggRenderScale(1.4f);

        // Called with an empty argument list, unlike the Albertosaurus hook, which passes
        // PASTURE_COSMETIC.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CarcharadontosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water takes the larger input (7 against 5 for food), and both are converted by
        // JSUtils.toTicksMCDays and cast to int.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CarcharadontosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // Head rotation limits of 25 and 30, against 20 and 46 for Albertosaurus.
        miscProperties.setMaxHeadRotation(25.0f, 30f);
        // A fresh array is built for each call, holding the guidebook scale pair 2.4 and 0.53.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 0.53f});
        // As in the Albertosaurus class, both offsets set only x; here the first one is negative.
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0), new Vec2(9.4f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        // The guidebook pose is enabled only in this class, while the baby guidebook is disabled
        // on the line above it.
        miscProperties.enableGuidebookPose();
        // Overrides the paddock sign color with RED, which the Albertosaurus hook does not set.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);

        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JPOG);
        miscProperties.setGuideBookDescription("Carcharodontosaurus is a genus of large theropod dinosaur that lived in Northwest Africa from about 100 to 94 million years ago during the Cenomanian stage of the Cretaceous.");
        miscProperties.setGuideBookSource("Northwest Africa");
        // The scientific name is set last here, after description and source, whereas the
        // Albertosaurus hook sets it first; the order within this hook has no effect because each
        // setter takes a separate value.
        miscProperties.setGuideBookScientificName("C. saharicus");
        miscProperties.setAdvancementTitle("Shark-Toothed Lizard");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CarcharadontosaurusEntity> socialGroupProperties) {
        // The list mixes the broad Minecraft types Player, AbstractVillager, Animal and Monster
        // with project entity classes. It adds VisitorEntity and TyrannosaurusEntity and leaves
        // out HerrerasaurusEntity and DracovenatorEntity, compared with Albertosaurus.
        // CarcharadontosaurusEntity itself is absent and is used as the herd target below.
        socialGroupProperties.addHuntTargets(
                Player.class,
                AbstractVillager.class,
                Animal.class,
                Monster.class,
                VisitorEntity.class,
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
                TyrannosaurusEntity.class,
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
                CorythosaurusEntity.class,
                CeratosaurusEntity.class,
                SpinosaurusEntity.class);
    
        socialGroupProperties.addHerdTargets(CarcharadontosaurusEntity.class);
        // The maximum of 900 stays above the minimum of 400 on the next line.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // A herd cap of 3, smaller than the 5 allowed for Albertosaurus.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CarcharadontosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);

        // Default spawn egg colors are two hex integers, followed by a separate pair for males.
        itemProperties.setSpawnEggColors(0x756556, 0x1c140f);
        itemProperties.setSpawnEggColorsMale(0x1a1d1e, 0x1e140d);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CarcharadontosaurusEntity> attributes, EntityBaseProperties<CarcharadontosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0D);
        base.setMaxTurnRate(40.0D);
        base.setSizeDimorphism(90.0D);
        // The render scale of 2.575 is larger than the 2.0 used for Albertosaurus.
        base.setRenderScale(2.575f);
        // The locator is built and narrowed in one chained expression, so setLocator receives
        // whatever setAdultOnly returns.
        base.setLocator(new JSAnimalBaseLocator<CarcharadontosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        // The turn smoothing rate of 0.3 is lower than the Albertosaurus value of 0.5.
        base.setTurnSmoothRate(0.3f);

        attributes.setPersistent();
        // The constructor reference serves as the entity factory and must match the factory's
        // functional interface.
        attributes.setEntityFactory(CarcharadontosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health of 260 and attack damage of 45 are the highest combat figures across the two
        // animals configured here.
        attributes.setMaxHealth(260.0D);
        // Both dimensions are given as float literals here, while Albertosaurus passes a double
        // and an int.
        attributes.setDimensions(3.15f, 6.5f);
        attributes.setTrackingRange(64.0D);
        // Movement speed is derived from 32 through JSUtils.kmhToSpeed, against 23 for
        // Albertosaurus, and the multipliers below are applied as separate attributes.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32));
        attributes.setWaterEfficiency(1.0D);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        attributes.setAttackDamage(45.0D);
        attributes.setAttackSpeed(4.0D);
        attributes.setAttackKnockback(1.0D);
        attributes.setFollowRange(64.0D);
        // The pathfinding range of 128 is twice the follow and tracking ranges of 64.
        attributes.setPathfindingRange(128.0D);
    }
}
