/*
 * Configures one pterosaur species by overriding the base animal's property hooks, filling in each
 * property object that is passed in. The constructor gives the superclass the id key and attaches
 * an animator and a behaviour set. The hooks cover genetics and growth, metabolism, guidebook and
 * display details, herding, items and eggs, and base attributes. The values are plain constants,
 * apart from durations that are given in days and converted to ticks.
 */
package jp.galtazo.server.animal.animals.extinct.avian.v4;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.avian.v1.CearadactylusAnimations;
import jp.galtazo.server.animal.entity.extinct.avian.v4.GeosternbergiaEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBasicPterosaurBehaviourSet;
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

public class GeosternbergiaAnimal extends AbstractJSAnimal<GeosternbergiaEntity>
{
    public GeosternbergiaAnimal()
    {
        // The id string goes to the superclass; the rest of the class only sets properties.
        super("geosternbergia");

        // Borrows the animation class from the v1 Cearadactylus package, typed to this entity
        // through the diamond operator.
        this.setAnimator(new CearadactylusAnimations<>());
        this.setTaskProvider(new JSBasicPterosaurBehaviourSet<>());

    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GeosternbergiaEntity> geneticProperties)
    {
        geneticProperties.addGrowthStageScaling(0.20F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.9F);
        // Stage growth is capped at 2 days and total progress at 6 days. Each float result from
        // toTicksMCDays is truncated by the int cast, so any fractional tick is dropped.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2F));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6F));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GeosternbergiaEntity> metabolismProperties)
    {
        // The piscivore diet type is paired with the general carnivore diet list.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Stamina is 0.9 of a day, water 6 days and food 4.5 days, each truncated to int in the
        // same way.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9F));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GeosternbergiaEntity> miscProperties)
    {
        // Two scale values and two offset vectors are given as pairs, in matching order.
        miscProperties.setGuidebookScaling(new float[]{2F, 1.75F});
        miscProperties.setGuidebookOffset(new Vec2(-1.1F, 0.5F), new Vec2(2.1F, 0F));
        miscProperties.setEra(Era.CRETACEOUS);

        miscProperties.setMaxHeadRotation(90, 45);

        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setNew(true);

        miscProperties.setVersion(Versions.VERSION_4);
        // Each line ends with a space and a backslash, so the text block joins into one line
        // without newlines, with the words still separated. The backslash on the last line stops a
        // trailing newline.
        miscProperties.setGuideBookDescription("""
                Geosternbergia was one of the largest non-azdarchid pterosaur genera with a wingspan of 7.25 meters. \
                There has been a decade long back and forth on the standing of Geosternbergia \
                as an animal. \
                Today, most scientists agree that it should be regarded \
                as a species of Pteranodon rather than a unique genus.\
                """
        );
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Geosternbergia sternbergi");

        // The inner quotes are escaped so that they appear literally in the title.
        miscProperties.setAdvancementTitle("In honor of \"George F. Sternberg\"");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GeosternbergiaEntity> socialGroupProperties)
    {
        // With no arguments, no hunt targets or fear sources are added.
        socialGroupProperties.addHuntTargets();
        socialGroupProperties.addScaredOf();

        // Herding is limited to this animal's own entity class, with at most 5 members.
        socialGroupProperties.addHerdTargets(GeosternbergiaEntity.class);
        socialGroupProperties.setMaxHerdSize(5);
        // The products are computed in float: 100 * 60F = 6000F for the maximum and 20 * 60F =
        // 1200F for the minimum.
        socialGroupProperties.setMaxDistanceToPackLeader(100 * 60F);
        socialGroupProperties.setMinDistanceToPackLeader(20 * 60F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GeosternbergiaEntity> itemProperties)
    {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Male spawn eggs get their own two colours; the next call sets the default pair.
        itemProperties.setSpawnEggColorsMale(0x5A7B95, 0xB99B57);
        itemProperties.setSpawnEggColors(0xD0C3B0, 0xA02326);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GeosternbergiaEntity> attributes, EntityBaseProperties<GeosternbergiaEntity> base)
    {
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);

        // Eye stuff
        base.setFov(90D);
        base.setSizeDimorphism(25D);

        // Head stuff
        base.setMaxTurnRate(45D);
        base.setTurnSmoothRate(0.5D);

        // Males render at 0.7 scale against 0.45 otherwise, and their hitbox is 2.67 against the
        // 1.75 set below.
        base.setRenderScaleMale(0.7F);
        base.setRenderScale(0.45F);
        // setAdultOnly returns the locator, so the chained result is what is stored.
        base.setLocator(new JSAnimalBaseLocator<GeosternbergiaEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setSpecialRenderer();
        base.setDimensionsMale(2.67F, 2.67F);

        attributes.setPersistent();
        // The constructor reference is stored as the factory that creates new entities.
        attributes.setEntityFactory(GeosternbergiaEntity::new);
        attributes.setEyeHeight(0.9F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(80D);
        attributes.setDimensions(1.75F, 1.75F);
        attributes.setMovementSpeed(0.185F);
        attributes.setRunningSpeedMultiplier(1.2F);
        attributes.setFlyingSpeed(0.167F);
        attributes.setWaterEfficiency(0.6F);
        attributes.setAttackDamage(2D);
        attributes.setAttackSpeed(1F);
        attributes.setFollowRange(64D);
        // Pathfinding and tracking reach 128, twice the follow range of 64.
        attributes.setPathfindingRange(128D);
        attributes.setTrackingRange(128D);
    }
}
