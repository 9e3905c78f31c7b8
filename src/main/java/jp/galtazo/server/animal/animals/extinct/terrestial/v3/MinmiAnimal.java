/*
 * Defines the minmi species, a herbivore, through the same builder hooks as the other species in
 * this package. The constructor sets the id and a herbivore animator, and each apply hook writes
 * fixed values into the builder it is given. Unlike the carnivores it sets no hunt targets, and it
 * passes an empty threat list. Growth, metabolism, guidebook and movement values repeat the
 * Lycaenops ones, apart from the genes, egg colours, health, size and damage.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v3;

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

public class MinmiAnimal extends AbstractJSAnimal<MinmiEntity> {

    public MinmiAnimal() {
        super("minmi");
        // Uses the shared basic herbivore animation set rather than the raptor set the carnivores
        // use.
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MinmiEntity> properties) {
        properties.addGrowthStageScaling(0.2f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(0.87f);

        // The cast truncates the converted tick count, and the six-day cap below is three times
        // this two-day stage limit.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));

        // Registers three cosmetic genes (river, steppe and tundra) for this species.
        properties.addSupportedGenes(JSGenetics.RIVER_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MinmiEntity> metabolism) {
        // Diet category and diet table are passed as a matching herbivore pair.
        metabolism.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        metabolism.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolism.setMaxFood((int) JSUtils.toTicksMCDays(1));

        // Sets the stalking multiplier even though this species has no hunt targets.
        metabolism.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MinmiEntity> properties) {
        properties.setEra(Era.JURASSIC);
        properties.setMaxHeadRotation(20, 46);

        properties.setBabyAnimations();

        properties.setGuidebookScaling(new float[] {1.2f, 2});
        properties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(0, 0));

        properties.setExtinct();

        properties.disableBabyGuidebook();
        properties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MinmiEntity> properties) {
        // With no arguments the varargs call receives an empty array, so this call adds no threat
        // classes.
        properties.addScaredOf();

        // Herds only with its own entity class, up to the herd size of 7 set below.
        properties.addHerdTargets(MinmiEntity.class);

        properties.setMaxDistanceToPackLeader(900);
        // The minimum of 400 sits below the maximum of 900, leaving a band between the two bounds.
        properties.setMinDistanceToPackLeader(400);
        properties.setMaxHerdSize(7);

        properties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MinmiEntity> properties) {
        properties.setEggtype(EggType.ALLIGATOR);
        // The female and male spawn eggs differ in both colours.
        properties.setSpawnEggColors(0x4F5146, 0x604D66);
        properties.setSpawnEggColorsMale(0x5C6835, 0x4B4152);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MinmiEntity> attributes, EntityBaseProperties<MinmiEntity> properties) {
        properties.setAnimalType(AnimalType.REPTILE);

        properties.setFov(90d);
        properties.setMaxTurnRate(45);

        properties.setTurnSmoothRate(0.7d);

        properties.setSizeDimorphism(20);
        properties.setRenderScale(0.6f);

        // The locator is limited to adults in the same chained expression that builds it.
        properties.setLocator(new JSAnimalBaseLocator<MinmiEntity>()
                .setAdultOnly()
        );

        properties.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);

        // The MinmiEntity constructor reference serves as the factory for spawned instances.
        attributes.setEntityFactory(MinmiEntity::new);
        attributes.setEyeHeight(0.95f);

        attributes.setCategory(MobCategory.CREATURE);

        // Health of 16.5 and damage of 4.5 are both below the 23 and 10 that Lycaenops uses.
        attributes.setMaxHealth(16.5);
        // Dimensions 1 and 0.9 are wider than the carnivores' values in this package.
        attributes.setDimensions(1, 0.9f);

        attributes.setTrackingRange(64);
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(4.5f);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64);
    }
}
