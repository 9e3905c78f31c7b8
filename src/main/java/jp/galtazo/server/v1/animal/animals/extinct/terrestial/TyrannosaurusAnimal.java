/*
 * Defines the tyrannosaurus species by overriding the property hooks of AbstractJSAnimal. Each
 * hook receives one property holder and fills it with fixed values: growth and genes, food and
 * water, guidebook and era data, hunting and herd rules, egg items, and movement and combat
 * attributes. The travelers hook also installs an anonymous texture locator. Its
 * getTextureLocation routes adult forest animals whose custom name contains "cyclops" through a
 * name-keyed cache, and the cache's loader calls buildTextureLocation. That override also maps
 * adult chaos-effect animals to sex-specific textures and otherwise defers to the base locator.
 */
package jp.galtazo.server.v1.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.TyrannosaurusAnimations;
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
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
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
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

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
     * Passes the species key "tyrannosaurus" to the base constructor, then attaches the animation
     * set that the base class holds for this species.
     */
    public TyrannosaurusAnimal() {
        super("tyrannosaurus");
        this.setAnimator(new TyrannosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TyrannosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.17F);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.5F);
        // The cast to int drops any fractional tick from the day-to-tick conversion, for both the
        // per-stage growth limit here and the overall progress cap on the next line.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0F));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0F));
        // Only these three cosmetic genes are registered; the forest and chaos-effect variants
        // checked in the texture locator below correspond to two of them.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC, JSGenetics.RIVER_COSMETIC, JSGenetics.CHAOS_EFFECT_COSMETIC);

        geneticProperties.setEggRenderScale(1.2F);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TyrannosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water capacity is set to twice the food capacity (6 days against 3), both converted to
        // ticks and truncated to int.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6.0F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3.0F));
        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TyrannosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20F, 46F);
        miscProperties.setBabyAnimations();
        // The two floats and the two Vec2 offsets on the next line are paired values handed to the
        // guidebook display as given; their order follows what the setters expect.
        miscProperties.setGuidebookScaling(new float[] { 1.5F, 0.535f });
        miscProperties.setGuidebookOffset(new Vec2(0.7F, 0), new Vec2(-1F, 0F));
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("Tyrannosaurus (meaning \"tyrant lizard\") is an extinct genus of tyrannosaurid theropod dinosaur " +
                "that lived in North America during the Late Cretaceous period around 73-66 million years ago.");
        miscProperties.setGuideBookSource("Canada, United States");
        miscProperties.setGuideBookScientificName("Tyrannosaurus rex");
        miscProperties.setAdvancementTitle("We Have A T-rex!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TyrannosaurusEntity> socialGroupProperties) {
        // Mixes broad base types (Player, AbstractVillager, Animal, Monster) with specific project
        // entity classes, so matching depends on how the social code tests membership against this
        // list.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class,
                GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class,
                DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class,
                AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class,
                TroodonEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class,
                StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class,
                CorythosaurusEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);

        // Herds only with its own entity class.
        socialGroupProperties.addHerdTargets(TyrannosaurusEntity.class);
        // Distances are supplied squared: 30 × 30 = 900 for the maximum and 20 × 20 = 400 for the
        // minimum. Any change must keep the squared form and keep the maximum above the minimum.
        socialGroupProperties.setMaxDistanceToPackLeader(30.0F * 30.0f);
        socialGroupProperties.setMinDistanceToPackLeader(20.0F * 20.0F);
        // Caps a herd at three members.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TyrannosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each colour pair is given as two packed RGB ints; the male pair on the next line is set
        // separately from the default pair.
        itemProperties.setSpawnEggColors(0x4F3E33, 0xA08450);
        itemProperties.setSpawnEggColorsMale(0x333D1E, 0xB5A667);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TyrannosaurusEntity> attributes, EntityBaseProperties<TyrannosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0D);
        base.setMaxTurnRate(25.0D);
        base.setSizeDimorphism(90.0D);
        base.setRenderScale(2.2f);
        // The anonymous locator overrides both lookup and build. getTextureLocation decides when
        // the cache is used, and buildTextureLocation, invoked from the cache loader, must repeat
        // the same adult, forest and name tests to produce the secret path.
        base.setLocator(new JSAnimalBaseLocator<>() {
            @Override
            public ResourceLocation getTextureLocation(TyrannosaurusEntity entity) {
                Component customName = entity.getCustomName();
                // Only adults are checked for special textures; every non-adult growth stage falls
                // through to the base lookup at the end.
                if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    JSVariants.JSVariant variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));
                    // A texture variant that resolves to NONE skips the name check and returns the
                    // base texture at once.
                    if (variant == JSVariants.NONE) {
                        return super.getTextureLocation(entity);
                    }

                    // Adult forest variants named "cyclops" get a secret texture, cached per name
                    if (variant == JSVariants.FOREST && customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                        // The base key from makeCacheKey is extended with the lowercased name, so
                        // two differently named cyclops adults get separate cache entries. For
                        // example, a custom name "Cyclops Rex" appends "|name=cyclops rex".
                        String keyTexture = this.makeCacheKey(entity, "texture_cyclops");
                        if (entity.hasCustomName()) keyTexture += "|name=" + entity.getCustomName().getString().toLowerCase(Locale.ROOT);
                        try {
                            // The loader runs only on a cache miss and delegates to this locator's
                            // own buildTextureLocation, which yields the forest secret path
                            // because the same conditions hold.
                            return this.cache.get(keyTexture, () -> this.buildTextureLocation(entity));
                        }
                        catch (ExecutionException exception) {
                            // The checked ExecutionException that the loading cache get declares
                            // is rethrown unchecked, so a failed texture build surfaces as a
                            // RuntimeException to the caller.
                            throw new RuntimeException(exception);
                        }
                    }
                }

                // Reached for non-adults, and for adults whose variant is neither NONE nor a
                // cyclops-named forest animal. Chaos-effect adults also arrive here.
                return super.getTextureLocation(entity);
            }

            @Override
            protected ResourceLocation buildTextureLocation(TyrannosaurusEntity entity) {
                Component customName = entity.getCustomName();
                if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    JSVariants.JSVariant variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));
                    // Repeats the cyclops test because this method can be called without passing
                    // through getTextureLocation's check. The name is lowercased with Locale.ROOT,
                    // so matching does not depend on the default locale.
                    if (variant == JSVariants.FOREST && customName != null && customName.getString().toLowerCase(Locale.ROOT).contains("cyclops")) {
                        String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                        // Builds the path under the namespace of the forest variant's own
                        // location. For an animal name "tyrannosaurus" it gives
                        // textures/geo/animal/v1.0/tyrannosaurus/variants/tyrannosaurus_adult_forest_secret.png.
                        return ResourceLocation.fromNamespaceAndPath(JSVariants.FOREST.location().getNamespace(),
                                "textures/geo/animal/v1.0/" + entity_name + "/variants/" + entity_name + "_adult_forest_secret.png");
                    }

                    // Chaos-effect adults choose a texture by the genetic module's sex flag. For
                    // example, a female named "tyrannosaurus" maps to
                    // .../tyrannosaurus/variants/tyrannosaurus_adult_chaos_effect_female.png under
                    // the chaos-effect namespace.
                    if (variant == JSVariants.CHAOS_EFFECT) {
                        boolean male = entity.getModules().getGeneticModule().isMale();
                        String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
                        return ResourceLocation.fromNamespaceAndPath(JSVariants.CHAOS_EFFECT.location().getNamespace(),
                                "textures/geo/animal/v1.0/" + entity_name + "/variants/" + entity_name + "_adult_chaos_effect" + (male ? "_male" : "_female") + ".png");
                    }
                }
                // Every other case, including adult forest animals without the cyclops name, uses
                // the base locator's path building.
                return super.buildTextureLocation(entity);
            }
        });
        base.setBabyAnimations();

        base.setTurnSmoothRate(0.25D);

        attributes.setPersistent();
        // The constructor reference is the factory used to create entity instances of this
        // species.
        attributes.setEntityFactory(TyrannosaurusEntity::new);
        attributes.setEyeHeight(0.95f);

        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(290.0F);
        // Width comes first and height second, so the bounding box is twice as tall as it is wide.
        attributes.setDimensions(3.0F, 6.0F);
        attributes.setTrackingRange(64D);
        // A top speed of 34 km/h is converted to the game's movement-speed unit by
        // JSUtils.kmhToSpeed. The running and swimming multipliers below scale that base value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34.0));
        attributes.setWaterEfficiency(1.0D);
        attributes.setSwimmingSpeedMultiplier(1.3F);
        // Running multiplies the base movement speed by 2.25, while swimming on the line above
        // uses 1.3 with a water efficiency of 1.0.
        attributes.setRunningSpeedMultiplier(2.25D);
        attributes.setAttackDamage(40.0F);
        attributes.setAttackSpeed(4.0F);
        attributes.setAttackKnockback(1.0D);
        // The follow range matches the tracking range of 64 set above.
        attributes.setFollowRange(64D);
    }
}
