/*
 * Configures the palaeoloxodon creature type by handing fixed values to the property holders of a
 * generic animal base. The constructor sets its id string, a herbivore animator and a grazing herd
 * task provider. Each override fills one group of settings: growth stages, diet and caps,
 * guidebook and era data, herd rules, egg and spawn-egg colours, and the entity's attributes.
 * There is no per-instance state; every value is a constant or a conversion from days or km/h.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.PalaeoloxodonEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSGrazingHerdBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class PalaeoloxodonAnimal extends AbstractJSAnimal<PalaeoloxodonEntity> {
    public PalaeoloxodonAnimal() {
        super("palaeoloxodon");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        this.setTaskProvider(new JSGrazingHerdBehaviourSet<>(40));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<PalaeoloxodonEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.87F);
        // The float result of the day-to-tick conversion is cast to int, which truncates toward
        // zero. The overall progress cap on the next line uses 6 days, three times this 2-day
        // per-stage value.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));

        // Called with no arguments, so no gene types are passed here.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<PalaeoloxodonEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water and food caps go through the same conversion. Water uses 2 days and food uses 1
        // day, so the water cap is twice the food cap.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));

        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<PalaeoloxodonEntity> miscProperties) {
        miscProperties.setEra(Era.NEOGENE);
        miscProperties.setMaxHeadRotation(20F, 46F);
        miscProperties.setBabyAnimations();

        miscProperties.setNew(true);

        miscProperties.setGuidebookScaling(new float[]{6f, 3.05f});
        miscProperties.setGuidebookOffset(new Vec2(0.315f, 0f), new Vec2(0.94f, 0f));

        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setMammal();
        miscProperties.setVersion(Versions.VERSION_2);

        // The two string parts are joined with "+". The first part ends in a newline, so the era
        // line appears on its own line.
        miscProperties.setGuideBookDescription("The Sicilian Dwarf Elephant lived on the Mediterranean islands of Sicily and Malta and is amongst the smallest elephants. It is a perfect example of \"insular dwarfism\" as it's mainland european cousins grew to sizes rivaling even Tyrannosaurus rex compared to the 1m tall P. falconeri. \n" +
                "Era: Middle Pleistocene");
        miscProperties.setGuideBookSource("Italy");
        miscProperties.setGuideBookScientificName("Palaeoloxodon falconeri");
        miscProperties.setAdvancementTitle("Small But Angry");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<PalaeoloxodonEntity> socialGroupProperties) {
        socialGroupProperties.addScaredOf();
        // Only this entity's own class is passed as a herd target, so herds are formed from the
        // same type.
        socialGroupProperties.addHerdTargets(PalaeoloxodonEntity.class);

        // The maximum distance (900) is set above the minimum (400); together they bound how far a
        // member sits from the pack leader.
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<PalaeoloxodonEntity> itemProperties) {
        itemProperties.setEggtype(EggType.EMBRYO_CONTAINER);
        // Females use this colour pair; the next line sets a separate pair for males.
        itemProperties.setSpawnEggColors(0x86766A, 0x77695F);
        itemProperties.setSpawnEggColorsMale(0x6F6158, 0x5B5045);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<PalaeoloxodonEntity> attributes, EntityBaseProperties<PalaeoloxodonEntity> base) {
        base.setAnimalType(AnimalType.MAMMAL);
        base.setFov(90f);
        base.setMaxTurnRate(45F);
        base.setTurnSmoothRate(0.7);
        base.setSizeDimorphism(25f);
        base.setRenderScale(0.6f);
        // The male render scale of 0.7 is larger than the 0.6 used otherwise.
        base.setRenderScaleMale(0.7f);
        // setAdultOnly returns the locator itself, so the configured locator can be passed
        // straight to setLocator.
        base.setLocator(new JSAnimalBaseLocator<PalaeoloxodonEntity>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6F);
        attributes.setEntityFactory(PalaeoloxodonEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(30.0d);
        attributes.setDimensions(1.4f, 1.4f);
        attributes.setTrackingRange(64f);
        // Base speed is derived from 26 km/h. If the running multiplier of 1.9 scales that base
        // directly, running corresponds to 26 × 1.9 = 49.4 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setRunningSpeedMultiplier(1.9f);

        attributes.setAttackDamage(4.0d);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64f);
        // The pathfinding range of 128 is twice the 64 follow range set just above.
        attributes.setPathfindingRange(128f);
    }
}
