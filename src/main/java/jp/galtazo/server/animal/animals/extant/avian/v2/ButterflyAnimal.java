/*
 * Configures the butterfly species by overriding the AbstractJSAnimal hooks, each of which
 * receives one property object and sets values on it. Metabolism needs are switched off, spawning
 * is tied to overworld biomes as an ambient mob, herding is limited to other butterflies, and the
 * attributes give a tiny, harmless flyer. The only real logic is the anonymous resource locator,
 * which derives model, animation and texture paths from the animal's name and the entity's variant
 * and memoizes them in a bounded Guava cache owned by that locator instance.
 */
package jp.galtazo.server.animal.animals.extant.avian.v2;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animations.extant.avian.v2.ButterflyAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v2.ButterflyEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;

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

public class ButterflyAnimal extends AbstractJSAnimal<ButterflyEntity> {

    public ButterflyAnimal() {
        super("butterfly");
        this.setAnimator(new ButterflyAnimations());
    }

    /**
     * Left empty, so no growth stages or genes are configured for butterflies.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ButterflyEntity> p) {

    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ButterflyEntity> p) {
        p.disableSleep();
        p.disableBreeding();
        p.disableFood();
        p.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ButterflyEntity> p) {
        p.setGenderedVariants();
        p.setEra(Era.NONE);
        p.setVersion(Versions.VERSION_2);
        // The AMBIENT category here matches the one set on the attributes below; keep the two in
        // step if either changes.
        p.addBiomeTarget("overworld", 2, 2, 4, MobCategory.AMBIENT, BiomeTags.IS_OVERWORLD);
        p.setSpawnPlacementType(SpawnPlacementTypes.ON_GROUND);
        p.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        p.setSpawnPredicate(ButterflyEntity::canSpawn);
        p.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ButterflyEntity> p) {
        p.addScaredOf(Player.class);
        p.addHerdTargets(ButterflyEntity.class);
        // Leader distance is kept within a band from 50 to 200, with the minimum below the
        // maximum.
        p.setMaxDistanceToPackLeader(200.0F);
        p.setMinDistanceToPackLeader(50.0F);
        p.setMaxHerdSize(20);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ButterflyEntity> p) {
        p.disableEgg();
        p.disableMeat();
        p.setEggtype(EggType.SPIDER);
        p.setSpawnEggColors(0x353E47, 0xA4ACB4);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ButterflyEntity> attributes, EntityBaseProperties<ButterflyEntity> base) {
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(64D);
        base.setTurnSmoothRate(0.4F);
        base.setMaxHeadRotation(90D, 30D);
        base.setRenderScale(0.4F);
        base.setLocator(new ResourceLocator<>() {

            // One cache serves all three lookups; the "model:", "anim:" and "tex:" prefixes keep
            // their keys apart, and maximumSize(5000) lets Guava evict entries once that many are
            // stored.
            private Cache<String, ResourceLocation> cache = CacheBuilder.newBuilder().maximumSize(5000L).build();

            @Override
            public ResourceLocation getModelLocation(ButterflyEntity entity) {
                // Locale.ROOT keeps lower-casing independent of the JVM locale; for a name such as
                // "Butterfly" the loader builds "geo/animal/v2.0/butterfly/butterfly.geo.json",
                // and later calls with that name reuse the cached ResourceLocation.
                String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                String key = "model:" + name;
                try {
                    return cache.get(key, () -> JSCommon.createId("geo/animal/v2.0/" + name + "/" + name + ".geo.json"));
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public ResourceLocation getAnimationLocation(ButterflyEntity entity) {
                String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                String key = "anim:" + name;
                try {
                    return cache.get(key, () -> JSCommon.createId("animations/animal/v2.0/" + name + "/" + name + ".animation.json"));
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public ResourceLocation getTextureLocation(ButterflyEntity entity) {
                String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                String variant = entity.getVariant().getName();
                // The variant is part of the key, so each name and variant pair gets its own
                // entry; name "butterfly" with variant "blue" gives key "tex:butterfly;var:blue"
                // and a path ending in "butterfly_blue.png".
                String key = "tex:" + name + ";var:" + variant;
                try {
                    return cache.get(key, () -> JSCommon.createId("textures/geo/animal/v2.0/" + name + "/" + name + "_" + variant + ".png"));
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        attributes.setSpawnFar();
        attributes.setEntityFactory(ButterflyEntity::new);
        attributes.setCategory(MobCategory.AMBIENT);
        attributes.setEyeHeight(0.5D);
        attributes.setMaxHealth(0.5D);
        attributes.setAttackDamage(0D);
        attributes.setAttackSpeed(3);
        attributes.setDimensions(0.5f, 0.5f);
        // Ground movement is slow next to flight: 0.04 with the 1.2 running multiplier gives
        // 0.048, against a flying speed of 0.15.
        attributes.setMovementSpeed(0.04F);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.15f);
    }
}
