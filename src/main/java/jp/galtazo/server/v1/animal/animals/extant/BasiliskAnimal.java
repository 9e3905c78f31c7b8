/*
 * Defines the basilisk species through the same AbstractJSAnimal hooks as the alligator, but with
 * fewer settings. It has an insect diet with food and water turned off, spawns on the ground in
 * jungle biomes, herds only with its own kind, fears players and has no hunt targets. Its base
 * values add a special renderer and a size dimorphism value, neither of which the alligator sets.
 * Every setting is tied to BasiliskEntity through the type parameter, so the method references to
 * BasiliskEntity must fit that class.
 */
package jp.galtazo.server.v1.animal.animals.extant;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extant.BasiliskAnimations;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class BasiliskAnimal extends AbstractJSAnimal<BasiliskEntity> {

    public BasiliskAnimal() {
        // Java runs super first, so the name "basilisk" is stored before the BasiliskAnimations
        // animator is attached.
        super("basilisk");
        this.setAnimator(new BasiliskAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BasiliskEntity> geneticProperties) {
        // Scaling is 0.2f per stage, four times the alligator's 0.05f. The stage size and the
        // next-stage scaling match the alligator's.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5f));
        // As with the alligator, the cap of 3.0 is twice the 1.5 per-stage maximum. Both values
        // are cast to int, which truncates.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(3.0f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BasiliskEntity> metabolismProperties) {
        // Diets.INSECTOVORE is passed as it is, not wrapped in a lambda. The diet is set before
        // food and water are switched off.
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BasiliskEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        // Jungle biomes are chosen through the vanilla IS_JUNGLE tag. The CREATURE category
        // matches the one set with attributes.setCategory below.
        miscProperties.addBiomeTarget("jungle", 64, 4, 6, MobCategory.CREATURE, BiomeTags.IS_JUNGLE);
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.ON_GROUND);
        // MOTION_BLOCKING_NO_LEAVES skips leaf blocks, so ON_GROUND spawns find the ground under a
        // jungle canopy rather than the top of the leaves.
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(BasiliskEntity::canSpawn);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BasiliskEntity> socialGroupProperties) {
        socialGroupProperties.addHerdTargets(BasiliskEntity.class);
        // Players are feared. No hunt targets, herd size limit, nesting or aggression are set,
        // unlike the alligator.
        socialGroupProperties.addScaredOf(Player.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BasiliskEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.BASILISK);
        // The female and male egg pairs share the second colour, 12576115, and differ only in the
        // first.
        itemProperties.setSpawnEggColors(8506696, 12576115);
        itemProperties.setSpawnEggColorsMale(4973892, 12576115);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BasiliskEntity> attributes, EntityBaseProperties<BasiliskEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate((double) 13);
        base.setMaxHeadRotation(25, 30);
        // The render scale of 0.2f is passed as a float without a cast, while the alligator casts
        // its 0.67f to double.
        base.setRenderScale(0.2f);
        base.setTurnSmoothRate((double) 0.6f);
        base.setSpecialRenderer();
        base.setSizeDimorphism(30);
        base.setLocator(new JSAnimalBaseLocator<>());
        attributes.setEntityFactory(BasiliskEntity::new);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setEyeHeight((double) 0.17f);
        attributes.setMaxHealth(18);
        // Health of 18 and damage of 4.0f are about half and a quarter of the alligator's 35 and
        // 16.
        attributes.setAttackDamage(4.0f);
        attributes.setAttackSpeed((double) 1.0f);
        attributes.setDimensions((double) 0.55f, 0.4f);
        attributes.setMovementSpeed((double) 0.15f);
        // Running multiplies the raw walking speed of 0.15f by 2.0, and swimming multiplies it by
        // 1.6f.
        attributes.setRunningSpeedMultiplier(2.0);
        attributes.setSwimmingSpeedMultiplier((double) 1.6f);
        attributes.setWaterEfficiency((double) 1.0f);
    }
}
