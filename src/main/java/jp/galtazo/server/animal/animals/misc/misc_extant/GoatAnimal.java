/*
 * Defines the goat as a medium herbivorous mammal with growth stages, a herd and a list of
 * predators it flees from. Growth timings in applyGeneticProperties are written in hours and
 * converted to ticks. Its locator extends JSGenderTextureLocator and overrides only the body and
 * eyelid textures. Each override builds a key from a kind prefix, the goat variant's type name and
 * the sex flag through the inherited makeKey. On a cache miss it picks a shared baby texture for
 * any non-adult stage, or a male or female texture for adults, under the "galtazo" namespace and
 * the version folder from getVersion.
 */
package jp.galtazo.server.animal.animals.misc.misc_extant;

import collinvht.travelers.core.TravelersLib;
import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.compat.JSSpawnPlacements;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSGenderTextureLocator;
import jp.galtazo.server.animal.animations.misc.misc_extant.GoatAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.taskProviders.misc.misc_extant.GoatBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.levelgen.Heightmap;

public class GoatAnimal extends AbstractJSAnimal<GoatEntity> {

    public GoatAnimal() {
        super("goat");

        setAnimator(new GoatAnimations());
        setTaskProvider(new GoatBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GoatEntity> geneticProperties) {
        // Growth stage scaling and size are given as fractions. The two hour values pass through
        // JSUtils.toTickHours, and the int cast drops any fractional tick.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(0.5f));
        // The growth progress cap, at one and a half hours, is three times the half-hour max
        // growth set just above.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(1.5f));
        geneticProperties.setDefaultGenes(JSGenetics.ALPINE_COSMETIC);
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GoatEntity> metabolismProperties) {
        // The herbivore seed diet and the one-day food capacity in ticks are recorded before food
        // and water needs are switched off.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.SEEDS);
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GoatEntity> miscProperties) {
        miscProperties.setEra(Era.NONE);
        // The LAND category here matches the entity category set in applyTravelersProperties, and
        // setMammal agrees with the MAMMAL animal type set there.
        miscProperties.addBiomeTarget("overworld", 6, 2, 4, JSMobCategories.LAND, BiomeTags.f_215817_);
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.ON_GROUND);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(GoatEntity::canSpawn);
        miscProperties.setMammal();
        miscProperties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GoatEntity> socialGroupProperties) {
        // Twelve predator classes from several entity packages trigger fleeing. Unlike the bonito
        // and butterfly, no herd targets are added here.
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
        // A herd holds at most 12 goats, and members are kept 64 to 2000 units from the leader.
        socialGroupProperties.setMaxHerdSize(12);
        socialGroupProperties.setMaxDistanceToPackLeader(2000.0F);
        socialGroupProperties.setMinDistanceToPackLeader(64.0F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GoatEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableEgg();
        itemProperties.setSpawnEggColors(0xE8E0CE, 0x261D17);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(
            EntityAttributeProperties<GoatEntity> attributes,
            EntityBaseProperties<GoatEntity> base
    ) {
        base.setAnimalType(AnimalType.MAMMAL);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(40.0d);
        base.setMaxHeadRotation(25.0d, 30.0f);
        base.setRenderScale(0.5d);
        base.setTurnSmoothRate(0.7f);
        // This anonymous subclass uses cache, makeKey and getVersion from JSGenderTextureLocator
        // and keeps the parent's other lookups.
        base.setLocator(new JSGenderTextureLocator<>() {
            @Override
            public ResourceLocation getTextureLocation(GoatEntity entity) {
                final String type = entity.getGoatVariant().getTypeName();
                // The key combines the "texture:" prefix and variant type with the sex flag. The
                // growth stage is read only inside the loader, which runs when that key is not yet
                // cached.
                final String fullKey = makeKey(entity, "texture:" + type, entity.getModules().getGeneticModule().isMale());
                try {
                    return cache.get(fullKey, () -> {
                        final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                        final String version = getVersion(entity);
                        // The sex flag is read again here to turn it into the "male" or "female"
                        // path segment.
                        final String gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";

                        // Any stage other than ADULT uses the baby texture, whose name carries no
                        // sex segment.
                        if (entity.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
                            return TravelersLib.get().handler().createLocation("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + type + "_baby.png");
                        }
                        // As an example, a male adult with version v and type t resolves to
                        // textures/geo/animal/v/goat/goat_t_male.png in the galtazo namespace,
                        // while a baby of the same type resolves to goat_t_baby.png.
                        return TravelersLib.get().handler().createLocation("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + type + "_" + gender + ".png");
                    });
                } catch (ExecutionException ex) {
                    // Loader failures arrive wrapped in ExecutionException and are rethrown
                    // unchecked, since this getter declares no throws clause.
                    throw new RuntimeException(ex);
                }
            }

            @Override
            public ResourceLocation getEyelidLocation(GoatEntity entity) {
                final String type = entity.getGoatVariant().getTypeName();
                // The "texture_eyelids:" prefix keeps eyelid entries apart from body textures in
                // the shared cache.
                final String fullKey = makeKey(entity, "texture_eyelids:" + type, entity.getModules().getGeneticModule().isMale());
                try {
                    return cache.get(fullKey, () -> {
                        final String name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT);
                        final String version = getVersion(entity);
                        final String gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";

                        // This makes the same stage and sex choice as the body texture, with an
                        // _eyelids suffix, so a male adult of type t resolves to
                        // goat_t_male_eyelids.png.
                        if (entity.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) {
                            return TravelersLib.get().handler().createLocation("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + type + "_baby_eyelids.png");
                        }
                        return TravelersLib.get().handler().createLocation("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + type + "_" + gender + "_eyelids.png");
                    });
                } catch (ExecutionException ex) {
                    throw new RuntimeException(ex);
                }
            }
        });

        // The constructor reference is the factory for new goat instances, which are also marked
        // persistent and ambient in the LAND category.
        attributes.setEntityFactory(GoatEntity::new);
        attributes.setPersistent();
        attributes.setAmbient();
        attributes.setCategory(JSMobCategories.LAND);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(14.0d);
        attributes.setAttackDamage(9.0d);
        attributes.setAttackSpeed(1.0d);
        attributes.setWaterEfficiency(1.0f);
        attributes.setDimensions(0.85f, 0.85f);
        attributes.setMovementSpeed(0.105f);
        attributes.setRunningSpeedMultiplier(3.0f);
    }
}
