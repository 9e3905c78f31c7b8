/*
 * Defines one animal species as an AbstractJSAnimal typed to OstrafrikasaurusEntity. The
 * constructor passes an identifier string to the base class and attaches an animation set and a
 * large-carnivore behaviour set. Each overridden apply method then writes one group of settings
 * into the property object it receives: growth, metabolism, guidebook and misc data, social and
 * hunting rules, item data, and base attributes. The class keeps no fields of its own, so all
 * configured state lives in those property objects.
 */
package jp.galtazo.server.animal.animals.games.games_l;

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
import jp.galtazo.server.animal.animations.games.games_l.OstrafrikasaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.games.games_l.OstrafrikasaurusEntity;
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
 * The type argument ties every property object and the entity factory below to
 * OstrafrikasaurusEntity, so the factory must build that entity type.
 */
public class OstrafrikasaurusAnimal extends AbstractJSAnimal<OstrafrikasaurusEntity> {

    public OstrafrikasaurusAnimal(){
        super("ostafrikasaurus");
        // The animator and task provider are attached only after the base constructor has run. The
        // diamond infers the behaviour set's type argument as OstrafrikasaurusEntity from the
        // class's own type parameter.
        setAnimator(new OstrafrikasaurusAnimations());
        setTaskProvider(new JSLargeObservingCarnivoreBehaviourSet<>());
    }
    /**
     * Growth settings are a stage scaling of 0.2, a size pair of 0.4 and 0.5, and a next-stage
     * scaling of 2.25, followed by two time limits given in hours.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OstrafrikasaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f,0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);

        // Both time limits go through JSUtils.toTickHours and are cast to int, which drops any
        // fraction; the progress cap of 6 hours is set larger than the 4.5-hour stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6));
        geneticProperties.setEggRenderScale(1.4f);
    }

    /**
     * The diet category and the food table are both set to carnivore in a single call.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OstrafrikasaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Capacities are Minecraft-day durations converted to ticks and truncated to int, so water
        // (7 days) lasts longer than food (5 days).
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OstrafrikasaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25,30);
        miscProperties.setGuidebookScaling(new float[]{2.4f, 1.28f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f,0), new Vec2(3.7f,0));
        // The animal is flagged experimental and extinct, and setSignColorOverride puts a red
        // paddock sign in place of whatever colour would otherwise be used.
        miscProperties.setExperimental(true);
        // Baby animations are enabled here and again on the base properties in
        // applyTravelersProperties, so both property groups carry the flag. The baby guidebook
        // entry is turned off while the guidebook pose is turned on.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setVersion(Versions.GAMES_L);
        // The description is two literals joined with +, and the second one starts with a space so
        // the two sentences do not run together.
        miscProperties.setGuideBookDescription("Ostafrikasaurus is a potentially dubious genus of theropod dinosaur from the Late Jurassic. Not much is known of Ostafrikasaurus outside of a singular 46mm long tooth." +
                " It is theorized that Ostafrikasaurus is a primitive spinosaurid, making it one the oldest known spinosaurid fossils were it true.");
        miscProperties.setGuideBookSource("Tanzania");
        miscProperties.setGuideBookScientificName("O. crassiserratus");
        miscProperties.setAdvancementTitle("You Call That A Tooth?");
    }

    /**
     * The hunt list mixes broad game classes (Player, AbstractVillager, Animal, Monster) with
     * specific entity classes, so a new prey entity is added by appending its class to this
     * varargs call. OstrafrikasaurusEntity is not listed as prey; it appears only as the herd
     * target.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OstrafrikasaurusEntity> socialGroupProperties) {
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class,
                TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class,
                CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class,
                MetriacanthosaurusEntity.class,MicroceratusEntity.class, StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                MaiasauraEntity.class,CoelurusEntity.class,ProtoceratopsEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(OstrafrikasaurusEntity.class);
        // The pack-leader distances form a band from 400 up to 900 and herds are capped at three;
        // when tuning, change the two bounds together so the maximum stays above the minimum.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    /**
     * Eggs use the ostrich egg type. Spawn-egg colours are integers written in decimal, with a
     * second pair set for males.
     */
    @Override
    protected void applyItemProperties(JSItemProperties<OstrafrikasaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(10271299,4677675);
        itemProperties.setSpawnEggColorsMale(9345846,10367232);
    }

    /**
     * The base group holds perception, turning, rendering and locator settings, while the
     * attributes group holds persistence, the entity factory, combat stats, speeds and ranges.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OstrafrikasaurusEntity> attributes, EntityBaseProperties<OstrafrikasaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setMaxTurnRate(40d);
        base.setSizeDimorphism(90d);
        base.setRenderScale(1.5d);
        // The locator is built and flagged adult-only in one chained expression, which works
        // because setAdultOnly returns a value that setLocator accepts.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4f);

        attributes.setPersistent();
        // The constructor reference serves as the factory for new entities; the functional
        // interface that setEntityFactory expects decides which constructor it matches.
        attributes.setEntityFactory(OstrafrikasaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(300d);
        attributes.setDimensions(2f,3);
        attributes.setTrackingRange(64);
        // Base speed is converted from 34 km/h by kmhToSpeed. Running and swimming are given as
        // multipliers on top of it, 2.25 and 1.5, rather than as separate speeds.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34));
        attributes.setWaterEfficiency(1);
        attributes.setSwimmingSpeedMultiplier(1.5d);
        attributes.setRunningSpeedMultiplier(2.25d);
        attributes.setAttackDamage(38.5d);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        // The follow range of 64 matches the tracking range and is half of the pathfinding range
        // of 128.
        attributes.setFollowRange(64d);
        attributes.setPathfindingRange(128f);
    }
}
