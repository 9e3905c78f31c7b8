/*
 * Configures the Tapejara species as a subclass of AbstractJSAnimal bound to TapejaraEntity. The
 * constructor sets the species key, an animator and a pterosaur behaviour set. Each overridden
 * hook receives one property object typed to TapejaraEntity and only calls setters on it with
 * fixed values, so the class keeps no state of its own. The hooks cover growth, food and water
 * limits, guidebook and advancement text, fear and herd relations, egg and spawn-egg items, and
 * the physical, combat and pathing attributes together with the entity factory.
 */
package jp.galtazo.server.animal.animals.toys.toys_k;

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
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_k.TapejaraEntity;
import jp.galtazo.server.animal.taskProviders.JSBasicPterosaurBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class TapejaraAnimal extends AbstractJSAnimal<TapejaraEntity> {

    /**
     * Java requires the super call to come first, so the species key reaches the base class before
     * the animator and task provider are set. Both of those use the diamond, so their type
     * argument is inferred as TapejaraEntity.
     */
    public TapejaraAnimal() {
        super("tapejara");
        // This reuses the Cearadactylus animation class instead of one specific to Tapejara, so
        // any change to CearadactylusAnimations also changes how this species is animated.
        this.setAnimator(new CearadactylusAnimations<>());
        this.setTaskProvider(new JSBasicPterosaurBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TapejaraEntity> geneticProperties) {
        // Each conversion result in this hook is cast with (int), which drops any fractional part
        // before the value reaches the setter.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.90f);
        // The per-stage maximum is 1.5 hours, and the overall progress cap set next is 2 hours.
        // The cap is the larger of the two values.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));

        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(2f));

        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TapejaraEntity> metabolismProperties) {
        // The diet type and the food list differ here: the entity is tagged PISCIVORE, while its
        // food list is the shared Diets.CARNIVORE.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // All three limits are given in Minecraft days and converted to ticks, then truncated.
        // Water lasts longest at 6 days, food follows at 4.5, and stamina is under one day.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.90f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TapejaraEntity> miscProperties) {
        // The two floats in this array go with the two Vec2 offsets on the next line, and all of
        // them feed the guidebook display.
        miscProperties.setGuidebookScaling(new float[] {2, 3.8f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 3.8f), new Vec2(1.18f, 0));
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(90, 45);
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        // Versions.TOYS_K matches the toys_k package that this class lives in.
        miscProperties.setVersion(Versions.TOYS_K);

        miscProperties.setExperimental(true);

        // The description, source and scientific name are separate display strings, each set by
        // its own call.
        miscProperties.setGuideBookDescription("Tapejara can be easily recognized by their massive and brightly colored crests, consisting of a bone frame with a sail stretched between. The genus Tupandactylus was formerly considered a species of Tapejara.");
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Tapejara wellnhoferi");

        miscProperties.setAdvancementTitle("Dive-Bombing Menace");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TapejaraEntity> socialGroupProperties) {
        // Feared animals are given as entity classes, not instances, through a varargs call. Here
        // the call names two classes.
        socialGroupProperties.addScaredOf(LudodactylusEntity.class, CearadactylusEntity.class);
        // Naming its own class as the herd target lets Tapejara group with others of its kind, up
        // to the herd size of 5 set below.
        socialGroupProperties.addHerdTargets(TapejaraEntity.class);

        socialGroupProperties.setMaxHerdSize(5);
        // The maximum distance to the pack leader, 6000, is five times the minimum of 1200.
        socialGroupProperties.setMaxDistanceToPackLeader(6000f);
        socialGroupProperties.setMinDistanceToPackLeader(1200f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TapejaraEntity> itemProperties) {
        itemProperties.setEggtype(EggType.CHICKEN);
        // The male spawn-egg colours are set separately from the default pair on the next line.
        // Each call takes two int colours written as hex literals.
        itemProperties.setSpawnEggColorsMale(0x916F44, 0x701104);
        itemProperties.setSpawnEggColors(0xD1CB81, 0x7F9E06);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TapejaraEntity> attributes, EntityBaseProperties<TapejaraEntity> base) {
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90);
        base.setSizeDimorphism(25);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.5);
        base.setRenderScale(0.25);
        // setAdultOnly is chained on the new locator, and its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<TapejaraEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        attributes.setPersistent();
        // This constructor reference serves as the factory for new TapejaraEntity instances.
        // TapejaraEntity therefore needs a constructor that fits the factory's functional
        // interface.
        attributes.setEntityFactory(TapejaraEntity::new);
        attributes.setEyeHeight(0.9f);
        // CREATURE is the vanilla Minecraft mob category used for passive animals.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(15);
        attributes.setDimensions(0.55f, 0.8f);
        attributes.setMovementSpeed(0.185f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.167f);
        attributes.setWaterEfficiency(0.6f);

        attributes.setAttackDamage(2.0f);
        attributes.setAttackSpeed(1.0f);

        //Pathing
        attributes.setFollowRange(64);
        // The pathfinding and tracking ranges are both 128, twice the follow range of 64 set just
        // above.
        attributes.setPathfindingRange(128);
        attributes.setTrackingRange(128);
    }
}
