/*
 * Registers a small herding species by overriding the same property hooks of AbstractJSAnimal.
 * Every holder is typed to MinmiEntity, and the constructor passes "minmi" as the species id. Each
 * hook only writes constants into the holder it receives, so no hook relies on another. The values
 * cover growth and genes, diet and short food and water needs, guidebook and era data, herding,
 * egg items, and base and attribute values.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v4_5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v3.MinmiEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class ArthropleuraAnimal extends AbstractJSAnimal<MinmiEntity> {

    public ArthropleuraAnimal() {
        super("minmi");
        // Animations come from BasicHerbivoreAnimations, not from an animator made for this
        // species.
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MinmiEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(.2f);
        geneticProperties.addGrowthStageSize(.4f, .5f);
        // A next-stage scaling of 0.87 is below 1. Stage sizes and the 2-day per-stage and 6-day
        // overall caps are set the same way as in the Spinosaurus definition.
        geneticProperties.addGrowthNextStageScaling(.87f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        // Three cosmetic genes are supported: river, steppe and tundra.
        geneticProperties.addSupportedGenes(JSGenetics.RIVER_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MinmiEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water comes from 2 days and food from 1 day, converted to ticks and truncated by the int
        // cast.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        // A stalking speed multiplier of 0.7 is set only here.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MinmiEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        // The two values set the maximum head rotation.
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2f, 2f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0f), new Vec2(0f, 0f));
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        // This hook sets no guidebook text, sign color or advancement title.
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MinmiEntity> socialGroupProperties) {
        // addScaredOf is called with no classes, so this hook names nothing to flee from.
        socialGroupProperties.addScaredOf();
        socialGroupProperties.addHerdTargets(MinmiEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        // Herds of up to 7 form with the same 400 and 900 leader distances as the Spinosaurus
        // definition.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MinmiEntity> itemProperties) {
        // The egg uses the alligator egg type. Male and default spawn eggs use different pairs of
        // colors.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x4F5146, 0x604D66);
        itemProperties.setSpawnEggColorsMale(0x5C6835, 0x4B4152);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MinmiEntity> attributes, EntityBaseProperties<MinmiEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90f);
        base.setMaxTurnRate(45f);
        base.setTurnSmoothRate(0.7);
        base.setSizeDimorphism(20);
        // A render scale of 0.29 and a size dimorphism of 20 go with a 1 by 0.9 collision box.
        base.setRenderScale(0.29F);
        base.setLocator(new JSAnimalBaseLocator<MinmiEntity>().setAdultOnly());
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(MinmiEntity::new);
        attributes.setEyeHeight(.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(16.5);
        attributes.setDimensions(1f, .9f);
        attributes.setTrackingRange(64);
        // The base speed is 21 km/h, and the running multiplier is 1.9.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21));
        attributes.setWaterEfficiency(.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        // Attack damage is 4.5, attack speed is 2 and knockback is 0.5, against a maximum health
        // of 16.5.
        attributes.setAttackDamage(4.5f);
        attributes.setAttackSpeed(2f);
        attributes.setAttackKnockback(.5f);
        attributes.setFollowRange(64f);
    }
}
