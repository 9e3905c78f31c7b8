/*
 * Defines the Brachiosaurus as the largest of these herbivores, using the same hooks and filling
 * each holder through setters. The hooks set a short growth stage, the herbivore diet with the
 * longest water and food caps here, guidebook data, herd membership with nesting, ostrich eggs
 * with male colours, and the GIANT size class with the highest health and damage values shown. The
 * constructor sets only the registry name and animator.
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
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BrachiosaurusAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.BrachiosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class BrachiosaurusAnimal extends AbstractJSAnimal<BrachiosaurusEntity> {
    public BrachiosaurusAnimal() {
        super("brachiosaurus");
        setAnimator(new BrachiosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BrachiosaurusEntity> geneticProperties) {
        // The first-stage scale of 0.07 is the smallest here, and the next-stage scale of 3 is
        // about 43 times it.
        geneticProperties.addGrowthStageScaling(0.07f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(3f);
        // The stage lasts 1.5 days within a 6-day cap, and the int cast drops any fractional tick.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Eggs render at 1.4 like Apatosaurus, and no addSupportedGenes call is made for this
        // animal.
        geneticProperties.setEggRenderScale(1.4f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BrachiosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The water cap of 20 days and food cap of 10 days are the largest of the three animals.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(20));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(10));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BrachiosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25,30);
        // Guidebook scale entries are 1.25 and 0.325, with a -2 X offset on the first vector only.
        miscProperties.setGuidebookScaling(new float[]{1.25f,0.325f});
        miscProperties.setGuidebookOffset(new Vec2(-2f, 0), new Vec2(0, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A massive sauropod from the Late Jurassic, characterized by its long neck and upright posture. " +
                "Unlike other sauropods, its forelimbs were longer than its hindlimbs, allowing it to reach high vegetation. " +
                "It likely traveled in groups and required vast amounts of plant material daily."
        );
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Brachiosaurus altithorax");
        miscProperties.setAdvancementTitle("Reach For The Treetops");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BrachiosaurusEntity> socialGroupProperties) {
        // Uses the same herd pool, herd size cap of 40 and leader distances as Apatosaurus.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BrachiosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Sets both a default and a male spawn egg colour pair.
        itemProperties.setSpawnEggColors(0x52493F, 0x938155);
        itemProperties.setSpawnEggColorsMale(0x887057, 0x7A4330);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BrachiosaurusEntity> attributes, EntityBaseProperties<BrachiosaurusEntity> base) {
        //travelersAPI Fields
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // Dimorphism of 200 and the GIANT size class compare with 140 and LARGE for Apatosaurus.
        base.setSizeDimorphism(200D);
        base.setSizeClass(AnimalSizeClass.GIANT);
        // A turn rate of 9 and a smooth rate of 0.1 are the lowest of the three.
        base.setMaxTurnRate(9D);
        base.setRenderScale(3.75f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.1f);

        //Attribute Fields
        attributes.setPersistent();
        attributes.setEntityFactory(BrachiosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // The hitbox is 7.5 by 8.5, with render scale 3.75 set on the base holder.
        attributes.setDimensions(7.5f, 8.5f);
        attributes.setMovementSpeed(0.157f);
        attributes.setWaterEfficiency(0.8f);
        // If the multiplier is applied to the base speed, 1.56 times 0.157 gives about 0.245 when
        // running.
        attributes.setRunningSpeedMultiplier(1.56f);
        // Health of 500, damage of 60 and knockback of 7 are the highest of the three, and follow
        // range is 128.
        attributes.setMaxHealth(500);
        attributes.setAttackDamage(60);
        attributes.setAttackKnockback(7);
        attributes.setFollowRange(128);
    }
}
