/*
 * Configures the Mamenchisaurus species through the same AbstractJSAnimal hooks as the other
 * species classes. Each hook fills the holder it receives with constant values, and the class
 * keeps no state of its own. It shares the growth settings of Corythosaurus and Mussaurus but has
 * the highest health, attack damage, dimensions, render scale and size dimorphism of the three,
 * and the longest water and food limits. Its social hook registers no predators to flee and is the
 * only one shown that turns on nesting.
 */
package jp.galtazo.server.v4.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.MamenchisaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class MamenchisaurusAnimal extends AbstractJSAnimal<MamenchisaurusEntity> {
    public MamenchisaurusAnimal() {
        super("mamenchisaurus");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MamenchisaurusEntity> geneticProperties) {
        // All six growth calls match the other two species exactly, so a growth change meant for
        // every species must be made in each file.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4F);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MamenchisaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water is set to seven days and food to five, one day more each than the other two
        // species.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(7f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MamenchisaurusEntity> miscProperties) {
        // Jurassic, like Mussaurus; Corythosaurus is set to the Cretaceous.
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25,30);
        // The second scale factor, 0.245, is about a tenth of the first; the other species use 0.7
        // and 1.
        miscProperties.setGuidebookScaling(new float[]{2.4F,0.245F});
        miscProperties.setGuidebookOffset(new Vec2(-1.2F,0),new Vec2(0.2F,0));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_4);
        miscProperties.setGuideBookDescription("Mamenchisaurus is an extinct genus of sauropod dinosaurs known for their remarkably long necks, which made up nearly half the total body length.");
        miscProperties.setGuideBookSource("China");
        miscProperties.setGuideBookScientificName("M. sinocanadorum");
        miscProperties.setAdvancementTitle("Never Forgotten");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MamenchisaurusEntity> socialGroupProperties) {
        // No addScaredOf call comes before this, so herd settings and nesting are the only social
        // behaviour configured.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        socialGroupProperties.setMinDistanceToPackLeader(800F);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MamenchisaurusEntity> itemProperties) {
        // Uses the ostrich egg type; the other two species use the alligator type.
        itemProperties.setEggtype(EggType.OSTRICH);
        // Unlike Corythosaurus, the male call below changes both the first and the second color.
        itemProperties.setSpawnEggColors(0x6B5232,0x2D1C1C);

        itemProperties.setSpawnEggColorsMale(0x785731, 0x341F1E);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MamenchisaurusEntity> attributes, EntityBaseProperties<MamenchisaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9);
        // Size dimorphism is 180, against 35 and 50 for the other species.
        base.setSizeDimorphism(180f);
        base.setRenderScale(2.8F);
        base.setLocator(new JSAnimalBaseLocator<MamenchisaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        // Turn smoothing is 0.1, a quarter of the 0.4 the other two use.
        base.setTurnSmoothRate(0.1F);

        attributes.setPersistent();
        attributes.setEntityFactory(MamenchisaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(400.0f);
        // At 4.1 by 5.5, these are the only dimensions among the three that differ from 2.1 by
        // 3.5.
        attributes.setDimensions(4.1f,5.5f);
        attributes.setTrackingRange(64);

        // Speed is 28.5 km/h, between Corythosaurus at 26 and Mussaurus at 32.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(28.5));
        attributes.setWaterEfficiency(1.0f);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);

        attributes.setAttackDamage(45.0f);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1.0f);
        attributes.setFollowRange(64.0f);
    }
}
