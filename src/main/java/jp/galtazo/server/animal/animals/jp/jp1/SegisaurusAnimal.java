/*
 * Builds the full configuration for the segisaurus on the same pattern as the other species
 * classes. The constructor reuses a generic carnivore animator and a small-carnivore behaviour set
 * with three numeric arguments, instead of species-specific ones. Each apply method fills the
 * builder it is handed with fixed values: growth, metabolism, guidebook text and layout, hunting
 * and fear lists, herd limits, egg item colors, and movement and combat attributes. No fields are
 * declared, so all behaviour comes from how the base class reads these builders.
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
import jp.galtazo.server.animal.animations.obj.BasicCarnivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.SegisaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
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

/**
 * The generic parameter ties every builder and the entity factory to SegisaurusEntity.
 */
public class SegisaurusAnimal extends AbstractJSAnimal<SegisaurusEntity> {
    public SegisaurusAnimal() {
        // The species id goes to super before any setter call, as Java requires.
        super("segisaurus");
        // The diamond operator infers SegisaurusEntity for the shared animator and behaviour set.
        // The behaviour set's three integer arguments are fixed here and not explained in this
        // class.
        setAnimator(new BasicCarnivoreAnimations<>());
        setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(10, 7, 4));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<SegisaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);

        // Both growth timings are half the Proceratosaurus values: 1 hour for the stage's max
        // growth against a 2-hour progress cap, each cast to int.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(2));

        // 7f / 5f evaluates to 1.4.
        geneticProperties.setEggRenderScale(7f / 5f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<SegisaurusEntity> metabolismProperties) {
        // A lambda is passed instead of a diet entry, so the carnivore and insectivore diets are
        // fetched and combined only when the builder invokes it, not when this method runs.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get().add(Diets.INSECTOVORE.get()));
        // Water lasts two in-game days of ticks and food lasts one, matching Proceratosaurus.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<SegisaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        // Unlike Proceratosaurus, this class sets a sound range multiplier, at 0.6.
        miscProperties.setSoundRangeMultiplier(0.6f);
        miscProperties.setMaxHeadRotation(25f, 30f);

        // The scale factors evaluate to 1.1 and 7.35, and the second offset is (0.87, 0), written
        // as a decimal rather than a fraction.
        miscProperties.setGuidebookScaling(new float[]{22f / 20f, 147f / 20f});
        miscProperties.setGuidebookOffset(new Vec2(-2f, 0f), new Vec2(0.87f, 0f));

        miscProperties.setBabyAnimations();
        // The guidebook pose is switched on here, while the baby guidebook entry is switched off
        // on the next line.
        miscProperties.enableGuidebookPose();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();

        miscProperties.setVersion(Versions.JP1);

        miscProperties.setGuideBookDescription("""
                Segisaurus inhabited the Jurassic North American arid and sandy landscape. This little dinosaur is thought to have features that would have made it well adapted to squatting down and sitting out a sandstorm. With only post-cranial remains, the exact look of this dinosaur is unknown.""");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Segisaurus halli");
        miscProperties.setAdvancementTitle("The Forgotten One");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<SegisaurusEntity> socialGroupProperties) {
        // The hunt list mixes broad vanilla supertypes with specific mod entities, including the
        // two compsognathid entity classes.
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
                ProcompsognathusEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                CompsognathusEntity.class
        );

        // Ten entity classes are registered as threats, including ProceratosaurusEntity and
        // HerrerasaurusEntity.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                ProceratosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class
        );

        // Only its own species forms herds, with a cap of 40 compared with 7 for Proceratosaurus.
        // The leader distance limits of 800 and 3200 are the same as in Proceratosaurus.
        socialGroupProperties.addHerdTargets(SegisaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<SegisaurusEntity> itemProperties) {
        // The egg type is alligator. Female and male spawn eggs share the same second color and
        // differ only in the first.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x71AE6A, 0x252718);
        itemProperties.setSpawnEggColorsMale(0x478CA3, 0x252718);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<SegisaurusEntity> attributes, EntityBaseProperties<SegisaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        // The size dimorphism of 15 is half the Proceratosaurus value, and the max turn rate is
        // higher at 55.
        base.setSizeDimorphism(15d);
        base.setMaxTurnRate(55d);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // The float literal 0.21f widens to the double parameter, so it is stored as the nearest
        // float value rather than exactly 0.21.
        base.setRenderScale(0.21f);
        // The locator is restricted to adults and is also given a baby texture through chained
        // setters on the same fresh instance.
        base.setLocator(new JSAnimalBaseLocator<SegisaurusEntity>().setAdultOnly().setBabyTexture());
        base.setTurnSmoothRate(0.7f);

        attributes.setPersistent();
        // The constructor reference lets the attribute builder create SegisaurusEntity instances
        // itself.
        attributes.setEntityFactory(SegisaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Max health of 11 and attack damage of 4 are about a third of the Proceratosaurus values
        // of 34 and 13.
        attributes.setMaxHealth(11d);
        attributes.setDimensions(0.9f, 1.2f);
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        // The running multiplier of 1.4 is lower than the 1.9 used for Proceratosaurus, while the
        // base movement speed of 0.2 is higher than its 0.175.
        attributes.setRunningSpeedMultiplier(1.4f);
        attributes.setAttackDamage(4d);
        attributes.setAttackSpeed(1d);
        attributes.setAttackKnockback(0d);
        // The pathfinding range of 128 is twice the follow range of 64.
        attributes.setFollowRange(64d);
        attributes.setPathfindingRange(128d);
    }
}
