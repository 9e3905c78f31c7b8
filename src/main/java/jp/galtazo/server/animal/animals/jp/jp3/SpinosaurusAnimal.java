/*
 * Defines the Spinosaurus species by filling in AbstractJSAnimal's configuration hooks for
 * SpinosaurusEntity. The constructor registers the "spinosaurus" id with its own animation set and
 * a shared large observing carnivore behaviour set. Each overridden apply method writes fixed
 * values into the holder it is handed: growth and egg scale, food and water limits, era, sign and
 * guidebook data, prey and herd lists, egg and plushie items, and the attributes used to build the
 * entity. The class keeps no fields of its own; every value lives in the holders passed in.
 */
package jp.galtazo.server.animal.animals.jp.jp3;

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
import jp.galtazo.server.animal.animations.jp.jp3.SpinosaurusAnimations;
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
import jp.galtazo.server.animal.taskProviders.JSLargeObservingCarnivoreBehaviourSet;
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

/**
 * The type argument ties every property holder and the entity factory below to SpinosaurusEntity.
 */
public class SpinosaurusAnimal extends AbstractJSAnimal<SpinosaurusEntity> {

    public SpinosaurusAnimal(){
        // The id passed to super is the key this species is known by and must match its lowercase
        // resource name.
        super("spinosaurus");
        this.setAnimator(new SpinosaurusAnimations());
        // The diamond lets the shared behaviour set infer SpinosaurusEntity from the constructor's
        // expected type, so one generic class can serve more than one species.
        this.setTaskProvider(new JSLargeObservingCarnivoreBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<SpinosaurusEntity> geneticProperties) {
        // Next-stage scaling is 2.25, well above Ludodactylus's 0.9, matching this animal's much
        // larger adult size.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // Hour values become ticks through JSUtils.toTickHours and are cast to int, so a
        // fractional tick is dropped. The 7.5-hour stage maximum stays below the 12-hour growth
        // cap.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(7.5f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(12f));
        // Egg render scale is set here, separately from the body render scale in the travelers
        // properties.
        geneticProperties.setEggRenderScale(1.4f);
        // LEGACY_COSMETIC is the only gene passed as supported.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<SpinosaurusEntity> metabolismProperties) {
        // No setMaxStamina call is made, so stamina is left to whatever the holder already holds;
        // water lasts 7 Minecraft days and food 5.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<SpinosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // Head rotation is limited to 25 and 30 degrees, far narrower than Ludodactylus.
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{2.4f, .53f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0), new Vec2(8.1f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        // Baby animations are on while the baby guidebook entry is off, and a guidebook pose is
        // enabled.
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();

        // The paddock sign colour is overridden to RED, and the species is flagged experimental.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP3);
        miscProperties.setGuideBookDescription("Spinosaurus is a genus of large spinosaurid theropod dinosaurs that lived in what now is North Africa during the Cenomanian stage of the Late Cretaceous period");
        miscProperties.setGuideBookSource("North Africa");
        miscProperties.setGuideBookScientificName("Spinosaurus aegyptiacus");
        miscProperties.setAdvancementTitle("I don't remember that on the list");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<SpinosaurusEntity> socialGroupProperties) {
        // Prey includes other large predators such as TyrannosaurusEntity and
        // CarcharadontosaurusEntity, as well as LudodactylusEntity, on top of the broad Player,
        // AbstractVillager, Animal and Monster classes. Unlike Ludodactylus, EnderDragon is not
        // listed.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Only its own class is a herd target, so groups never mix species and are capped at 3
        // members.
        socialGroupProperties.addHerdTargets(SpinosaurusEntity.class);
        // The minimum distance to the pack leader, 400, stays below the maximum, 900; both are far
        // tighter than Ludodactylus's 1200 and 6000.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression is set to 0.5.
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<SpinosaurusEntity> itemProperties) {
        // Eggs use the OSTRICH type; male and default spawn egg colours share the second hex value
        // and differ only in the first.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors( 0x8A4635, 0xA19593);
        itemProperties.setSpawnEggColorsMale(0x7B3D37, 0xA19593);
        // Turns on a plushie item for this species.
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<SpinosaurusEntity> attributes, EntityBaseProperties<SpinosaurusEntity> base) {
        // No size class, male render scale or male dimensions are set, so males are not given
        // their own sizes here.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(90);
        base.setRenderScale(2.35f);
        base.setLocator(new JSAnimalBaseLocator<SpinosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        // The double literal 0.4 is cast to float for the setter, giving twice the Ludodactylus
        // smoothing rate of 0.2.
        base.setTurnSmoothRate((float)0.4);

        attributes.setPersistent();
        // The constructor reference is the factory used to create each SpinosaurusEntity.
        attributes.setEntityFactory(SpinosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(300);
        attributes.setDimensions(3.15f, 6.5f);
        // Tracking range is 64 here, half the pathfinding range of 128.
        attributes.setTrackingRange(64);
        // Base speed is derived from 34 km/h through JSUtils.kmhToSpeed rather than given as a raw
        // value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34));
        // A water efficiency of 1 and a swimming multiplier of 1.5 keep it faster in water than
        // Ludodactylus, which has an efficiency of 0.6.
        attributes.setWaterEfficiency(1);
        attributes.setSwimmingSpeedMultiplier(1.5);
        // The running multiplier 2.25 multiplies the converted 34 km/h base; like the swimming
        // multiplier it is a double literal.
        attributes.setRunningSpeedMultiplier(2.25);
        // Attack damage 38.5 with attack speed 4 and knockback 1.0.
        attributes.setAttackDamage(38.5f);
        attributes.setAttackSpeed(4f);
        attributes.setAttackKnockback(1.0f);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
