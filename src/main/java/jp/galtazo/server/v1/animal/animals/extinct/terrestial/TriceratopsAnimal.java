/*
 * Defines the triceratops species entirely as constant tuning values. The constructor registers
 * the "triceratops" id and an animation set. Each overridden apply method then writes fixed
 * numbers, flags and texts into the property-group object passed to it: growth and genes, food and
 * water reserves, guidebook and misc flags, herd grouping, item colours, and the base and
 * attribute settings of the entity. The class declares no fields, so all configuration lives in
 * those property objects.
 */
package jp.galtazo.server.v1.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TriceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class TriceratopsAnimal extends AbstractJSAnimal<TriceratopsEntity> {
    public TriceratopsAnimal() {
        super("triceratops");
        // BasicHerbivoreAnimations is a generic herbivore set rather than a triceratops-specific
        // one, so edits to that class change how this species animates too.
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TriceratopsEntity> geneticProperties) {
        // The growth scaling values (0.17 per stage and 2.25 for the next stage) are plain
        // multipliers. The sizes that follow are a pair, 0.4 and 0.5.
        geneticProperties.addGrowthStageScaling(0.17f);
        geneticProperties.addGrowthStageSize(.4f, .5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // Durations are written in Minecraft days and converted to ticks by JSUtils, then cast to
        // int for these integer setters. The per-stage limit is 2 days, and the overall progress
        // cap below is 6 days, three times that limit.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TriceratopsEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The water reserve is 7 days of ticks and the food reserve 5 days, so food is the tighter
        // limit for this herbivore.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TriceratopsEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        // The guidebook scaling array and the two offset vectors below each hold two entries, so
        // changes to one entry should be matched in its partner.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 0.7f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0), new Vec2(0.8f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setAttacksCar(true);
        miscProperties.setGuideBookDescription("Triceratops is an extinct genus of herbivorous chasmosaurine ceratopsid dinosaur that lived in North America during the very end of the Cretaceous period.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Triceratops horridus");
        miscProperties.setAdvancementTitle("Grant's Favorite");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TriceratopsEntity> socialGroupProperties) {
        // The herd list spans the v1 triceratops entity and the v2 styracosaurus entity, so both
        // classes must stay importable here.
        socialGroupProperties.addHerdTargets(TriceratopsEntity.class, StyracosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(20);
        // The maximum leader distance, 3200, is four times the minimum, 800.
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TriceratopsEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Colours are packed 0xRRGGBB integers in pairs; the male variant gets its own pair on the
        // next line.
        itemProperties.setSpawnEggColors(0x363A35, 0x77735F);
        itemProperties.setSpawnEggColorsMale(0x988067, 0x383528);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TriceratopsEntity> attributes, EntityBaseProperties<TriceratopsEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(14.0);
        base.setSizeDimorphism(90.0);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.3f);
        base.setRenderScale(2.15f);

        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The constructor reference serves as the factory, so a TriceratopsEntity is created each
        // time the factory is invoked rather than being shared.
        attributes.setEntityFactory(TriceratopsEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90.0);
        attributes.setDimensions(3.0, 4.5);
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        // Read as a multiplier on the 0.2 base movement speed set above, running comes to 0.2 ×
        // 2.5 = 0.5.
        attributes.setRunningSpeedMultiplier(2.5);
        attributes.setMaxHealth(270.0);
        attributes.setAttackDamage(30);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(128f);
    }
}
