/*
 * Defines the Dimorphodon species by filling in the property objects passed to the overridden
 * apply methods of AbstractJSAnimal: growth stages, diet and metabolism limits, guidebook and era
 * data, prey, threat and herd lists, egg and spawn-egg settings, and the attributes used to build
 * DimorphodonEntity. The class has no fields, and each method only calls setters on the argument
 * it receives. The constructor supplies the species id, animator and behaviour set.
 */
package jp.galtazo.server.animal.animals.jw.jw1;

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
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.DimorphodonEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jw.jw1.DimorphodonBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class DimorphodonAnimal extends AbstractJSAnimal<DimorphodonEntity> {
    /**
     * Passes the id "dimorphodon" to the base class, then attaches the animator and task provider.
     * The animator is the shared generic CearadactylusAnimations class, and the diamond lets Java
     * infer its type argument.
     */
    public DimorphodonAnimal() {
        super("dimorphodon");
        this.setAnimator(new CearadactylusAnimations<>());
        this.setTaskProvider(new DimorphodonBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DimorphodonEntity> geneticProperties) {
        // Growth is described as scaling and size steps. The two floats given to
        // addGrowthStageSize go with the single stage scaling of 0.2.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.9f);
        // The int casts drop any fractional ticks that JSUtils returns. Each stage may grow by one
        // hour's worth, while overall progress is capped at 1.5 hours' worth, so the cap stays
        // above a single stage's maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(1.5f));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DimorphodonEntity> metabolismProperties) {
        // The diet type is piscivore, but the food list passed with it is Diets.CARNIVORE.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Stamina gets 0.9 of the day unit, far below water (6) and food (4.5). Each value is
        // truncated to an int after conversion.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }


    @Override
    protected void applyMiscProperties(JSMiscProperties<DimorphodonEntity> miscProperties) {
        // Two scaling values and two Vec2 offsets are given for the guidebook render.
        miscProperties.setGuidebookScaling(new float[] {2.0f, 3.6f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(1.5f, 0.2f));
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(90, 45);
        // Baby animations are turned on here, but the baby guidebook entry is turned off on the
        // next line.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JW1);
        miscProperties.setExperimental(true);
        miscProperties.setGuideBookDescription("A relatively small pterosaur from Jurassic Europe, distinguished by two distinct types of teeth in its jaws, which inspired its genus name. It is an active carnivore, typically preying on small vertebrates.");
        miscProperties.setGuideBookSource("England");
        miscProperties.setGuideBookScientificName("Dimorphodon macronyx");
        miscProperties.setAdvancementTitle("View from the Top");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DimorphodonEntity> socialGroupProperties) {
        // Prey covers players, visitors and Minecraft's base Animal class, along with many
        // specific modded species.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, Animal.class, GoatEntity.class, OstrichEntity.class, GallimimusEntity.class, DryosaurusEntity.class, DilophosaurusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, VelociraptorEntity.class, VisitorEntity.class, MaiasauraEntity.class, OthnielaEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class, EuoplocephalusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class);
        // The three large predators listed here are kept out of the hunt list above.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herds form with its own kind and with Ludodactylus, at most 10 members.
        socialGroupProperties.addHerdTargets(DimorphodonEntity.class, LudodactylusEntity.class);
        socialGroupProperties.setMaxHerdSize(10);
        // The maximum distance to the pack leader, 6000, is five times the minimum of 1200.
        socialGroupProperties.setMaxDistanceToPackLeader(6000.0f);
        socialGroupProperties.setMinDistanceToPackLeader(1200.0f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DimorphodonEntity> itemProperties) {
        // The male spawn-egg colours are set separately from the default pair. Both are plain
        // decimal ints.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColorsMale(7964728,1057049);
        itemProperties.setSpawnEggColors(8288613, 4014131);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DimorphodonEntity> attributes, EntityBaseProperties<DimorphodonEntity> base) {
        // These are base and attribute settings from the travelers library, separate from the JS
        // property objects above.
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90d);
        base.setSizeDimorphism(25d);
        base.setMaxTurnRate(45d);
        base.setTurnSmoothRate(0.5);
        base.setRenderScale(0.4f);
        // setAdultOnly returns the locator itself, so the configured locator is what gets stored.
        base.setLocator(new JSAnimalBaseLocator<DimorphodonEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setSpecialRenderer();
        attributes.setPersistent();
        // DimorphodonEntity::new is the factory that creates entity instances.
        attributes.setEntityFactory(DimorphodonEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(15d);
        attributes.setDimensions(0.55f, 0.8f);
        // If the running multiplier scales this base speed, running reaches 0.12 × 1.2 = 0.144,
        // still just above the flying speed of 0.14.
        attributes.setMovementSpeed(0.12f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.14f);
        attributes.setWaterEfficiency(0.6f);
        attributes.setAttackDamage(2d);
        attributes.setAttackSpeed(1d);
        // Follow range is 64, while pathfinding and tracking ranges are both 128.
        attributes.setFollowRange(64d);
        attributes.setPathfindingRange(128d);
        attributes.setTrackingRange(128d);
    }
}
