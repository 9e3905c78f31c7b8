/*
 * Defines the Maiasaura species entirely as constant settings. The constructor attaches an
 * animation set, and each overridden hook of AbstractJSAnimal writes fixed values into the
 * property object it receives. These values cover growth and genes, diet and reserves, guidebook
 * text and era, fears and herding, egg items, and entity attributes. The methods share no fields
 * and read nothing back, so no value here depends on another method having run first. Its social
 * settings pair with the Metriacanthosaurus file, which lists MaiasauraEntity as prey while this
 * class fears Metriacanthosaurus.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class MaiasauraAnimal extends AbstractJSAnimal<MaiasauraEntity> {

    /**
     * Passes the lowercase species key to the base constructor, then sets a general herbivore
     * animator instead of a Maiasaura-specific one like the Metriacanthosaurus file uses.
     */
    public MaiasauraAnimal() {
        super("maiasaura");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MaiasauraEntity> geneticProperties) {
        // Growth durations are written in Minecraft days and converted to ticks by
        // JSUtils.toTicksMCDays before the int cast. The per-stage maximum is 2 days and the
        // overall progress cap is 6, so the cap is three times the stage maximum.
        geneticProperties.addGrowthStageScaling(0.12f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(1.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);

        // Five biome cosmetic genes are accepted; TROPICAL_COSMETIC, which the Metriacanthosaurus
        // supports, is absent here.
        geneticProperties.addSupportedGenes(
                JSGenetics.ALPINE_COSMETIC,
                JSGenetics.OCEAN_COSMETIC,
                JSGenetics.SAVANNA_COSMETIC,
                JSGenetics.TAIGA_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MaiasauraEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        // Water lasts 6 days and food 4, both converted from days to ticks, so the water reserve
        // is one and a half times the food reserve.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MaiasauraEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // Guidebook layout values come in pairs: two scale factors and two Vec2 offsets, each
        // offset moving only along x (1 and 6).
        miscProperties.setGuidebookScaling(new float[]{3f, 1.05f});
        miscProperties.setGuidebookOffset(new Vec2(1f, 0f), new Vec2(6f, 0f));

        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();

        // The escaped quotes keep the nickname inside the Java string literal, and the same
        // nickname is reused as the advancement title below.
        miscProperties.setGuideBookDescription("Maiasaura, a hadrosaurid genus, famous as a \"good mother lizard,\" as fossils show it cared for its young. Maiasaura also were light weight for their size and could run. ");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Maiasaura peeblesorum");
        miscProperties.setAdvancementTitle("Good mother lizard");
        miscProperties.setVersion(Versions.VERSION_2);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MaiasauraEntity> socialGroupProperties) {
        // Fears twelve entity classes taken from the v1, v2, v4 and v5_5 packages, including
        // MetriacanthosaurusEntity, whose own configuration hunts MaiasauraEntity.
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
        // Herds may include any species in the shared base herbivore pool rather than only other
        // Maiasaura, up to 40 members. The leader distance maximum of 3200 is four times the
        // minimum of 800.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MaiasauraEntity> itemProperties) {
        // Spawn egg colours are two packed RGB ints; the male pair differs from the default only
        // in its first colour.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0xBC8E65, 0x623C28);
        itemProperties.setSpawnEggColorsMale(0xB68558, 0x623C28);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MaiasauraEntity> attributes, EntityBaseProperties<MaiasauraEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(60);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.5);
        base.setMaxTurnRate(30);
        base.setRenderScale(1.25);
        // The diamond infers MaiasauraEntity because the locator is passed straight to setLocator
        // with no chained call.
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The constructor reference makes every entity this factory produces a new
        // MaiasauraEntity.
        attributes.setEntityFactory(MaiasauraEntity::new);
        attributes.setEyeHeight(0.9f);
        // MobCategory.CREATURE is the vanilla category for passive animals, which has its own
        // spawn cap.
        attributes.setCategory(MobCategory.CREATURE);
        // Despite the herbivore diet, the entity gets melee stats of 17.5 damage at attack speed 1
        // with no knockback, against 120 health.
        attributes.setMaxHealth(120);
        attributes.setDimensions(2.15f, 3.2f);
        // Base speed is a raw attribute value rather than a JSUtils.kmhToSpeed conversion. The
        // running multiplier of 2.2 is applied on top of it.
        attributes.setMovementSpeed(0.175F);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.2f);
        attributes.setAttackDamage(17.5);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
        attributes.setTrackingRange(64);
    }
}
