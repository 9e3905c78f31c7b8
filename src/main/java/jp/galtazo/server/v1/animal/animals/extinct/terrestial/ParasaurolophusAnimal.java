/*
 * Configures the Parasaurolophus species by overriding the AbstractJSAnimal hooks, each of which
 * receives a property holder for one aspect and only calls setters or adders on it. The genetic,
 * metabolism, misc, social, item and Travelers hooks fill in growth, diet, guidebook, herd and
 * fear, egg, and entity attribute data, and the class keeps no fields of its own. The constructor
 * passes the species id to the base class and attaches a shared herbivore animator. Nothing in
 * this class calls the hooks, so the base class decides when they run.
 */
package jp.galtazo.server.v1.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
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
 * The type argument binds every property holder below to ParasaurolophusEntity, so the entity
 * factory given later must build that type.
 */
public class ParasaurolophusAnimal extends AbstractJSAnimal<ParasaurolophusEntity> {

    public ParasaurolophusAnimal() {
        // The id is handed to the base constructor first, and the animator is attached afterwards.
        // The animator is the generic BasicHerbivoreAnimations, while the other two animals in
        // this package use animators of their own.
        super("parasaurolophus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<ParasaurolophusEntity> geneticProperties) {
        // Growth is described by a chain of stage values: a per-stage scaling step, a size pair,
        // and a next-stage scaling factor. That factor is 1.9 here, compared with 2.5 for
        // Stegosaurus and 0.289 for Procompsognathus.
        geneticProperties.addGrowthStageScaling(0.09F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(1.9F);
        // Day counts go through JSUtils.toTicksMCDays and are cast to int, which drops any
        // fractional tick. A stage may grow for two days' worth of ticks, while overall progress
        // is capped at six days.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // The egg render scale matches Stegosaurus at 1.4, and Procompsognathus does not set one.
        geneticProperties.setEggRenderScale(1.4f);
        // Registers three supported genes, where the other two species register one each.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC, JSGenetics.RAINFOREST_COSMETIC, JSGenetics.LUX);
    }

    @Override
    protected void applyMetabolismProperties(final JSMetabolismProperties<ParasaurolophusEntity> metabolismProperties) {
        // The diet type and the diet object are set in one call and are kept matching (HERBIVORE
        // with HERBIVORE).
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts six days' worth of ticks and food four. Both are truncated to int the same
        // way as the growth values.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<ParasaurolophusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25F, 30F);
        miscProperties.setGuidebookScaling(new float[]{1.6F, 0.585F});
        miscProperties.setGuidebookOffset(new Vec2(0.7F, 0.0F), new Vec2(-0.5F, 0.0F));
        // Baby animations and the guidebook pose are switched on here and for Stegosaurus, but not
        // for Procompsognathus.
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription(
                "A herbivorous dinosaur from the Late Cretaceous with a distinctive long, backward-curving crest. The crest may have been used for visual display, sound resonance, or thermoregulation. It likely lived in herds and fed on vegetation."
        );
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("P. cyrtocristatus");
        miscProperties.setAdvancementTitle("The One With A Pompadour");
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<ParasaurolophusEntity> socialGroupProperties) {
        // The fear list holds twelve predator entity classes. It is the same as Procompsognathus's
        // list without ProtoceratopsEntity.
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

        // Herd targets come from the shared GenericHerdPool.BASE_HERBIVORE_POOL rather than single
        // classes. Stegosaurus, by contrast, lists only itself.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);

        // Allows up to 40 members, twice the herd cap of the other two species.
        socialGroupProperties.setMaxHerdSize(40);

        // The maximum and minimum leader distances form a 3200/800 pair, a 4:1 ratio shared with
        // Stegosaurus. The minimum is kept below the maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<ParasaurolophusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each call takes two 24-bit RGB hex literals, and males get a separate pair.
        itemProperties.setSpawnEggColors(0xefdaa5, 0xdca932);
        itemProperties.setSpawnEggColorsMale(0xdbb31d, 0xf8a216);
    }

    @Override
    protected void applyTravelersProperties(
            final EntityAttributeProperties<ParasaurolophusEntity> attributes,
            final EntityBaseProperties<ParasaurolophusEntity> base) {
        /** BASE PROPERTIES **/
        base.setAnimalType(AnimalType.REPTILE);
        base.setMaxTurnRate(27D);
        base.setTurnSmoothRate(0.4F);
        base.setFov(90D);
        base.setSizeDimorphism(90D);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setRenderScale(1.75D);
        // Uses the base locator unchanged, unlike Procompsognathus, which overrides its model
        // lookup.
        base.setLocator(new JSAnimalBaseLocator<>());

        /** ENTITY ATTRIBUTE PROPERTIES **/
        attributes.setPersistent();
        // The constructor reference serves as the factory that creates new ParasaurolophusEntity
        // instances.
        attributes.setEntityFactory(ParasaurolophusEntity::new);
        attributes.setEyeHeight(0.9F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(2.5F, 3.8F);
        attributes.setMovementSpeed(0.19F);
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(2.2F);
        // Has 240 health and 25 attack damage, the highest of the three species here.
        attributes.setMaxHealth(240D);
        attributes.setAttackDamage(25D);
        attributes.setAttackKnockback(1D);
        attributes.setFollowRange(128.0D);
    }
}
