/*
 * Configures the Minmi species on AbstractJSAnimal, with MinmiEntity as its type argument. The
 * constructor sets the species key, a herbivore animator and a grazing behaviour set. Each
 * overridden hook then fills one typed property object with fixed values: growth, diet, guidebook
 * text, herd rules, egg and plushie items, and the physical, combat and pathing attributes. No
 * fields are declared, so every value goes straight into the objects the hooks receive.
 */
package jp.galtazo.server.animal.animals.toys.toys_m;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.MinmiEntity;
import jp.galtazo.server.animal.taskProviders.JSSmallGrazingHerbivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class MinmiAnimal extends AbstractJSAnimal<MinmiEntity> {
    public MinmiAnimal() {
        super("minmi");

        this.setAnimator(new BasicHerbivoreAnimations<>());
        // The behaviour set takes three positional integers and a trailing boolean. What each
        // argument means is defined inside JSSmallGrazingHerbivoreBehaviourSet.
        this.setTaskProvider(new JSSmallGrazingHerbivoreBehaviourSet<>(30, 7, 6, true));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MinmiEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The stage scaling and size match Postosuchus, and so does the next-stage scaling of
        // 0.87.
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // The stage maximum is 3 hours, against a progress cap of 5.5 hours set next. Each (int)
        // cast truncates the converted value.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(3f));

        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(5.50f));

        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MinmiEntity> metabolismProperties) {
        // Here the diet type and the food list agree, since both are herbivore.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        // Food lasts one Minecraft day and water two. Unlike the Tapejara hook, this one sets no
        // stamina limit.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));

        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MinmiEntity> miscProperties) {

        miscProperties.setGuideBookSource("Australia");
        miscProperties.setGuideBookScientificName("Minmi paravertebra");
        miscProperties.setGuideBookDescription("Minmi is a genus of small herbivorous parankylosaurian from the Early Cretaceous, found in what is now Australia.  It had several features not seen before on armored dinosaurs, such as bony armor on its underside, and it may have lacked any kind of spines or spikes on its neck and shoulders.");

        miscProperties.setAdvancementTitle("Dino Down Under");
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        // Minmi is the only one of the three species in this document flagged as new.
        miscProperties.setNew(true);
        miscProperties.setGuidebookScaling(new float[] {1.2f, 3.25f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0), new Vec2(1.9f, 0));
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.disableBabyGuidebook();
        // Versions.TOYS_M matches the toys_m package of this class.
        miscProperties.setVersion(Versions.TOYS_M);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MinmiEntity> socialGroupProperties) {
        // Called with no arguments, so this hook passes no feared classes. The herd target on the
        // next line is Minmi's own class.
        socialGroupProperties.addScaredOf();
        socialGroupProperties.addHerdTargets(MinmiEntity.class);

        // Herd members keep between 400 and 900 from the pack leader, and a herd holds at most 7
        // members.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MinmiEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x4F5146, 0x604D66);
        itemProperties.setSpawnEggColorsMale(0x5C6835, 0x4B4152);
        // Of the three species in this document, only Minmi turns on a plushie item.
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MinmiEntity> attributes, EntityBaseProperties<MinmiEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.7);
        base.setSizeDimorphism(20);
        base.setRenderScale(0.6f);
        // setAdultOnly is chained on the new locator, and its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<MinmiEntity>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference is the factory for new MinmiEntity instances, so MinmiEntity
        // needs a constructor that fits it.
        attributes.setEntityFactory(MinmiEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health is passed as the double literal 16.5 rather than a float.
        attributes.setMaxHealth(16.5);
        attributes.setDimensions(1, 0.9f);
        attributes.setTrackingRange(64);
        // Speed is derived from 21 km/h through the JSUtils conversion helper, whereas Tapejara
        // passes a raw value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21f));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);

        attributes.setAttackDamage(4.5f);
        attributes.setAttackSpeed(2.0f);
        attributes.setAttackKnockback(0.5f);

        //Pathing
        attributes.setFollowRange(64);
        // The pathfinding range of 128 is twice the follow range of 64, and tracking was set to 64
        // earlier in this method.
        attributes.setPathfindingRange(128);
    }
}
