/*
 * Configures the segisaurus species by filling the property builders that AbstractJSAnimal passes
 * to its apply hooks, and sets nothing up in the object itself. The constructor only hands the
 * lowercase id up to the base class. Each override writes one group of settings: genetics,
 * metabolism, misc and guidebook, social behaviour, items, and the travelers attribute and base
 * pair. The class has no fields, so the overrides share no state, and each result lives only in
 * the builder it was given. New entities come from the constructor reference set as the entity
 * factory, and every builder is typed on DryosaurusEntity.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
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
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class SegisaurusAnimal extends AbstractJSAnimal<DryosaurusEntity> {

    public SegisaurusAnimal() {
        // No animator is installed after this call, so the constructor does nothing beyond passing
        // the id.
        super("segisaurus");
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // The per-stage growth limit and the overall cap below are both day counts converted by
        // JSUtils and narrowed to int. With 2 and 6 days, the cap equals three stages' full
        // allowance.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water is given 2 days and food 1, both converted the same way, so food runs out a full
        // day before water.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{1.1f, 0.3f});
        miscProperties.setGuidebookOffset(new Vec2(-2, 0), new Vec2(-1, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> socialGroupProperties) {
        // The targets are Class objects passed in one varargs call, mixing broad game types such
        // as Player, Animal, Monster and AbstractVillager with individual entity classes.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
                VisitorEntity.class,
                DryosaurusEntity.class,
                BasiliskEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                ProcompsognathusEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                CompsognathusEntity.class
                );

        // None of the classes listed here also appears in the hunt list above.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                ProceratosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class
        );

        socialGroupProperties.addHerdTargets(DryosaurusEntity.class);
        // A herd is capped at 40 members.
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum leader distance of 3200 is four times the 800 minimum set next.
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> itemProperties) {
        // The egg type shares its enum with other species, so this picks a shared egg model rather
        // than defining a new one.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The default and male colour pairs below share the second value, 2434840, and differ only
        // in the first.
        itemProperties.setSpawnEggColors(7450218, 2434840);
        itemProperties.setSpawnEggColorsMale(4689059, 2434840);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes, EntityBaseProperties<DryosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(15);
        base.setMaxTurnRate(0.25);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // The render scale is set apart from the attribute dimensions, so changing it alone does
        // not resize the collision box given by setDimensions.
        base.setRenderScale(0.21f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.7f);
        attributes.setPersistent();
        // Each new instance of this species is built by this constructor reference.
        attributes.setEntityFactory(DryosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(11);
        attributes.setDimensions(0.9f, 1.2f);
        attributes.setMovementSpeed(0.2f);
        attributes.setWaterEfficiency(0.8f);
        // With base movement 0.2, a 1.4 running multiplier gives 0.28 if it scales that base
        // speed.
        attributes.setRunningSpeedMultiplier(1.4f);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        // Follow range is 64, and this file sets no tracking range.
        attributes.setFollowRange(64);
    }
}
