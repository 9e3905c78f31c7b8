/*
 * Configures the coelurus species. The constructor names it and attaches a raptor-style animator
 * and a generic small-carnivore behaviour set, both parameterised by entity type. Each overridden
 * apply hook then fills one property object from the AbstractJSAnimal base with growth, diet,
 * guidebook, social, item or entity values. The hooks only write into the objects passed to them,
 * so they share no state with each other.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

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
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSSmallCarnivoreBehaviourSet;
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

public class CoelurusAnimal extends AbstractJSAnimal<CoelurusEntity> {
    public CoelurusAnimal() {
        // Lowercase identifier passed to the base class. The entity, animator and behaviour
        // classes are bound separately, so changing it does not rename them.
        super("coelurus");
        setAnimator(new RaptorLikeAnimations<>());
        // The behaviour set is generic, so its three numeric arguments are the only
        // species-specific tuning it receives here.
        setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(40, 16, 9));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
        // Stage timings are in hours converted to ticks, with the int cast truncating fractions.
        // The 2.5-hour progress cap is one hour above the 1.5-hour per-stage maximum.
        geneticProperties.addGrowthStageScaling(0.176f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.4f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(2.5f));
        // Called with no arguments, so no cosmetic genes are named for this species, unlike the
        // three given to the cearadactylus.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolismProperties) {
        // Both the info type and the diet list are carnivore. Water lasts 2 Minecraft days and
        // food lasts 1 day, both converted to ticks.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        // Stalking uses 0.7 of normal speed. No maximum stamina is set here, unlike the
        // cearadactylus.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        // Head rotation limits are 20 and 46, far tighter in the first value than the
        // cearadactylus's 90.
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{5F, 2.95f});
        miscProperties.setGuidebookOffset(new Vec2(0.615f, 0.0f), new Vec2(2.4f, 0.12f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP_NOVEL);
        // The description embeds IPA characters directly, so the source must be read and compiled
        // as UTF-8 for them to survive.
        miscProperties.setGuideBookDescription("Coelurus (/sɪˈljʊərəs/ si-LURE-əs) is a genus of coelurosaurian dinosaur from the Late Jurassic period.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Coelurus agilis");
        miscProperties.setAdvancementTitle("The Brushland Shadow");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity> socialGroupProperties) {
        // The varargs list mixes broad base classes with specific species and spans three lines.
        // Any edit must keep it a single call.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class,
                DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, ProcompsognathusEntity.class,
                MicroceratusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, CompsognathusEntity.class
        );
        // Thirteen classes are registered as threats. A class placed both here and in the hunt
        // list would be configured as both prey and threat.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, ProceratosaurusEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, SpinosaurusEntity.class,
                CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(CoelurusEntity.class);
        // The pack band runs from 400 to 900, so the minimum must stay below the maximum. Herds
        // hold at most 7 of its own class.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        socialGroupProperties.setMaxHerdSize(7);
        // Natural aggression is set to 0.2. The cearadactylus sets none.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CoelurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The general and male spawn-egg colour pairs are both 0xRRGGBB integers, one pair per
        // call.
        itemProperties.setSpawnEggColors(0xE1D2BB, 0xE04B36);
        itemProperties.setSpawnEggColorsMale(0xEA916A, 0xDB3922);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity> attributes, EntityBaseProperties<CoelurusEntity> base) {
        // No size class is set here, unlike the cearadactylus's MEDIUM, so whatever the base
        // properties default to applies.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90D);
        base.setMaxTurnRate(45D);
        // Smoothing is 0.8 with a maximum turn rate of 45, both higher than the cearadactylus's
        // 0.4 and 30.
        base.setTurnSmoothRate(0.8);
        base.setSizeDimorphism(25D);
        base.setRenderScale(0.478f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference makes every spawned instance a CoelurusEntity.
        attributes.setEntityFactory(CoelurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(35D);
        attributes.setDimensions(.75F, 1.4F);
        attributes.setTrackingRange(64.0f);
        // Speed is derived from a real-world figure of 22 km/h through JSUtils rather than given
        // as a raw attribute value. The 1.9 running multiplier scales from that base.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(22.0));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(6);
        attributes.setAttackSpeed(2);
        // Attacks deal 6 damage at speed 2 with 0.5 knockback, a lighter profile than the
        // cearadactylus's 20 damage at speed 1 with no knockback set.
        attributes.setAttackKnockback(0.5f);
        attributes.setFollowRange(64.0f);
        attributes.setPathfindingRange(128.0f);
    }
}
