/*
 * Defines the tyrannosaurus species by filling in the configuration hooks that AbstractJSAnimal
 * declares, one hook per property group: genetics and growth, metabolism, guidebook and misc data,
 * social behaviour, items, and base attributes. The constructor fixes the species key and attaches
 * the animation and behaviour providers. Each hook only writes values into the property object it
 * is handed, so the species itself keeps no state. The one piece of logic is a custom texture
 * locator that switches adult forest-variant animals to a separate texture when their custom name
 * contains "cyclops", and otherwise defers to the default locator.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

import collinvht.travelers.core.TravelersLib;
import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.jp.jp1.TyrannosaurusRexAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MeganeuraEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.MosquitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp1.TyrannosaurusBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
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

public class TyrannosaurusAnimal extends AbstractJSAnimal<TyrannosaurusEntity> {

    /**
     * The key passed to super identifies the species. The animator and task provider are attached
     * here, once per species object, not per entity.
     */
    public TyrannosaurusAnimal() {
        super("tyrannosaurus");
        setAnimator(new TyrannosaurusRexAnimations());
        setTaskProvider(new TyrannosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TyrannosaurusEntity> geneticProperties) {
        // Growth tuning: a per-stage scaling factor, the size range for a stage, and the scaling
        // step applied toward the next stage.
        geneticProperties.addGrowthStageScaling(0.17f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.5f);
        // Hour values are converted to ticks and cast to int, so any fractional tick is truncated.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(12));
        // Only these cosmetic genes are declared as supported for this species; genes not listed
        // are not added here.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC, JSGenetics.RIVER_COSMETIC, JSGenetics.CHAOS_EFFECT_COSMETIC, JSGenetics.LEGACY_COSMETIC, JSGenetics.SPECIAL_COSMETIC);
        geneticProperties.setEggRenderScale(1.2f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TyrannosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water and food capacities are given in in-game days (7.5 and 10) and converted to ticks,
        // then truncated to int.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7.5f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(10f));
        // Multiplier applied while stalking prey; 0.711 is the only stalking value this species
        // sets.
        metabolismProperties.setStalkingSpeedMultiplier(0.711f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TyrannosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // Two head-rotation limits, 20 and 46, in the order the setter takes them.
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        // Two-element scale array and two offset vectors used when the animal is drawn in the
        // guidebook.
        miscProperties.setGuidebookScaling(new float[] {3f, 0.61f});
        miscProperties.setGuidebookOffset(new Vec2(0.8f, 0), new Vec2(7.5f, 0));
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP1);
        miscProperties.setGuideBookDescription("Tyrannosaurus (meaning \"tyrant lizard\") is an extinct genus of tyrannosaurid theropod dinosaur that lived in North America during the Late Cretaceous period around 73-66 million years ago.");
        miscProperties.setGuideBookSource("Canada, United States");
        miscProperties.setGuideBookScientificName("Tyrannosaurus rex");
        miscProperties.setAdvancementTitle("We Have A T-rex!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TyrannosaurusEntity> socialGroupProperties) {
        // The broad base classes are listed first, followed by specific entity classes. Every
        // class in this varargs call is registered as a hunt target.
        socialGroupProperties.addHuntTargets(
                Player.class,
                AbstractVillager.class,
                Animal.class,
                Monster.class,
                VisitorEntity.class,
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
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Herds only with its own entity class; herds are capped at 3 members.
        socialGroupProperties.addHerdTargets(TyrannosaurusEntity.class);
        // Pack-leader distance bounds: maximum 900, minimum 400.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression is 0.5.
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TyrannosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each call takes two 0xRRGGBB colours (base, then spots); the male egg gets its own pair.
        itemProperties.setSpawnEggColors(0x4F3E33, 0xA08450);
        itemProperties.setSpawnEggColorsMale(0x333D1E, 0xB5A667);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TyrannosaurusEntity> attributes, EntityBaseProperties<TyrannosaurusEntity> base) {
        // Base properties: reptile type, a 90-degree field of view, a 40.0 turn-rate cap, a size
        // dimorphism of 90 and a render scale of 2.2.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40.0f);
        base.setSizeDimorphism(90);
        base.setRenderScale(2.2f);
        // Adult forest-variant animals named "cyclops" use a separate secret texture.
        base.setLocator(new JSAnimalBaseLocator<TyrannosaurusEntity>() {
            @Override
            public ResourceLocation getTextureLocation(TyrannosaurusEntity entity) {
                Component customName = entity.m_7770_();
                if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    JSVariants.JSVariant variant = JSVariants.fromLocation(entity.m_20088_().m_135370_(JSEntityDataHolder.textureVariant));
                    // The name is lowercased with Locale.ROOT before the contains check, so
                    // "Cyclops", "CYCLOPS" or "Old Cyclops" all match.
                    if (variant != JSVariants.NONE && variant == JSVariants.FOREST && customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                        // The "texture_cyclops" tag keeps secret-texture entries apart from
                        // default ones in the shared cache.
                        String key = this.makeCacheKey(entity, "texture_cyclops");
                        if (entity.m_8077_()) {
                            // When m_8077_ is true, the lowercased name is appended to the key,
                            // giving differently named animals separate cache entries.
                            key += "|name=" + entity.m_7770_().getString().toLowerCase(Locale.ROOT);
                        }

                        try {
                            // The loader lambda runs only on a cache miss, and then builds the
                            // path through buildTextureLocation below. A checked
                            // ExecutionException from the loader is rethrown wrapped in an
                            // unchecked RuntimeException, so the failure reaches the caller
                            // instead of falling back to the default texture.
                            return (ResourceLocation) this.cache.get(key, () -> {
                                return this.buildTextureLocation(entity);
                            });
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                return super.getTextureLocation(entity);
            }

            @Override
            protected ResourceLocation buildTextureLocation(TyrannosaurusEntity entity) {
                Component customName = entity.m_7770_();
                if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    JSVariants.JSVariant variant = JSVariants.fromLocation(entity.m_20088_().m_135370_(JSEntityDataHolder.textureVariant));
                    if (variant == JSVariants.FOREST && customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                        // Example: for an animal name of "Tyrannosaurus", entity_name is
                        // "tyrannosaurus" and the path becomes
                        // "textures/geo/animal/jp1/tyrannosaurus/variants/tyrannosaurus_adult_forest_secret.png".
                        // The namespace comes from the FOREST variant's location.
                        String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                        return TravelersLib.get().handler().createLocation(JSVariants.FOREST.location().m_135827_(), "textures/geo/animal/jp1/" + entity_name + "/variants/" + entity_name + "_adult_forest_secret.png");
                    }
                }

                return super.buildTextureLocation(entity);
            }
        });
        base.setBabyAnimations();
        // Turn smoothing rate of 0.25.
        base.setTurnSmoothRate(0.25);
        // Entity attributes: persistent, created through the TyrannosaurusEntity constructor
        // reference, and in the CREATURE spawn category.
        attributes.setPersistent();
        attributes.setEntityFactory(TyrannosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Combat and body values: 290 max health, a 3 by 6 hitbox, 40 attack damage, attack speed
        // 4 and knockback 1.
        attributes.setMaxHealth(290f);
        attributes.setDimensions(3f, 6f);
        attributes.setTrackingRange(64.0f);
        // The base movement speed of 0.25 is scaled by separate swimming (1.3) and running (2.25)
        // multipliers.
        attributes.setMovementSpeed(0.25f);
        attributes.setWaterEfficiency(1.0f);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        attributes.setAttackDamage(40f);
        attributes.setAttackSpeed(4f);
        attributes.setAttackKnockback(1f);
        // Follow range is 64, half of the 128 pathfinding range; the tracking range is also 64.
        attributes.setFollowRange(64.0f);
        attributes.setPathfindingRange(128.0f);
    }
}
