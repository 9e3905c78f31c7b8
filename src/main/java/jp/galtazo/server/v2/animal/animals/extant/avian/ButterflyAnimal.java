/*
 * Defines the butterfly as an ambient insect that needs no sleep, breeding, food or water, with
 * its egg and meat items disabled. Each apply method overrides a hook of AbstractJSAnimal and
 * fills in the one property holder it is handed. The constructor passes the id to the base class
 * and attaches the butterfly animations. applyTravelersProperties also installs a resource locator
 * that maps an entity's animal name and variant to model, animation and texture ids, and memoizes
 * them in a Guava cache shared by the three lookups.
 */
package jp.galtazo.server.v2.animal.animals.extant.avian;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.v2.animal.animations.extant.ButterflyAnimations;
import jp.galtazo.server.v2.animal.entity.extant.avian.ButterflyEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.locator.ResourceLocator;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class ButterflyAnimal extends AbstractJSAnimal<ButterflyEntity>
{
    public ButterflyAnimal()
    {
        super("butterfly");
        this.setAnimator(new ButterflyAnimations());
    }

    /**
     * Left empty, so the butterfly adds no genetic settings and the holder keeps whatever it
     * starts with.
     */
    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<ButterflyEntity> geneticProperties)
    {
    }

    @Override
    protected void applyMetabolismProperties(final JSMetabolismProperties<ButterflyEntity> metabolismProperties)
    {
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<ButterflyEntity> miscProperties)
    {
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        miscProperties.setVersion(Versions.VERSION_2);
        // Spawns into biomes with the overworld tag under MobCategory.AMBIENT, the same category
        // that attributes.setCategory is given below.
        miscProperties.addBiomeTarget("overworld", 2, 2, 4, MobCategory.AMBIENT, BiomeTags.IS_OVERWORLD);
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.ON_GROUND);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        // ButterflyEntity.canSpawn is set as the spawn check, alongside the ground placement type
        // and the heightmap.
        miscProperties.setSpawnPredicate(ButterflyEntity::canSpawn);
        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<ButterflyEntity> socialGroupProperties)
    {
        socialGroupProperties.addScaredOf(Player.class);
        socialGroupProperties.addHerdTargets(ButterflyEntity.class);
        // The pack-leader distance is bounded by 50 below and 200 above, and herds hold at most 20
        // butterflies.
        socialGroupProperties.setMaxDistanceToPackLeader(200f);
        socialGroupProperties.setMinDistanceToPackLeader(50f);
        socialGroupProperties.setMaxHerdSize(20);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<ButterflyEntity> itemProperties)
    {
        itemProperties.disableEgg();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.SPIDER);
        itemProperties.setSpawnEggColors(0x353E47, 0xA4ACB4);
    }

    @Override
    protected void applyTravelersProperties(final EntityAttributeProperties<ButterflyEntity> attributes, final EntityBaseProperties<ButterflyEntity> base)
    {
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(64);
        base.setTurnSmoothRate(.8f);
        base.setMaxHeadRotation(90, 30);
        base.setRenderScale(0.4f);

        // The locator builds ids from the entity's animal name rather than from the "butterfly" id
        // passed to the constructor. The name is lowercased with Locale.ROOT, so the result does
        // not change with the default locale. One cache holds all three kinds of id, and the
        // model:, anim: and tex: key prefixes keep them from colliding. maximumSize(5000) lets
        // Guava evict entries once that count is passed.
        base.setLocator(new ResourceLocator<>()
        {
            private Cache<String, ResourceLocation> cache = CacheBuilder.newBuilder().maximumSize(5000).build();

            @Override
            public ResourceLocation getModelLocation(ButterflyEntity entity)
            { //model:butterfly
                final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                final String key = "model:" + name;
                try
                {
                    // On a miss, Cache.get runs the loader and stores its id, and later calls with
                    // the same key return the stored value. Example: an animal name of Butterfly
                    // gives the key model:butterfly and the path
                    // geo/animal/v2.0/butterfly/butterfly.geo.json.
                    return cache.get(key, () -> JSCommon.createId("geo/animal/v2.0" + "/" + name + "/" + name + ".geo.json"));
                }
                catch(ExecutionException e)
                {
                    // Cache.get wraps a loader failure in the checked ExecutionException, which
                    // this method does not declare. It is therefore rethrown as a RuntimeException
                    // that carries the cause.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public ResourceLocation getAnimationLocation(ButterflyEntity entity)
            {
                final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                final String key = "anim:" + name;
                try
                {
                    return cache.get(key, () -> JSCommon.createId("animations/animal/v2.0" + "/" + name + "/" + name + ".animation.json"));
                }
                catch(ExecutionException e)
                {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public ResourceLocation getTextureLocation(ButterflyEntity entity)
            {
                final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                final String variant = entity.getVariant().getName();
                // The variant is part of the key, so each name and variant pair gets its own
                // texture entry. Example: name Butterfly with variant spotted gives the key
                // tex:butterfly;var:spotted and the path
                // textures/geo/animal/v2.0/butterfly/butterfly_spotted.png. The variant name is
                // used as returned, without lowercasing.
                final String key = "tex:" + name + ";var:" + variant;
                try
                {
                    return cache.get(key, () -> JSCommon.createId("textures/geo/animal/v2.0" + "/" + name + "/" + name + "_" + variant + ".png"));
                }
                catch(ExecutionException e)
                {
                    throw new RuntimeException(e);
                }
            }
        });

        // Sets category AMBIENT to match the biome target in applyMiscProperties, a 0.5 by 0.5
        // box, half a point of max health and no attack damage. The flying speed of 0.15 is set
        // apart from the walking speed of 0.04.
        attributes.setSpawnFar();
        attributes.setEntityFactory(ButterflyEntity::new);
        attributes.setCategory(MobCategory.AMBIENT);
        attributes.setEyeHeight(0.5D);
        attributes.setMaxHealth(.5d);
        attributes.setAttackDamage(0d);
        attributes.setAttackSpeed(3d);
        attributes.setDimensions(.5f, .5f);
        attributes.setMovementSpeed(0.04f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(.15f);
    }
}
