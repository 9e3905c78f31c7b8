/*
 * Defines the butterfly as a small flying insect that spawns in three overworld biome groups, with
 * no metabolism needs and no meat or egg items. Unlike the other two species, it builds its own
 * ResourceLocator inline. A single bounded Guava cache maps string keys to resource locations. The
 * model, animation and texture lookups each build a path from the lower-cased animal name, compute
 * it once per key and reuse the cached value afterwards. Model and animation keys depend only on
 * the name, while texture keys add the entity's variant, so each variant resolves to its own
 * image.
 */
package jp.galtazo.server.animal.animals.misc.misc_extant;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.locator.ResourceLocator;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.compat.JSSpawnPlacements;
import jp.galtazo.compat.world.JSBiomeTags;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animations.misc.misc_extant.ButterflyAnimations;
import jp.galtazo.server.animal.entity.misc.misc_extant.ButterflyEntity;
import jp.galtazo.server.animal.taskProviders.misc.misc_extant.ButterflyBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

public class ButterflyAnimal extends AbstractJSAnimal<ButterflyEntity> {

    public ButterflyAnimal() {
        super("butterfly");

        setAnimator(new ButterflyAnimations());
        setTaskProvider(new ButterflyBehaviourSet());
    }

    /**
     * The override is empty, so no genetic settings are applied to the builder for this species.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ButterflyEntity> geneticProperties) {}

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ButterflyEntity> metabolismProperties) {
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ButterflyEntity> miscProperties) {
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        miscProperties.setVersion(Versions.MISC_EXTANT);
        // Three AMBIENT entries share the overworld target. Their first numeric argument falls
        // from 4 to 2 across the flower forest tag and the two vanilla tags, while the last two
        // arguments are 1 and 2 in each.
        miscProperties.addBiomeTarget("overworld", 4, 1, 2, JSMobCategories.AMBIENT, JSBiomeTags.flowerForest());
        miscProperties.addBiomeTarget("overworld", 3, 1, 2, JSMobCategories.AMBIENT, BiomeTags.f_215816_);
        miscProperties.addBiomeTarget("overworld", 2, 1, 2, JSMobCategories.AMBIENT, BiomeTags.f_207610_);
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.ON_GROUND);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(ButterflyEntity::canSpawn);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ButterflyEntity> socialGroupProperties) {
        socialGroupProperties.addScaredOf(Player.class);
        socialGroupProperties.addHerdTargets(ButterflyEntity.class);
        // Leader spacing is far wider than the bonito's: members stay 50 to 200 units from the
        // leader, with up to 20 per herd.
        socialGroupProperties.setMaxDistanceToPackLeader(200.0F);
        socialGroupProperties.setMinDistanceToPackLeader(50.0F);
        socialGroupProperties.setMaxHerdSize(20);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ButterflyEntity> itemProperties) {
        itemProperties.disableEgg();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.SPIDER);
        itemProperties.setSpawnEggColors(0x353E47, 0xA4ACB4);
    }

    @Override
    protected void applyTravelersProperties(
            EntityAttributeProperties<ButterflyEntity> attributes,
            EntityBaseProperties<ButterflyEntity> base
    ) {
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(64.0d);
        base.setTurnSmoothRate(0.4f);
        base.setMaxHeadRotation(90.0d, 30.0f);
        base.setRenderScale(0.4f);
        base.setLocator(new ResourceLocator<>() {
            // All three getters of this locator share this one cache. The "model:", "anim:" and
            // "tex:" prefixes keep entries of different kinds apart even when they come from the
            // same name, and Guava evicts entries once more than 5000 are held.
            private final Cache<String, ResourceLocation> cache = CacheBuilder.newBuilder().maximumSize(5000).build();

            @Override
            public ResourceLocation getModelLocation(ButterflyEntity entity) {
                // Locale.ROOT makes the lower-casing independent of the default locale, so the key
                // and the path come out the same on every system.
                final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                final String fullKey = "model:" + name;
                try {
                    // cache.get runs the loader only on a miss and stores its result. For example,
                    // the name "butterfly" gives the key "model:butterfly" and the path
                    // travelers/models/animal/misc_extant/butterfly/butterfly.geo.json, passed
                    // through JSCommon.createId.
                    return cache.get(fullKey, () -> JSCommon.createId("travelers/models/animal/misc_extant/" + name + "/" + name + ".geo.json"));
                } catch (ExecutionException ex) {
                    // Guava wraps a failing loader in the checked ExecutionException. It is
                    // rethrown unchecked because this getter declares no throws clause.
                    throw new RuntimeException(ex);
                }
            }

            @Override
            public ResourceLocation getAnimationLocation(ButterflyEntity entity) {
                final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                final String fullKey = "anim:" + name;
                try {
                    return cache.get(fullKey, () -> JSCommon.createId("travelers/animations/animal/misc_extant/" + name + "/" + name + ".animation.json"));
                } catch (ExecutionException ex) {
                    throw new RuntimeException(ex);
                }
            }

            @Override
            public ResourceLocation getTextureLocation(ButterflyEntity entity) {
                final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                final String var = entity.getVariant().getName();
                // The variant name is part of the key. For a variant named "blue", the key is
                // "tex:butterfly;var:blue" and the path ends in butterfly/butterfly_blue.png.
                final String fullKey = "tex:" + name + ";var:" + var;
                try {
                    return cache.get(fullKey, () -> JSCommon.createId("textures/geo/animal/misc_extant/" + name + "/" + name + "_" + var + ".png"));
                } catch (ExecutionException ex) {
                    throw new RuntimeException(ex);
                }
            }
        });

        attributes.setEntityFactory(ButterflyEntity::new);
        // The butterfly is marked both persistent and ambient, in the same AMBIENT category used
        // by its biome entries.
        attributes.setPersistent();
        attributes.setAmbient();
        attributes.setCategory(JSMobCategories.AMBIENT);
        attributes.setEyeHeight(0.5d);
        // The butterfly has half a point of health and zero attack damage.
        attributes.setMaxHealth(0.5d);
        attributes.setAttackDamage(0.0d);
        attributes.setAttackSpeed(3.0d);
        attributes.setDimensions(0.5d, 0.5d);
        attributes.setMovementSpeed(0.04f);
        attributes.setRunningSpeedMultiplier(1.2f);
        // Flight has its own speed, set separately from the ground movement speed and running
        // multiplier above.
        attributes.setFlyingSpeed(0.15f);
    }
}
