/*
 * Configures the euoplocephalus animal type by overriding a set of base-class hooks. Each hook
 * receives a property object for one area (growth, metabolism, guidebook display, herd behaviour,
 * spawn items, entity attributes) and fills it with fixed values. The generic parameter binds
 * every property object to EuoplocephalusEntity. The hooks share no state with each other. The
 * fear list names HerrerasaurusEntity, and the herrerasaurus class lists EuoplocephalusEntity
 * among its hunt targets, so the two classes form matching prey and predator entries.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class EuoplocephalusAnimal extends AbstractJSAnimal<EuoplocephalusEntity> {

    /**
     * The string given to the base constructor names this animal, and the animator is chosen in
     * the constructor rather than in one of the property hooks.
     */
    public EuoplocephalusAnimal() {
        super("euoplocephalus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<EuoplocephalusEntity> geneticProperties) {
        //Genetic properties
            // BASIC STAGES
            geneticProperties.addGrowthStageScaling(0.15f);
            // Both stage sizes are literal values placed after a per-stage scale of 0.15; nothing
            // here computes them from other settings.
            geneticProperties.addGrowthStageSize(0.4f, 0.5f);
            // NEXT STAGES
            geneticProperties.addGrowthNextStageScaling(1.75f);
            // toTicksMCDays returns a float, so the (int) casts truncate any fractional tick; the
            // per-stage limit uses 2 days and the overall progress cap uses 6.
            geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
            geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));
            // EGG PROPERTIES
            geneticProperties.setEggRenderScale(1.4f);
        // addSupportedGenes is called with no arguments, unlike the herrerasaurus class, which
        // passes JSGenetics.LEGACY_COSMETIC.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<EuoplocephalusEntity> metabolismProperties) {
        // The enum tag and the Diets constant are set as a matching herbivore pair.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity (7 days) is longer than food capacity (5 days); both are converted to
        // ticks and truncated to int.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5.0f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<EuoplocephalusEntity> miscProperties) {
        //Misc properties
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // The scaling array has two elements, and both offset points have y = 0, differing only in
        // x (0.4 versus 3.32).
        miscProperties.setGuidebookScaling(new float[]{5f, 1.8f});
        miscProperties.setGuidebookOffset(new Vec2(0.4f, 0), new Vec2(3.32f, 0));
        miscProperties.setMachineScale(0.8f);
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        // Of the two classes, only this one turns on attacking cars.
        miscProperties.setAttacksCar(true);

        // The description, source region, scientific name and advancement title are literal
        // display strings.
        miscProperties.setGuideBookDescription("Euoplocephalus is a genus of large herbivorous ankylosaurid dinosaurs, living during the Late Cretaceous of Canada. It has only one named species, Euoplocephalus tutus.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Euoplocephalus tutus");
        miscProperties.setAdvancementTitle("Within this Burning Forest");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<EuoplocephalusEntity> socialGroupProperties) {
        // Only this animal's own entity class is passed as a herd target.
        socialGroupProperties.addHerdTargets(EuoplocephalusEntity.class);
        // Eleven predator classes from the v1, v2, v4 and v5_5 entity packages are passed as
        // things to fear; a new predator must be imported and added to this call to be included.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class,
                DilophosaurusEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, DracovenatorEntity.class,
                AchillobatorEntity.class, HerrerasaurusEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(20);
        // Both leader distances are written as 64 times a factor: 64 * 50 = 3200 for the maximum
        // and 64 * 12.5 = 800 for the minimum, which keeps the minimum below the maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(64 * 50f);
        socialGroupProperties.setMinDistanceToPackLeader(64 * 12.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<EuoplocephalusEntity> itemProperties) {
        //Item Properties
        itemProperties.setEggtype(EggType.OSTRICH);
        // The colours are packed 0xRRGGBB integers; males get a separate pair through
        // setSpawnEggColorsMale.
        itemProperties.setSpawnEggColors(0x956242, 0x814531);
        itemProperties.setSpawnEggColorsMale(0xA8512C, 0x5B2A18);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<EuoplocephalusEntity> attributes,
            EntityBaseProperties<EuoplocephalusEntity> base) {
        //Traveler's Properties
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(30);
        base.setSizeDimorphism(50);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.6f);
        base.setRenderScale(1.175f);
        // The locator is built without setAdultOnly, whereas the herrerasaurus class restricts its
        // locator with that call.
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The factory is a constructor reference, so each entity it produces is a new
        // EuoplocephalusEntity.
        attributes.setEntityFactory(EuoplocephalusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(180);
        attributes.setDimensions(1.4f, 1.45f);
        attributes.setMovementSpeed(0.12f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setAttackDamage(37.5);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0.0);
        attributes.setFollowRange(64.0);
        attributes.setTrackingRange(64.0);
    }
}
