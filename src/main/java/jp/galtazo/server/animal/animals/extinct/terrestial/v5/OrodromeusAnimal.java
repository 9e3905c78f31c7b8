/*
 * Configures the "orodromeus" species as a small, nesting herbivore that herds from a shared pool
 * and flees from a set list of predators. Each overridden apply hook writes constants into the
 * property object it receives. The generic type argument and the entity factory are both
 * DryosaurusEntity, so the entities this definition spawns are DryosaurusEntity instances. Like
 * the Mapusaurus definition, it keeps no fields, and no hook reads another hook's results.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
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

public class OrodromeusAnimal extends AbstractJSAnimal<DryosaurusEntity> {



    public OrodromeusAnimal() {
        super("orodromeus");
        // Uses the basic herbivore animation set.
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // A next-stage scaling of 0.35, against Mapusaurus's 2.5, makes the change in size between
        // growth stages far smaller.
        geneticProperties.addGrowthNextStageScaling(0.35f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        // The egg is drawn at 1.4 times its normal render scale.
        geneticProperties.setEggRenderScale(1.4f);
        // The call has an empty argument list, so it adds no genes.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> metabolismProperties) {
        //Set Animal Diet Type
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        //Set Stomach attributes
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        // Food lasts 1 day against 2 days of water, the same one-to-two ratio that Mapusaurus uses
        // with larger values.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> miscProperties) {
        // The era is Jurassic, and the two head-rotation limits are 25 and 30 degrees.
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25.0f, 30.0f);
        miscProperties.setGuidebookScaling(new float[]{2.8f, 2.1f});
        miscProperties.setGuidebookOffset(new Vec2(-0.7f, 0.0f), new Vec2(-0.1f, 0.2f));
        miscProperties.setBabyAnimations();

        // Turns on a dedicated pose for the guidebook view.
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> socialGroupProperties) {
        // Eight predator classes are registered here as things this animal is scared of, rather
        // than as hunt targets.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class,
                                        VelociraptorEntity.class,
                                        TroodonEntity.class,
                                        DilophosaurusEntity.class,
                                        MetriacanthosaurusEntity.class,
                                        AchillobatorEntity.class,
                                        BaryonyxEntity.class,
                                        ProceratosaurusEntity.class);

        // Herd members come from a shared small-herbivore pool rather than from this class alone,
        // allowing herds of up to 40.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        //Basic Group Parameters
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        // The leader distance band is 800 to 3200, much looser than the carnivore's 400 to 900.
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        // Nesting is switched on for this species.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> itemProperties) {
        // Eggs use the chicken egg type, and males get their own spawn egg colour pair.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(11248445, 5664552);
        itemProperties.setSpawnEggColorsMale(6322989, 4467989);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes, EntityBaseProperties<DryosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(20f);
        base.setMaxTurnRate(40);
        // The size class is set explicitly to SMALL. Mapusaurus does not set one.
        base.setSizeClass(AnimalSizeClass.SMALL);
        // The render scale of 0.3467 is paired with a turn smoothing rate of 0.65.
        base.setRenderScale(0.3467f);
        base.setLocator(new JSAnimalBaseLocator<DryosaurusEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.65f);

        //Setup Spawning properties
        attributes.setPersistent();
        // The factory builds a DryosaurusEntity for each spawn.
        attributes.setEntityFactory(DryosaurusEntity::new);
        //base Entity Props
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health is 11.5, with a dimension pair of 0.67 and 0.89.
        attributes.setMaxHealth(11.5D);
        attributes.setDimensions(0.67f, 0.89f);
        //Movement Speeds(Defaults for spawning)
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);
        //Combat Stats
        attributes.setAttackDamage(4D);
        attributes.setAttackSpeed(1D);
        // Knockback is zero, and attack damage and attack speed are 4 and 1.
        attributes.setAttackKnockback(0D);
        attributes.setFollowRange(64);


    }
}
