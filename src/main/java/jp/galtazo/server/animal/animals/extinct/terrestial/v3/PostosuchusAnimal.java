/*
 * Configures the postosuchus species by subclassing AbstractJSAnimal and overriding its apply
 * hooks. Each hook receives a properties object typed to PostosuchusEntity and fills it with fixed
 * values. The constructor hands the "postosuchus" id to the superclass and attaches an animator.
 * The hooks then cover growth, metabolism, era and guidebook data, social behaviour, egg items,
 * and the base entity attributes. The class keeps no fields of its own, so every setting lives in
 * the properties objects passed in.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v3;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v3.PostosuchusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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
 * The type argument ties every properties object in the hooks below to PostosuchusEntity, so the
 * compiler rejects settings built for another entity type.
 */
public class PostosuchusAnimal extends AbstractJSAnimal<PostosuchusEntity> {

    public PostosuchusAnimal() {
        super("postosuchus");
        // The animator is an instance of the Velociraptor animation class rather than one of its
        // own, so edits to VelociraptorAnimations also change this animal.
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<PostosuchusEntity> geneticProperties) {
        // Stage scaling, stage size and next-stage scaling are added together as one growth stage;
        // the next-stage value here is 0.87, while the ceratosaurus in this document uses 2.25.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // Durations are written in Minecraft days and converted with JSUtils.toTicksMCDays, and
        // the int cast drops any fractional tick. Two days of stage growth sit under the six-day
        // progress cap set on the next line.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<PostosuchusEntity> metabolismProperties) {
        // The diet type and the diet table are both given as carnivore, so the classification and
        // the food set come from matching entries.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The water allowance of 2 days is twice the food allowance of 1 day; both go through the
        // same day-to-tick conversion as the growth timers.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        // A multiplier of 0.7 is below 1, so whatever speed it scales during stalking drops to 70
        // percent.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<PostosuchusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20f, 46f);
        miscProperties.setBabyAnimations();
        // The guidebook scaling array and the offset call on the next line each take two values.
        miscProperties.setGuidebookScaling(new float[]{1.2f, 2f});
        miscProperties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(0, 0));
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<PostosuchusEntity> socialGroupProperties) {
        // Hunt targets mix broad platform classes (Player, Animal, Monster, AbstractVillager) with
        // specific mod entities, all passed as one varargs list.
        socialGroupProperties.addHuntTargets(
                Player.class, Animal.class, Monster.class, AbstractVillager.class,
                DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class,
                ProcompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class,
                MicroceratusEntity.class, CompsognathusEntity.class
        );
        // None of the classes named here also appears by name in the hunt list above.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, ProceratosaurusEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class);
        // The herd is formed only with other PostosuchusEntity instances.
        socialGroupProperties.addHerdTargets(PostosuchusEntity.class);
        // The maximum of 900 sits above the minimum of 400 set next, leaving a gap of 500 between
        // the two pack-leader bounds.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        // Groups are capped at 7 members, against 3 for the ceratosaurus in this document.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<PostosuchusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Colours are packed 0xRRGGBB integers, and the male variant receives its own pair on the
        // next line.
        itemProperties.setSpawnEggColors(0xAD9C58, 0x465120);
        itemProperties.setSpawnEggColorsMale(0xB09335, 0x38421A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<PostosuchusEntity> attributes, EntityBaseProperties<PostosuchusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90f);
        base.setMaxTurnRate(45f);
        base.setTurnSmoothRate(0.7f);
        // The dimorphism value is 45 here, against 70 for the ceratosaurus.
        base.setSizeDimorphism(45f);
        base.setRenderScale(0.9f);
        // setAdultOnly returns the locator itself, which lets it be built and restricted in one
        // expression passed to setLocator.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference is the only place this class states how PostosuchusEntity
        // instances are created.
        attributes.setEntityFactory(PostosuchusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(40f);
        attributes.setDimensions(1f, 1.4f);
        attributes.setTrackingRange(64f);
        // Speed is written in km/h and converted by JSUtils.kmhToSpeed, so 21 km/h is the figure
        // to edit; the running multiplier of 1.9 follows shortly after.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21f));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(15f);
        attributes.setAttackSpeed(2.0f);
        attributes.setAttackKnockback(0.5f);
        // The follow range of 64 matches the tracking range set above.
        attributes.setFollowRange(64.0);
    }
}
