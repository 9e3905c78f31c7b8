/*
 * Defines the Corythosaurus species by overriding the property hooks of AbstractJSAnimal, each of
 * which receives one builder for its category (genetics, metabolism, misc, social, items,
 * base/attribute stats) and only calls setters on it. The hooks share no fields and none reads
 * back what another wrote, so their values do not depend on the order in which the base class
 * calls them. The constructor fixes the registry id and the animator before any hook runs. Time
 * values are given in in-game days and converted to ticks by JSUtils, and speed is given in km/h
 * and converted by JSUtils.kmhToSpeed.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CorythosaurusEntity;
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

public class CorythosaurusAnimal extends AbstractJSAnimal<CorythosaurusEntity> {

    /**
     * Passes the lowercase id to the base class, then attaches the shared herbivore animation set;
     * setAnimator can only run after super() returns, so the animator is set once the base state
     * exists.
     */
    public CorythosaurusAnimal() {
        super("corythosaurus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    /**
     * Configures growth: per-stage scale and size, the scale factor for the next stage, and how
     * long a stage and the whole growth may take.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CorythosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // The (int) cast drops any fractional tick from the converted value; the cap at 6 days is
        // three times the 2-day stage maximum, so the cap is never the smaller of the two.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4f);
        // Called with no arguments, so no genes beyond what the method itself adds are named here.
        geneticProperties.addSupportedGenes();
    }

    /**
     * Herbivore diet; the water limit (6 days) is set 1.5 times the food limit (4 days), both
     * truncated to whole ticks by the cast.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CorythosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    /**
     * Guidebook layout, era, version and text shown for this species.
     */
    @Override
    protected void applyMiscProperties(JSMiscProperties<CorythosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30f);
        // Two scale values go with the two Vec2 offsets passed next; changing one pair without the
        // other shifts the guidebook image.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 0.85f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(6.1f, 0f));
        miscProperties.setBabyAnimations();
        // Baby animations stay enabled even though the baby entry is hidden from the guidebook;
        // the two settings are independent.
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_4);

        miscProperties.setGuideBookDescription("Corythosaurus is a genus of hadrosaurid \"duck-billed\" dinosaur from the Late Cretaceous period, about 77–75.7 million years ago, in what is now western North America.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Corythosaurus casuarius");

        miscProperties.setAdvancementTitle("Watch Out For Corinthosaurus");
    }

    /**
     * Lists the entity classes this animal flees from, grouped by the package versions they are
     * imported from, then sets herd membership and spacing.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CorythosaurusEntity> socialGroupProperties) {
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,

                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,

                SpinosaurusEntity.class,

                CarcharadontosaurusEntity.class
        );
        // Herd partners come from the base herbivore pool; a herd holds at most 40 members.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // 200f * 16 = 3200 and 50f * 16 = 800, so the maximum distance to the leader stays above
        // the minimum, as it must for a valid range.
        socialGroupProperties.setMaxDistanceToPackLeader(200f * 16);
        socialGroupProperties.setMinDistanceToPackLeader(50f * 16);
    }

    /**
     * Egg model type and spawn egg colours; the male call registers a second colour pair used for
     * males.
     */
    @Override
    protected void applyItemProperties(JSItemProperties<CorythosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);

        itemProperties.setSpawnEggColors(0xCC8E43, 0x383026);
        itemProperties.setSpawnEggColorsMale(0xCEA24A, 0x383026);

    }

    /**
     * Sets base behaviour first (type, vision, turning, scale, locator), then the entity
     * attributes used to build and spawn it.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CorythosaurusEntity> attributes, EntityBaseProperties<CorythosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(20);
        // Size dimorphism of 35 scales the difference between the sexes; render scale 1.47
        // enlarges the model relative to its hitbox values below.
        base.setSizeDimorphism(35);
        base.setRenderScale(1.47f);
        // setAdultOnly returns the locator itself, so the chained result is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<CorythosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.5);

        attributes.setPersistent();
        // The constructor reference is how new CorythosaurusEntity instances are created for this
        // species.
        attributes.setEntityFactory(CorythosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(200d);
        attributes.setDimensions(2.1f, 3.5f);
        // 16 * 4 evaluates to 64, the same value used for follow range at the end of this method.
        attributes.setTrackingRange(16 * 4);
        // 26 km/h is converted to the game's movement speed unit; running uses 2.325 times this
        // value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26d));
        attributes.setWaterEfficiency(1);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.325f);
        attributes.setAttackDamage(17);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(16 * 4);


    }
}
