/*
 * Defines a species named "hainosaurus" that runs on the Tylosaurus entity, animation and
 * behaviour classes and has no such classes of its own. The class follows the same layout as the
 * other species classes: each apply* override fills one property builder with fixed values. Unlike
 * the Distortus setup, it turns off water needs, hunts aquatic types such as WaterAnimal and the
 * fish entities, and gives the guidebook a description, a source and an advancement title. It sets
 * no default genes and no egg render scale, and it gives the male a spawn egg colour pair of its
 * own. The overrides are not called here, so when and in what order they run is decided outside
 * this class.
 */
package jp.galtazo.server.animal.animals.jw.jw4;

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
import jp.galtazo.server.animal.animations.jp.jp1.TylosaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.BrachiosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GuapoteEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp1.TylosaurusBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

/**
 * The type argument binds every builder to TylosaurusEntity, so each setting here applies to
 * instances of that entity class.
 */
public class HainosaurusAnimal extends AbstractJSAnimal<TylosaurusEntity> {
    public HainosaurusAnimal() {
        // The id string is the only value here that is specific to this species; the animator and
        // behaviour set are the Tylosaurus ones.
        super("hainosaurus");
        setAnimator(new TylosaurusAnimations());
        setTaskProvider(new TylosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TylosaurusEntity> geneticProperties) {
        // This species uses a stage scaling of 0.1 and a next-stage scaling of 2.0, compared with
        // 0.2 and 2.25 for the Distortus setup, while the stage size range stays at 0.4 to 0.5.
        geneticProperties.addGrowthStageScaling(0.100f);
        geneticProperties.addGrowthStageSize(0.400f,0.500f);
        geneticProperties.addGrowthNextStageScaling(2.000f);
        // The hours are converted and cast to int, which drops any fractional tick. The 7.5-hour
        // cap is three times the 2.5-hour stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2.5f)); // 2.5 Hours
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(7.5f)); // 7.5 Hours
        // This call passes no arguments and names no genes. Unlike the Distortus setup, no default
        // genes are set afterwards.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TylosaurusEntity> metabolismProperties) {
        // The diet type is PISCIVORE, but the food list passed with it is Diets.CARNIVORE.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Water is turned off, so no maximum water value is set. Only food, at 8 in-game days
        // converted to ticks and cast to int, limits this animal.
        metabolismProperties.disableWater();
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(8));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TylosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20.0f,46.0f);
        miscProperties.setBabyAnimations();
        // The two-element array scales the guidebook image by 5.25 and 0.515. The offsets on the
        // next line give a second Vec2 with much larger values, 10 and 3, than the first.
        miscProperties.setGuidebookScaling(new float[]{5.250f,0.515f});
        miscProperties.setGuidebookOffset(new Vec2(0.700f, 0.100f), new Vec2(10, 3.000f));
        miscProperties.setExtinct();
        // The machine scale of 0.35 is set here only; the Distortus setup does not set it.
        miscProperties.setMachineScale(0.35f);
        miscProperties.setVersion(Versions.JW4);
        miscProperties.setExperimental(true);
        // The description, source, scientific name and advancement title are all plain strings
        // that the guidebook and advancement code read, with no lookup keys in between.
        miscProperties.setGuideBookDescription("A large marine reptile from the Late Cretaceous, part of the mosasaur family. It could reach over 14 meters in length and was a top predator in its environment, feeding on fish, other marine reptiles, and even smaller mosasaurs.");
        miscProperties.setGuideBookSource("Belgium");
        miscProperties.setGuideBookScientificName("Hainosaurus bernardi");
        miscProperties.setAdvancementTitle("Devil From The Deep");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TylosaurusEntity> socialGroupProperties) {
        // Compared with the Distortus list, this one adds WaterAnimal and aquatic entities such as
        // BonitoEntity and GuapoteEntity, along with several large land predators, so the animal
        // can hunt in water as well as on land.
        socialGroupProperties.addHuntTargets(Animal.class, Monster.class, AbstractVillager.class, WaterAnimal.class, Player.class, VisitorEntity.class, BonitoEntity.class, AlligatorEntity.class, GoatEntity.class, OstrichEntity.class, VelociraptorEntity.class, CearadactylusEntity.class, TriceratopsEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, TroodonEntity.class, ApatosaurusEntity.class, DilophosaurusEntity.class, DryosaurusEntity.class, StegosaurusEntity.class, TyrannosaurusEntity.class, BrachiosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, MaiasauraEntity.class, MetriacanthosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, ProtoceratopsEntity.class, SpinosaurusEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class, GuapoteEntity.class, CarcharadontosaurusEntity.class);
        // The animal herds with TylosaurusEntity, the entity class it is built on.
        socialGroupProperties.addHerdTargets(TylosaurusEntity.class);
        // These are the same pack distances and herd size as the Distortus setup: 400 to 900 from
        // the leader, with at most 3 animals.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        // The aggression value of 1.8 is more than three times the 0.5 used for Distortus.
        socialGroupProperties.setNaturalAggression(1.8f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TylosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x889794, 0x272727);
        // Unlike the Distortus setup, the male has a spawn egg colour pair of its own, separate
        // from the default pair above.
        itemProperties.setSpawnEggColorsMale(0x4D8488, 0x1C2C33);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TylosaurusEntity> attributes, EntityBaseProperties<TylosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(140);
        base.setMaxTurnRate(15);
        base.setTurnSmoothRate(0.25);
        base.setRenderScale(2.10f);
        // The locator is built with the diamond form and without setAdultOnly, so it is not
        // limited to adults the way the Distortus locator is.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setAnimalType(AnimalType.AQUATIC_MAMMAL);
        attributes.setPersistent();
        // The TylosaurusEntity constructor reference serves as the factory that creates new
        // instances.
        attributes.setEntityFactory(TylosaurusEntity::new);
        attributes.setEyeHeight(0.850f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(300);
        // The dimensions of 3 by 2 are small next to the render scale of 2.10, which enlarges only
        // the drawn model.
        attributes.setDimensions(3, 2 );
        attributes.setTrackingRange(64.0D);
        // The base speed comes from 16.5 through JSUtils.kmhToSpeed. The swimming multiplier of
        // 2.9 and the running multiplier of 3.5 are applied as factors on top of it, and water
        // efficiency is set separately at 0.8.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(16.5f));
        attributes.setSwimmingSpeedMultiplier(2.9);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.5f);
        attributes.setAttackDamage(30.0f);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64.0D);
        attributes.setPathfindingRange(128.0f);
    }
}
