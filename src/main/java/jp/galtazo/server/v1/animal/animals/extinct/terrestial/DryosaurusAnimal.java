/*
 * Configures the Dryosaurus species through the same AbstractJSAnimal hooks as the Dilophosaurus
 * file. Each hook fills one properties object with constants: growth and egg render scale,
 * herbivore diet caps, guidebook and era data, predators to flee and herding, egg items, and
 * entity attributes. The constructor sets the species name and the shared BasicHerbivoreAnimations
 * animator. Herd membership comes from GenericHerdPool.BASE_HERBIVORE_POOL_SMALL rather than from
 * its own class alone. Nesting is enabled, and herd size is capped at 40.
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
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class DryosaurusAnimal extends AbstractJSAnimal<DryosaurusEntity> {
    public DryosaurusAnimal() {
        super("dryosaurus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> geneticProperties) {
        // Stage scaling of 0.2 and next-stage scaling of 0.35 differ from Dilophosaurus (0.1 and
        // 0.425). The stage size, the 2-day stage maximum and the 6-day progress cap are the same.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // The egg render scale of 1.4 is set only for this species.
        geneticProperties.setEggRenderScale(1.4f);

        // Called with no arguments, so an empty varargs array is passed and no genes are named. No
        // default genes are set for this species either.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> metabolismProperties) {
        // Pairs the herbivore diet type with the herbivore diet table. The water and food caps of
        // two days and one day match Dilophosaurus.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));

    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25.0f, 30.0f);

        // Guidebook scaling uses unequal entries of 2.8 and 2.1, together with two offset vectors.
        // enableGuidebookPose is called here but not in the Dilophosaurus file.
        miscProperties.setGuidebookScaling(new float[] { 2.8f, 2.1f});
        miscProperties.setGuidebookOffset(new Vec2(-0.7f, 0.0f), new Vec2(-0.1f, 0.2f));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("Dryosaurus was an iguanodontid ornithopod dinosaur. They lived " +
                "during in the Late Jurassic period. Its name meaning \"Oak lizard\"");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Dryosaurus altus");

        miscProperties.setAdvancementTitle("Gentle Jurassic Herbivore");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> socialGroupProperties) {
        // Flees eleven predator classes, including DilophosaurusEntity, which in turn lists
        // DryosaurusEntity among its hunt targets.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class,
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                MetriacanthosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                ProceratosaurusEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class);

        // Herd members come from a shared generic pool instead of a single entity class.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);

        socialGroupProperties.setMaxHerdSize(40);
        // Pack-leader distance limits are a maximum of 3200 and a minimum of 800, both wider than
        // the 900 and 400 used for Dilophosaurus.
        socialGroupProperties.setMaxDistanceToPackLeader(3200.0f);
        socialGroupProperties.setMinDistanceToPackLeader(800.0f);
        // Of the two species configured here, only this one enables nesting.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> itemProperties) {
        // Uses a chicken egg type, against alligator for Dilophosaurus. The colour pairs follow
        // the same layout of a default pair and a male pair.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0xABA33D, 0x566F28);
        itemProperties.setSpawnEggColorsMale(0x607B2D, 0x442D15);

    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes,
                                            EntityBaseProperties<DryosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0d);
        base.setSizeDimorphism(30.0d);
        base.setMaxTurnRate(30.0d);
        // The SMALL size class is set only for this species. The render scale here is passed as
        // the double 0.5.
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5d);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.6f);

        attributes.setPersistent();
        attributes.setEntityFactory(DryosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // The hitbox is 0.7 wide and 0.9 tall.
        attributes.setDimensions(0.7f, 0.9f);

        // Passes a raw speed of 0.13 with no km/h conversion. The running speed multiplier is 2.1,
        // against 2.5 for Dilophosaurus.
        attributes.setMovementSpeed(0.13f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.1f);

        // A health of 10 and damage of 2 make this species much weaker than Dilophosaurus (60 and
        // 6). Its knockback of 7, however, is far above that species' zero.
        attributes.setMaxHealth(10.0f);
        attributes.setAttackDamage(2.0f);
        attributes.setAttackKnockback(7.0d);
        attributes.setFollowRange(128.0d);
    }
}
