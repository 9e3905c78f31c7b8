/*
 * Defines the stegosaurus species for AbstractJSAnimal through the same set of property hooks,
 * with StegosaurusAnimations as the animator. The hooks configure a slow Jurassic herbivore that
 * herds only with its own kind, lists nothing to flee from, and is flagged to attack cars. Each
 * hook just calls setters on the property object passed in, so no state is shared between them,
 * and the default JSAnimalBaseLocator handles model lookup.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.StegosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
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

public class StegosaurusAnimal extends AbstractJSAnimal<StegosaurusEntity> {

    public StegosaurusAnimal() {
        super("stegosaurus");

        this.setAnimator(new StegosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<StegosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.17f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The scaling of 2.5 is the largest next-stage value of the three species, and 0.17 is the
        // largest stage scaling.
        geneticProperties.addGrowthNextStageScaling(2.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);

        // Only the tropical cosmetic gene is registered as supported.
        geneticProperties.addSupportedGenes(JSGenetics.TROPICAL_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<StegosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water and food limits match the parasaurolophus values, 6 and 4 days, each truncated to
        // int ticks.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<StegosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);

        miscProperties.setMaxHeadRotation(25, 30);
        miscProperties.setGuidebookScaling(new float[] {4.0f, 0.7f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0.0f), new Vec2(8.8f, 0.0f));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();
        // Of the three species, only this one sets the car-attack flag.
        miscProperties.setAttacksCar(true);
        miscProperties.setGuideBookDescription("Stegosaurus stenops was a large, plated herbivore with a small head, spiked tail, and distinctive double row of back plates.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Stegosaurus stenops");

        miscProperties.setAdvancementTitle("That's how it always starts..");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<StegosaurusEntity> socialGroupProperties) {
        // Herding is restricted to StegosaurusEntity itself. No scared-of list is given, so this
        // hook adds no fear targets.
        socialGroupProperties.addHerdTargets(StegosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(20);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<StegosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x494B29, 0x533F24);
        itemProperties.setSpawnEggColorsMale(0x494B29, 0x56381B);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<StegosaurusEntity> attributes, EntityBaseProperties<StegosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90);

        base.setMaxTurnRate(40);
        base.setSizeDimorphism(90);
        base.setSizeClass(AnimalSizeClass.MEDIUM);

        // A smoothing rate of 0.3 is lower than the parasaurolophus 0.4, paired with the same 40
        // turn-rate cap.
        base.setTurnSmoothRate(0.3f);
        base.setRenderScale(1.85f);
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The factory builds StegosaurusEntity instances, matching the class's generic type.
        attributes.setEntityFactory(StegosaurusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);

        attributes.setMaxHealth(90);
        attributes.setDimensions(3, 4);
        attributes.setMovementSpeed(0.16f);
        attributes.setWaterEfficiency(0.8f);
        // The running multiplier scales the 0.16 base movement speed set on the line above.
        attributes.setRunningSpeedMultiplier(2.0f);
        attributes.setMaxHealth(270);
        attributes.setAttackDamage(20);
        attributes.setAttackKnockback(2);
        attributes.setFollowRange(128);
    }
}
