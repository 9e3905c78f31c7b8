/*
 * Configures the Protoceratops species by writing fixed values into the property objects that each
 * AbstractJSAnimal override receives. These cover growth stages, diet limits, guidebook text and
 * layout, threats and herding, egg items, and movement and combat attributes. The constructor sets
 * the id string and attaches the herbivore animator and a grazing task provider with four
 * arguments. Each hook only writes to the object passed to it and reads nothing from the other
 * hooks, so values in one method do not depend on another.
 */
package jp.galtazo.server.animal.animals.toys.toys_m;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.JSSmallGrazingHerbivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

/**
 * The type parameter binds every property object below to ProtoceratopsEntity, so the entity
 * factory set at the end must produce that type.
 */
public class ProtoceratopsAnimal extends AbstractJSAnimal<ProtoceratopsEntity> {
    public ProtoceratopsAnimal() {
        super("protoceratops");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        // The four arguments go to the grazing behaviour set unchanged; their meaning is defined
        // in that class, not here.
        this.setTaskProvider(new JSSmallGrazingHerbivoreBehaviourSet<>(30, 7, 6, true));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProtoceratopsEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // The int cast truncates the converted tick value toward zero, so any fractional tick is
        // dropped rather than rounded. The 2-hour per-stage maximum sits under the 3.5-hour
        // overall cap set on the next line.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3.5f)); // 3.5 hours to grow
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProtoceratopsEntity> metabolismProperties) {
        // The diet tag and the Diets food set are passed as a pair and both are herbivore here,
        // unlike Rhamphorhynchus, which pairs a piscivore tag with the carnivore set.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        // Water capacity is twice the food capacity (2 days against 1), both converted from
        // Minecraft days to ticks and truncated by the int cast. No stamina maximum is set for
        // this species, unlike Rhamphorhynchus.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProtoceratopsEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        // Two scale values and two offset vectors are supplied together. Baby guidebook display is
        // switched off a few lines below, even though baby animations are enabled.
        miscProperties.setGuidebookScaling(new float[]{1.1f, 2.5f});
        miscProperties.setGuidebookOffset(new Vec2(-2, 0f), new Vec2(2.1f, 0f));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.TOYS_M);
        miscProperties.setGuideBookDescription("Protoceratops is a genus of small protoceratopsid dinosaurs that lived in Asia during the Late Cretaceous, around 75 to 71 million years ago. The genus Protoceratops includes two species: P. andrewsi and the larger P. hellenikorhinus.");
        miscProperties.setGuideBookSource("Mongolia");
        miscProperties.setGuideBookScientificName("Protoceratops andrewsi");
        miscProperties.setAdvancementTitle("Locked In Battle.");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProtoceratopsEntity> socialGroupProperties) {
        // Only the entity classes listed here, and Velociraptor below, are registered as threats. A
        // new predator has to be added to this list for Protoceratops to flee it.
        socialGroupProperties.addScaredOf(
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );

        // Only its own class is registered as a herd target. Velociraptor is registered as a threat.
        socialGroupProperties.addHerdTargets(ProtoceratopsEntity.class);
        socialGroupProperties.addScaredOf(VelociraptorEntity.class);

        // Herds hold up to 40 members. The maximum leader distance of 3200 is four times the 800
        // minimum.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProtoceratopsEntity> itemProperties) {
        // Eggs use the chicken type. Default and male spawn eggs each get their own pair of hex
        // colour values.
        itemProperties.setEggtype(EggType.CHICKEN);

        itemProperties.setSpawnEggColors(0x84A475, 0xD3A647);
        itemProperties.setSpawnEggColorsMale(0x59917E, 0xD2912D);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProtoceratopsEntity> attributes, EntityBaseProperties<ProtoceratopsEntity> base) {
        // The locator built here is limited by setAdultOnly, whereas Rhamphorhynchus leaves its
        // locator unrestricted.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(30);
        base.setMaxTurnRate(45);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.8f);
        base.setLocator(new JSAnimalBaseLocator<ProtoceratopsEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.5);

        // The constructor reference means each Protoceratops is created through
        // ProtoceratopsEntity's constructor. The 0.75 by 1.4 dimensions and 0.95 eye height are
        // set alongside it.
        attributes.setPersistent();
        attributes.setEntityFactory(ProtoceratopsEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(70);
        attributes.setDimensions(0.75f, 1.4f);
        attributes.setMovementSpeed(0.145f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.4f);
        // Attack damage of 19 is far above Rhamphorhynchus's 2. The 128 pathfinding range is twice
        // the 64 follow range.
        attributes.setAttackDamage(19);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
