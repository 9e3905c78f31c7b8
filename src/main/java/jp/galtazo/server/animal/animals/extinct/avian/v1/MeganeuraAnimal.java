/*
 * Configures the "meganeura" species as a small flying insect, using the same set of apply-hook
 * overrides on AbstractJSAnimal. Its diet comes from a lambda that takes the insectivore diet and
 * adds chicken to it. The misc hook sets corpse drops and the social hook lists two insect prey.
 * The travelers hook gives it the INSECT type and a flying speed. The constructor passes the
 * species key and an animator built without type arguments.
 */
package jp.galtazo.server.animal.animals.extinct.avian.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.avian.v1.MeganeuraAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.entity.extant.avian.v2.ButterflyEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class MeganeuraAnimal extends AbstractJSAnimal<MeganeuraEntity> {

    public MeganeuraAnimal() {
        super("meganeura");
        // This animator is constructed without a diamond or type arguments, unlike the other two
        // in this document.
        this.setAnimator(new MeganeuraAnimations());
    }

    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<MeganeuraEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.10f);
        // This species adds the next-stage scaling before the stage size, the reverse of
        // Cearadactylus's order.
        geneticProperties.addGrowthNextStageScaling(0.50f);
        // The stage size values are 0.5 then 0.4, the opposite order to the other two species.
        geneticProperties.addGrowthStageSize(0.5f, 0.4f);
        // The stage limit of 4.9 days ends only 0.1 day before the 5-day progress cap. After int
        // truncation the gap in ticks may be slightly uneven.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(4.9f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(5.0f));
        // Seven cosmetic genes are supported, the most of the three species.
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
    protected void applyMetabolismProperties(final JSMetabolismProperties<MeganeuraEntity> metabolismProperties) {
        // The lambda runs only when it is invoked, not here. Each run calls
        // Diets.INSECTOVORE.get() and then addItem(Items.CHICKEN) on the result, so chicken sits
        // alongside the insect foods.
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, () -> Diets.INSECTOVORE.get().addItem(Items.CHICKEN));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.0f));
        // The food maximum is one day, half the two-day water value set above.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<MeganeuraEntity> miscProperties) {
        miscProperties.setGuidebookScaling(new float[]{4.5f, 4.4f});
        miscProperties.setGuidebookOffset(new Vec2(0.57f, 0f), new Vec2(1.05f, 0.095f));
        // Meat gets the pair (1, 1) and bones (0, 1), with a drop-times value of 1. Only this
        // species sets corpse drops in this document.
        miscProperties.setCorpseMeatDrops(1, 1);
        miscProperties.setCorpseDropTimes(1);
        miscProperties.setCorpseBoneDrops(0, 1);
        miscProperties.setEra(Era.CARBONIFEROUS);
        miscProperties.setMaxHeadRotation(25.0f, 30.0f);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A giant predatory insect from the Carboniferous period with a wingspan of up to 70 cm. It resembled a modern dragonfly but lived in a high-oxygen atmosphere that allowed insects to grow much larger than today.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Meganeura monyi");
        miscProperties.setAdvancementTitle("Look At The Size Of It");
        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<MeganeuraEntity> socialGroupProperties) {
        // This species is scared of nine predatory dinosaurs, a longer threat list than either
        // other species.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // The only hunt targets are two small insect classes, set against the 21 listed for
        // Cearadactylus.
        socialGroupProperties.addHuntTargets(
                MosquitoEntity.class,
                ButterflyEntity.class
        );
        // Both leader distances are zero, and no herd targets or maximum herd size are given,
        // unlike the other two species.
        socialGroupProperties.setMaxDistanceToPackLeader(0.0f);
        socialGroupProperties.setMinDistanceToPackLeader(0.0f);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<MeganeuraEntity> itemProperties) {
        // The SPIDER egg type and INSECT sample colour are paired here. Only a default spawn-egg
        // color pair is set, with no male pair.
        itemProperties.setEggtype(EggType.SPIDER);
        itemProperties.setSpawnEggColors(4489728, 1147004);
        itemProperties.setSampleColour(SampleColour.INSECT);
    }

    @Override
    protected void applyTravelersProperties(final EntityAttributeProperties<MeganeuraEntity> attributes, final EntityBaseProperties<MeganeuraEntity> base) {
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setFov(90.0);
        base.setMaxTurnRate(32.0f);
        base.setTurnSmoothRate(0.5f);
        base.setRenderScale(0.30f);
        // The locator is built with false passed to its constructor. Oreochima uses an adult-only
        // locator and Cearadactylus a no-argument one.
        base.setLocator(new JSAnimalBaseLocator<>(false));
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setEntityFactory(MeganeuraEntity::new);
        attributes.setEyeHeight(0.800000011920929);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(10f);
        // The dimensions are 1.0 by 0.4, not square like those of the other two species.
        attributes.setDimensions(1.0f, 0.4f);
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.185F);
        attributes.setAttackDamage(4f);
        attributes.setAttackSpeed(1f);
        // Knockback is set explicitly to zero. Neither other species sets it.
        attributes.setAttackKnockback(0f);
        // Follow and tracking ranges are both 64, half of Cearadactylus's 128.
        attributes.setFollowRange(64.);
        attributes.setTrackingRange(64.);
    }
}
