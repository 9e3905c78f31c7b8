/*
 * Configures the tapejara species by filling the property objects passed to the overridden
 * AbstractJSAnimal hooks: growth and genes, metabolism, guidebook and era data, social behaviour,
 * egg and spawn-egg items, and base and attribute settings. The constructor registers the id
 * "tapejara" and installs a CearadactylusAnimations animator. Every hook is typed on
 * CearadactylusEntity, and the factory set in applyTravelersProperties builds CearadactylusEntity
 * instances, so the tapejara shares that entity class and animator. The hooks keep no state of
 * their own; each one only calls setters on the objects it receives.
 */
package jp.galtazo.server.animal.animals.extinct.avian.v3;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.avian.v1.CearadactylusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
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
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument is CearadactylusEntity rather than a tapejara-specific entity; changing it
 * means changing every hook signature and the entity factory together, or the overrides no longer
 * match.
 */
public class TapejaraAnimal extends AbstractJSAnimal<CearadactylusEntity> {
    public TapejaraAnimal() {
        // The id passed to super is the only tapejara-specific key in the constructor; the
        // animator type is shared with the cearadactylus.
        super("tapejara");
        this.setAnimator(new CearadactylusAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CearadactylusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F,0.5F);
        geneticProperties.addGrowthNextStageScaling(0.9F);
        // Day counts are turned into ticks by JSUtils.toTicksMCDays and then cast to int, which
        // drops any fractional tick; each stage can grow for at most 2 days while overall progress
        // is capped at 6 days, three stage maxima.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CearadactylusEntity> metabolismProperties) {
        // The diet type label and the food set are passed separately, so PISCIVORE can sit next to
        // Diets.CARNIVORE.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Stamina, water and food use the same day-to-tick conversion; stamina at 0.9 days is the
        // shortest, below food at 4.5 and water at 6.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CearadactylusEntity> miscProperties) {
        // Both guidebook calls take positional pairs, two floats for scaling and two Vec2 for
        // offsets, so their order has to be kept.
        miscProperties.setGuidebookScaling(new float[]{2.0f, 1.35f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(-0.4f, -0.15f));
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(90,45);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        // VERSION_3 matches the v3 package this class sits in.
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CearadactylusEntity> socialGroupProperties) {
        // Targets are given as classes and mix broad Minecraft types (Player, Animal, Monster,
        // AbstractVillager) with specific entity classes from this project.
        socialGroupProperties.addHuntTargets(
                Player.class, Animal.class, Monster.class, AbstractVillager.class,
                ProcompsognathusEntity.class,
                DryosaurusEntity.class,
                TroodonEntity.class,
                GallimimusEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                DilophosaurusEntity.class,
                VelociraptorEntity.class,
                AchillobatorEntity.class,
                CompsognathusEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                ProceratosaurusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class

        );
        // LudodactylusEntity is its only fear, while the dimorphodon counts the same class as a
        // herd mate.
        socialGroupProperties.addScaredOf(
                LudodactylusEntity.class
        );
        // The herd is limited to its own entity class, at most 5 members.
        socialGroupProperties.addHerdTargets(CearadactylusEntity.class);
        socialGroupProperties.setMaxHerdSize(5);
        // The leader distances form a pair, maximum 6000 and minimum 1200; lowering the maximum
        // below 1200 would invert them.
        socialGroupProperties.setMaxDistanceToPackLeader(6000);
        socialGroupProperties.setMinDistanceToPackLeader(1200);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CearadactylusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Male spawn-egg colours are set apart from the default pair.
        itemProperties.setSpawnEggColorsMale(0x483C2D,0x608DA8);
        itemProperties.setSpawnEggColors(0x332C20,0x57685F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CearadactylusEntity> attributes, EntityBaseProperties<CearadactylusEntity> base) {
        // Base properties cover type, size class, view and turning; the attribute block below sets
        // the persistence, entity factory, hitbox and combat numbers.
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90d);
        base.setSizeDimorphism(25);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.5d);
        base.setRenderScale(0.25d);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        attributes.setPersistent();
        // The factory builds CearadactylusEntity, consistent with the class's type argument.
        attributes.setEntityFactory(CearadactylusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(15d);
        attributes.setDimensions(0.55f, 0.8f);
        // Ground speed 0.185 and flying speed 0.167 are both higher than the dimorphodon's 0.12
        // and 0.14; both species use the same 1.2 running multiplier.
        attributes.setMovementSpeed(0.185f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.167f);
        attributes.setWaterEfficiency(0.6f);
        attributes.setAttackDamage(2d);
        attributes.setAttackSpeed(1d);
        attributes.setFollowRange(128d);
        attributes.setTrackingRange(128d);
    }
}
