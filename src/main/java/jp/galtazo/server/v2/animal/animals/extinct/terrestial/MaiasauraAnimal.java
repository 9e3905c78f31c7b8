/*
 * MaiasauraAnimal configures one herbivore species by overriding the hooks of AbstractJSAnimal.
 * Each hook receives a property object and fills it with fixed values for growth and genes, diet,
 * guidebook data, herd and flight behaviour, egg items and entity attributes. The class keeps no
 * fields of its own, so all configuration lives in the property objects passed to each hook. The
 * animal joins the shared herbivore herd pool, is scared of a fixed list of predator entity
 * classes, and its entities are built through MaiasauraEntity::new.
 */
package jp.galtazo.server.v2.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.GenericHerdPool;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument ties every property object below to MaiasauraEntity, so the entity factory and
 * the generic property types must all agree on that entity.
 */
public class MaiasauraAnimal extends AbstractJSAnimal<MaiasauraEntity> {
    /**
     * Java runs the base constructor with the species name first, so the animator is attached to
     * an already initialised base object.
     */
    public MaiasauraAnimal() {
        super("maiasaura");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    /**
     * Growth is set stage by stage: scaling, size range, next-stage scaling and a per-stage growth
     * limit. The overall cap of 6 Minecraft days is three times the 2-day stage limit. Five biome
     * cosmetic genes are supported.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MaiasauraEntity> properties) {
        // Growth
        properties.addGrowthStageScaling(0.12f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(1.5f);
        // The cast narrows whatever numeric type toTicksMCDays returns to the int the setter
        // takes, and any fractional part is dropped.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        properties.setEggRenderScale(1.4f);
        properties.addSupportedGenes(JSGenetics.ALPINE_COSMETIC, JSGenetics.OCEAN_COSMETIC, JSGenetics.SAVANNA_COSMETIC, JSGenetics.TAIGA_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    /**
     * The diet type and the diet table are both herbivore. Water capacity is 6 days against 4 for
     * food, one and a half times as much, both converted to ticks and cast to int.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MaiasauraEntity> properties) {
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        properties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    /**
     * Guidebook layout takes two scale factors in one array and two Vec2 offsets. Baby animations
     * and the guidebook pose are both enabled, and the species is flagged extinct and dated to the
     * Cretaceous.
     */
    @Override
    protected void applyMiscProperties(JSMiscProperties<MaiasauraEntity> properties) {
        properties.setEra(Era.CRETACEOUS);
        properties.setMaxHeadRotation(25, 30);
        properties.setGuidebookScaling(new float[]{2.0f, 0.825f});
        properties.setGuidebookOffset(new Vec2(-1.1f, 0f), new Vec2(1f, 0));
        properties.setBabyAnimations();
        properties.enableGuidebookPose();
        properties.setExtinct();
        // The escaped \" sequences keep literal quotation marks inside the guidebook text.
        properties.setGuideBookDescription("Maiasaura, a hadrosaurid genus, famous as a \"good mother lizard,\" as fossils show it cared for its young. Maiasaura also were light weight for their size and could run. ");
        properties.setGuideBookSource("North America");
        properties.setGuideBookScientificName("Maiasaura peeblesorum");
        properties.setAdvancementTitle("Good mother lizard");
        properties.setVersion(Versions.VERSION_2);
    }

    /**
     * The scared-of list holds twelve predator classes. It includes MetriacanthosaurusEntity,
     * whose own configuration lists MaiasauraEntity as a hunt target, so the predator and prey
     * sides match.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MaiasauraEntity> properties) {
        properties.addScaredOf(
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
        // Herding draws on the shared base herbivore pool rather than only its own class, with up
        // to 40 members. The minimum leader distance of 800 stays below the maximum of 3200.
        properties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        properties.setMaxHerdSize(40);
        properties.setMaxDistanceToPackLeader(3200.0f);
        properties.setMinDistanceToPackLeader(800.0f);
    }

    /**
     * Spawn egg colours are passed as decimal ints. The male variant changes only the first colour
     * and shares the second value, 6437928, with the default.
     */
    @Override
    protected void applyItemProperties(JSItemProperties<MaiasauraEntity> properties) {
        properties.setEggtype(EggType.ALLIGATOR);
        properties.setSpawnEggColors(12357221, 6437928);
        properties.setSpawnEggColorsMale(11961688, 6437928);
    }

    /**
     * entityProps holds type, view, turning, render scale and locator, while attribs holds the
     * factory, health, size, movement and combat values.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MaiasauraEntity> attribs, EntityBaseProperties<MaiasauraEntity> entityProps) {
        entityProps.setAnimalType(AnimalType.REPTILE);
        entityProps.setFov(90);
        entityProps.setSizeDimorphism(60.0);
        entityProps.setSizeClass(AnimalSizeClass.MEDIUM);
        entityProps.setTurnSmoothRate(0.45f);
        entityProps.setMaxTurnRate(9);
        entityProps.setRenderScale(1.25);

        // The plain locator is used here, whereas the Metriacanthosaurus locator is restricted
        // with setAdultOnly.
        entityProps.setLocator(new JSAnimalBaseLocator<>());

        attribs.setPersistent();
        attribs.setEntityFactory(MaiasauraEntity::new);
        attribs.setEyeHeight(0.9f);
        attribs.setCategory(MobCategory.CREATURE);
        attribs.setMaxHealth(120);
        attribs.setDimensions(2.15f, 3.2f);
        attribs.setMovementSpeed(0.175f);
        attribs.setWaterEfficiency(0.8f);
        attribs.setRunningSpeedMultiplier(2.2f);
        attribs.setAttackDamage(17.5);
        attribs.setAttackSpeed(1);
        attribs.setAttackKnockback(0);
        attribs.setFollowRange(64);
        attribs.setTrackingRange(64);
    }
}
