/*
 * Defines the ostrich by overriding the AbstractJSAnimal configuration hooks, each of which
 * configures one builder typed to OstrichEntity. Growth adds a next-stage scaling step, and the
 * misc hook enables baby animations and gendered variants. Spawning targets savanna biomes on the
 * ground. Predator fear and herd limits match the goat's, items swap meat for an ostrich egg with
 * separate male spawn-egg colours, and the base hook installs the plain JSAnimalBaseLocator and
 * bird attributes.
 */
package jp.galtazo.server.animal.animals.extant.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extant.terrestial.v1.OstrichAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The OstrichEntity type argument ties each hook's builder, the spawn predicate reference and the
 * entity factory to that entity.
 */
public class OstrichAnimal extends AbstractJSAnimal<OstrichEntity> {
    public OstrichAnimal() {
        // The id "ostrich" and the animation set are fixed at construction, before any hook runs
        // on this object.
        super("ostrich");
        setAnimator( new OstrichAnimations() );
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OstrichEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling( 0.1F );

        // Initial Growth Stage Size
        geneticProperties.addGrowthStageSize( 0.4F, 0.5F );

        // Next growth stage size
        geneticProperties.addGrowthNextStageScaling( 0.5F );

        // For each Growth Stage (Child, Adolescent, Adult) - how long it takes to reach the next stage
        geneticProperties.addGrowthStageMaxGrowth( (int) JSUtils.toTicksMCDays( 2F ) );

        // How long does it take to reach max size
        geneticProperties.setGrowthProgressCap( (int) JSUtils.toTicksMCDays( 4F ) );

        // Genes
        geneticProperties.setDefaultGenes(
                JSGenetics.SAVANNA_COSMETIC
        );

        // Genetics
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OstrichEntity> metabolismProperties) {
        // The seed diet is kept for the record while the food and water needs below are disabled.
        metabolismProperties.setDiet( AnimalDietType.HERBIVORE, Diets.SEEDS );
        metabolismProperties.setMaxFood( (int) JSUtils.toTicksMCDays( 1F ) );
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OstrichEntity> miscProperties) {
        miscProperties.setEra( Era.NONE );
        // The ostrich enables baby animations and gendered variants, neither of which the goat's
        // misc hook sets.
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();

        // Spawning targets only biomes in the IS_SAVANNA tag, under the name "savanna" and in the
        // CREATURE category.
        miscProperties.addBiomeTarget(
                "savanna",
                12,
                2,
                4,
                MobCategory.CREATURE,
                BiomeTags.IS_SAVANNA
        );
        miscProperties.setSpawnPlacementType( SpawnPlacementTypes.ON_GROUND );
        miscProperties.setSpawnHeightMap( Heightmap.Types.MOTION_BLOCKING_NO_LEAVES );
        // OstrichEntity::canSpawn makes the final spawn check, after ON_GROUND placement on the
        // MOTION_BLOCKING_NO_LEAVES heightmap.
        miscProperties.setSpawnPredicate( OstrichEntity::canSpawn );
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OstrichEntity> socialGroupProperties) {
        // The predator list is the same twelve extinct classes the goat is scared of.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // The herd cap of 12 and the pack-leader range of 64 to 2000 match the goat's values.
        socialGroupProperties.setMaxHerdSize(12);
        socialGroupProperties.setMaxDistanceToPackLeader( 2000F );
        socialGroupProperties.setMinDistanceToPackLeader( 64F );
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OstrichEntity> itemProperties) {
        itemProperties.enableCoin();
        // Meat drops are disabled and the egg type is set to OSTRICH, which is the reverse of the
        // goat's choice.
        itemProperties.disableMeat();
        itemProperties.setEggtype( EggType.OSTRICH );
        // Males get their own pair of spawn-egg colours, set apart from the default pair on the
        // next line, which fits the gendered variants enabled in the misc hook.
        itemProperties.setSpawnEggColorsMale( 1380103, 15980983 );
        itemProperties.setSpawnEggColors( 4932666, 15188109 );
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OstrichEntity> attributes, EntityBaseProperties<OstrichEntity> base) {
        // The ostrich is classed as a bird here, and its misc hook makes no setMammal call.
        base.setAnimalType( AnimalType.BIRD );
        base.setSizeClass( AnimalSizeClass.MEDIUM );
        base.setMaxTurnRate( 50D );
        base.setMaxHeadRotation( 25D, 30D );
        // The render scale is passed as a float literal, where the goat passes a double.
        base.setRenderScale( 0.8F );
        base.setTurnSmoothRate( 0.45F );
        // JSAnimalBaseLocator is used with no overrides, so no variant-specific texture logic is
        // defined in this class.
        base.setLocator( new JSAnimalBaseLocator<>() );

        // Travelers Mod - Entity attributes
        attributes.setEntityFactory( OstrichEntity::new );
        attributes.setCategory( MobCategory.CREATURE );
        attributes.setEyeHeight( 0.8F );
        attributes.setMaxHealth( 28.5D );
        attributes.setAttackDamage( 9.5D );
        attributes.setAttackSpeed( 1D );
        attributes.setWaterEfficiency( 1F );
        attributes.setSpawnFar();
        // The hitbox is 0.9 wide and 2 tall, the tallest of the three animals here.
        attributes.setDimensions( 0.9F, 2F );
        attributes.setMovementSpeed( 0.2F );
        // The ostrich uses a running multiplier of 2 on a base speed of 0.2, where the goat uses 3
        // on 0.105.
        attributes.setRunningSpeedMultiplier( 2D );
    }
}
