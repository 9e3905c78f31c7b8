/*
 * Supplies the fixed Apatosaurus configuration to AbstractJSAnimal through overridden hooks. Each
 * hook is handed a property object and fills it with literal values or JSUtils conversions of
 * them. Every hook writes only to the objects passed to it and reads no field of this class. The
 * constructor fixes the species name and animator, while the hooks split the data into growth and
 * genes, food and water, guidebook text, herding, egg items and entity attributes.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.ApatosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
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

public class ApatosaurusAnimal extends AbstractJSAnimal<ApatosaurusEntity> {
    public ApatosaurusAnimal() {
        super("apatosaurus");
        // Each instance builds its own ApatosaurusAnimations object when this configuration is
        // constructed.
        this.setAnimator(new ApatosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ApatosaurusEntity> properties) {
        // The three growth calls use stage scaling 0.1 and next-stage scaling 2.5; Brachiosaurus
        // uses 0.07 and 3.0 with the same 0.4/0.5 stage size pair.
        properties.addGrowthStageScaling(0.1F);
        properties.addGrowthStageSize(0.4F, 0.5F);
        properties.addGrowthNextStageScaling(2.5F);

        // Each growth stage may last up to 2 Minecraft days while total progress is capped at 6,
        // three times one stage; both values go through toTicksMCDays and an int cast before
        // reaching the setter.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        properties.setEggRenderScale(1.4F);

        // Only the ocean and tundra cosmetic genes are registered for this species.
        properties.addSupportedGenes(
                JSGenetics.OCEAN_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ApatosaurusEntity> properties) {
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        // Water capacity of 15 days exceeds food capacity of 9 days, both converted the same way
        // as the growth limits.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(15));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(9));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ApatosaurusEntity> properties) {
        properties.setEra(Era.JURASSIC);

        // Of the three classes in this package, only this one sets a machine scale.
        properties.setMachineScale(0.7F);

        properties.setMaxHeadRotation(25, 30);

        // The two-element scaling array and the two Vec2 offsets come in pairs; only the x
        // components of the offsets are nonzero, 0.7 and 12.3.
        properties.setGuidebookScaling(new float[]{3.2F, 0.4F});
        properties.setGuidebookOffset(new Vec2(0.7F, 0), new Vec2(12.3F, 0));

        properties.setBabyAnimations();

        properties.enableGuidebookPose();

        properties.setExtinct();

        properties.setGuideBookDescription("Apatosaurus was a massive, long-necked Jurassic herbivore, moving in herds and feeding on low to mid-level vegetation.");
        properties.setGuideBookSource("North America, Europe");
        properties.setGuideBookScientificName("Apatosaurus louisae");

        properties.setAdvancementTitle("You're Making Them Nervous");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ApatosaurusEntity> properties) {
        properties.addHerdTargets(
                GenericHerdPool.BASE_HERBIVORE_POOL
        );

        // A herd may reach 40 members; the leader distances are written as products, 50 * 64 =
        // 3200 for the maximum and 50 * 16 = 800 for the minimum, so the outer limit is four times
        // the inner one.
        properties.setMaxHerdSize(40);

        properties.setMaxDistanceToPackLeader(50 * 64);
        properties.setMinDistanceToPackLeader(50 * 16);
        properties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ApatosaurusEntity> properties) {
        // Eggs use the ostrich egg type, the same as Brachiosaurus.
        properties.setEggtype(EggType.OSTRICH);

        // Colors are packed 0xRRGGBB integers: a base pair, plus a separate pair for males.
        properties.setSpawnEggColors(0x686148, 0x3E443C);
        properties.setSpawnEggColorsMale(0x687056, 0x444A2F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ApatosaurusEntity> attributes, EntityBaseProperties<ApatosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90);

        // Size dimorphism is given as the double 140.0, alongside the LARGE size class.
        base.setSizeDimorphism(140.0);
        base.setSizeClass(AnimalSizeClass.LARGE);

        base.setMaxTurnRate(13);

        base.setRenderScale(3.1f);

        base.setLocator(new JSAnimalBaseLocator<>());

        base.setTurnSmoothRate(0.2f);

        // Setup the max health, attack damage and follow range
        attributes.setMaxHealth(300);
        // Combat values are 300 health, 45 damage, knockback 5 and a follow range of 128.
        attributes.setAttackDamage(45.0);
        attributes.setAttackKnockback(5.0);
        attributes.setFollowRange(128.0);

        attributes.setPersistent();

        // The constructor reference is stored as the entity factory, so entities for this species
        // are created through ApatosaurusEntity's constructor.
        attributes.setEntityFactory(ApatosaurusEntity::new);

        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(4.9f, 5.75f);
        // Base speed is the plain literal 0.21, with a running speed multiplier of 2.2 and water
        // efficiency 0.8.
        attributes.setMovementSpeed(0.21f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.2f);
    }
}
