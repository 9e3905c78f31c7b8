/*
 * Defines the Triceratops species by filling in the hook methods of AbstractJSAnimal with fixed
 * values: growth and genes, diet and reserves, guidebook and era data, herd rules, egg and
 * spawn-egg items, and entity attributes. The constructor passes the species id and an animator to
 * the base class. Each apply method only writes settings into the holder it receives and reads
 * nothing back, so the methods share no state with one another.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument ties every property holder and the entity factory to TriceratopsEntity, so
 * herd classes and the constructor reference are checked against that entity.
 */
public class TriceratopsAnimal extends AbstractJSAnimal<TriceratopsEntity> {

    public TriceratopsAnimal() {
        // Java requires the super call first, so the animator can only be attached after the base
        // class has been built with the "triceratops" id.
        super("triceratops");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TriceratopsEntity> geneticProperties) {
        // Growth is described by paired scaling and size values, with durations converted from
        // in-game days to ticks.
        geneticProperties.addGrowthStageScaling(0.17F);
        geneticProperties.addGrowthStageSize(0.40F, 0.50F);
        geneticProperties.addGrowthNextStageScaling(2.25F);
        // The cast narrows the value returned by toTicksMCDays to the int these setters take. The
        // 6-day progress cap on the next line is three times this 2-day per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4F);
        // The forest cosmetic gene is the only gene added as supported here.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TriceratopsEntity> metabolismProperties) {
        // The diet category and the diet table are set in one call so the two cannot be given
        // separately.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The water reserve lasts 7 in-game days and the food reserve 5, so the water reserve is
        // the larger of the two.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TriceratopsEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25.0f, 30.0f);
        // The guidebook scaling takes a two-element float array, and the offset takes two vectors.
        miscProperties.setGuidebookScaling(new float[]{4, 1.1f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0), new Vec2(4.85f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        // Marks the species as extinct. The next call also lets it attack cars.
        miscProperties.setExtinct();
        miscProperties.setAttacksCar(true);
        miscProperties.setGuideBookDescription("Triceratops is an extinct genus of herbivorous chasmosaurine ceratopsid dinosaur that lived in North America during the very end of the Cretaceous period.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Triceratops horridus");
        miscProperties.setAdvancementTitle("Grant's Favorite");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TriceratopsEntity> socialGroupProperties) {
        // Herding accepts StyracosaurusEntity as well as TriceratopsEntity, so a herd can mix both
        // species, up to the size limit of 20.
        socialGroupProperties.addHerdTargets(TriceratopsEntity.class, StyracosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(20);
        // The maximum distance to the pack leader (3200) is four times the minimum (800).
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TriceratopsEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Spawn-egg colours are packed hex ints, given as a pair. Males get their own pair on the
        // next line.
        itemProperties.setSpawnEggColors(0x363A35, 0x77735F);
        itemProperties.setSpawnEggColorsMale(0x988067, 0x383528);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TriceratopsEntity> attributes,
                                            EntityBaseProperties<TriceratopsEntity> base) {
        // These base settings cover perception and turning (90 field of view, 40 max turn rate,
        // 0.3 smoothing), size class and dimorphism, render scale, and the body locator.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(40.0);
        base.setSizeDimorphism(90.0);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.3F);
        base.setRenderScale(2.15f);
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The constructor reference is what the attribute holder uses to create new
        // TriceratopsEntity instances.
        attributes.setEntityFactory(TriceratopsEntity::new);
        attributes.setEyeHeight(0.9F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90.0);
        // The hitbox is 3.0 by 4.5. The eye height of 0.9 is set separately.
        attributes.setDimensions(3.0f, 4.5f);
        attributes.setMovementSpeed(0.2F);
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(2.0);
        attributes.setMaxHealth(270.0);
        // Melee is set by attack damage 30 and knockback 1.0, and targets are followed out to 128
        // blocks.
        attributes.setAttackDamage(30.0D);
        attributes.setAttackKnockback(1.0);
        attributes.setFollowRange(128.0D);
    }

}
