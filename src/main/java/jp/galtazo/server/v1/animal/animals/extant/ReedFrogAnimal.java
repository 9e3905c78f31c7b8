/*
 * Describes the reed frog for the shared animal framework. The constructor supplies its id and
 * animator, and each overridden apply method writes one group of settings into the property object
 * it is handed: growth and genes, metabolism, spawning and rendering, fears, items, and body
 * attributes. The class keeps no state of its own; every value lives in those property objects.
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
import jp.galtazo.server.base.animal.obj.locator.FrogLocator;
import jp.galtazo.server.base.generic.gene.JSGenetics;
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

public class ReedFrogAnimal extends AbstractJSAnimal<ReedFrogEntity> {
    public ReedFrogAnimal() {
        // The same "reed_frog" string is given to the FrogLocator further down, so changing one
        // without the other puts them out of step.
        super("reed_frog");
        setAnimator(new ReedfrogAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ReedFrogEntity> props) {
        props.addGrowthStageScaling(0.1F);
        props.addGrowthNextStageScaling(0.4F);
        props.addGrowthStageSize(0.1F, 0.1F);
        // Stage lengths are written in in-game days and converted to ticks. The int cast drops any
        // fractional tick, and the one-day progress cap sits above the 0.7-day stage length.
        props.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(0.7F));
        props.setGrowthProgressCap((int)JSUtils.toTicksMCDays(1F));

        // TOXIC_SKIN is both a default and a supported gene. VENOM_BITE is only supported, so it
        // is not among the defaults given here.
        props.setDefaultGenes(JSGenetics.RAINFOREST_COSMETIC, JSGenetics.TOXIC_SKIN);
        props.addSupportedGenes(JSGenetics.TOXIC_SKIN, JSGenetics.VENOM_BITE);
        props.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ReedFrogEntity> props) {
        // Sleep and breeding are switched off here, and food and water are switched off just after
        // the diet is recorded. The insectivore diet is therefore declared while feeding stays
        // disabled.
        props.disableSleep();
        props.disableBreeding();

        // Food
        props.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        props.disableFood();
        props.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ReedFrogEntity> props) {
        props.setEra(Era.NONE);

        // Render options
        props.setBabyAnimations();
        props.setGenderedVariants();

        // Spawning
        props.addBiomeTarget("jungle", 64, 4, 6, MobCategory.WATER_CREATURE, BiomeTags.IS_JUNGLE);
        props.addBiomeTarget("savanna", 64, 4, 6, MobCategory.WATER_CREATURE, BiomeTags.IS_SAVANNA);
        props.setSpawnPlacementType(SpawnPlacementTypes.NO_RESTRICTIONS);
        props.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        // Placement is unrestricted and uses the heightmap that ignores leaves, leaving any
        // further filtering to ReedFrogEntity::canSpawn.
        props.setSpawnPredicate(ReedFrogEntity::canSpawn);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ReedFrogEntity> props) {
        // All three classes go in one call, so the frog is scared of Tylosaurus, players and
        // alligators alike.
        props.addScaredOf(TylosaurusEntity.class, Player.class, AlligatorEntity.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ReedFrogEntity> props) {
        props.enableCoin();
        props.disableMeat();
        props.setEggtype(EggType.FROG);
        props.setSpawnEggColors(0xC41800, 0xE0C68D);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ReedFrogEntity> prop, EntityBaseProperties<ReedFrogEntity> base) {
        base.setAnimalType(AnimalType.AMPHIBIAN);
        base.setSizeClass(AnimalSizeClass.TINY);

        base.setMaxTurnRate(13);
        base.setMaxHeadRotation(120,120);
        base.setRenderScale(0.2F);
        base.setTurnSmoothRate(0.7F);
        base.setSizeDimorphism(30);
        base.setSpecialRenderer();
        // The locator id repeats the id passed to the constructor.
        base.setLocator(new FrogLocator<>("reed_frog"));

        prop.setEntityFactory(ReedFrogEntity::new);

        prop.setCategory(MobCategory.WATER_CREATURE);
        prop.setEyeHeight(0.8F);
        prop.setMaxHealth(5);
        prop.setAttackDamage(4);
        prop.setAttackSpeed(1);
        prop.setDimensions(0.4F, 0.4F);
        prop.setMovementSpeed(0.1F);
        // As multipliers of the 0.1 base speed, these give 0.1 × 2 = 0.2 when running and 0.1 ×
        // 2.4 = 0.24 when swimming.
        prop.setRunningSpeedMultiplier(2);
        prop.setSwimmingSpeedMultiplier(2.4F);
        prop.setWaterEfficiency(1);
        prop.setSpawnFar();
    }
}
