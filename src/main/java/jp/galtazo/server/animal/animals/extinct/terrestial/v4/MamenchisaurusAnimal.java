/*
 * Defines the Mamenchisaurus species by overriding the AbstractJSAnimal property hooks, each of
 * which only calls setters on the builder it is given and shares no state with the others. Unlike
 * a prey species with a flee list, its social hook sets no animals to flee from and turns on
 * nesting instead. Day-based limits are converted to whole ticks with JSUtils, and speed is given
 * in km/h and converted by JSUtils.kmhToSpeed.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.MamenchisaurusEntity;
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

public class MamenchisaurusAnimal extends AbstractJSAnimal<MamenchisaurusEntity> {

    /**
     * Passes the registry id to the base constructor, then attaches the herbivore animator after
     * the base state exists.
     */
    public MamenchisaurusAnimal() {
        super("mamenchisaurus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    /**
     * Growth stages; the 6-day cap is three times the 2-day stage maximum, and the (int) casts
     * drop fractional ticks.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MamenchisaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    /**
     * Herbivore diet with 7 days of water and 5 days of food, each truncated to whole ticks.
     */
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MamenchisaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    /**
     * Jurassic era, guidebook layout and text for this species.
     */
    @Override
    protected void applyMiscProperties(JSMiscProperties<MamenchisaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25, 30f);
        // The 0.33 scale pairs with the wide 15.5 x offset in the next call; adjusting one without
        // the other misplaces the guidebook image.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 0.33f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(15.5f, 0f));
        miscProperties.setBabyAnimations();
        // Baby animations remain on while the baby guidebook entry is hidden; the two calls are
        // independent.
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_4);

        miscProperties.setGuideBookDescription("Mamenchisaurus is an extinct genus of sauropod dinosaurs known for their remarkably long necks, which made up nearly half the total body length.");
        miscProperties.setGuideBookSource("China");
        miscProperties.setGuideBookScientificName("M. sinocanadorum");

        miscProperties.setAdvancementTitle("Never Forgotten");
    }

    /**
     * No addScaredOf call is made, so this species has no flee list; enableNesting is the only
     * extra social behaviour.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MamenchisaurusEntity> socialGroupProperties) {
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // 200f * 16 = 3200 and 50f * 16 = 800, keeping the maximum leader distance above the
        // minimum.
        socialGroupProperties.setMaxDistanceToPackLeader(200f * 16);
        socialGroupProperties.setMinDistanceToPackLeader(50f * 16);
        socialGroupProperties.enableNesting();
    }

    /**
     * Ostrich egg model, with a separate spawn egg colour pair for males.
     */
    @Override
    protected void applyItemProperties(JSItemProperties<MamenchisaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);

        itemProperties.setSpawnEggColors(0x6B5232, 0x2D1C1C);
        itemProperties.setSpawnEggColorsMale(0x785731, 0x341F1E);

    }

    /**
     * Base behaviour first, then spawn and combat attributes.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MamenchisaurusEntity> attributes, EntityBaseProperties<MamenchisaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // A low max turn rate (10) and smoothing of 0.1 make turns slow, matching the large 2.8
        // render scale and 180 size dimorphism.
        base.setMaxTurnRate(10);
        base.setSizeDimorphism(180);
        base.setRenderScale(2.8f);
        // setAdultOnly returns the locator, so the configured instance is what setLocator stores.
        base.setLocator(new JSAnimalBaseLocator<MamenchisaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.1f);

        attributes.setPersistent();
        attributes.setEntityFactory(MamenchisaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(400d);
        attributes.setDimensions(4.1f, 5.5f);
        // 16 * 4 = 64 for both tracking range and follow range.
        attributes.setTrackingRange(16 * 4);
        // 28.5 km/h converted to game speed; running multiplies it by 2.25.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(28.5d));
        attributes.setWaterEfficiency(1);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        attributes.setAttackDamage(45);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(16 * 4);


    }
}
