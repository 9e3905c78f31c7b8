/*
 * Configures the alamosaurus species by passing fixed values to the property objects handed to
 * each override: growth, diet limits, guidebook and era details, herd behavior, egg and spawn-egg
 * colors, and the entity's attributes. The constructor hands the species key to the base class and
 * installs a sauropod animator. The other methods keep no state of their own and only call setters
 * on the objects they receive, so changing a number here changes the species' settings without
 * touching the entity class. The generic parameter ties every property object to
 * AlamosaurusEntity, which is also the type the entity factory builds.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicSauropodAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AlamosaurusEntity;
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
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class AlamosaurusAnimal extends AbstractJSAnimal<AlamosaurusEntity> {
    /**
     * The string passed to super is the species key the base class works with; the animator is set
     * only after the base constructor has finished.
     */
    public AlamosaurusAnimal() {
        super("alamosaurus");
        setAnimator(new BasicSauropodAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlamosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(3f);
        // Each int cast drops any fractional part of the JSUtils result. The stage length (1.5)
        // and the progress cap (6) both go through the same JSUtils call, so the two values are
        // given in the same unit.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlamosaurusEntity> metabolismProperties) {
        // The diet type and the Diets entry are passed together as a pair, both herbivore here.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(20f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(10f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlamosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.disableBabyGuidebook();
        miscProperties.setMachineScale(0.7f);
        miscProperties.setMaxHeadRotation(25f,30f);
        miscProperties.setGuidebookScaling(1.25f, 0.3f);
        // Both Vec2 offsets have a y of zero, so the two offsets differ only along x, from -2 to
        // 14.
        miscProperties.setGuidebookOffset(new Vec2(-2,0), new Vec2(14,0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Alamosaurus meaning \"Ojo Alamo lizard\" is a genus of titanosaurian sauropod dinosaurs containing a single known species, Alamosaurus sanjuanensis.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Alamosaurus sanjuanensis");
        miscProperties.setAdvancementTitle("Remember the Alamosaurus");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlamosaurusEntity> socialGroupProperties) {
        // Herd membership comes from the shared GenericHerdPool.BASE_HERBIVORE_POOL rather than a
        // list of classes, so this species groups with whatever that pool holds, up to 40 members.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum leader distance of 3200 is four times the minimum of 800.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlamosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(5855822, 8750709);
        itemProperties.setSpawnEggColorsMale(0x494A3C, 0x7A7B68);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlamosaurusEntity> attributes, EntityBaseProperties<AlamosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(140);
        base.setSizeClass(AnimalSizeClass.GIANT);
        base.setMaxTurnRate(12.5d);
        base.setRenderScale(3);
        // setAdultOnly is called on the new locator, and what it returns is the value passed to
        // setLocator.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setTurnSmoothRate(0.075f);

        attributes.setPersistent();
        // AlamosaurusEntity::new is a constructor reference, so each call of the factory
        // constructs a new AlamosaurusEntity.
        attributes.setEntityFactory(AlamosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(380);
        attributes.setDimensions(5.8f, 6.5f);
        attributes.setMovementSpeed(0.157f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.5d);
        attributes.setAttackDamage(40);
        attributes.setAttackSpeed(47);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
    }
}
