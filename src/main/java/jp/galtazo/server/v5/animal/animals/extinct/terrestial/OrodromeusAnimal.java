/*
 * Sets up the orodromeus species on the same AbstractJSAnimal hooks. Its type parameter, locator
 * and entity factory all use DryosaurusEntity, so the animal it configures is built as that class.
 * The hooks describe a small herbivore: short food and water reserves, and a fear list of
 * predators. It also has a large herd drawn from the shared small-herbivore pool, with nesting
 * enabled, chicken eggs, and low health and damage.
 */
package jp.galtazo.server.v5.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class OrodromeusAnimal extends AbstractJSAnimal<DryosaurusEntity> {

    public OrodromeusAnimal() {
        super("orodromeus");
        // Uses the shared basic herbivore animation set.
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> geneticProperties){
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Sets an egg render scale of 1.4, which Mapusaurus does not set.
        geneticProperties.setEggRenderScale(1.4f);
        // Called with no arguments, so the varargs list of supported genes is empty.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water is sized at two days and food at one, a third of Mapusaurus's reserves in each
        // case.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{2.8f,2.1f});
        miscProperties.setGuidebookOffset(new Vec2(-0.7f, 0f), new Vec2( -0.1f,0.2f));
        miscProperties.setBabyAnimations();
        // Turns on a guidebook pose in addition to the scaling and offsets set above.
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> socialGroupProperties) {
        // Lists the predator classes this animal fears. TyrannosaurusEntity and BaryonyxEntity
        // appear here but not in Mapusaurus's hunt list.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, MetriacanthosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, ProceratosaurusEntity.class);
        // Herd members come from the shared GenericHerdPool small-herbivore pool rather than from
        // a single class.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum of 3200 is four times the minimum of 800. Mapusaurus uses a ratio of 900 to
        // 400.
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        // Nesting is enabled only for this species in the shown code.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0xaba33d, 0x566f28);
        itemProperties.setSpawnEggColorsMale(0x607b2d, 0x442d15);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes, EntityBaseProperties<DryosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setSizeDimorphism(20d);
        base.setMaxTurnRate(30d);
        // Sets the size class to SMALL; Mapusaurus leaves it unset.
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.3467f);
        // The locator is adult-only, as for Mapusaurus.
        base.setLocator(new JSAnimalBaseLocator<DryosaurusEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.6f);

        attributes.setPersistent();
        attributes.setEntityFactory(DryosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(11.5d);
        // Dimensions are given as floats here, where Mapusaurus passes doubles.
        attributes.setDimensions(0.67f, 0.89f);
        // The speed of 0.2 is a raw value, not converted through kmhToSpeed.
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        // Running multiplies movement speed by 1.8, so 0.2 becomes 0.36.
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setAttackDamage(4d);
        attributes.setAttackSpeed(1d);
        // Knockback is zero, so hits from this animal push nothing back.
        attributes.setAttackKnockback(0d);
        attributes.setFollowRange(64d);
    }
}
