/*
 * Registers the Meganeura as a small flying insect by overriding property hooks, each of which
 * fills the holder object it receives through setter calls. The hooks cover growth and cosmetic
 * genes, an insect diet with water switched off, guidebook and corpse data, a list of large
 * predators to fear plus two prey insects, egg and sample items, and Travelers API base and
 * attribute values. The constructor only names the animal and sets its animator, and every other
 * value comes from the hooks.
 */
package jp.galtazo.server.v1.animal.animals.extinct.avian;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.obj.SampleColour;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.avian.MeganeuraAnimations;
import jp.galtazo.server.v1.animal.entity.extant.MosquitoEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.MeganeuraEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extant.avian.ButterflyEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Typed on MeganeuraEntity, so every property holder handed to the hooks is bound to that entity
 * type.
 */
public class MeganeuraAnimal extends AbstractJSAnimal<MeganeuraEntity> {
    public MeganeuraAnimal() {
        super("meganeura");
        setAnimator(new MeganeuraAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MeganeuraEntity> geneticProperties) {
        // The first growth stage starts at scale 0.1 and the next stage is given 0.5, a fivefold
        // rise.
        geneticProperties.addGrowthStageScaling(0.1f);
        //The base scaling for the next stage -> scalings[1].
        geneticProperties.addGrowthNextStageScaling(0.5f);
        //The dimensions the entity will become after reaching the next stage
        geneticProperties.addGrowthStageSize(0.5f, 0.4f);
        //The amount of time it takes to grow to the next stage -> times[1]
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(4.9f));
        //The amount of time it takes to have all stages
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(5));

        // Seven cosmetic gene variants are registered as supported, against two for Apatosaurus.
        geneticProperties.addSupportedGenes(
                JSGenetics.ARID_COSMETIC,
                JSGenetics.RAINFOREST_COSMETIC,
                JSGenetics.RIVER_COSMETIC,
                JSGenetics.TAIGA_COSMETIC,
                JSGenetics.TROPICAL_COSMETIC,
                JSGenetics.TUNDRA_COSMETIC,
                JSGenetics.VIVID_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MeganeuraEntity> metabolismProperties) {
        // The diet is given as a lambda, so the insectovore diet is fetched and raw chicken added
        // only when the lambda runs, not when this method runs.
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, () -> Diets.INSECTOVORE.get().addItem(Items.CHICKEN));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        // The food cap is one day of ticks, half the two days set for water.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MeganeuraEntity> miscProperties) {
        // Both guidebook scale entries are 3, well above the sauropods' values of about 1 and 0.3.
        miscProperties.setGuidebookScaling(new float[]{3f,3f});
        miscProperties.setGuidebookOffset(new Vec2(-0.45f, 0), new Vec2(0, 0));
        // Meat drop bounds are both 1 and bone drop bounds are 0 and 1, with drops happening once.
        miscProperties.setCorpseMeatDrops(1, 1);
        miscProperties.setCorpseDropTimes(1);
        miscProperties.setCorpseBoneDrops(0, 1);
        miscProperties.setEra(Era.CARBONIFEROUS);
        miscProperties.setMaxHeadRotation(25,30);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A giant predatory insect from the Carboniferous period with a wingspan of up to 70 cm. " +
                "It resembled a modern dragonfly but lived in a high-oxygen atmosphere that allowed insects to grow much larger than today."
        );
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Meganeura monyi");
        miscProperties.setAdvancementTitle("Look At The Size Of It");
        // Eyelids are turned off here, while the sauropods leave this setting untouched.
        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MeganeuraEntity> socialGroupProperties) {
        // Nine predator entity classes, drawn from several package versions, are listed as
        // threats.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class, TroodonEntity.class,
                DilophosaurusEntity.class, TyrannosaurusEntity.class,
                AchillobatorEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class, SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Only mosquitoes and butterflies are set as prey.
        socialGroupProperties.addHuntTargets(MosquitoEntity.class, ButterflyEntity.class);
        // Both pack-leader distance limits are zero, unlike the herd animals' 800 and 3200, and no
        // herd targets are added.
        socialGroupProperties.setMaxDistanceToPackLeader(0);
        socialGroupProperties.setMinDistanceToPackLeader(0);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MeganeuraEntity> itemProperties) {
        // Uses the spider egg type and the insect sample colour.
        itemProperties.setEggtype(EggType.SPIDER);
        itemProperties.setSpawnEggColors(0x448200, 0x11807C);
        itemProperties.setSampleColour(SampleColour.INSECT);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MeganeuraEntity> attributes, EntityBaseProperties<MeganeuraEntity> base) {
        //travelersAPI Fields
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setFov(90);
        base.setMaxTurnRate(32d);
        base.setTurnSmoothRate(0.6f);
        base.setRenderScale(0.3f);
        // The locator is built with false, while the sauropods use the no-argument constructor.
        base.setLocator(new JSAnimalBaseLocator<>(false));
        base.setBabyAnimations();

        //Attribute Fields
        attributes.setPersistent();
        attributes.setEntityFactory(MeganeuraEntity::new);
        attributes.setEyeHeight(0.8f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(10);
        // The hitbox of 1.0 by 0.4 is larger than the 0.5 by 0.4 growth stage size set in the
        // genetics hook.
        attributes.setDimensions(1.0f, 0.4f);
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.2f);
        // Flying speed is set only for this animal among the three. If the running multiplier of
        // 1.2 is applied to the 0.2 ground speed, running gives 0.24.
        attributes.setFlyingSpeed(0.185f);
        attributes.setAttackDamage(4f);
        attributes.setAttackSpeed(1f);
        // Knockback is zero, so the 4-damage attack adds no knockback from this attribute.
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
        attributes.setTrackingRange(64);
    }
}
