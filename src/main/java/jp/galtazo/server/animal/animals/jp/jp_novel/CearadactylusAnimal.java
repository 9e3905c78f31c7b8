/*
 * Configures the cearadactylus species for the animal framework. The constructor registers its
 * identifier, animator and behaviour set. Each overridden apply hook then fills one property
 * object from the AbstractJSAnimal base with growth, metabolism, guidebook, social, item or
 * entity-attribute values. The hooks only write into the objects passed to them and share no
 * fields, so reordering them does not change the values set.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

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
import jp.galtazo.server.animal.animations.jp.jp_novel.CearadactylusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp_novel.CearadactylusBehaviourSet;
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

public class CearadactylusAnimal extends AbstractJSAnimal<CearadactylusEntity> {

    public CearadactylusAnimal() {
        // Lowercase identifier handed to the base class. The animations, behaviour set and entity
        // classes are wired by type below, so changing this string does not rename them.
        super("cearadactylus");
        // Both the animator and the task provider are cearadactylus-specific classes, unlike the
        // shared raptor-style and generic carnivore ones the coelurus uses.
        setAnimator(new CearadactylusAnimations<>());
        setTaskProvider(new CearadactylusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CearadactylusEntity> geneticProperties) {
        // Stage timings are given in hours and converted to ticks by JSUtils, and each int cast
        // drops any fractional tick. The 3-hour progress cap sits one hour above the 2-hour
        // per-stage maximum.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.9f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3f));
        // Only these three cosmetic genes are registered as supported for this species.
        geneticProperties.addSupportedGenes(JSGenetics.RAINFOREST_COSMETIC, JSGenetics.JUNGLE_COSMETIC, JSGenetics.STEPPE_COSMETIC);
        geneticProperties.setEggRenderScale(1.1f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CearadactylusEntity> metabolismProperties) {
        // The info type marks it as a piscivore, but the diet list it is given is the shared
        // Diets.CARNIVORE one.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);

        // Capacities are in Minecraft days converted to ticks: water is 6 days, food is 4.5 days
        // and stamina is under one day.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CearadactylusEntity> miscProperties) {
        miscProperties.setGuidebookScaling(new float[]{3F, 1.7f});
        miscProperties.setGuidebookOffset(new Vec2(0.7f, 0.75f), new Vec2(2.7f, 0.5f));
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(90F, 45F);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP_NOVEL);
        miscProperties.setGuideBookDescription("A pterosaur from the Early Cretaceous of Brazil. It had a long, toothed beak and is believed to have fed on fish. With a wingspan of around 4\u20135 meters, it was a capable flyer that likely soared over coastal environments.");
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Cearadactylus atrox");
        miscProperties.setAdvancementTitle("Dive-Bombing Menace");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CearadactylusEntity> socialGroupProperties) {
        // Broad base classes such as Player, Animal, Monster and AbstractVillager are listed
        // together with individual species classes in one varargs call.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class, ProcompsognathusEntity.class, DryosaurusEntity.class, TroodonEntity.class, GallimimusEntity.class, GoatEntity.class, OstrichEntity.class, DilophosaurusEntity.class, VelociraptorEntity.class, AchillobatorEntity.class, CompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class, ProceratosaurusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class);
        // Four predator classes are registered as threats. Keep them out of the hunt list above so
        // one class is not both prey and threat.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class, LudodactylusEntity.class);
        // Herding is limited to its own entity class, in groups of at most 5.
        socialGroupProperties.addHerdTargets(CearadactylusEntity.class);
        socialGroupProperties.setMaxHerdSize(5);
        // The minimum pack-leader distance (1200) must stay below the maximum (6000) so that a
        // valid range lies between them.
        socialGroupProperties.setMaxDistanceToPackLeader(6000.0F);
        socialGroupProperties.setMinDistanceToPackLeader(1200.0F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CearadactylusEntity> itemProperties) {
        // Colours are 0xRRGGBB integers. The male pair and the general pair are set separately, so
        // each sex can show its own egg colours.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColorsMale(0x483C2D, 0x608DA8);
        itemProperties.setSpawnEggColors(0x332C20, 0x57685F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CearadactylusEntity> attributes, EntityBaseProperties<CearadactylusEntity> base) {
        // Base properties set the view cone to 90, turning to a maximum rate of 30 with 0.4
        // smoothing, a size dimorphism of 45 and a render scale of 0.65.
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90);
        base.setSizeDimorphism(45);
        base.setMaxTurnRate(30);
        base.setTurnSmoothRate(0.4f);
        base.setRenderScale(0.65f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        // The entity factory is a constructor reference, so every spawned instance is a
        // CearadactylusEntity.
        attributes.setPersistent();
        attributes.setEntityFactory(CearadactylusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(85.0);
        attributes.setDimensions(1.4F, 1.4F);
        // Walking is 0.145 and flying is 0.187. A 1.2 running multiplier applied to the walking
        // speed would give about 0.174.
        attributes.setMovementSpeed(0.145f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.187f);
        attributes.setWaterEfficiency(0.6f);
        attributes.setAttackDamage(20);
        attributes.setAttackSpeed(1.0);
        // Follow range is 64, half of the 128 used for both pathfinding and tracking.
        attributes.setFollowRange(64.0f);
        attributes.setPathfindingRange(128.0f);
        attributes.setTrackingRange(128.0f);
    }

}
