/*
 * Configures the leptoceratops species through the same AbstractJSAnimal hooks, but typed on
 * MicroceratusEntity, so every property object is parameterised with that class and entities are
 * built by the MicroceratusEntity constructor. The constructor attaches the generic herbivore
 * animator, and the hooks then fill growth and gene settings, a herbivore diet with food and water
 * limits, Cretaceous era and guidebook display values, a long list of predators to flee, and a
 * large herd drawn from a shared pool. Basilisk eggs and small-body attributes complete the setup.
 * The class holds no fields; every value is a constant passed inside a hook.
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
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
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

public class LeptoceratopsAnimal extends AbstractJSAnimal<MicroceratusEntity> {

    public LeptoceratopsAnimal() {
        super("leptoceratops");
        // This uses the generic BasicHerbivoreAnimations from the v1 package rather than an
        // animation set built for this species.
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MicroceratusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // The stage limit is 2 days against a 6-day progress cap, both as int-truncated tick
        // counts from JSUtils.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MicroceratusEntity> metabolismProperties) {
        // Diets.HERBIVORE is passed as it is rather than wrapped in a lambda, so no combined diet
        // is built.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts twice as long as food: 2 days of ticks against 1.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MicroceratusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        // The int literal 6 inside the float array is widened to 6.0f.
        miscProperties.setGuidebookScaling(new float[]{1.1f, 6});
        // Two separate Vec2 offsets are given, the first shifting by -2 and the second by 0.07 on
        // the same axis.
        miscProperties.setGuidebookOffset(new Vec2(-2, 0), new Vec2(0.07f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MicroceratusEntity> socialGroupProperties) {
        // Fourteen predator types are fled here, ground carnivores as well as the avian
        // Cearadactylus and Ludodactylus; no hunt targets are added in this hook.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, CearadactylusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, ProceratosaurusEntity.class, LudodactylusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class);
        // Herd membership comes from the shared small-herbivore pool instead of a single class,
        // which allows mixed herds of up to 40 members.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum distance to the pack leader, 3200, is four times the minimum of 800.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MicroceratusEntity> itemProperties) {
        // Each spawn-egg call takes two packed 0xRRGGBB integers, with a separate pair for males.
        itemProperties.setEggtype(EggType.BASILISK);
        itemProperties.setSpawnEggColors(0xBA9D2C, 0xA03421);
        itemProperties.setSpawnEggColorsMale(0xCFA454, 0x9F4A26);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MicroceratusEntity> attributes, EntityBaseProperties<MicroceratusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(20);
        base.setMaxTurnRate(45);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5f);
        // setAdultOnly is chained on the new locator, and its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setTurnSmoothRate(0.9f);

        attributes.setPersistent();
        attributes.setEntityFactory(MicroceratusEntity::new);
        attributes.setEyeHeight(0.95f);
        // CREATURE is the ordinary Minecraft land-animal spawn category, which counts this species
        // against that mob cap.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(35);
        attributes.setDimensions(0.5f, 0.67f);
        attributes.setMovementSpeed(0.125f);
        attributes.setWaterEfficiency(0.8f);
        // Taken as a factor of the 0.125 base speed, running gives 0.125 × 1.6 = 0.2.
        attributes.setRunningSpeedMultiplier(1.6f);
        attributes.setAttackDamage(10);
        attributes.setAttackSpeed(1);
        // Zero knockback means hits deal their 10 damage without pushing the target back.
        attributes.setAttackKnockback(0);
        // A follow range of 64 blocks sets how far away this animal can track a target.
        attributes.setFollowRange(64);
    }
}
