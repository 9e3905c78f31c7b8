/*
 * Defines the Indominus species as overrides on AbstractJSAnimal bound to IndominusEntity,
 * following the same pattern and largely the same values as the Carcharodontosaurus definition.
 * The constructor supplies the key "indominus" and an animation set. Each apply method then writes
 * values into the property holder it receives, and the class declares no fields. Compared with
 * Carcharodontosaurus, it adds a default INTOLERANCE gene, drops the sign color override and the
 * guidebook text, omits Spinosaurus from its hunt list, and has higher health, speed and damage.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v6;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v6.IndominusAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v6.IndominusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument IndominusEntity must match the entity factory, herd target and locator set
 * below.
 */
public class IndominusAnimal extends AbstractJSAnimal<IndominusEntity> {
    public IndominusAnimal() {
        // The super call runs first, so the base class receives the key before the animator is
        // attached.
        super("indominus");
        this.setAnimator(new IndominusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<IndominusEntity> geneticProperties) {
        // Growth stage values match Carcharodontosaurus exactly. Day counts go through
        // toTicksMCDays and an int cast, which drops any fractional tick.
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(2.25F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0F));
        // The 6-day cap is three times the 2-day per-stage maximum above.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0F));
        geneticProperties.setEggRenderScale(1.4F);

        geneticProperties.addSupportedGenes();
        // This call comes after addSupportedGenes(). It names INTOLERANCE from JSGenetics as the
        // default, a gene that Carcharodontosaurus does not set.
        geneticProperties.setDefaultGenes(JSGenetics.INTOLERANCE);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<IndominusEntity> metabolismProperties) {
        // Diet category and list are set in one call. Water lasts 7 days and food 5, converted to
        // ticks and truncated like the growth values.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<IndominusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);

        // The head rotation limits of 25 and 30 are shared with Carcharodontosaurus.
        miscProperties.setMaxHeadRotation(25, 30);

        // The second scaling value is 0.4, against 0.53 for Carcharodontosaurus. The second
        // offset's x is 0.2, against 9.4 there, while the first offset is the same.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 0.4f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0.0f), new Vec2(0.2f, 0.0f));

        // Baby animations are turned on here and again on the base holder, while the baby
        // guidebook entry is disabled.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();

        miscProperties.enableGuidebookPose();

        // Unlike Carcharodontosaurus, no sign color override, guidebook description, source,
        // scientific name or advancement title is set before setExtinct and setVersion.
        miscProperties.setExtinct();

        miscProperties.setVersion(Versions.VERSION_6);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<IndominusEntity> socialGroupProperties) {
        // The targets are one varargs list of broad platform base classes plus individual mod
        // entities. It matches the Carcharodontosaurus list except that it ends at
        // CeratosaurusEntity without SpinosaurusEntity.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class,
                VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class,
                ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class,
                DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class,
                AlligatorEntity.class, CearadactylusEntity.class,
                MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class,
                // Extinct
                StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class,
                AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class,
                StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class,
                ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class,
                CoelurusEntity.class, ProtoceratopsEntity.class,
                // V4
                CorythosaurusEntity.class, CeratosaurusEntity.class
        );
        // Only IndominusEntity is registered as a herd target, matching this class's type
        // parameter.
        socialGroupProperties.addHerdTargets(IndominusEntity.class);

        // The maximum distance to the leader (900) exceeds the minimum (400) by 500. Herd size is
        // capped at three, and natural aggression is 0.5.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<IndominusEntity> itemProperties) {
        // The default and male calls receive the identical color pair, so the two spawn-egg
        // variants are given the same values.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(10132380, 7698039);
        itemProperties.setSpawnEggColorsMale(10132380, 7698039);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<IndominusEntity> attributes, EntityBaseProperties<IndominusEntity> base) {
        // The type, field of view and turn rate match Carcharodontosaurus. Size dimorphism rises
        // to 100, and turn smoothing drops to 0.25.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0f);
        base.setMaxTurnRate(40.0);
        base.setSizeDimorphism(100.0);
        // The render scale is passed as the double literal 2.5, whereas Carcharodontosaurus passes
        // a float literal.
        base.setRenderScale(2.5);
        // setAdultOnly() is chained on the new locator and its return value is what setLocator
        // stores.
        base.setLocator(new JSAnimalBaseLocator<IndominusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.25f);

        attributes.setPersistent();
        // A constructor reference serves as the factory, so each new entity comes from an
        // IndominusEntity constructor matching the factory's functional interface.
        attributes.setEntityFactory(IndominusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health is 350, passed as an int literal, against 260.0 for Carcharodontosaurus.
        // Dimensions and eye height are unchanged.
        attributes.setMaxHealth(350);
        attributes.setDimensions(3.15f, 6.5f);
        attributes.setTrackingRange(64.0);
        // The walking speed of 36 km/h is converted by JSUtils.kmhToSpeed. The running multiplier
        // of 2.25 and the swimming multiplier of 1.3 are set separately and equal the
        // Carcharodontosaurus values.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(36));
        attributes.setWaterEfficiency(1.0);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25);
        // Damage is 50 with attack speed 4 and knockback 1.0. Only the damage differs from
        // Carcharodontosaurus, and follow range stays at 64.
        attributes.setAttackDamage(50.0);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1.0);
        attributes.setFollowRange(64.0);
    }
}
