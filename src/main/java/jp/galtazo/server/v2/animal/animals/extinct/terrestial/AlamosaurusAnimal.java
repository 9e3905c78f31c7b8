/*
 * Configures the alamosaurus animal by overriding the apply hooks of AbstractJSAnimal, each of
 * which receives a property holder typed to AlamosaurusEntity and fills it through setter calls.
 * The constructor passes the name string to the superclass and attaches a sauropod animator taken
 * from the v1 animations package. The hooks keep no state of their own and read nothing back, so
 * every value set here is a literal or is computed from one. When each hook runs is up to the
 * superclass. Entity instances come from the constructor reference handed to the attribute holder.
 */
package jp.galtazo.server.v2.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicSauropodAnimations;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AlamosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class AlamosaurusAnimal extends AbstractJSAnimal<AlamosaurusEntity> {
    public AlamosaurusAnimal() {
        super("alamosaurus");
        // The animator is attached once, in the constructor, after the superclass has received the
        // name.
        this.setAnimator(new BasicSauropodAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlamosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(3f);
        // Each converted value is cast to int, dropping any fraction. The per-stage limit is 1.5
        // days and the overall cap below is 6 days, so the cap is four times the stage limit.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));
        geneticProperties.setEggRenderScale(1.4f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlamosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity is twice food capacity: 20 days against 10, each truncated to int after
        // conversion.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(20));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(10));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlamosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.disableBabyGuidebook();
        miscProperties.setMachineScale(0.7f);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{1.25f, 0.265f});
        // The two offsets move only along x, by -2.0 and -2.9; both y components are zero.
        miscProperties.setGuidebookOffset(new Vec2(-2.0f, 0.0f), new Vec2(-2.9f, 0.0f));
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
        // Herd partners come from a shared pool constant in GenericHerdPool rather than from a
        // list of classes written out here.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        // A herd holds up to 40 members, and the leader distance is bounded between 800 and 3200,
        // so the maximum is four times the minimum.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);

        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlamosaurusEntity> itemProperties) {

        itemProperties.setEggtype(EggType.OSTRICH);
        // Colors are packed hex ints, and the male pair is set separately from the default pair.
        itemProperties.setSpawnEggColors(0x595A4E, 0x858675);
        itemProperties.setSpawnEggColorsMale(0x494A3C, 0x7A7B68);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlamosaurusEntity> attributes, EntityBaseProperties<AlamosaurusEntity> base) {

        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90D);
        base.setSizeDimorphism(140);
        base.setSizeClass(AnimalSizeClass.GIANT);
        base.setMaxTurnRate(0.1f);
        base.setRenderScale(3.0D);

        // The locator is built and has setAdultOnly called on it in one chain, and the value that
        // call returns is what setLocator receives.
        base.setLocator(new JSAnimalBaseLocator<AlamosaurusEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.1f);

        attributes.setPersistent();

        attributes.setEntityFactory(AlamosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health and combat values are written as a base times ten: 38.0f * 10 gives 380 health,
        // 4.0f * 10 gives 40 damage and 4.7f * 10 gives an attack speed of 47.
        attributes.setMaxHealth(38.0f * 10);
        attributes.setDimensions(5.8f, 6.5f);

        attributes.setMovementSpeed(0.157f);
        attributes.setWaterEfficiency(0.8f);

        attributes.setRunningSpeedMultiplier(1.5f);

        attributes.setAttackDamage(4.0f * 10);
        attributes.setAttackSpeed(4.7f * 10);
        attributes.setAttackKnockback(0.0f);
        attributes.setFollowRange(64.0f);

    }
}
