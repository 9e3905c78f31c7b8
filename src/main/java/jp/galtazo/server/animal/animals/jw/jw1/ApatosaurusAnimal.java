/*
 * Defines the apatosaurus species as an AbstractJSAnimal bound to ApatosaurusEntity. The
 * constructor registers the "apatosaurus" key, an animation set and the shared herbivore behaviour
 * set. Each apply override then fills only the property objects it is handed with fixed values for
 * this species. No fields are declared and no override calls another, so every value configured
 * here comes from the literals and constants written in these methods.
 */
package jp.galtazo.server.animal.animals.jw.jw1;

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
import jp.galtazo.server.animal.animations.jw.jw1.ApatosaurusAnimations;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class ApatosaurusAnimal extends AbstractJSAnimal<ApatosaurusEntity> {
    public ApatosaurusAnimal() {
        super("apatosaurus");
        setAnimator(new ApatosaurusAnimations<>());
        // The last argument is written as 16*16, which the compiler folds to 256; the other four
        // values are plain literals.
        setTaskProvider(new JSBaseHerbivoreBehaviourSet<>(100,100, 22, 16, 16*16));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ApatosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.5f);
        // JSUtils turns hours into ticks and the cast to int drops any fractional tick. The
        // 10-hour per-stage maximum sits below the 15-hour progress cap set next, a ratio of 1.5
        // that BaryonyxAnimal repeats with 5 and 7.5 hours.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(10f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(15f));
        geneticProperties.setEggRenderScale(1.4f);
        // The genes are passed as varargs, so this species supports these three cosmetic genes in
        // one call.
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC, JSGenetics.LEGACY_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ApatosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts 15 in-game days and food 9, both converted to ticks and truncated to int.
        // These are much longer than Baryonyx's 3 and 1 days.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(15));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(9));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ApatosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMachineScale(0.7f);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // The two-element array is handed over as written; Baryonyx passes its own pair in the
        // same form.
        miscProperties.setGuidebookScaling(new float[] {3.2f, 0.4f});
        miscProperties.setGuidebookOffset(new Vec2(0.7f, 0), new Vec2(12.3f, 0));
        miscProperties.setVersion(Versions.JW1);
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("Apatosaurus was a massive, long-necked Jurassic herbivore, moving in herds and feeding on low to mid-level vegetation.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Apatosaurus ajax");
        miscProperties.setAdvancementTitle("You're Making Them Nervous");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ApatosaurusEntity> socialGroupProperties) {
        // Herd membership comes from the shared BASE_HERBIVORE_POOL rather than from this species'
        // class alone, so herd targets can include other herbivores in that pool.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        // Up to 40 members, far larger than Baryonyx's limit of 3.
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum (3200) is kept above the minimum set next (800); both are passed unchanged
        // as floats.
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ApatosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // The default pair and the male pair set next differ in both values.
        itemProperties.setSpawnEggColors(6840648, 4080700);
        itemProperties.setSpawnEggColorsMale(6844502, 4475439);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ApatosaurusEntity> attributes, EntityBaseProperties<ApatosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(140);
        base.setSizeClass(AnimalSizeClass.LARGE);
        base.setMaxTurnRate(13);
        base.setRenderScale(3.1f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.2f);

        // Health, damage and knockback are whole-number literals. The size and speed values below
        // are floats, except the second dimension, which is a double literal.
        attributes.setMaxHealth(300);
        attributes.setAttackDamage(45);
        attributes.setAttackKnockback(5);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
        attributes.setPersistent();
        // A constructor reference lets the attributes object create ApatosaurusEntity instances
        // without this class building any itself.
        attributes.setEntityFactory(ApatosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(4.9f, 5.75);
        attributes.setMovementSpeed(0.21f);
        attributes.setWaterEfficiency(0.8f);
        // The running multiplier of 2.2 applies on top of the 0.21 base movement speed set above.
        attributes.setRunningSpeedMultiplier(2.2f);
    }
}
