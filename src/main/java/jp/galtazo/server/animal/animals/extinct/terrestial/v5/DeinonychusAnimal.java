/*
 * Configures the deinonychus species by filling in the property holder that each apply* override
 * receives: growth, metabolism, era, hunting, fear and pack rules, the egg item, and entity
 * attributes. Every value is a constant passed to a setter; there is no branching and no state of
 * its own. It differs from the albertosaurus definition in that it uses a plain default texture
 * locator and borrows the velociraptor animation set.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5.DeinonychusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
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
 * Typed to DeinonychusEntity, so the holders below and the factory at the end all work on that
 * entity.
 */
public class DeinonychusAnimal extends AbstractJSAnimal<DeinonychusEntity> {

    public DeinonychusAnimal() {
        super("deinonychus");

        // Uses VelociraptorAnimations, so changes to that animation class also change how this
        // species animates.
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DeinonychusEntity> geneticProperties) {
        // Stage size, stage scaling, max growth and growth cap match the albertosaurus values. The
        // next-stage scaling here is 0.87, below 1, where the albertosaurus uses 2.5.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f); // Scale relative (0.5f = 50% same size (hip_diameter) to 0.3f = 30%)
        geneticProperties.addGrowthNextStageScaling(0.87f); // Scale diameter of next stage relative to previous
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f)); // How long it takes to fully grow out of last age
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f)); // The maximum value of growth. The highest possible number everything supports
        // Called with no genes, so no gene is registered for this species by this call.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DeinonychusEntity> metabolismProperties) {
        // The water cap of 2 days and the food cap of 1 day are converted to ticks and truncated
        // to int. Each is a third of the albertosaurus value (6 and 3 days).
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DeinonychusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // Uses the same head rotation pair as the albertosaurus, written here as whole-number
        // literals.
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        // The guidebook scale pair and both offsets differ from the albertosaurus values.
        miscProperties.setGuidebookScaling(new float[]{1.2f, 1.7f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0), new Vec2(0f, 0f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DeinonychusEntity> socialGroupProperties) {
        // Besides the broad Minecraft base classes, the prey list adds VisitorEntity and a set of
        // specific entity classes.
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
                CeratosaurusEntity.class);
        // None of these six classes is named explicitly in the hunt list above.
        // HerrerasaurusEntity, DracovenatorEntity and SpinosaurusEntity are prey for the
        // albertosaurus but feared here.
        socialGroupProperties.addScaredOf(
                TroodonEntity.class,
                TyrannosaurusEntity.class,
                BaryonyxEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class);
        // The herd forms only with other DeinonychusEntity, up to 7 members, against 5 for the
        // albertosaurus. The leader distances (400 to 900) and the 0.5 aggression match it.
        socialGroupProperties.addHerdTargets(DeinonychusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.5f);

    }

    @Override
    protected void applyItemProperties(JSItemProperties<DeinonychusEntity> itemProperties) {
        // Uses the alligator egg type. Colours are packed 0xRRGGBB ints, with a separate pair for
        // the male spawn egg.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0xAF8A44, 0xEFEAE1);
        itemProperties.setSpawnEggColorsMale(0xA87235, 0xB07F19);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DeinonychusEntity> attributes, EntityBaseProperties<DeinonychusEntity> base) {
        // The reptile type and the 90 field of view match the albertosaurus. The turn rate is 55
        // against 40, and the size dimorphism is 40.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setMaxTurnRate(55d);
        base.setSizeDimorphism(40D);
        base.setTurnSmoothRate(0.45f);
        // The render scale is just under 0.6, against 2 for the albertosaurus.
        base.setRenderScale(0.59584641456604d);
        // A locator with no overrides, so textures come entirely from JSAnimalBaseLocator's
        // default lookup.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The factory is the entity's constructor reference, so new instances are built as
        // DeinonychusEntity.
        attributes.setEntityFactory(DeinonychusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Combat stats are 50 health, 9 attack damage, attack speed 2 and knockback 0.5.
        attributes.setMaxHealth(50.0d);
        attributes.setDimensions(0.75f, 1.4f);
        attributes.setTrackingRange(64d);
        // Walking speed is converted from 21 km/h. If the 3.25 running multiplier scales it
        // directly, a run is about 21 × 3.25 = 68.25 km/h, above the albertosaurus's 51.75 despite
        // the slower walk.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21d));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.25d);
        attributes.setAttackDamage(9.0d);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5d);
        // The follow range equals the tracking range; both are 64.
        attributes.setFollowRange(64d);
    }

}
