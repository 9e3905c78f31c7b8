/*
 * Defines the parasaurolophus species for AbstractJSAnimal. The constructor passes the id
 * "parasaurolophus" and a BasicHerbivoreAnimations animator. Each overridden hook fills one
 * property group (growth genetics, metabolism, guidebook data, social behaviour, items, and the
 * travelers entity attributes) by calling setters or adders on the object it is handed. The class
 * keeps no state of its own, and AbstractJSAnimal decides when the hooks run. The entity classes
 * listed tie it to other species: it flees twelve predator types and herds through a shared
 * herbivore pool.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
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

public class ParasaurolophusAnimal extends AbstractJSAnimal<ParasaurolophusEntity> {

    public ParasaurolophusAnimal() {
        super("parasaurolophus");

        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ParasaurolophusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.09f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(1.9f);
        // The day count goes through toTicksMCDays and is cast to int, so any fractional tick is
        // dropped. The same conversion sets the growth cap below, which at 6 days is three times
        // this 2-day stage limit.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);

        // Only these three gene entries are registered as supported for this species.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC, JSGenetics.RAINFOREST_COSMETIC, JSGenetics.LUX);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ParasaurolophusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts 6 in-game days against 4 for food, so food runs out first when both start
        // full.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ParasaurolophusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);

        miscProperties.setMaxHeadRotation(25, 30);
        // The guidebook takes a two-element scale array here, and the offset call below takes two
        // Vec2 points.
        miscProperties.setGuidebookScaling(new float[] {4.5f, 0.75f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0.0f), new Vec2(6.4f, 0.0f));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A herbivorous dinosaur from the Late Cretaceous with a distinctive long, backward-curving crest. The crest may have been used for visual display, sound resonance, or thermoregulation. It likely lived in herds and fed on vegetation.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("P. cyrtocristatus");

        miscProperties.setAdvancementTitle("The One With A Pompadour");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ParasaurolophusEntity> socialGroupProperties) {
        // Fear is matched by entity class, so a new predator species is not avoided until its
        // entity class is added here. Unlike the procompsognathus list, this one leaves out
        // ProtoceratopsEntity.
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

        // Herd members come from the shared GenericHerdPool.BASE_HERBIVORE_POOL rather than an
        // explicit list of this species' own class, as Stegosaurus uses.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // Together with the minimum below, this sets an 800 to 3200 band around the pack leader,
        // the same pair Stegosaurus uses.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ParasaurolophusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each colour is a 0xRRGGBB integer. The next call sets a second pair through the
        // male-specific setter.
        itemProperties.setSpawnEggColors(0xEFDAA5, 0xDCA932);
        itemProperties.setSpawnEggColorsMale(0xDBB31D, 0xF8A216);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ParasaurolophusEntity> attributes, EntityBaseProperties<ParasaurolophusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        // The turn rate cap and the 0.4 smoothing factor work together.
        base.setMaxTurnRate(40);
        base.setTurnSmoothRate(0.4f);

        base.setFov(90);
        base.setSizeDimorphism(90);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setRenderScale(1.75f);
        // This is the unmodified base locator, so model lookup uses its default behaviour, unlike
        // the anonymous override in the procompsognathus class.
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The constructor reference makes every spawned instance a ParasaurolophusEntity, matching
        // the generic type of this class.
        attributes.setEntityFactory(ParasaurolophusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);

        attributes.setDimensions(2.5f, 3.8f);
        attributes.setMovementSpeed(0.267f);
        attributes.setWaterEfficiency(0.8f);
        // The running multiplier applies on top of the 0.267 base movement speed set above.
        attributes.setRunningSpeedMultiplier(2.2f);
        attributes.setMaxHealth(240);
        attributes.setAttackDamage(25);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(128);
    }
}
