/*
 * Configures the arthropleura species through the same apply hooks of AbstractJSAnimal. Every
 * type-bound piece, meaning the generic parameter, the entity factory and the herd target, refers
 * to MinmiEntity, so the instances created are MinmiEntity objects. It sets a carnivore diet with
 * a stalking multiplier, Carboniferous guidebook data flagged experimental, and small reptile
 * attributes whose movement speed is derived from a km/h figure. Only an animator is assigned in
 * the constructor; no task provider is set here.
 */
package jp.galtazo.server.animal.animals.games.games_l;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.MinmiEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class ArthropleuraAnimal extends AbstractJSAnimal<MinmiEntity> {
    public ArthropleuraAnimal() {
        super("arthropleura");
        this.setAnimator(new BasicHerbivoreAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MinmiEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // Each stage's maximum growth is 2 hours of ticks and the overall cap is 3.5 hours of
        // ticks, both truncated to int by the cast.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3.5f));

        // Registers three cosmetic genes in a single varargs call.
        geneticProperties.addSupportedGenes(
                JSGenetics.RIVER_COSMETIC,
                JSGenetics.STEPPE_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MinmiEntity> metabolismProperties) {
        // The diet is set as a pair: the AnimalDietType and the corresponding Diets entry, both
        // CARNIVORE here.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        // The stalking multiplier of 0.7 sits below 1 and is set together with the carnivore diet.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MinmiEntity> miscProperties) {
        miscProperties.setGuideBookSource("Europe");
        miscProperties.setGuideBookScientificName("Arthropleura armata");
        miscProperties.setEra(Era.CARBONIFEROUS);
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2f, 2f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0), new Vec2(0f, 0));
        miscProperties.setExtinct();
        // The species is flagged experimental and its baby guidebook entry is disabled, while two
        // scaling values and two offsets are still supplied.
        miscProperties.setExperimental(true);
        miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.GAMES_L);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MinmiEntity> socialGroupProperties) {
        socialGroupProperties.addScaredOf();
        // The herd target is MinmiEntity, the same class bound as this species' entity type, so
        // these animals group with that class. Herds are capped at 7.
        socialGroupProperties.addHerdTargets(MinmiEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(7);
        // Natural aggression of 0.2 is set only for this species in this group of definitions.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MinmiEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x4F5146, 0x604D66);
        itemProperties.setSpawnEggColorsMale(0x5C6835, 0x4B4152);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MinmiEntity> attributes, EntityBaseProperties<MinmiEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setMaxTurnRate(45.0f);
        base.setTurnSmoothRate(0.7);
        base.setSizeDimorphism(20);
        base.setRenderScale(0.29f);
        // setAdultOnly is chained onto the new locator, and its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(MinmiEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(16.5);
        attributes.setDimensions(1f, 0.9f);
        attributes.setTrackingRange(64f);
        // Movement speed is computed by JSUtils.kmhToSpeed from 21 rather than given as a literal,
        // and the result is passed straight to the attribute.
        attributes.setMovementSpeed((JSUtils.kmhToSpeed(21)));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(4.5d);
        attributes.setAttackSpeed(2d);
        attributes.setAttackKnockback(0.5d);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
