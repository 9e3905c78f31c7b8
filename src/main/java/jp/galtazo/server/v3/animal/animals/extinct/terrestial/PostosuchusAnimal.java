/*
 * Sets up the postosuchus animal by overriding the same six AbstractJSAnimal hooks for
 * PostosuchusEntity, each filling the builder it is handed with constant values. Compared with the
 * ornithosuchus settings, it declares no supported genes, sets no guidebook text, source,
 * scientific name or advancement title, and uses the JURASSIC era. It also differs in size,
 * health, speed and damage. The hunt, scared-of and herd lists, egg type and spawn egg colours are
 * the same in both. No fields are kept, so every value lives in the builders.
 */
package jp.galtazo.server.v3.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.VelociraptorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v3.animal.entity.extinct.terrestial.PostosuchusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class PostosuchusAnimal extends AbstractJSAnimal<PostosuchusEntity> {

    /**
     * Passes the lowercase identifier to the base class and reuses the VelociraptorAnimations
     * animator, so edits to that animator also affect this animal.
     */
    public PostosuchusAnimal() {
        super("postosuchus");
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<PostosuchusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.87F);
        // The stage durations are in-game days converted to ticks and cast to int; the six-day cap
        // is three times the two-day stage maximum. No addSupportedGenes call follows, so this
        // animal declares no genes here.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<PostosuchusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water holds two days against one for food, the same as Ornithosuchus.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<PostosuchusEntity> miscProperties) {
        // The era here is JURASSIC, while head rotation, guidebook scaling and offsets repeat the
        // ornithosuchus values.
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20F, 46F);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2F, 2F});
        miscProperties.setGuidebookOffset(new Vec2(-1F, 0), new Vec2(0, 0));
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        // After the version, this method sets nothing further: no guidebook description, source,
        // scientific name or advancement title.
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<PostosuchusEntity> socialGroupProperties) {
        // Hunt targets combine the platform types Player, Animal, Monster and AbstractVillager
        // with specific entity classes. None of them is also listed in addScaredOf below.
        socialGroupProperties
                .addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class,
                        DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class,
                        ProcompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class,
                        MicroceratusEntity.class, CompsognathusEntity.class);
        socialGroupProperties
                .addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                        TyrannosaurusEntity.class, ProceratosaurusEntity.class,
                        HerrerasaurusEntity.class, DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                        MetriacanthosaurusEntity.class);
        // It herds only with its own entity class, in groups of at most seven, with the leader
        // distance kept between the 400 minimum and the 900 maximum.
        socialGroupProperties.addHerdTargets(PostosuchusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<PostosuchusEntity> itemProperties) {
        // The egg type and both spawn egg colour pairs, default and male, match the ornithosuchus
        // values exactly.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0xAD9C58, 0x465120);
        itemProperties.setSpawnEggColorsMale(0xB09335, 0x38421A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<PostosuchusEntity> attributes,
                                            EntityBaseProperties<PostosuchusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9.0D);
        base.setTurnSmoothRate(0.8D);
        // Size dimorphism is 45 and the render scale is 0.9F; Ornithosuchus uses 40 and 0.5.
        base.setSizeDimorphism(45);
        base.setRenderScale(0.9F);
        // setAdultOnly returns the new locator, so the whole chain can be passed to setLocator in
        // one expression.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6F);
        // The constructor reference serves as the factory for each new PostosuchusEntity.
        attributes.setEntityFactory(PostosuchusEntity::new);
        //Dimensions
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        // Maximum health of 40 is below the 45 given to Ornithosuchus.
        attributes.setMaxHealth(40);
        attributes.setDimensions(1F, 1.4F);
        attributes.setTrackingRange(64);
        //Attributes
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21));
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(1.9F);
        // Attack damage of 15 is above the ornithosuchus value of 13. Attack speed, knockback and
        // follow range match it.
        attributes.setAttackDamage(15);
        attributes.setAttackSpeed(2.0F);
        attributes.setAttackKnockback(0.5F);
        attributes.setFollowRange(64);
    }
}
