/*
 * Defines the triceratops species settings for the animal framework. The constructor gives the id
 * string to the base class and then attaches herbivore animations and a herbivore behaviour set.
 * Each override of the base class's apply hooks fills one property object passed in: growth and
 * genes, diet and stores, guidebook and era details, herding, egg and item settings, and entity
 * attributes. The class keeps no fields, so every value lives in the objects it is handed.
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
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class TriceratopsAnimal extends AbstractJSAnimal<TriceratopsEntity> {

    /**
     * The animator and task provider are set only after super returns, so the base constructor
     * runs before either of them exists.
     */
    public TriceratopsAnimal() {
        super("triceratops");
        setAnimator(new BasicHerbivoreAnimations<>());
        // The five integers go to the herbivore behaviour set by position, so check that
        // constructor's parameter order before changing any of them.
        setTaskProvider(new JSBaseHerbivoreBehaviourSet<>(60, 40, 20, 11, 64));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TriceratopsEntity> geneticProperties) {
        // The stage max growth is the tick count for 3.5 hours and the progress cap is the count
        // for 10 hours, each cut to an int by the cast, so the cap is about 2.86 stage lengths (10
        // / 3.5).
        geneticProperties.addGrowthStageScaling(0.17f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(3.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(10f));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TriceratopsEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water is sized from 7 days and food from 5, both truncated to int ticks.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TriceratopsEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        miscProperties.setGuidebookScaling(new float[]{4f, 1.1f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0), new Vec2(4.85f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.setVersion(Versions.JP1);
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setAttacksCar(true);
        // The description, source, scientific name and advancement title are passed as literal
        // English strings.
        miscProperties.setGuideBookDescription("Triceratops is an extinct genus of herbivorous chasmosaurine ceratopsid dinosaur that lived in North America during the very end of the Cretaceous period.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Triceratops horridus");
        miscProperties.setAdvancementTitle("Grant's Favorite");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TriceratopsEntity> socialGroupProperties) {
        // Two classes are listed as herd targets, this species and Styracosaurus, and the herd
        // size is capped at 20 on the next line.
        socialGroupProperties.addHerdTargets(TriceratopsEntity.class, StyracosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(20);
        // The maximum distance to the leader is four times the minimum (3200 against 800).
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TriceratopsEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each call takes two packed 0xRRGGBB ints, and the male variant gets its own separate
        // pair.
        itemProperties.setSpawnEggColors(0x363a35, 0x77735f);
        itemProperties.setSpawnEggColorsMale(0x988067, 0x383528);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TriceratopsEntity> attributes, EntityBaseProperties<TriceratopsEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(90);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.3f);
        base.setRenderScale(2.15f);
        // Each animal definition builds its own locator instance instead of sharing one.
        base.setLocator(new JSAnimalBaseLocator<>());
        attributes.setPersistent();
        // The constructor reference serves as the factory, so TriceratopsEntity must keep a
        // constructor that fits the factory's functional interface.
        attributes.setEntityFactory(TriceratopsEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90D);
        attributes.setDimensions(3D, 4.5D);
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2);
        attributes.setMaxHealth(270D);
        attributes.setAttackDamage(30D);
        attributes.setAttackKnockback(1D);
        attributes.setFollowRange(64D);
        attributes.setPathfindingRange(128D);
    }
}
