/*
 * Configures a bird-type animal definition named "tapejara", backed by CearadactylusEntity and its
 * animation set. Each apply method receives one property group and fills it with fixed values:
 * growth, metabolism, guidebook and era details, hunting and herding relations, egg and spawn egg
 * data, and the attribute and base settings used to build the entity. Every property object shares
 * the same generic parameter, so the entity factory and the herd target both refer to
 * CearadactylusEntity.
 */
package jp.galtazo.server.v3.animal.animals.extinct.avian;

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
import jp.galtazo.server.v1.animal.animations.extinct.avian.CearadactylusAnimations;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;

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

public class TapejaraAnimal extends AbstractJSAnimal<CearadactylusEntity> {
    public TapejaraAnimal() {
        super("tapejara");

        this.setAnimator(new CearadactylusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CearadactylusEntity> geneticProperties) {
        //GROWTH
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.9f);
        // Both durations go through the same day-to-tick helper and are truncated to int by the
        // cast, so the overall cap of six days is three times the two-day per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        //TODO - FINISH GENETIC PROPERTIES
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CearadactylusEntity> metabolismProperties) {
        // The diet type and the diet definition are set separately and differ here: a piscivore
        // type paired with the carnivore diet.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // All three limits use the same day conversion, so water at 6 days outlasts food at 4.5,
        // and both far outlast stamina at 0.9. The int cast drops any fractional tick.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CearadactylusEntity> miscProperties) {
        miscProperties.setGuidebookScaling(new float[]{2, 1.35f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(-0.4f, -0.15f));
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(90, 45);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CearadactylusEntity> socialGroupProperties) {
        // Player, Animal, Monster and AbstractVillager are broad base classes, listed alongside
        // specific entity classes from the first and second versions.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class,
                ProcompsognathusEntity.class, DryosaurusEntity.class, TroodonEntity.class, GallimimusEntity.class, GoatEntity.class,
                OstrichEntity.class, DilophosaurusEntity.class, VelociraptorEntity.class, AchillobatorEntity.class,
                CompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class, ProceratosaurusEntity.class, CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class
        );
        // LudodactylusEntity is the only class registered as something to fear.
        socialGroupProperties.addScaredOf(LudodactylusEntity.class);

        // Herding is limited to the animal's own entity class, in groups of at most five.
        socialGroupProperties.addHerdTargets(CearadactylusEntity.class);
        socialGroupProperties.setMaxHerdSize(5);
        // The maximum leader distance of 6000 is five times the minimum of 1200, which leaves a
        // band between the two limits.
        socialGroupProperties.setMaxDistanceToPackLeader(6000);
        socialGroupProperties.setMinDistanceToPackLeader(1200);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CearadactylusEntity> itemProperties) {
        // The egg type is ALLIGATOR. The male spawn egg colors are set apart from the default
        // pair, and each pair is given as two hex int values.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColorsMale(0x483C2D, 0x608DA8);
        itemProperties.setSpawnEggColors(0x332C20, 0x57685F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CearadactylusEntity> attributeProperties, EntityBaseProperties<CearadactylusEntity> baseProperties) {
        // The base properties cover type, size class, view and turning values, and rendering. The
        // attribute properties that follow set persistence, the factory, and the combat and
        // movement stats.
        baseProperties.setAnimalType(AnimalType.BIRD);
        baseProperties.setSizeClass(AnimalSizeClass.MEDIUM);
        baseProperties.setFov(90.0);
        baseProperties.setSizeDimorphism(25.0);
        baseProperties.setMaxTurnRate(30.0);
        baseProperties.setTurnSmoothRate(0.5);
        baseProperties.setRenderScale(0.35f);
        baseProperties.setLocator(new JSAnimalBaseLocator<>());
        baseProperties.setBabyAnimations();
        baseProperties.setSpecialRenderer();

        attributeProperties.setPersistent();
        // The constructor reference builds CearadactylusEntity instances, matching the class's
        // type parameter so the factory type-checks.
        attributeProperties.setEntityFactory(CearadactylusEntity::new);
        attributeProperties.setEyeHeight(0.9f);
        attributeProperties.setCategory(MobCategory.CREATURE);
        attributeProperties.setMaxHealth(15.0);
        attributeProperties.setDimensions(0.55f, 0.8f);
        // Ground movement speed is 0.185 and flying speed is 0.167, a little slower. Running is
        // given as a 1.2 multiplier rather than as a separate speed.
        attributeProperties.setMovementSpeed(0.185f);
        attributeProperties.setRunningSpeedMultiplier(1.2f);
        attributeProperties.setFlyingSpeed(0.167f);
        attributeProperties.setWaterEfficiency(0.6f);
        attributeProperties.setAttackDamage(2.0f);
        attributeProperties.setAttackSpeed(1.0);
        // Follow range and tracking range share the value 128.0, so changing only one of them
        // makes them differ.
        attributeProperties.setFollowRange(128.0);
        attributeProperties.setTrackingRange(128.0);
    }
}
