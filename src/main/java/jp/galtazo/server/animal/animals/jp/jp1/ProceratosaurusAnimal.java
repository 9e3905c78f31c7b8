/*
 * Builds the whole configuration for the proceratosaurus. The constructor passes the species id to
 * AbstractJSAnimal and attaches a dedicated animator and behaviour set. Each overridden apply
 * method is handed one property builder by the base class and only calls setters on it with fixed
 * values, so the class keeps no state of its own. Durations are written in hours or in-game days
 * through JSUtils conversions and cast to int.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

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
import jp.galtazo.server.animal.animations.jp.jp1.ProceratosaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.jp.jp1.ProceratosaurusBehaviourSet;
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
 * Binding the generic parameter to ProceratosaurusEntity types every builder the apply methods
 * receive, so the entity factory and the herd class tokens below must name this same entity type.
 */
public class ProceratosaurusAnimal extends AbstractJSAnimal<ProceratosaurusEntity> {
    public ProceratosaurusAnimal() {
        // The lowercase species id must go through super before the setters that follow, because
        // Java requires the superclass constructor call to come first.
        super("proceratosaurus");
        setAnimator(new ProceratosaurusAnimations());
        setTaskProvider(new ProceratosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProceratosaurusEntity> geneticProperties) {
        // Growth shape values: a 0.2 stage scaling, a stage size range of 0.4 to 0.5, and 0.35
        // scaling toward the next stage.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);

        // Both timings pass through the same hour conversion, and the int cast drops any fraction.
        // The progress cap uses 4 hours against 2 for the stage's max growth, which is double the
        // Segisaurus values.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(4));

        // 7f / 5f evaluates to 1.4 in float arithmetic and is kept as a fraction in the same style
        // as the guidebook values.
        geneticProperties.setEggRenderScale(7f / 5f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProceratosaurusEntity> metabolismProperties) {
        // Passes the shared Diets.CARNIVORE entry unchanged, whereas SegisaurusAnimal passes a
        // lambda that adds the insectivore diet to it.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water capacity uses two in-game days of ticks and food uses one, and each is narrowed to
        // int after conversion.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProceratosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25f, 30f);

        // The two scale factors work out to 1.1 and 3.0, and they are paired with offsets of (-2,
        // 0) and (1.15, 0) on the next line.
        miscProperties.setGuidebookScaling(new float[]{22f / 20f, 60f / 20f});
        miscProperties.setGuidebookOffset(new Vec2(-2f, 0f), new Vec2(23f / 20f, 0f));

        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();

        miscProperties.setVersion(Versions.JP1);

        miscProperties.setGuideBookDescription("""
                Proceratosaurus is a genus of theropod dinosaur that lived during the Middle Jurassic in what is now England. The holotype and only known specimen consists of a mostly complete skull with an accompanying lower jaw and a hyoid bone.""");
        miscProperties.setGuideBookSource("England");
        miscProperties.setGuideBookScientificName("Proceratosaurus bradleyi");
        miscProperties.setAdvancementTitle("Clever Little Hunter");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProceratosaurusEntity> socialGroupProperties) {
        // Class tokens are passed as varargs, and broad vanilla supertypes such as Animal and
        // Monster are listed alongside specific mod entities.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
                VisitorEntity.class,
                DryosaurusEntity.class,
                BasiliskEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                CoelurusEntity.class
        );

        // Ten entity classes are registered as threats. SegisaurusAnimal in turn lists
        // ProceratosaurusEntity among the animals it avoids.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );

        // Only its own species is accepted as a herd member, with herds capped at 7. The
        // pack-leader distance limits are 800 minimum and 3200 maximum, the same pair that
        // SegisaurusAnimal uses.
        socialGroupProperties.addHerdTargets(ProceratosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProceratosaurusEntity> itemProperties) {
        // The egg type is chicken, and the female and male spawn-egg variants each get their own
        // two-color pair.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0x6B623F, 0x745934);
        itemProperties.setSpawnEggColorsMale(0x5A3D27, 0x2F251A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProceratosaurusEntity> attributes, EntityBaseProperties<ProceratosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        // The size dimorphism of 30 is twice the 15 set for Segisaurus.
        base.setSizeDimorphism(30d);
        base.setMaxTurnRate(45d);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5d);
        // A fresh locator is created for this animal and restricted to adults through the chained
        // setter.
        base.setLocator(new JSAnimalBaseLocator<ProceratosaurusEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.7f);

        attributes.setPersistent();
        // The constructor reference lets the attribute builder create ProceratosaurusEntity
        // instances itself, rather than this class constructing them.
        attributes.setEntityFactory(ProceratosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(34d);
        attributes.setDimensions(0.9f, 1.2f);
        attributes.setMovementSpeed(0.175f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        // An attack damage of 13 is set against a max health of 34, with knockback fixed at zero.
        attributes.setAttackDamage(13d);
        attributes.setAttackSpeed(1d);
        attributes.setAttackKnockback(0d);
        // The pathfinding range of 128 is double the follow range of 64.
        attributes.setFollowRange(64d);
        attributes.setPathfindingRange(128d);
    }
}
