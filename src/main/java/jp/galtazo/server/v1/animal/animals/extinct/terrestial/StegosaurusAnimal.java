/*
 * Configures Stegosaurus through the AbstractJSAnimal hooks as a large herbivore. It has its own
 * animator, a single tropical gene, herds made only of its own species, ostrich-type eggs and
 * heavy entity attributes. Each hook only writes to the property holder it is given, and the class
 * keeps no fields. Unlike the other two animals in this package, it sets no fear or hunt list and
 * turns on the car-attack flag in its misc properties.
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
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.StegosaurusAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.StegosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class StegosaurusAnimal extends AbstractJSAnimal<StegosaurusEntity> {

    public StegosaurusAnimal() {
        super("stegosaurus");
        // The id is passed to the base class first, and then the species-specific
        // StegosaurusAnimations is attached.
        setAnimator(new StegosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<StegosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.17F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        // Has the largest next-stage scaling of the three species, at 2.5.
        geneticProperties.addGrowthNextStageScaling(2.5F);
        // Each stage may grow for two days of ticks, with overall progress capped at six. The int
        // cast truncates any fractional tick.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes(JSGenetics.TROPICAL_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(final JSMetabolismProperties<StegosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water and food last six and four days' worth of ticks, the same as Parasaurolophus.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<StegosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25F, 30F);
        miscProperties.setGuidebookScaling(new float[]{2.0F, 0.5F});
        // The x offsets have the opposite signs to Parasaurolophus's (-1.0 then 0.8), and y stays
        // at zero.
        miscProperties.setGuidebookOffset(new Vec2(-1.0F, 0.0F), new Vec2(0.8F, 0.0F));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        // The car-attack flag is enabled only for this species in this package.
        miscProperties.setAttacksCar(true);
        miscProperties.setGuideBookDescription("Stegosaurus stenops was a large, plated herbivore with a small head, spiked tail, and distinctive double row of back plates.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Stegosaurus stenops");
        miscProperties.setAdvancementTitle("That's how it always starts..");
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<StegosaurusEntity> socialGroupProperties) {
        // Only its own class is added as a herd target, and the pool of 20 is capped below.
        socialGroupProperties.addHerdTargets(StegosaurusEntity.class);

        socialGroupProperties.setMaxHerdSize(20);

        // Uses the same 3200/800 leader-distance pair as Parasaurolophus. The minimum is kept
        // below the maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<StegosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each call takes two 24-bit RGB hex literals. Males share the first color and differ only
        // in the second.
        itemProperties.setSpawnEggColors(0x494b29, 0x533f24);
        itemProperties.setSpawnEggColorsMale(0x494b29, 0x56381b);
    }

    @Override
    protected void applyTravelersProperties(
            final EntityAttributeProperties<StegosaurusEntity> attributes,
            final EntityBaseProperties<StegosaurusEntity> base) {
        /** BASE PROPERTIES **/
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90D);
        // Has the slowest turn rate of the three (14) and the lowest smoothing rate (0.3).
        base.setMaxTurnRate(14D);
        base.setSizeDimorphism(90D);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.3F);
        base.setRenderScale(1.85F);
        // Uses the base locator unchanged, so model lookup follows the default path.
        base.setLocator(new JSAnimalBaseLocator<>());

        /** ENTITY ATTRIBUTE PROPERTIES **/
        attributes.setPersistent();
        // The constructor reference serves as the factory that creates new StegosaurusEntity
        // instances.
        attributes.setEntityFactory(StegosaurusEntity::new);
        attributes.setEyeHeight(0.9F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90D);
        attributes.setDimensions(3F, 4F);
        attributes.setMovementSpeed(0.16F);
        attributes.setWaterEfficiency(0.8F);
        // Has the highest running multiplier of the three species, at 3.0.
        attributes.setRunningSpeedMultiplier(3.0D);
        attributes.setMaxHealth(270D);
        // Pairs 20 attack damage with a knockback of 2, the largest knockback in this package.
        attributes.setAttackDamage(20D);
        attributes.setAttackKnockback(2D);
        attributes.setFollowRange(128.0D);
    }
}
