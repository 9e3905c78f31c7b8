/*
 * Defines the dracovenator species as an AbstractJSAnimal bound to DracovenatorEntity, following
 * the same builder pattern: each overridden apply method fills a builder from the base class with
 * fixed values, and the base class decides when they run. Unlike CompsognathusAnimal, it turns on
 * baby animations in both the misc and the base properties. It supplies no guidebook text,
 * registers no supported genes and uses the default locator marked adult-only instead of a custom
 * model path.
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
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.VelociraptorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class DracovenatorAnimal extends AbstractJSAnimal<DracovenatorEntity> {

    public DracovenatorAnimal() {
        super("dracovenator");

        // Reuses VelociraptorAnimations, so changes to that class also change how this species is
        // animated.
        this.setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DracovenatorEntity> geneticProperties) {
        // Day figures are converted to ticks and truncated to int. Here the progress cap (6 days)
        // is three times the per-stage maximum growth (2 days).
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Called with an empty varargs list, so no genes are added.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DracovenatorEntity> metabolismProperties) {
        // Water lasts 2 days, converted to ticks, and food half that, 1 day.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));

        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DracovenatorEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20f, 46f);
        // Baby animations are switched on here and again on the base properties further down; both
        // calls are present.
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2f, 1.7f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0f), new Vec2(0f, 0f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DracovenatorEntity> socialGroupProperties) {
        // A long single varargs call that mixes vanilla base classes with many mod species,
        // including several other carnivorous theropod entity classes.
        socialGroupProperties.addHuntTargets(
                AbstractVillager.class,
                Player.class,
                Monster.class,
                Animal.class,
                VisitorEntity.class,
                DryosaurusEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                ParasaurolophusEntity.class,
                HadrosaurusEntity.class,
                ApatosaurusEntity.class,
                GallimimusEntity.class,
                ProcompsognathusEntity.class,
                CearadactylusEntity.class,
                MetriacanthosaurusEntity.class,
                EuoplocephalusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                MaiasauraEntity.class,
                MicroceratusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                HerrerasaurusEntity.class,
                CeratosaurusEntity.class
        );

        // Only four classes are listed as threats.
        socialGroupProperties.addScaredOf(
                TroodonEntity.class, TyrannosaurusEntity.class, HerrerasaurusEntity.class, SpinosaurusEntity.class
        );

        // The herd list holds its own species and Velociraptor.
        socialGroupProperties.addHerdTargets(DracovenatorEntity.class, VelociraptorEntity.class);
        // The minimum leader distance (400) stays below the maximum (900). Herd size is capped at
        // 7.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DracovenatorEntity> itemProperties) {
        // Uses the alligator egg type.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Packed 0xRRGGBB colours; the female and male pairs differ only in the first colour and
        // share 0x563A10 as the second.
        itemProperties.setSpawnEggColors(
                0xCCDB79,
                0x563A10
        );
        itemProperties.setSpawnEggColorsMale(
                0x91BB2F,
                0x563A10
        );

    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DracovenatorEntity> attributes, EntityBaseProperties<DracovenatorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9);
        base.setSizeDimorphism(60);
        base.setRenderScale(0.80f);
        // setAdultOnly is chained onto the new locator, so its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<>()
                .setAdultOnly()
        );
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(DracovenatorEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        // Health is 100, ten times that of CompsognathusAnimal.
        attributes.setMaxHealth(100f);

        // Hitbox width 0.75 and height 1.4.
        attributes.setDimensions(0.75f, 1.4f);

        attributes.setTrackingRange(64);
        // Base speed is written in km/h (28) and converted by kmhToSpeed. The running multiplier
        // of 3.25 is about twice compsognathus's 1.6.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(28f));

        attributes.setWaterEfficiency(0.80f);
        attributes.setRunningSpeedMultiplier(3.25f);

        // Attack damage of 19 pairs with health 100; attack speed and knockback match the
        // compsognathus values.
        attributes.setAttackDamage(19f);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);

        attributes.setFollowRange(64);
    }
}
