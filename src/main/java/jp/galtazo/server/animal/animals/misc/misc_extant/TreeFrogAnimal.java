/*
 * Configures the animal registered under the id "tree_frog" by filling in the property objects
 * handed to its overridden apply hooks: growth stages, metabolism, spawning, fear, items, and
 * movement and attribute values. The animal is built on the reed-frog classes: ReedFrogEntity is
 * its entity type, factory and spawn predicate, ReedfrogAnimations is its animator and
 * ReedFrogBehaviourSet is its task provider. Changes to those classes therefore change this animal
 * too. The class declares no fields, and each hook only calls setters on its arguments.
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
import jp.galtazo.server.animal.animals.obj.locator.FrogLocator;
import jp.galtazo.server.animal.animations.misc.misc_extant.ReedfrogAnimations;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.misc.misc_extant.ReedFrogBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Class to access component variables needed for Tree Frogs.
 */
public class TreeFrogAnimal extends AbstractJSAnimal<ReedFrogEntity>
{
    /**
     * The same "tree_frog" literal also names the FrogLocator built in applyTravelersProperties,
     * so renaming one does not rename the other.
     */
    public TreeFrogAnimal()
    {
        super("tree_frog");
        this.setAnimator(new ReedfrogAnimations());
        this.setTaskProvider(new ReedFrogBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ReedFrogEntity> geneticProperties)
    {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthNextStageScaling(0.4f);
        geneticProperties.addGrowthStageSize(0.1f, 0.1f);

        // The int cast drops any fractional tick count, and the per-stage max growth of
        // toTickHours(0.4f) is half the toTickHours(0.8f) progress cap set next.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(0.4f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(0.8f));

        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ReedFrogEntity> metabolismProperties)
    {
        metabolismProperties.disableSleep();

        metabolismProperties.disableBreeding();

        // The diet type and the diet value are both INSECTOVORE and are passed together. The diet
        // is still set even though food is disabled on the next line.
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        metabolismProperties.disableFood();

        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ReedFrogEntity> miscProperties) {
        miscProperties.setEra(Era.NONE);
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        // JSMobCategories.WATER here is the same category set on the attributes in
        // applyTravelersProperties. The three integer arguments are passed through unchanged, and
        // BiomeTags.f_207610_ is a vanilla biome tag field.
        miscProperties.addBiomeTarget("jungle", 7, 2, 5, JSMobCategories.WATER, BiomeTags.f_207610_);
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.NO_RESTRICTIONS);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        // canSpawn is passed as a method reference, so it runs wherever the predicate is consumed,
        // not at configuration time.
        miscProperties.setSpawnPredicate(ReedFrogEntity::canSpawn);
        miscProperties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ReedFrogEntity> socialGroupProperties)
    {
        socialGroupProperties.addScaredOf(TylosaurusEntity.class, Player.class, AlligatorEntity.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ReedFrogEntity> itemProperties)
    {
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.FROG);
        // Only one colour pair is given. Unlike Cameroceras and Diplomystus, no male-specific
        // colours are set.
        itemProperties.setSpawnEggColors(0x2a9e00,0xe62d00);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ReedFrogEntity> attributes, EntityBaseProperties<ReedFrogEntity> base)
    {
        base.setAnimalType(AnimalType.AMPHIBIAN);
        base.setSizeClass(AnimalSizeClass.TINY);
        base.setMaxTurnRate(45d);
        base.setMaxHeadRotation(120d, 120d);
        base.setRenderScale(0.2f);
        base.setTurnSmoothRate(0.7f);
        base.setSpecialRenderer();
        base.setSizeDimorphism(30d);

        // The locator is a FrogLocator keyed by the same "tree_frog" string the constructor passes
        // to super.
        base.setLocator(new FrogLocator<>("tree_frog"));

        // The factory constructs ReedFrogEntity, which matches the superclass type parameter, so
        // the entity created for this animal is a reed-frog entity.
        attributes.setEntityFactory(ReedFrogEntity::new);
        attributes.setPersistent();
        attributes.setAmbient();
        // This category matches the one in the biome target in applyMiscProperties. The other two
        // animals use vanilla MobCategory.WATER_AMBIENT instead.
        attributes.setCategory(JSMobCategories.WATER);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(5d);
        attributes.setAttackDamage(4d);
        attributes.setAttackSpeed(1d);
        attributes.setDimensions(0.4f, 0.4f);
        attributes.setMovementSpeed(0.1f);
        attributes.setRunningSpeedMultiplier(2f);
        attributes.setSwimmingSpeedMultiplier(2.4f);
        attributes.setWaterEfficiency(1f);
    }
}
