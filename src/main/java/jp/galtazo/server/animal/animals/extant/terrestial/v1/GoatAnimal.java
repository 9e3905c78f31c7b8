/*
 * Defines the goat as an animal by overriding the configuration hooks of AbstractJSAnimal, and
 * each hook fills in one property builder typed to GoatEntity. The hooks set growth and gene
 * defaults, a seed-eating herbivore diet with food and water needs switched off, and overworld
 * ground spawning. They also set fear of twelve predator entity classes with herd limits, coin and
 * spawn-egg settings, and base and attribute values. The base hook also installs a texture locator
 * that builds gendered adult or shared baby texture paths and memoizes them in the locator's
 * cache.
 */
package jp.galtazo.server.animal.animals.extant.terrestial.v1;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSGenderTextureLocator;
import jp.galtazo.server.animal.animations.extant.terrestial.v1.GoatAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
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
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The GoatEntity type argument makes every builder passed to the hooks below typed to that entity,
 * so method references such as GoatEntity::canSpawn and GoatEntity::new type-check.
 */
public class GoatAnimal extends AbstractJSAnimal<GoatEntity> {
    public GoatAnimal() {
        // The id string passed up and the animator set next are the only per-instance setup, and
        // both happen before any hook can be called on this object.
        super("goat");
        setAnimator( new GoatAnimations() );
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GoatEntity> geneticProperties) {
        // Growth stage scaling for the goat is 0.2, twice the 0.1 used for the ostrich and reed
        // frog.
        geneticProperties.addGrowthStageScaling( 0.2F );

        // Initial Growth Stage Size
        geneticProperties.addGrowthStageSize( 0.4F, 0.5F );

        // For each Growth Stage (Child, Adolescent, Adult) - how long it takes to reach the next stage
        geneticProperties.addGrowthStageMaxGrowth( (int) JSUtils.toTicksMCDays( 7F ) );

        // How long does it take to reach max size
        geneticProperties.setGrowthProgressCap( (int) JSUtils.toTicksMCDays( 3F ) );

        // Genes
        geneticProperties.setDefaultGenes(
                JSGenetics.ALPINE_COSMETIC
        );

        // Genetics
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GoatEntity> metabolismProperties) {
        // The diet is recorded as seed-eating herbivore even though the food and water needs are
        // switched off just below.
        metabolismProperties.setDiet( AnimalDietType.HERBIVORE, Diets.SEEDS );
        // The maximum food value is one in-game day expressed in ticks, truncated to int like the
        // growth values.
        metabolismProperties.setMaxFood( (int) JSUtils.toTicksMCDays( 1F ) );
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GoatEntity> miscProperties) {
        miscProperties.setEra( Era.NONE );

        // A single biome target named "overworld" matches every biome in the IS_OVERWORLD tag. It
        // uses the CREATURE category, the same one set on the attributes further down.
        miscProperties.addBiomeTarget(
                "overworld",
                12,
                2,
                4,
                MobCategory.CREATURE,
                BiomeTags.IS_OVERWORLD
        );
        miscProperties.setSpawnPlacementType( SpawnPlacementTypes.ON_GROUND );
        miscProperties.setSpawnHeightMap( Heightmap.Types.MOTION_BLOCKING_NO_LEAVES );
        // Whether a spawn attempt at a position is allowed is decided by GoatEntity::canSpawn, on
        // top of the ground placement and heightmap chosen above.
        miscProperties.setSpawnPredicate( GoatEntity::canSpawn );
        // Mammal status is set here on the misc builder, and separately as AnimalType.MAMMAL on
        // the base builder in applyTravelersProperties.
        miscProperties.setMammal();
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GoatEntity> socialGroupProperties) {
        // The goat is scared of these twelve extinct predator classes, the same twelve listed for
        // the ostrich.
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
        socialGroupProperties.setMaxHerdSize(12);
        // The pack-leader distances run from a minimum of 64 to a maximum of 2000, with herds
        // capped at 12 above.
        socialGroupProperties.setMaxDistanceToPackLeader( 2000F );
        socialGroupProperties.setMinDistanceToPackLeader( 64F );
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GoatEntity> itemProperties) {
        itemProperties.enableCoin();
        // Egg output is disabled for the goat, unlike the ostrich and reed frog, which set an egg
        // type.
        itemProperties.disableEgg();
        // The two spawn-egg colours are given as packed decimal ints.
        itemProperties.setSpawnEggColors( 15261902, 2497815 );
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GoatEntity> attributes, EntityBaseProperties<GoatEntity> base) {
        base.setAnimalType( AnimalType.MAMMAL );
        base.setSizeClass( AnimalSizeClass.MEDIUM );
        base.setMaxTurnRate( 40D );
        base.setMaxHeadRotation( 25D, 30D );
        base.setRenderScale( 0.5D );
        base.setTurnSmoothRate( 0.7F );

        // The anonymous locator picks the texture from the entity's variant, sex and growth stage,
        // and reads and fills the cache inherited from JSGenderTextureLocator.
        base.setLocator(new JSGenderTextureLocator<GoatEntity>() {
            @Override
            public ResourceLocation getTextureLocation(GoatEntity entity) {
                String type = entity.getGoatVariant().getTypeName();
                // The cache key combines the entity, a "texture:" prefix with the variant's type
                // name, and the male flag, so each variant and sex gets its own entry.
                String key = makeKey(entity, "texture:" + type, entity.getModules().getGeneticModule().isMale());

                try {
                    // The loader lambda runs only when the key has no cached value, and its
                    // ResourceLocation is stored and returned for later calls with the same key.
                    return cache.get(key, () -> {
                        // Lower-casing with Locale.ROOT keeps the path the same whatever the
                        // default locale, which could otherwise change letters such as I.
                        final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                        final String version = getVersion(entity);
                        final String gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";

                        // Non-adults use the ungendered baby texture
                        if (entity.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
                            // For a non-adult whose name is N and variant type T, the result is
                            // galtazo:textures/geo/animal/<version>/N/N_T_baby.png, with no sex in
                            // the file name.
                            return ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + type + "_baby.png");
                        }

                        // For an adult male of name N and type T, the result is
                        // galtazo:textures/geo/animal/<version>/N/N_T_male.png, and a female gets
                        // the _female suffix.
                        return ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + type + "_" + gender + ".png");
                    });
                } catch (ExecutionException e) {
                    // A failure inside the loader reaches this point wrapped in
                    // ExecutionException. It is rethrown unchecked so the overriding method
                    // needn't declare a checked exception.
                    throw new RuntimeException(e);
                }
            }
        });

        // Travelers Mod - Entity attributes
        attributes.setEntityFactory( GoatEntity::new );
        // The category matches the CREATURE category used by the overworld biome target.
        attributes.setCategory( MobCategory.CREATURE );
        attributes.setEyeHeight( 0.8F );
        attributes.setMaxHealth( 14D );
        attributes.setAttackDamage( 9D );
        attributes.setAttackSpeed( 1D );
        attributes.setWaterEfficiency( 1F );
        attributes.setSpawnFar();
        // The hitbox is a square 0.85 by 0.85, while rendering uses a separate scale of 0.5 set
        // above.
        attributes.setDimensions( 0.85F, 0.85F );
        attributes.setMovementSpeed( 0.105F );
        attributes.setRunningSpeedMultiplier( 3D );
    }
}
