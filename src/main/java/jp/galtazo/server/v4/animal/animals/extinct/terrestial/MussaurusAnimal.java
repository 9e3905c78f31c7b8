/*
 * Configures the Mussaurus species through the AbstractJSAnimal hooks. Each hook receives a holder
 * and fills it with constant values, and the class holds no fields, so all configuration lives in
 * those holders. It has the lowest health, attack damage and render scale of the three species
 * shown, yet it flees the longest predator list and joins the small herbivore herd pool. Its
 * growth and metabolism values match Corythosaurus. The two classes differ in era, guidebook
 * layout, fear list, herd pool, colors, size, speed and combat settings.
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
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.MussaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class MussaurusAnimal extends AbstractJSAnimal<MussaurusEntity> {
    public MussaurusAnimal() {
        super("mussaurus");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MussaurusEntity> geneticProperties) {
        // The growth stage values and the two-day and six-day durations are identical to the other
        // two species.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4F);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MussaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(4f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MussaurusEntity> miscProperties) {
        // The era constant and the description text below are set separately, so changing one does
        // not update the other.
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25,30);
        // Uses a second scale of 1 and a zero second offset on the next line, where the other two
        // species use 0.7 or 0.245 and 0.2.
        miscProperties.setGuidebookScaling(new float[]{2.4F,1F});
        miscProperties.setGuidebookOffset(new Vec2(-1.2F,0),new Vec2(0F,0));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_4);
        miscProperties.setGuideBookDescription("Mussaurus is a genus of herbivorous sauropodomorph dinosaur that lived in southern Argentina during the Sinemurian stage of the Early Jurassic.");
        miscProperties.setGuideBookSource("South America");
        miscProperties.setGuideBookScientificName("Mussaurus patagonicus");
        miscProperties.setAdvancementTitle("Little Little Mussaurus");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MussaurusEntity> socialGroupProperties) {
        // Passes twelve predator classes in one call: the Corythosaurus list plus Herrerasaurus,
        // Dracovenator and Ceratosaurus.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        // Uses the small herbivore pool, while the other two species use BASE_HERBIVORE_POOL; the
        // members of each pool are defined by those static fields in GenericHerdPool.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        // Keeps the same 3200 and 800 leader distance pair as the larger species.
        socialGroupProperties.setMinDistanceToPackLeader(800F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MussaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Both colors change in the male call below, so unlike Corythosaurus no color is shared
        // between the two calls.
        itemProperties.setSpawnEggColors(0xAA9B6D,0x364527);

        itemProperties.setSpawnEggColorsMale(0x728B84, 0x517963);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MussaurusEntity> attributes, EntityBaseProperties<MussaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9);
        base.setSizeDimorphism(50f);
        // At 0.6567, this is the only render scale below 1 among the three, while the dimensions
        // set further down stay at 2.1 by 3.5, as for Corythosaurus.
        base.setRenderScale(0.6567F);
        base.setLocator(new JSAnimalBaseLocator<MussaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4F);

        attributes.setPersistent();
        // A constructor reference serves as the factory, so this species' entities are built by
        // MussaurusEntity's constructor.
        attributes.setEntityFactory(MussaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health of 90 and attack damage of 16 are the lowest values of the three species.
        attributes.setMaxHealth(90.0f);
        attributes.setDimensions(2.1f,3.5f);
        attributes.setTrackingRange(64);

        // Speed is 32 km/h, the highest base speed of the three; the running multiplier of 2.25
        // matches Mamenchisaurus.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32.0));
        attributes.setWaterEfficiency(1.0f);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);

        attributes.setAttackDamage(16.0f);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1.0f);
        attributes.setFollowRange(64.0f);
    }
}
