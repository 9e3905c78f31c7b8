/*
 * Defines the Mussaurus species through the AbstractJSAnimal property hooks, each of which only
 * sets values on the builder it receives and shares no state with the rest. Its social hook
 * registers a long flee list drawn from several entity package versions and uses the
 * small-herbivore herd pool. Growth and metabolism limits are given in days and truncated to whole
 * ticks by the (int) casts around JSUtils.toTicksMCDays. Stats are scaled down from the hitbox
 * through a render scale below 1.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v4;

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
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.MussaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class MussaurusAnimal extends AbstractJSAnimal<MussaurusEntity> {

    /**
     * Passes the registry id to the base class, then sets the shared herbivore animator once the
     * base constructor has returned.
     */
    public MussaurusAnimal() {
        super("mussaurus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    /**
     * Growth stages; with a 2-day stage maximum and a 6-day cap, the cap is three stages' worth of
     * growth.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MussaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    /**
     * Herbivore diet with water lasting 6 days and food 4 days, both truncated to whole ticks.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MussaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    /**
     * Jurassic era, guidebook layout and text.
     */
    @Override
    protected void applyMiscProperties(JSMiscProperties<MussaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25, 30f);
        // The two scale values (2.4 and 2) go with the two offsets in the next call; the 2.6 x
        // offset suits the larger 2 scale.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 2f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(2.6f, 0f));
        miscProperties.setBabyAnimations();
        // Baby animations stay enabled though the baby guidebook entry is hidden.
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_4);

        miscProperties.setGuideBookDescription("Mussaurus is a genus of herbivorous sauropodomorph dinosaur that lived in southern Argentina during the Sinemurian stage of the Early Jurassic.");
        miscProperties.setGuideBookSource("South America");
        miscProperties.setGuideBookScientificName("Mussaurus patagonicus");

        miscProperties.setAdvancementTitle("Little Little Mussaurus");
    }

    /**
     * Flee list first, then herd settings; the classes are grouped by the package version they
     * come from.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MussaurusEntity> socialGroupProperties) {
        // Every class listed is passed in one varargs call, so adding a new one only means
        // appending it here and importing it.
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
        // Uses the small herbivore pool rather than the base one, so herd partners come from a
        // different set.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        // 200f * 16 = 3200 and 50f * 16 = 800, so the maximum leader distance stays above the
        // minimum.
        socialGroupProperties.setMaxDistanceToPackLeader(200f * 16);
        socialGroupProperties.setMinDistanceToPackLeader(50f * 16);
    }

    /**
     * Alligator egg model, with a separate colour pair registered for males.
     */
    @Override
    protected void applyItemProperties(JSItemProperties<MussaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);

        itemProperties.setSpawnEggColors(0xAA9B6D, 0x364527);
        itemProperties.setSpawnEggColorsMale(0x728B84, 0x517963);

    }

    /**
     * Base behaviour first, then the attributes used to construct and spawn the entity.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MussaurusEntity> attributes, EntityBaseProperties<MussaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // A max turn rate of 40 with smoothing of 0.4 lets this animal turn faster than a
        // low-rate, low-smoothing setup would.
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(50);
        // Render scale 0.6567 draws the model well under the 2.1 by 3.5 hitbox set below; size
        // dimorphism is 50.
        base.setRenderScale(0.6567f);
        // setAdultOnly returns the locator, so the chained result is what setLocator stores.
        base.setLocator(new JSAnimalBaseLocator<MussaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4f);

        attributes.setPersistent();
        attributes.setEntityFactory(MussaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // 90 health and 16 attack damage; attack speed 4 and knockback 1 set how often and how
        // hard it hits back.
        attributes.setMaxHealth(90d);
        attributes.setDimensions(2.1f, 3.5f);
        // 16 * 4 = 64, the same value used for follow range.
        attributes.setTrackingRange(16 * 4);
        // 32 km/h converted to game speed; running multiplies it by 2.25 and swimming by 1.3.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32d));
        attributes.setWaterEfficiency(1);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        attributes.setAttackDamage(16);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(16 * 4);


    }
}
