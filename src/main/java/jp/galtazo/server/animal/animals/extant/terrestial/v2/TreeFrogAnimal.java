/*
 * Configures the tree frog animal type for ReedFrogEntity by filling in property holders that its
 * superclass passes in. Those holders cover growth stages, switched-off needs, jungle spawning,
 * feared entities, item settings and body and movement values. The constructor fixes the registry
 * string and the animator. Each apply method only writes settings into the one holder it receives,
 * so when they run, and in what order, is decided outside this class.
 */
package jp.galtazo.server.animal.animals.extant.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.FrogLocator;
import jp.galtazo.server.animal.animations.extant.terrestial.v1.ReedfrogAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The string passed to the superclass is reused below by the FrogLocator, so the two must stay in
 * step if either is renamed.
 */
public class TreeFrogAnimal extends AbstractJSAnimal<ReedFrogEntity> {
    public TreeFrogAnimal() {
        super("tree_frog");
        setAnimator(new ReedfrogAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ReedFrogEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1F);
        geneticProperties.addGrowthNextStageScaling(0.4F);
        geneticProperties.addGrowthStageSize(0.1F, 0.1F);
        // Growth limits are given in in-game days and converted to ticks; the int cast drops any
        // fractional tick, and the per-stage limit of 0.7 days sits under the overall cap of 1.0
        // day.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(0.7F));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(1.0F));
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ReedFrogEntity> metabolismProperties) {
        // Sleep, breeding, food and water are all switched off, even though an insectivore diet is
        // still assigned in between.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ReedFrogEntity> miscProperties) {
        miscProperties.setEra(Era.NONE);
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        // Jungle spawning is registered under the WATER_CREATURE category, the same category given
        // to the entity attributes near the end of applyTravelersProperties; the three numbers are
        // passed through as they stand.
        miscProperties.addBiomeTarget("jungle",64,4,6, MobCategory.WATER_CREATURE, BiomeTags.IS_JUNGLE);
        // Placement has no restriction of its own, so the registered ReedFrogEntity::canSpawn
        // predicate and the leaf-ignoring heightmap are what this configuration adds to the spawn
        // check.
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.NO_RESTRICTIONS);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(ReedFrogEntity::canSpawn);
        miscProperties.setVersion(Versions.VERSION_2);
    }


    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ReedFrogEntity> socialGroupProperties) {
        // The player is listed as something to flee alongside the two predator entity classes.
        socialGroupProperties.addScaredOf(TylosaurusEntity.class, Player.class, AlligatorEntity.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ReedFrogEntity> itemProperties) {
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.FROG);
        // Spawn egg base and spot colours are packed 0xRRGGBB values.
        itemProperties.setSpawnEggColors(0x2A9E00, 0xE62D00);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ReedFrogEntity> attributes, EntityBaseProperties<ReedFrogEntity> base) {
        base.setAnimalType(AnimalType.AMPHIBIAN);
        base.setSizeClass(AnimalSizeClass.TINY);
        base.setMaxTurnRate(45);
        base.setMaxHeadRotation(120, 120);
        base.setRenderScale(0.2f);
        base.setTurnSmoothRate(0.7f);
        base.setSpecialRenderer();
        // The size dimorphism value of 30 applies together with the gendered variants enabled in
        // applyMiscProperties.
        base.setSizeDimorphism(30);

        // The locator is keyed by the same "tree_frog" string as the constructor, so asset lookup
        // follows that name and not the entity class name.
        base.setLocator(new FrogLocator<>("tree_frog"));

        // Entities are built with the ReedFrogEntity constructor, matching the generic type of
        // this class.
        attributes.setEntityFactory(ReedFrogEntity::new);
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(5.0F);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1.0);
        attributes.setDimensions(0.4F, 0.4F);
        attributes.setMovementSpeed(0.1F);
        attributes.setRunningSpeedMultiplier(2.0f);
        attributes.setSwimmingSpeedMultiplier(2.4f);
        attributes.setWaterEfficiency(1.0f);
        // Spawn-far is set on the attributes, after all the size and speed values above.
        attributes.setSpawnFar();
    }

}
