/*
 * Defines the Dryosaurus species as a subclass of AbstractJSAnimal typed to DryosaurusEntity. The
 * constructor passes the "dryosaurus" id and a herbivore animator to the base class. Each
 * overridden apply hook then writes one group of values (genetic, metabolism, misc, social, item,
 * Travelers) into the property object handed to it. The hooks read no fields of this class, so the
 * values they set do not depend on the order in which they are invoked.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class DryosaurusAnimal extends AbstractJSAnimal<DryosaurusEntity> {
    public DryosaurusAnimal() {
        // The id is a lower-case literal, in the same form as the "gallimimus" and "hadrosaurus"
        // ids of the sibling species below.
        super("dryosaurus");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> properties) {
        // Stage scaling .2 and the size pair on the next line match Gallimimus. Only the
        // next-stage scaling differs: 0.35 here against 1.1 there.
        properties.addGrowthStageScaling(.2f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(0.35f);
        // Day counts pass through JSUtils.toTicksMCDays, and the (int) cast truncates any
        // fractional part. The result is a 2-day per-stage cap and a 6-day overall cap, both
        // stored as whole numbers.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        properties.setEggRenderScale(1.4f);
        // Called with no gene arguments, while Gallimimus and Hadrosaurus each list at least one
        // cosmetic gene.
        properties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> properties) {
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity (2 days) is set above food capacity (1 day), and both are truncated to
        // int after conversion.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> properties) {
        properties.setEra(Era.JURASSIC);
        properties.setMaxHeadRotation(25f, 30f);
        // The guidebook scaling array holds two floats, paired with the two Vec2 offsets on the
        // next line.
        properties.setGuidebookScaling(new float[] {3.5f, 3.15f});
        properties.setGuidebookOffset(new Vec2(0.7f, 0), new Vec2(1.45f, 0.15f));
        properties.setBabyAnimations();
        properties.enableGuidebookPose();
        properties.setExtinct();
        // The description, source, scientific name and advancement title that follow are literal
        // strings passed as written.
        properties.setGuideBookDescription("Dryosaurus was an iguanodontid ornithopod dinosaur. They lived during in the Late Jurassic period. Its name meaning \"Oak lizard\"");
        properties.setGuideBookSource("North America");
        properties.setGuideBookScientificName("Dryosaurus altus");
        properties.setAdvancementTitle("Gentle Jurassic Herbivore");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> properties) {
        // Eleven predator classes are passed as class literals. Adding a predator means adding
        // both its class here and its import above.
        properties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                MetriacanthosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, ProceratosaurusEntity.class, SpinosaurusEntity.class,
                CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Uses the small herbivore pool, whereas both sibling species use BASE_HERBIVORE_POOL.
        properties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        properties.setMaxHerdSize(40);
        // The 3200 maximum and 800 minimum pair is the same one used by Gallimimus and
        // Hadrosaurus.
        properties.setMaxDistanceToPackLeader(3200);
        properties.setMinDistanceToPackLeader(800);
        properties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> properties) {
        // CHICKEN egg type, where both siblings use ALLIGATOR.
        properties.setEggtype(EggType.CHICKEN);
        // Each call takes two hex int literals. The second call supplies a separate pair for
        // males.
        properties.setSpawnEggColors(0xABA33D, 0x566F28);
        properties.setSpawnEggColorsMale(0x607B2D, 0x442D15);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes, EntityBaseProperties<DryosaurusEntity> properties) {
        properties.setAnimalType(AnimalType.REPTILE);
        properties.setFov(90);
        properties.setSizeDimorphism(30);
        properties.setMaxTurnRate(40);
        properties.setSizeClass(AnimalSizeClass.SMALL);
        properties.setRenderScale(0.5);
        // A fresh locator is created for this species, with its type argument inferred as
        // DryosaurusEntity through the diamond.
        properties.setLocator(new JSAnimalBaseLocator<>());
        properties.setTurnSmoothRate(0.65f);

        // From here the calls target the attributes object instead of properties.
        attributes.setPersistent();
        // The constructor reference acts as the factory that builds DryosaurusEntity instances.
        attributes.setEntityFactory(DryosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(0.7f, 0.9f);
        attributes.setMovementSpeed(0.13f);
        attributes.setWaterEfficiency(0.8f);
        // The running multiplier 2.7 sits between Hadrosaurus (2.6) and Gallimimus (2.8).
        attributes.setRunningSpeedMultiplier(2.7f);
        attributes.setMaxHealth(10D);
        attributes.setAttackDamage(2D);
        attributes.setAttackKnockback(7D);
        attributes.setFollowRange(128.0);
    }
}
