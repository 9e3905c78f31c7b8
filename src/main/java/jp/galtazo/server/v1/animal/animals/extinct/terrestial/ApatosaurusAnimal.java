/*
 * Defines the Apatosaurus as a large herding herbivore through the same property hooks, each of
 * which fills the holder it receives. The hooks set a short first growth stage with a large
 * next-stage scale, a herbivore diet with long food and water caps, guidebook text and pose, herd
 * membership with nesting, ostrich-type eggs with separate male colours, and heavy Travelers API
 * stats. The constructor fixes the registry name and animator, and all other values are set in the
 * hooks.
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
import jp.galtazo.server.base.generic.GenericHerdPool;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.ApatosaurusAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class ApatosaurusAnimal extends AbstractJSAnimal<ApatosaurusEntity> {

    public ApatosaurusAnimal() {
        super("apatosaurus");
        setAnimator(new ApatosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ApatosaurusEntity> geneticProperties) {
        // Growth scales from 0.1 at the first stage to 2.5 at the next, a 25-fold increase. Here
        // the stage size is added before the next-stage scale, the reverse of the Meganeura order.
        geneticProperties.addGrowthStageScaling(0.1f);
        //The dimensions the entity will become after reaching the next stage
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        //The base scaling for the next stage -> scalings[1].
        geneticProperties.addGrowthNextStageScaling(2.5f);
        //The amount of time it takes to grow to the next stage -> times[1]
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        //The amount of time it takes to have all stages
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Eggs render at 1.4 scale, and only the ocean and tundra cosmetic genes are supported.
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes(
                JSGenetics.OCEAN_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ApatosaurusEntity> metabolismProperties) {
        // Diets.HERBIVORE is passed as is, with no items added, unlike the Meganeura lambda.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The water cap is 15 days and the food cap 9 days, both truncated to whole ticks by the
        // int cast.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(15));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(9));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ApatosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        // Machine scale 0.7 is set here but not for Brachiosaurus.
        miscProperties.setMachineScale(0.7f);
        miscProperties.setMaxHeadRotation(25,30);
        miscProperties.setGuidebookScaling(new float[]{1.1f,0.3f});
        miscProperties.setGuidebookOffset(new Vec2(-2f, 0), new Vec2(-1f, 0));
        miscProperties.setBabyAnimations();
        // The guidebook pose is enabled, alongside scale entries of 1.1 and 0.3 and X offsets of
        // -2 and -1.
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("Apatosaurus was a massive, long-necked Jurassic herbivore, moving in herds and feeding on low to mid-level vegetation.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Apatosaurus louisae");
        miscProperties.setAdvancementTitle("You're Making Them Nervous");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ApatosaurusEntity> socialGroupProperties) {
        // Herd targets come from the shared base herbivore pool, which Brachiosaurus also uses,
        // and herds are capped at 40.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum leader distance of 3200 is four times the minimum of 800.
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        // Nesting is enabled, which Meganeura does not do.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ApatosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x686148, 0x3E443C);
        // A second colour pair is set for males alongside the default pair.
        itemProperties.setSpawnEggColorsMale(0x687056, 0x444A2F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ApatosaurusEntity> attributes, EntityBaseProperties<ApatosaurusEntity> base) {
        //travelersAPI Fields
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // Size dimorphism of 140 is lower than Brachiosaurus's 200.
        base.setSizeDimorphism(140D);
        base.setSizeClass(AnimalSizeClass.LARGE);
        // A max turn rate of 13 and a smooth rate of 0.2 sit far below Meganeura's 32 and 0.6.
        base.setMaxTurnRate(13D);
        base.setRenderScale(3.1f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.2f);

        //Attribute Fields
        attributes.setMaxHealth(300);
        // Attack damage of 45 and knockback of 5 are below Brachiosaurus's 60 and 7, and health is
        // 300.
        attributes.setAttackDamage(45);
        attributes.setAttackKnockback(5);
        attributes.setFollowRange(128);
        attributes.setPersistent();
        attributes.setEntityFactory(ApatosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // The hitbox is 4.9 by 5.75, while render scale 3.1 is set separately on the base holder.
        attributes.setDimensions(4.9f, 5.75f);
        attributes.setMovementSpeed(0.15f);
        // Water efficiency of 0.8 matches Brachiosaurus. If the running multiplier of 1.6 is
        // applied to the 0.15 speed, running gives 0.24.
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.6f);
    }
}
