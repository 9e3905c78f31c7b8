/*
 * Defines the hadrosaurus species by writing constant values into the property builders the base
 * class supplies. The constructor sets the species id and the shared herbivore animator. Each
 * override fills one builder: genes and growth stages, diet and food and water limits, guidebook
 * and era data, fear and herd settings, egg and spawn-egg colors, and base and attribute values.
 * No fields are kept. The HadrosaurusEntity type parameter binds every builder and the entity
 * factory to that one entity class.
 */
package jp.galtazo.server.v1.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class HadrosaurusAnimal extends AbstractJSAnimal<HadrosaurusEntity> {
    public HadrosaurusAnimal() {
        // The id passed to the base class identifies this species, alongside the separate id used
        // by the Gallimimus class.
        super("hadrosaurus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<HadrosaurusEntity> geneticProperties) {
        // Only the ocean cosmetic gene is registered for this species, before the growth settings.
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
        geneticProperties.addGrowthStageScaling(0.17F);
        geneticProperties.addGrowthStageSize(0.4f,0.5f);
        geneticProperties.addGrowthNextStageScaling(1.5f);
        // Each stage's growth limit is 2 days and the overall cap on the next line is 6 days,
        // three times one stage's limit; both are narrowed to int.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<HadrosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity (5 days) is set above food capacity (4 days), and both are larger than
        // the gallimimus values of 3 and 2.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(5));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<HadrosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30);
        miscProperties.setGuidebookScaling(new float[]{1.5f, 0.6f});
        // Both offsets have a y of zero and differ only in x (-1.7 and -0.3); the scale pair is
        // 1.5 and 0.6.
        miscProperties.setGuidebookOffset(new Vec2(-1.7f, 0f), new Vec2(-0.3f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A duck-billed herbivore from the Late Cretaceous period of North America. Known for its strong hind legs and a flattened, broad snout, Hadrosaurus likely moved in herds and used vocalizations for communication.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Hadrosaurus foulkii");
        miscProperties.setAdvancementTitle("Gentle Hadrosaur");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<HadrosaurusEntity> socialGroupProperties) {
        // This is the same twelve-class fear list as in the Gallimimus class, so a new predator
        // has to be added to both.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        // Herds are capped at 40. The pack-leader distance limits run from a minimum of 800 to a
        // maximum of 3200, the same values the Gallimimus class uses.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }


    @Override
    protected void applyItemProperties(JSItemProperties<HadrosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The male egg keeps the first color and differs only in the second.
        itemProperties.setSpawnEggColors(0xe4d9b6, 0x847833);
        itemProperties.setSpawnEggColorsMale(0xe4d9b6, 0xa29d46);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<HadrosaurusEntity> attributes, EntityBaseProperties<HadrosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // The turn rate of 20 is lower than the gallimimus value of 25, and the smoothing rate is
        // 0.7 instead of 0.6.
        base.setMaxTurnRate(20);
        base.setSizeDimorphism(90f);
        base.setTurnSmoothRate(0.7f);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setRenderScale(1.45f);
        base.setLocator(new JSAnimalBaseLocator<>());
        attributes.setPersistent();
        // The constructor reference serves as the factory that creates each HadrosaurusEntity.
        attributes.setEntityFactory(HadrosaurusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        // Dimensions of 2.4 and 3.2 are larger in both values than the gallimimus 1.3 and 2.4.
        attributes.setDimensions(2.4f, 3.2f);
        attributes.setMovementSpeed(0.19f );
        attributes.setWaterEfficiency(0.8f);
        // If this factor scales the 0.19 base speed, running reaches about 0.42 (0.19 × 2.2). That
        // is below the gallimimus figure of about 0.48, even though the base speed here is higher.
        attributes.setRunningSpeedMultiplier(2.2f);
        // Health of 120 and attack damage of 25 both exceed the gallimimus values of 70 and 17.
        attributes.setMaxHealth(120.0f);
        attributes.setAttackDamage(25.0f);
        attributes.setAttackKnockback(0.65f);
        attributes.setFollowRange(128.0f);
    }
}
