/*
 * Configures the tyrannosaurus species by overriding the base animal's apply hooks, each of which
 * fills in the properties objects it is handed: growth and genes, food and water, era and
 * guidebook data, hunting and herding, egg items, and entity attributes. Almost everything is a
 * fixed value. The only decision logic is the anonymous texture locator. It gives adult
 * forest-variant animals whose custom name contains "cyclops" a secret texture, and adult
 * chaos-effect animals a male or female texture. All other cases go to the inherited locator.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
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

public class TyrannosaurusAnimal extends AbstractJSAnimal<TyrannosaurusEntity> {

    /**
     * Registers the species under the id "tyrannosaurus" and attaches its dedicated animation set.
     */
    public TyrannosaurusAnimal() {
        super("tyrannosaurus");
        setAnimator(new TyrannosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TyrannosaurusEntity> geneticProperties) {
        // Growth tuning. The per-stage growth limit is two in-game days and total growth progress
        // is capped at six. JSUtils converts both to ticks, and the int cast drops any fractional
        // tick.
        geneticProperties.addGrowthStageScaling(0.17F);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.5F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Limits the genes this species can carry to these three cosmetic ones.
        geneticProperties.addSupportedGenes(
                JSGenetics.FOREST_COSMETIC,
                JSGenetics.RIVER_COSMETIC,
                JSGenetics.CHAOS_EFFECT_COSMETIC
        );

        // Scales the rendered egg to 1.2 times its size.
        geneticProperties.setEggRenderScale(1.2f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TyrannosaurusEntity> metabolismProperties) {
        // Carnivore diet. The water maximum (six days in ticks) is twice the food maximum (three
        // days in ticks).
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3F));
        // While stalking, movement speed is multiplied by 0.7, so it moves at 70% of its normal
        // speed.
        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TyrannosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        // Guidebook rendering takes a two-element scale array and two offset vectors, passed here
        // as literals.
        miscProperties.setGuidebookScaling(new float[]{3, 0.61f});
        miscProperties.setGuidebookOffset(new Vec2(0.8f, 0f), new Vec2(7.5f, 0f));

        // Paddock signs for this species are forced to red instead of any default colour.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();

        // Player-facing guidebook text and the advancement title are plain literals set here.
        miscProperties.setGuideBookDescription("Tyrannosaurus (meaning \"tyrant lizard\") is an extinct genus of tyrannosaurid theropod dinosaur that lived in North America during the Late Cretaceous period around 73-66 million years ago.");
        miscProperties.setGuideBookSource("Canada, United States");
        miscProperties.setGuideBookScientificName("Tyrannosaurus rex");
        miscProperties.setAdvancementTitle("We Have A T-rex!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TyrannosaurusEntity> socialGroupProperties) {
        // Hunt targets mix broad vanilla types (players, villagers, animals, monsters) with
        // visitors and many specific dinosaur and animal entity classes. Which of these are
        // actually attacked depends on how the social-group logic matches classes.
        socialGroupProperties.addHuntTargets(
                Player.class, AbstractVillager.class, Animal.class,
                Monster.class, VisitorEntity.class, GoatEntity.class,
                DryosaurusEntity.class, OstrichEntity.class,
                ApatosaurusEntity.class,
                TriceratopsEntity.class, VelociraptorEntity.class,
                DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class,
                HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class,
                CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class,
                StegosaurusEntity.class, TroodonEntity.class, AchillobatorEntity.class,
                MetriacanthosaurusEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class,
                EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class,
                OthnielaEntity.class, MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, CorythosaurusEntity.class,
                CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class
        );

        // Herds form only with other tyrannosaurus entities.
        socialGroupProperties.addHerdTargets(TyrannosaurusEntity.class);

        // Pack-leader distance bounds run from 400 to 900, and a herd holds at most three animals.
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(3);

        // Natural aggression is set to the midpoint value 0.5.
        socialGroupProperties.setNaturalAggression(0.5F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TyrannosaurusEntity> itemProperties) {
        // Eggs use the ostrich egg type. Spawn eggs get separate colour pairs for the default and
        // the male form.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x4F3E33, 0xA08450);
        itemProperties.setSpawnEggColorsMale(0x333D1E, 0xB5A667);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TyrannosaurusEntity> attributes, EntityBaseProperties<TyrannosaurusEntity> base) {
        // Base movement and rendering properties: a reptile with a 90 field of view, a capped turn
        // rate, and a 2.2 render scale.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40.0F);
        base.setSizeDimorphism(90.0F);
        base.setRenderScale(2.2f);
        // The custom locator overrides both texture lookup and texture building, so specific adult
        // variants can resolve to textures outside the default pattern.
        base.setLocator(new JSAnimalBaseLocator<TyrannosaurusEntity>() {
            @Override
            public ResourceLocation getTextureLocation(TyrannosaurusEntity entity) {
                // The custom name may be null, and each name check below guards against that
                // before reading it.
                Component customName = entity.getCustomName();

                // Only adults are considered for the special textures; babies and juveniles fall
                // straight through to the inherited lookup.
                if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {

                    // The variant is decoded from the synced texture-variant entity data. NONE
                    // means no variant, so it skips the special case.
                    JSVariants.JSVariant variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));
                    if (variant != JSVariants.NONE) {
                        // Adult forest variants named "cyclops" use a separately cached secret texture
                        if (variant == JSVariants.FOREST && customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                            // Extends the base cache key with a "texture_cyclops" suffix. With the
                            // lowercased name appended, each distinct lowercased name gets its own
                            // cache entry, and names that differ only in case share one.
                            String key = makeCacheKey(entity, "texture_cyclops");
                            if (entity.hasCustomName()) {
                                key += "|name=" + entity.getCustomName().getString().toLowerCase(Locale.ROOT);
                            }

                            try {
                                // On a cache miss, the loader calls buildTextureLocation below,
                                // which takes the same forest-plus-cyclops branch and returns the
                                // secret texture path.
                                return this.cache.get(key, () -> buildTextureLocation(entity));
                            } catch (ExecutionException e) {
                                // A failure inside the loader reaches here wrapped in
                                // ExecutionException and is rethrown unchecked.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }


                // Every other case, including adult chaos-effect animals, goes through the
                // inherited lookup.
                return super.getTextureLocation(entity);
            }

            @Override
            protected ResourceLocation buildTextureLocation(TyrannosaurusEntity entity) {
                Component customName = entity.getCustomName();
                if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    JSVariants.JSVariant variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));

                    // The name test lowercases with Locale.ROOT, so "Cyclops", "CYCLOPS" and "the
                    // cyclops" all match.
                    if (variant == JSVariants.FOREST && customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                        // Example: with an animal name of "Tyrannosaurus", the result is
                        // namespace:textures/geo/animal/v1.0/tyrannosaurus/variants/tyrannosaurus_adult_forest_secret.png,
                        // with the namespace taken from the FOREST variant's location.
                        String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                        return ResourceLocation.fromNamespaceAndPath(JSVariants.FOREST.location().getNamespace(), "textures/geo/animal/v1.0/" + entity_name + "/variants/" + entity_name + "_adult_forest_secret.png");
                    } else if (variant == JSVariants.CHAOS_EFFECT) {
                        // Example: a male "Tyrannosaurus" resolves to
                        // .../tyrannosaurus/variants/tyrannosaurus_adult_chaos_effect_male.png; a
                        // female gets the same path ending in _female.png.
                        boolean male = entity.getModules().getGeneticModule().isMale();
                        String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                        return ResourceLocation.fromNamespaceAndPath(JSVariants.CHAOS_EFFECT.location().getNamespace(), "textures/geo/animal/v1.0/" + entity_name + "/variants/" + entity_name + "_adult_chaos_effect" + (male ? "_male" : "_female") + ".png");
                    }
                }
                // Non-adults, adults with other variants, and forest adults without a cyclops name
                // all use the inherited texture path.
                return super.buildTextureLocation(entity);
            }
        });
        // Baby animations are enabled on the base properties, matching the same call on the misc
        // properties above.
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.25);

        // Entity attributes: the animal is persistent, is created through the TyrannosaurusEntity
        // constructor, and spawns in the creature category.
        attributes.setPersistent();
        attributes.setEntityFactory(TyrannosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Combat values are 290 health, 40 attack damage, an attack speed of 4 and a knockback of
        // 1.
        attributes.setMaxHealth(290.0f);
        // Hitbox dimensions are 3 and 6 units. The render scale set above is a separate visual
        // setting.
        attributes.setDimensions(3.0F, 6.0F);
        attributes.setTrackingRange(64.0F);
        // Walking speed is given as 34 km/h and converted to the engine's speed unit. If the
        // running multiplier scales this base, running corresponds to 34 × 2.25 = 76.5 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34));
        attributes.setWaterEfficiency(1.0f);
        // Swimming uses a 1.3 multiplier, with water efficiency left at 1.0.
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        attributes.setAttackDamage(40.0f);
        attributes.setAttackSpeed(4.0f);
        attributes.setAttackKnockback(1.0f);
        // The follow range of 64 matches the 64-block tracking range set above.
        attributes.setFollowRange(64.0f);
    }
}
