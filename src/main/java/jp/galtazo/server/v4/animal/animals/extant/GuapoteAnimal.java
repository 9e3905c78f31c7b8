/*
 * Describes the guapote, a small fish, by overriding the property hooks of AbstractJSAnimal; each
 * hook receives a property object and only sets values on it. The animal needs no food, water,
 * sleep or breeding. It spawns in water in river and swamp-hut biomes, schools with its own kind,
 * and flees Alligator and Tylosaurus entities and players. It reuses BonitoAnimations as its
 * animator.
 */
package jp.galtazo.server.v4.animal.animals.extant;

import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSVariantLocator;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.v1.animal.animations.extant.BonitoAnimations;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.TylosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extant.aquatic.GuapoteEntity;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class GuapoteAnimal extends AbstractJSAnimal<GuapoteEntity> {

    public GuapoteAnimal() {
        super("guapote");
        setAnimator(new BonitoAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GuapoteEntity> geneticProperties) {
        geneticProperties.setSpawnGeneticsDefault();

        geneticProperties.setDefaultGenes();
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GuapoteEntity> metabolismProperties) {

        // With all four needs disabled, the guapote has no hunger, thirst, sleep or breeding cycle
        // to track.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GuapoteEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        // Both biome targets use the same numbers and the WATER_AMBIENT category, the one the
        // entity registers under below.
        miscProperties.addBiomeTarget("ocean", 4, 3, 8, MobCategory.WATER_AMBIENT, BiomeTags.IS_RIVER);
        miscProperties.addBiomeTarget("swamp", 4, 3, 8, MobCategory.WATER_AMBIENT, BiomeTags.HAS_SWAMP_HUT);

        // IN_WATER placement is paired with the OCEAN_FLOOR heightmap, which in Minecraft marks
        // the highest solid block beneath any fluid, so spawn positions are taken at the water
        // bed; GuapoteEntity::canSpawn still has the final check.
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.IN_WATER);
        miscProperties.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        miscProperties.setSpawnPredicate(GuapoteEntity::canSpawn);

        miscProperties.setVersion(Versions.VERSION_4);

        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GuapoteEntity> socialGroupProperties) {
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        // Herd targets name only GuapoteEntity, so schools never mix species; a school holds up to
        // seven fish, kept between the minimum and maximum leader distances of 20 and 500.
        socialGroupProperties.addHerdTargets(GuapoteEntity.class);

        socialGroupProperties.setMaxDistanceToPackLeader(500.0F);
        socialGroupProperties.setMinDistanceToPackLeader(20.0F);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GuapoteEntity> itemProperties) {
        // The male colour pair is set separately from the default pair, so males get their own
        // spawn-egg colours.
        itemProperties.setSpawnEggColorsMale(0x2E2424, 0x5C3618);
        itemProperties.setSpawnEggColors(0x614844, 0x87682B);

        itemProperties.disableEgg();
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GuapoteEntity> attributes, EntityBaseProperties<GuapoteEntity> base) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(54.0d);
        base.setTurnSmoothRate(0.8f);
        base.setMaxHeadRotation(25.0d, 30.0d);
        base.setRenderScale(0.37f);
        // Males render at 0.45 against 0.37 for the default, about 22% larger.
        base.setRenderScaleMale(0.45f);

        base.setLocator(new JSVariantLocator<>());

        attributes.setEntityFactory(GuapoteEntity::new);

        // WATER_AMBIENT matches the category used in both biome targets above, so this fish is
        // counted under a single Minecraft mob category when spawning.
        attributes.setCategory(MobCategory.WATER_AMBIENT);

        attributes.setEyeHeight(0.8f);

        attributes.setMaxHealth(9.0d);
        attributes.setAttackDamage(4.0d);
        attributes.setAttackSpeed(1.0d);
        attributes.setDimensions(0.7f, 0.6f);

        // movement
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);

        attributes.setWaterEfficiency(1.25d);
    }
}
