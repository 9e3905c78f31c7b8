/*
 * Configures Estemmenosuchus as a small grazing herbivore through the same AbstractJSAnimal hooks
 * as other animal definitions. Each override fills one properties object passed in. The
 * constructor supplies the "estemmenosuchus" id, basic herbivore animations and a grazing
 * behaviour set. Many numbers match the Coelophysis definition, while diet, growth timing, social
 * lists, turn rates, render scale and hitbox differ.
 */
package jp.galtazo.server.animal.animals.toys.toys_k;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_k.EstemmenosuchusEntity;
import jp.galtazo.server.animal.entity.toys.toys_m.MinmiEntity;
import jp.galtazo.server.animal.taskProviders.JSSmallGrazingHerbivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class EstemmenosuchusAnimal extends AbstractJSAnimal<EstemmenosuchusEntity> {
    /**
     * The id is passed to the base constructor before the animator and task provider are attached.
     */
    public EstemmenosuchusAnimal() {
        super("estemmenosuchus");
        setAnimator(new BasicHerbivoreAnimations<>());
        // The grazing behaviour set takes three ints and a boolean flag, here set to true.
        setTaskProvider(new JSSmallGrazingHerbivoreBehaviourSet<>(30, 7, 6, true));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<EstemmenosuchusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(3));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(5));
        geneticProperties.addSupportedGenes(JSGenetics.RIVER_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<EstemmenosuchusEntity> metabolismProperties) {
        // The herbivore category is paired with the herbivore food set. Water lasts 2 Minecraft
        // days and food lasts 1 day.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(2.0f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<EstemmenosuchusEntity> miscProperties) {
        miscProperties.setGuideBookSource("Russia");
        miscProperties.setGuideBookScientificName("Estemmenosuchus mirabilis");
        miscProperties.setEra(Era.PERMIAN);
        miscProperties.setMaxHeadRotation(20.0f, 46.0f);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2f, 2.0f});
        miscProperties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(0, 0));
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
		miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.TOYS_K);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<EstemmenosuchusEntity> socialGroupProperties) {
        socialGroupProperties.addHuntTargets();
        socialGroupProperties.addScaredOf();
        socialGroupProperties.addHerdTargets(MinmiEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        // The herd size limit is 7, and natural aggression stays at 0.2 even for this herbivore.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<EstemmenosuchusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The spawn egg colour pairs are the same 0xRRGGBB values as the Coelophysis definition.
        itemProperties.setSpawnEggColors(0x4F5146, 0x604D66);
        itemProperties.setSpawnEggColorsMale(0x5C6835, 0x4B4152);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<EstemmenosuchusEntity> attributes, EntityBaseProperties<EstemmenosuchusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // Turning is slower than the carnivore: a 35 maximum turn rate with 0.5 smoothing.
        base.setMaxTurnRate(35.0f);
        base.setTurnSmoothRate(0.5f);
        base.setSizeDimorphism(20);
        // The render scale is 0.6, roughly twice the 0.29 used for Coelophysis.
        base.setRenderScale(0.6f);
        // Only adults are located, because of setAdultOnly.
        base.setLocator(new JSAnimalBaseLocator<EstemmenosuchusEntity>().setAdultOnly());
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // Entities are built through the EstemmenosuchusEntity constructor reference.
        attributes.setEntityFactory(EstemmenosuchusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(16.5);
        // The hitbox is 1.15 wide by 1.35 tall, so the 0.95 eye height sits below the top of the
        // box.
        attributes.setDimensions(1.15f, 1.35f);
        attributes.setTrackingRange(64.0);
        // Speed, the running multiplier and the attack values all match Coelophysis. The speed is
        // converted from 21 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21.0));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(4.5);
        attributes.setAttackSpeed(2.0);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64.0);
        // The pathfinding range of 128 is double the 64 follow and tracking ranges.
        attributes.setPathfindingRange(128.0F);
    }
}
