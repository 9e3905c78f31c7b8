/*
 * Defines the reed frog through the AbstractJSAnimal configuration hooks, each configuring a
 * builder typed to ReedFrogEntity. Growth is quick and starts very small, and the frog has default
 * cosmetic and toxic-skin genes plus supported toxic-skin and venom-bite genes. Sleep, breeding,
 * food and water are switched off under an insectivore diet. It spawns as a water creature in
 * jungle and savanna biomes and fears a player, an alligator and a tylosaurus. The base hook marks
 * it as a tiny amphibian with a special renderer and a FrogLocator.
 */
package jp.galtazo.server.animal.animals.extant.terrestial.v1;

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
import jp.galtazo.server.generic.gene.JSGenetics;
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
 * The ReedFrogEntity type argument ties every hook's builder, the spawn predicate and the entity
 * factory to the frog entity.
 */
public class ReedFrogAnimal extends AbstractJSAnimal<ReedFrogEntity> {
    public ReedFrogAnimal() {
        // The id "reed_frog" is also passed to the FrogLocator in applyTravelersProperties.
        super("reed_frog");
        setAnimator(new ReedfrogAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ReedFrogEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling( 0.1F );

        // Next growth stage size
        geneticProperties.addGrowthNextStageScaling( 0.4F );

        // Initial Growth Stage Size
        geneticProperties.addGrowthStageSize( 0.1F, 0.1F );

        // For each Growth Stage (Child, Adolescent, Adult) - how long it takes to reach the next stage
        geneticProperties.addGrowthStageMaxGrowth( (int) JSUtils.toTicksMCDays( 0.7F ) );

        // How long does it take to reach max size
        geneticProperties.setGrowthProgressCap( (int) JSUtils.toTicksMCDays( 1F ) );

        // Genes
        geneticProperties.setDefaultGenes(
                JSGenetics.RAINFOREST_COSMETIC,
                JSGenetics.TOXIC_SKIN
        );
        geneticProperties.addSupportedGenes(
                JSGenetics.TOXIC_SKIN,
                JSGenetics.VENOM_BITE
        );

        // Genetics
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ReedFrogEntity> metabolismProperties) {
        // Sleep and breeding are disabled along with food and water, so the insectivore diet is
        // only recorded.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.setDiet( AnimalDietType.INSECTOVORE, Diets.INSECTOVORE );
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ReedFrogEntity> miscProperties) {
        miscProperties.setEra( Era.NONE );
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();

        // The two biome targets are identical except for their names and tags, jungle and savanna,
        // and both use the WATER_CREATURE category.
        miscProperties.addBiomeTarget(
                "jungle",
                64,
                4,
                6,
                MobCategory.WATER_CREATURE,
                BiomeTags.IS_JUNGLE
        );
        miscProperties.addBiomeTarget(
                "savanna",
                64,
                4,
                6,
                MobCategory.WATER_CREATURE,
                BiomeTags.IS_SAVANNA
        );
        // NO_RESTRICTIONS placement leaves the position check to ReedFrogEntity::canSpawn,
        // together with the MOTION_BLOCKING_NO_LEAVES heightmap.
        miscProperties.setSpawnPlacementType( SpawnPlacementTypes.NO_RESTRICTIONS );
        miscProperties.setSpawnHeightMap( Heightmap.Types.MOTION_BLOCKING_NO_LEAVES );
        miscProperties.setSpawnPredicate( ReedFrogEntity::canSpawn );
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ReedFrogEntity> socialGroupProperties) {
        // The frog is scared of players, alligators and the aquatic tylosaurus. No herd size or
        // pack-leader distances are set, unlike the goat and ostrich.
        socialGroupProperties.addScaredOf(
                TylosaurusEntity.class,
                Player.class,
                AlligatorEntity.class
        );
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ReedFrogEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        // The FROG egg type replaces meat drops, and a single spawn-egg colour pair is used even
        // though gendered variants are enabled.
        itemProperties.setEggtype( EggType.FROG );
        itemProperties.setSpawnEggColors( 12851200, 14730893 );
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ReedFrogEntity> attributes, EntityBaseProperties<ReedFrogEntity> base) {
        base.setAnimalType( AnimalType.AMPHIBIAN );
        base.setSizeClass( AnimalSizeClass.TINY );
        base.setMaxTurnRate( 45D );
        base.setMaxHeadRotation( 120D, 120D );
        base.setRenderScale( 0.2F );
        base.setTurnSmoothRate( 0.7F );
        // Size dimorphism is set only for the frog, at 30, and none of the other animals here set
        // it.
        base.setSizeDimorphism( 30F );
        base.setSpecialRenderer();
        // FrogLocator receives the same "reed_frog" id given to the constructor.
        base.setLocator( new FrogLocator<>( "reed_frog" ) );

        // Travelers Mod - Entity attributes
        attributes.setEntityFactory( ReedFrogEntity::new );
        // The attribute category matches the WATER_CREATURE category used by both biome targets.
        attributes.setCategory( MobCategory.WATER_CREATURE );
        attributes.setEyeHeight( 0.8F );
        attributes.setMaxHealth( 5D );
        attributes.setAttackDamage( 4D );
        attributes.setAttackSpeed( 1D );
        attributes.setDimensions( 0.4F, 0.4F );
        attributes.setMovementSpeed( 0.1F );
        attributes.setRunningSpeedMultiplier( 2D );
        // Only the frog sets a swimming multiplier, 2.4, alongside its running multiplier of 2.
        attributes.setSwimmingSpeedMultiplier( 2.4F );
        attributes.setWaterEfficiency( 1F );
        attributes.setSpawnFar();

    }
}
