/*
 * Declares the herrerasaurus species through the same apply hooks as the other AbstractJSAnimal
 * subclasses, each writing only into the properties object it receives. Unlike the gallimimus, it
 * uses the shared RaptorLikeAnimations animator, its own HerrerasaurusBehaviourSet, and the shared
 * Diets.CARNIVORE rather than a per-species diet. It defines no static state, so its methods share
 * nothing with one another.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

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
import jp.galtazo.server.animal.animations.obj.RaptorLikeAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp1.HerrerasaurusBehaviourSet;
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

public class HerrerasaurusAnimal extends AbstractJSAnimal<HerrerasaurusEntity> {
    /**
     * The diamond on RaptorLikeAnimations lets Java infer the entity type argument from what
     * setAnimator expects, so the generic animator is fitted to HerrerasaurusEntity without naming
     * it.
     */
    public HerrerasaurusAnimal() {
        super("herrerasaurus");
        setAnimator(new RaptorLikeAnimations<>());
        setTaskProvider(new HerrerasaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<HerrerasaurusEntity> geneticProperties) {
        // The next-stage factor is 0.87, below 1, where the gallimimus uses 1.1. The durations 3.5
        // (the F suffix makes it a float literal) and 6 go through JSUtils.toTickHours and an int
        // cast that drops any fraction.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(3.5F));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6));
        // Only the legacy cosmetic gene is declared as supported.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<HerrerasaurusEntity> metabolismProperties) {
        // The diet is the shared Diets.CARNIVORE object paired with the CARNIVORE type. Water uses
        // 2 Minecraft days and food uses 1 day, each converted by toTicksMCDays and truncated to
        // int. The stalking multiplier of 0.7 is passed as written.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<HerrerasaurusEntity> miscProperties) {
        // Head rotation is limited to 20 and 46. Baby animations are on, but the baby guidebook
        // entry is turned off. The guidebook scaling and offsets come in pairs, and the first
        // offset has a negative x.
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[] { 1.2f, 1.27f });
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0f), new Vec2(3.5f, 0f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP1);
        // The \" escapes put quotation marks inside the Java string, so the description shows the
        // name's meaning in quotes.
        miscProperties.setGuideBookDescription("Herrerasaurus is likely a genus of saurischian dinosaur from the Late Triassic period. Measuring 6 m (20 ft) long and weighing around 350 kg (770 lb), this genus was one of the earliest dinosaurs from the fossil record. Its name means \"Herrera's lizard\".");
        miscProperties.setGuideBookSource("Argentina");
        miscProperties.setGuideBookScientificName("H. ischigualastensis");
        miscProperties.setAdvancementTitle("Fast Mover, Beautiful Markings");

    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<HerrerasaurusEntity> socialGroupProperties) {
        // The hunt list mixes broad vanilla classes (AbstractVillager, Player, Monster, Animal)
        // with specific mod entities. It also includes HerrerasaurusEntity itself, which is the
        // only herd target below. The scared-of list holds just four large predators.
        socialGroupProperties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class, VisitorEntity.class, DryosaurusEntity.class, GoatEntity.class, OstrichEntity.class, ParasaurolophusEntity.class, HadrosaurusEntity.class, ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class, CearadactylusEntity.class, VelociraptorEntity.class, MetriacanthosaurusEntity.class, EuoplocephalusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, CeratosaurusEntity.class);
        socialGroupProperties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(HerrerasaurusEntity.class);
        // Pack-leader distances keep the minimum (400) below the maximum (900), herds are limited
        // to 7, and natural aggression is 0.2.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<HerrerasaurusEntity> itemProperties) {
        // Both values differ between the default and male spawn egg colour pairs. The egg type is
        // shared with the gallimimus.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(10376221,  10625813);
        itemProperties.setSpawnEggColorsMale(2700557,  2857830);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<HerrerasaurusEntity> attributes, EntityBaseProperties<HerrerasaurusEntity> base) {
        // Base settings: reptile type, 90° field of view, turn rate 40 with smoothing 0.4, and
        // dimorphism 80. The locator is a new JSAnimalBaseLocator narrowed by the chained
        // setAdultOnly(). Baby animations are also switched on here, on the base properties, apart
        // from the misc call above.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setTurnSmoothRate(0.4);
        base.setSizeDimorphism(80);
        base.setRenderScale(1.2f);
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(HerrerasaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Max health is 145. The dimensions mix a double literal (1.75) and a float (2.7f), and
        // the tracking range is 64.
        attributes.setMaxHealth(145);
        attributes.setDimensions(1.75, 2.7f);
        attributes.setTrackingRange(64);
        // Movement speed is derived from 26 km/h through JSUtils.kmhToSpeed, where the gallimimus
        // gives a raw 0.172.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setWaterEfficiency(0.8f);
        // The remaining combat and movement values are passed as written. As with the gallimimus,
        // the pathfinding range of 128 is twice the follow range of 64.
        attributes.setRunningSpeedMultiplier(3);
        attributes.setAttackDamage(25);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
