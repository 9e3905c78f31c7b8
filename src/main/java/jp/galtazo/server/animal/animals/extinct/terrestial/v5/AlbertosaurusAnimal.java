/*
 * Configures the albertosaurus species by filling in the property holder that each apply* override
 * receives: growth, metabolism, era, hunting and pack rules, the egg item, and entity attributes.
 * Almost every line passes a constant to a setter. The only logic is the anonymous texture
 * locator. It swaps in a secret forest texture for adult forest-variant animals whose custom name
 * contains "cyclops", and defers to the default locator otherwise. getTextureLocation decides
 * whether that case applies and reads the result through the locator's inherited cache.
 * buildTextureLocation is the loader handed to that cache and builds the actual path.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v5;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v5.AlbertosaurusAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5.AlbertosaurusEntity;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Typed to AlbertosaurusEntity, so every holder passed to the hooks below works on that entity,
 * and the factory set near the end must construct it.
 */
public class AlbertosaurusAnimal extends AbstractJSAnimal<AlbertosaurusEntity> {
    public AlbertosaurusAnimal() {
        // Passes the lower-case species key to the base constructor, then installs this species'
        // own animation set.
        super("albertosaurus");

        setAnimator(new AlbertosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlbertosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f); // Scale relative (0.5f = 50% same size (hip_diameter) to 0.3f = 30%)
        geneticProperties.addGrowthNextStageScaling(2.5f); // Scale diameter of next stage relative to previous
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f)); // How long it takes to fully grow out of last age
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f)); // The maximum value of growth. The highest possible number everything supports
        // PASTURE_COSMETIC is the single gene passed for this species.
        geneticProperties.addSupportedGenes(JSGenetics.PASTURE_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlbertosaurusEntity> metabolismProperties) {
        // The diet type and the diet table are set together in one call. The food cap of 3 days is
        // half the 6-day water cap, and both are stored as ticks.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3.0f));
        // If the 0.7 factor scales normal movement, stalking runs at 70% of it.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlbertosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // The head rotation pair (20, 46) is the same one the Deinonychus definition uses.
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        // The guidebook scale is given as a two-value array, and the offset as two Vec2 values.
        miscProperties.setGuidebookScaling(new float[]{1.5f, 0.535f});
        miscProperties.setGuidebookOffset(new Vec2(0.7f, 0f), new Vec2(-1f, 0f));
        // Marks the species as extinct and tags it version 5, matching the v5 package.
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlbertosaurusEntity> socialGroupProperties) {
        // Prey mixes broad Minecraft base classes (Player, AbstractVillager, Animal, Monster) with
        // specific entity classes. To add new prey, append its entity class to this call.
        socialGroupProperties.addHuntTargets(
                Player.class,
                AbstractVillager.class,
                Animal.class,
                Monster.class,
                GoatEntity.class,
                DryosaurusEntity.class,
                OstrichEntity.class,
                ApatosaurusEntity.class,
                TriceratopsEntity.class,
                VelociraptorEntity.class,
                DilophosaurusEntity.class,
                DilophosaurusEntity.class,
                GallimimusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                AlligatorEntity.class,
                CearadactylusEntity.class,
                MeganeuraEntity.class,
                MosquitoEntity.class,
                ReedFrogEntity.class,
                StegosaurusEntity.class,
                TroodonEntity.class,
                AchillobatorEntity.class,
                MetriacanthosaurusEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                EuoplocephalusEntity.class,
                LudodactylusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                MaiasauraEntity.class,
                CoelurusEntity.class,
                ProtoceratopsEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                CorythosaurusEntity.class,
                CeratosaurusEntity.class,
                SpinosaurusEntity.class);
        // The herd forms only with other AlbertosaurusEntity, up to 5 members. Of the leader
        // distances, 400 is the lower bound and 900 the upper.
        socialGroupProperties.addHerdTargets(AlbertosaurusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(5);
        // The natural aggression of 0.5 equals the Deinonychus value.
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlbertosaurusEntity> itemProperties) {
        // Uses the ostrich egg type. Spawn egg colours are packed 0xRRGGBB ints, with a separate
        // pair for the male egg.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0xCEB88E, 0x3A301C);
        itemProperties.setSpawnEggColorsMale(0x3A3026, 0x895225);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlbertosaurusEntity> attributes, EntityBaseProperties<AlbertosaurusEntity> base) {
        // base holds type, view, turning, dimorphism, render scale and the texture locator.
        // attributes holds persistence, the factory, size, movement and combat stats.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setMaxTurnRate(40d);
        base.setSizeDimorphism(90d);
        base.setRenderScale(2d);
        // Adult forest-variant animals named "cyclops" get a secret texture
        base.setLocator(new JSAnimalBaseLocator<AlbertosaurusEntity>() {

            @Override
            public net.minecraft.resources.ResourceLocation getTextureLocation(AlbertosaurusEntity entity) {
                // The null check must come first because an unnamed entity has no custom name.
                // Lower-casing with Locale.ROOT makes "Cyclops" or "CYCLOPS" match under any
                // default locale, and contains() also accepts names like "Old Cyclops".
                Component customName = entity.getCustomName();

                if (customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops") && entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    // The texture variant is stored as a location in entity data and mapped back
                    // to a JSVariant. Only FOREST takes the secret path; every other variant falls
                    // through to the default texture.
                    JSVariants.JSVariant variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));
                    if (variant == JSVariants.FOREST) {
                        // The "texture_cyclops" tag and the lower-cased name suffix keep this
                        // entry apart from the default texture's cache entries. For example, the
                        // name "Cyclops Rex" appends "|name=cyclops rex", so differently named
                        // animals get separate keys.
                        String key = makeCacheKey(entity, "texture_cyclops");
                        if (entity.hasCustomName()) {
                            key += "|name=" + entity.getCustomName().getString().toLowerCase(Locale.ROOT);
                        }
                        try {
                            // The loader runs buildTextureLocation for this key.
                            // ExecutionException is checked and this override declares no checked
                            // exceptions, so it is rethrown wrapped in a RuntimeException.
                            return cache.get(key, () -> buildTextureLocation(entity));
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                // This is reached when there is no name, the name lacks "cyclops", the animal is
                // not adult, or the variant is not FOREST; the base locator then supplies the
                // usual texture.
                return super.getTextureLocation(entity);
            }

            @Override
            protected net.minecraft.resources.ResourceLocation buildTextureLocation(AlbertosaurusEntity entity) {
                // Used as the cache loader above. It checks name, adult stage and FOREST variant
                // again, so it returns the secret path only in the same case getTextureLocation
                // selects, and defers to the base build otherwise.
                Component customName = entity.getCustomName();

                if (customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                    String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                    if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                        JSVariants.JSVariant variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));
                        if (variant == JSVariants.FOREST) {
                            // The namespace comes from the FOREST variant's location, and the
                            // lower-cased animal name appears twice in the path. If that name is
                            // "albertosaurus", the result is
                            // textures/geo/animal/v1.0/albertosaurus/variants/albertosaurus_adult_forest_secret.png.
                            return net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                                    JSVariants.FOREST.location().getNamespace(),
                                    "textures/geo/animal/v1.0/" + entity_name + "/variants/" + entity_name + "_adult_forest_secret.png");
                        }
                    }
                }

                return super.buildTextureLocation(entity);
            }
        });
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.50d);
        attributes.setPersistent();
        // The factory is the entity's constructor reference, so new instances are built as
        // AlbertosaurusEntity.
        attributes.setEntityFactory(AlbertosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Combat stats are 200 health, 32.5 attack damage, attack speed 4 and knockback 1.
        attributes.setMaxHealth(200.0d);
        attributes.setDimensions(3f, 6f);
        attributes.setTrackingRange(64d);
        // Walking speed is converted from 23 km/h. If the 2.25 running multiplier scales it
        // directly, a run is about 23 × 2.25 = 51.75 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(23d));
        attributes.setWaterEfficiency(1);
        // Swims with a 1.3 multiplier at water efficiency 1.
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25d);
        attributes.setAttackDamage(32.5d);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1d);
        // The follow range equals the tracking range; both are 64.
        attributes.setFollowRange(64d);
    }
}
