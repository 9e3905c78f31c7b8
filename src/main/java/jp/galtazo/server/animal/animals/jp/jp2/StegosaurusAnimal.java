/*
 * Configures the stegosaurus species as constant values on StegosaurusEntity. The constructor
 * registers the id, a species-specific animation set and the same herbivore behaviour set the
 * Parasaurolophus uses. Each overridden apply method fills one holder from AbstractJSAnimal:
 * growth and genes, food and water, guidebook text and flags, herd settings, egg and item data,
 * and entity base and attribute values. The class holds no fields. The entity factory must produce
 * StegosaurusEntity to match the type argument.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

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
import jp.galtazo.server.animal.animations.jp.jp2.StegosaurusAnimations;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class StegosaurusAnimal extends AbstractJSAnimal<StegosaurusEntity> {
    public StegosaurusAnimal() {
        super("stegosaurus");
        // The animator is the dedicated StegosaurusAnimations class, rather than the generic
        // BasicHerbivoreAnimations used by the other two species.
        setAnimator(new StegosaurusAnimations());
        // The arguments match those passed in ParasaurolophusAnimal.
        setTaskProvider(new JSBaseHerbivoreBehaviourSet<>(60, 40, 20, 11, 64));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<StegosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.17f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // A next-stage scaling of 2.5 is the largest of the three species.
        geneticProperties.addGrowthNextStageScaling(2.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4f));
        // Growth progress is capped at 7.5 hours of ticks, above the 4-hour maximum per stage.
        // Both values are truncated to int after conversion.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(7.5f));
        geneticProperties.setEggRenderScale(1.4f);
        // Only one cosmetic gene is declared for this species.
        geneticProperties.addSupportedGenes(JSGenetics.TROPICAL_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<StegosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<StegosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{4f, 0.7f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(8.8f, 0f));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        // Of the three species configured alongside it, only this one sets setAttacksCar to true.
        miscProperties.setAttacksCar(true);
        miscProperties.setVersion(Versions.JP2);

        miscProperties.setGuideBookDescription("Stegosaurus stenops was a large, plated herbivore with a small head, spiked tail, and distinctive double row of back plates.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Stegosaurus stenops");
        miscProperties.setAdvancementTitle("That's how it always starts..");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<StegosaurusEntity> socialGroupProperties) {
        // This species herds only with its own entity class. No addScaredOf call is made, so no
        // predators are registered for it here.
        socialGroupProperties.addHerdTargets(StegosaurusEntity.class);
        // The herd cap of 20 is half the 40 used by the Orodromeus and the Parasaurolophus.
        socialGroupProperties.setMaxHerdSize(20);
        // 64 * 50 is 3200, which stays above the 800 minimum set on the next line.
        socialGroupProperties.setMaxDistanceToPackLeader(64 * 50);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<StegosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // The spawn egg colours are decimal ints. The male pair on the next line repeats the first
        // value and changes only the second.
        itemProperties.setSpawnEggColors(4803369, 5455652);
        itemProperties.setSpawnEggColorsMale(4803369, 5650459);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<StegosaurusEntity> attributes, EntityBaseProperties<StegosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40d);
        base.setSizeDimorphism(90d);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        // A turn smooth rate of 0.3 is the lowest of the three species.
        base.setTurnSmoothRate(0.3f);
        base.setRenderScale(1.85f);
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        attributes.setEntityFactory(StegosaurusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90d);
        attributes.setDimensions(3f, 4f);
        // The base movement speed of 0.16 is the slowest of the three. It is scaled by the running
        // multiplier of 2 set two lines below.
        attributes.setMovementSpeed(0.16f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2d);
        attributes.setMaxHealth(270d);
        attributes.setAttackDamage(20d);
        // A knockback of 2 is the highest of the three species.
        attributes.setAttackKnockback(2d);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
