/*
 * Defines the tree frog as a tiny amphibian in the version-2 set that reuses the v1 reed frog
 * entity and animations and spawns as a water creature in jungle biomes. Each apply method
 * overrides a hook of AbstractJSAnimal and fills in one property holder: growth stages,
 * metabolism, spawning, predators, items and entity attributes. Models and textures are found
 * through a FrogLocator keyed by the same tree_frog id given to the constructor.
 */
package jp.galtazo.server.v2.animal.animals.extant.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.FrogLocator;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extant.ReedfrogAnimations;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extant.ReedFrogEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.TylosaurusEntity;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class TreeFrogAnimal extends AbstractJSAnimal<ReedFrogEntity>
{
    public TreeFrogAnimal()
    {
        super("tree_frog");
        this.setAnimator(new ReedfrogAnimations());
    }

    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<ReedFrogEntity> geneticProperties)
    {
        // Growth has one stage: scale 0.1, next-stage scaling 0.4 and a 0.1 by 0.1 size. Its times
        // are in ticks from JSUtils.toTicksMCDays, and the int cast drops any fraction of the
        // float result. The progress cap of one day is set above the 0.7-day stage maximum.
        geneticProperties.addGrowthStageScaling(.1f);
        geneticProperties.addGrowthNextStageScaling(.4f);
        geneticProperties.addGrowthStageSize(.1f, .1f);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(0.7f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTicksMCDays(1f));
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(final JSMetabolismProperties<ReedFrogEntity> metabolismProperties)
    {
        // Only the diet is configured here; the sleep, breeding, food and water needs are all
        // disabled.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<ReedFrogEntity> miscProperties)
    {
        miscProperties.setEra(Era.NONE);
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        // Jungle spawning uses the WATER_CREATURE category, the same one set on the attributes,
        // with NO_RESTRICTIONS placement and ReedFrogEntity.canSpawn as the extra spawn check.
        miscProperties.addBiomeTarget("jungle", 64, 4, 6, MobCategory.WATER_CREATURE, BiomeTags.IS_JUNGLE);
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.NO_RESTRICTIONS);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(ReedFrogEntity::canSpawn);
        miscProperties.setVersion(Versions.VERSION_2);
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<ReedFrogEntity> socialGroupProperties)
    {
        // Fears players plus two v1 entity types, Tylosaurus and alligator, whereas the butterfly
        // fears only players.
        socialGroupProperties.addScaredOf(TylosaurusEntity.class, Player.class, AlligatorEntity.class);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<ReedFrogEntity> itemProperties)
    {
        // Only meat is disabled, so unlike the butterfly the frog keeps its egg item, which has
        // the type FROG.
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.FROG);
        itemProperties.setSpawnEggColors(0x2A9E00, 0xE62D00);
    }

    @Override
    protected void applyTravelersProperties(final EntityAttributeProperties<ReedFrogEntity> attributes, final EntityBaseProperties<ReedFrogEntity> base)
    {
        //base
        base.setAnimalType(AnimalType.AMPHIBIAN);
        base.setSizeClass(AnimalSizeClass.TINY);
        base.setMaxTurnRate(13);
        base.setMaxHeadRotation(120, 120);
        base.setRenderScale(0.2f);
        base.setTurnSmoothRate(0.7f);
        // Uses a special renderer and a size dimorphism value of 30, and the locator reads its
        // resources under the tree_frog name.
        base.setSpecialRenderer();
        base.setSizeDimorphism(30);
        base.setLocator(new FrogLocator<>("tree_frog"));
        // Attributes: 5 max health, 4 attack damage and a 0.4 by 0.4 box, with a base speed of 0.1
        // and running and swimming multipliers of 2 and 2.4.
        attributes.setEntityFactory(ReedFrogEntity::new);
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(5d);
        attributes.setAttackDamage(4d);
        attributes.setAttackSpeed(1d);
        attributes.setDimensions(.4f, .4f);
        attributes.setMovementSpeed(0.1f);
        attributes.setRunningSpeedMultiplier(2f);
        attributes.setSwimmingSpeedMultiplier(2.4f);
        attributes.setWaterEfficiency(1f);
        attributes.setSpawnFar();
    }
}
