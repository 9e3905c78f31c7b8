/*
 * Configures the Albertosaurus species by overriding the property hooks of AbstractJSAnimal. Each
 * apply method receives a builder for one group of settings (genetics, metabolism, misc, social,
 * items, and the travelers attributes and base) and writes fixed values into it. The constructor
 * registers the id "albertosaurus" and attaches the Albertosaurus animation set. The one piece of
 * real logic is the anonymous texture locator. For an adult forest-variant animal whose custom
 * name contains "cyclops", it swaps in a secret texture and caches that texture under a key that
 * includes the name.
 */
package jp.galtazo.server.v5.animal.animals.extinct.terrestial;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.MosquitoEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extant.ReedFrogEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.MeganeuraEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.StegosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TriceratopsEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CorythosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5.animal.animations.extinct.terrestial.AlbertosaurusAnimations;
import jp.galtazo.server.v5.animal.entity.extinct.terrestial.AlbertosaurusEntity;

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

import static jp.galtazo.server.base.generic.util.JSUtils.toTicksMCDays;

public class AlbertosaurusAnimal extends AbstractJSAnimal<AlbertosaurusEntity> {

    public AlbertosaurusAnimal() {
        // The id goes to AbstractJSAnimal first, because Java runs the superclass constructor
        // before anything else; the animator is attached only afterwards.
        super("albertosaurus");
        setAnimator(new AlbertosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlbertosaurusEntity> geneticProperties) {
        // Growth settings. Both tick limits come from toTicksMCDays and are truncated by the int
        // cast: 2 days as the per-stage maximum and 6 days as the overall progress cap.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) toTicksMCDays(6));
        // Only the PASTURE_COSMETIC gene is listed; Deinonychus passes an empty list instead.
        geneticProperties.addSupportedGenes(
                JSGenetics.PASTURE_COSMETIC
        );

    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlbertosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE,
                Diets.CARNIVORE);

        // Water lasts twice as long as food here (6 days against 3), both converted to ticks and
        // truncated.
        metabolismProperties.setMaxWater((int) toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) toTicksMCDays(3f));
        // While stalking, speed is scaled by 0.7.
        metabolismProperties.setStalkingSpeedMultiplier(.7f);

    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlbertosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20f, 46f);

        miscProperties.setBabyAnimations();
        // The scaling array holds two values, and the two Vec2 offsets pair up with them for the
        // guidebook display.
        miscProperties.setGuidebookScaling(new float[]{1.5f, .535f});
        miscProperties.setGuidebookOffset(new Vec2(.7f, 0), new Vec2(-1f, 0f));

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);


    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlbertosaurusEntity> socialGroupProperties) {
        // The broad vanilla classes Player, AbstractVillager, Animal and Monster sit beside the
        // project's specific entity types. Albertosaurus itself is absent, so it targets only
        // other kinds; its own kind appears only as a herd target below.
        socialGroupProperties.addHuntTargets(
                Player.class, AbstractVillager.class, net.minecraft.world.entity.animal.Animal.class, Monster.class,
                GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class,
                ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class,
                DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class,
                HadrosaurusEntity.class, ParasaurolophusEntity.class,
                AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class,
                MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class,
                TroodonEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class,
                MicroceratusEntity.class, StyracosaurusEntity.class, EuoplocephalusEntity.class,
                LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, CorythosaurusEntity.class,
                CeratosaurusEntity.class, SpinosaurusEntity.class);
        // Herds form only with other Albertosaurus entities, up to 5 members.
        socialGroupProperties.addHerdTargets(AlbertosaurusEntity.class);
        // The minimum distance to the pack leader (400) is kept below the maximum (900).
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(5);
        socialGroupProperties.setNaturalAggression(.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlbertosaurusEntity> itemProperties) {
        // Spawn egg colours are packed int values, with a separate pair set for males.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(13547662, 3813404);
        itemProperties.setSpawnEggColorsMale(3813414, 8999461);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlbertosaurusEntity> attributes,
                                            EntityBaseProperties<AlbertosaurusEntity> base) {
        // Body setup: 90 field of view, turn rate limited to 25, 90 size dimorphism, and rendering
        // at twice the base scale.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setMaxTurnRate(25d);
        base.setSizeDimorphism(90d);
        base.setRenderScale(2D);
        // Adult forest-variant animals named "cyclops" use a secret texture
        base.setLocator(new JSAnimalBaseLocator<>() {
            // Returns the default texture unless all three cyclops conditions hold; only then is
            // the secret texture looked up in the cache.
            @Override
            public ResourceLocation getTextureLocation(AlbertosaurusEntity entity) {
                var name = entity.getCustomName();
                // A missing name, a name without "cyclops" after Locale.ROOT lower-casing, or any
                // growth stage other than ADULT falls through to the superclass. "The Cyclops" and
                // "CYCLOPS" both pass the name test.
                if (name == null || !name.getString().toLowerCase(Locale.ROOT).contains("cyclops")
                        || entity.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
                    return super.getTextureLocation(entity);
                }

                // The variant comes from the synced textureVariant entity data, so the check
                // follows whatever variant the entity currently carries.
                var variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));

                if (variant != JSVariants.FOREST) {
                    return super.getTextureLocation(entity);
                }

                // The "texture_cyclops" tag marks this key as the secret-texture lookup for this
                // entity.
                var key = makeCacheKey(entity, "texture_cyclops");

                // Appending the lowercased name gives each distinct name its own cache entry;
                // "Cyclops" and "Cyclops Jr" produce different keys.
                if (entity.hasCustomName()) {
                    key += "|name=" + entity.getCustomName().getString().toLowerCase(Locale.ROOT);
                }

                // On a cache miss, buildTextureLocation runs as the loader. A loader failure
                // arrives as a checked ExecutionException and is rethrown unchecked, so the
                // override needs no throws clause.
                try {
                    return cache.get(key, () -> buildTextureLocation(entity));
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }

            // Re-checks the name, the ADULT stage and the FOREST variant on its own. It can
            // therefore be called for any entity: whenever a condition fails, it returns the
            // superclass texture.
            @Override
            protected ResourceLocation buildTextureLocation(AlbertosaurusEntity entity) {
                var name = entity.getCustomName();
                if (name != null && name.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                    // The folder and file name both come from the animal's registered name,
                    // lowercased.
                    var entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();

                    if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                        var variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));

                        if (variant == JSVariants.FOREST) {
                            return ResourceLocation.fromNamespaceAndPath(JSVariants.FOREST.location().getNamespace(), "textures/geo/animal/v1.0/" + entity_name + "/variants/" + entity_name + "_adult_forest_secret.png");
                        }
                    }
                }

                return super.buildTextureLocation(entity);
            }
        });
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.25f);
        // Marks the entity as persistent.
        attributes.setPersistent();
        attributes.setEntityFactory(AlbertosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(200d);
        // The hitbox is given as 3 and 6, larger than the Deinonychus figures of 0.75 and 1.4.
        attributes.setDimensions(3d, 6d);
        attributes.setTrackingRange(64.D);
        // Base speed is given in km/h and converted by JSUtils.kmhToSpeed. The running and
        // swimming multipliers (2.25 and 1.3) then scale that converted value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(23d));
        attributes.setWaterEfficiency(1d);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25D);
        // Heavy single hits: 32.5 damage at an attack speed of 4, with knockback 1.
        attributes.setAttackDamage(32.5D);
        attributes.setAttackSpeed(4D);
        attributes.setAttackKnockback(1.0D);
        attributes.setFollowRange(64D);
    }

}
