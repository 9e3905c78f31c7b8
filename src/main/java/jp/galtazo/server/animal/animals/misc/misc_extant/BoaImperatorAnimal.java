/*
 * Sets up the boa imperator species through the AbstractJSAnimal hooks. Unlike the alligator and
 * basilisk, it reuses generic animation and small-carnivore behaviour classes instead of
 * species-specific ones. Most values mirror the basilisk's: health, damage, dimensions, eye
 * height, egg colours per gender, jungle spawning on the ground, herding with its own kind and
 * being scared of players. It differs in slower movement and turning, a 2 and 3 hour growth
 * schedule, a carnivore diet, and a locator limited to adults.
 */
package jp.galtazo.server.animal.animals.misc.misc_extant;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.compat.JSSpawnPlacements;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicCarnivoreAnimations;
import jp.galtazo.server.animal.entity.misc.misc_extant.BoaImperatorEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSSmallCarnivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

public class BoaImperatorAnimal extends AbstractJSAnimal<BoaImperatorEntity> {

    public BoaImperatorAnimal() {
        super("boa_imperator");

        // The diamond lets the generic animation class take its type argument from the parameter
        // of setAnimator.
        this.setAnimator(new BasicCarnivoreAnimations<>());
        // The shared small-carnivore behaviour set is tuned by three integer arguments, 10, 5 and
        // 5, whose meaning is defined in JSSmallCarnivoreBehaviourSet.
        this.setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(10, 5, 5));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BoaImperatorEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.5f);
        // Each stage allows 2 hours of ticks and the cap is 3 hours, only 1.5 times the stage
        // maximum, compared with twice for the alligator and basilisk.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3.0f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BoaImperatorEntity> metabolismProperties) {
        // Diets.CARNIVORE is passed directly as the supplier, without the piscivore entries the
        // alligator adds.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // As for the other species, the one-day food ceiling is set before food and water are
        // disabled.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BoaImperatorEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        // Shares the "jungle" target name and the vanilla jungle biome tag with the basilisk.
        miscProperties.addBiomeTarget("jungle", 4, 1, 2, JSMobCategories.LAND, BiomeTags.f_207610_);
        // Ground placement with MOTION_BLOCKING_NO_LEAVES measures the spawn height below any leaf
        // canopy, the same setup as the basilisk.
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.ON_GROUND);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(BoaImperatorEntity::canSpawn);
        miscProperties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BoaImperatorEntity> socialGroupProperties) {
        // Herding is limited to its own class, and the only fear set is of players. No hunt
        // targets are listed here, even though the behaviour set is a carnivore one.
        socialGroupProperties.addHerdTargets(BoaImperatorEntity.class);
        socialGroupProperties.addScaredOf(Player.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BoaImperatorEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.BASILISK);
        itemProperties.setSpawnEggColors(0xE5D4BE, 0x402E25);
        // The female and male eggs share the first colour and differ only in the second.
        itemProperties.setSpawnEggColorsMale(0xE5D4BE, 0x703422);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BoaImperatorEntity> attributes, EntityBaseProperties<BoaImperatorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        // Turning is capped at 40 and smoothed at 0.3, below the basilisk's 90 and 0.6.
        base.setMaxTurnRate(40);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale(0.2f);
        base.setTurnSmoothRate(0.3f);
        base.setSpecialRenderer();
        base.setSizeDimorphism(30);
        // The explicit type argument is needed because setAdultOnly is chained onto the new
        // locator, so a diamond would have no target type to infer from. The chained call also
        // returns the locator, which lets it be configured inline. This is the only one of the
        // three species whose locator is limited to adults.
        base.setLocator(new JSAnimalBaseLocator<BoaImperatorEntity>().setAdultOnly());

        attributes.setEntityFactory(BoaImperatorEntity::new);
        attributes.setPersistent();
        attributes.setAmbient();
        attributes.setCategory(JSMobCategories.LAND);
        attributes.setEyeHeight(0.17f);
        attributes.setMaxHealth(18);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setDimensions(0.55f, 0.4f);
        // The base speed of 0.109 is below the basilisk's 0.15, while the running multiplier of 2
        // and swimming multiplier of 1.6 match the basilisk's.
        attributes.setMovementSpeed(0.109f);
        attributes.setRunningSpeedMultiplier(2);
        attributes.setSwimmingSpeedMultiplier(1.6f);
        attributes.setWaterEfficiency(1);
    }
}
