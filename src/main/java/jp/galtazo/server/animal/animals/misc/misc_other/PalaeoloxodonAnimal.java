/*
 * Defines the Palaeoloxodon species by filling property builders passed to its overridden hooks.
 * The constructor registers the "palaeoloxodon" key with a herbivore animation set and a grazing
 * herd behaviour set. Each apply method then sets one group of values: growth stages, diet and
 * stores, guidebook and era data, herd rules, items, and entity attributes. The methods share no
 * state of their own. Each writes only to the builder it is given, and the base class decides when
 * they run.
 */
package jp.galtazo.server.animal.animals.misc.misc_other;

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
import jp.galtazo.server.animal.entity.misc.misc_other.PalaeoloxodonEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSGrazingHerdBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class PalaeoloxodonAnimal extends AbstractJSAnimal<PalaeoloxodonEntity> {
    public PalaeoloxodonAnimal()
    {
        // The key passed to super identifies this species; the argument 40 configures the shared
        // grazing herd behaviour set.
        super("palaeoloxodon");
        setAnimator(new BasicHerbivoreAnimations<>());
        setTaskProvider(new JSGrazingHerdBehaviourSet<>(40));
    }
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<PalaeoloxodonEntity> geneticProperties) {
        // Both growth durations below go through JSUtils.toTickHours and are cast to int, dropping
        // any fractional tick; the cap of 10F is 2.5 times the per-stage maximum of 4F.
        geneticProperties.addGrowthStageScaling(0.1F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.87F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4F));
        geneticProperties.setGrowthProgressCap( (int) JSUtils.toTickHours(10F));
        // Called with an empty argument list, so no gene is named for this species, unlike
        // Parasuchus which passes ARID_COSMETIC.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<PalaeoloxodonEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water uses 2F and food 1F in the same day-to-tick helper, so the water store is twice
        // the size of the food store.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1F));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<PalaeoloxodonEntity> miscProperties) {
        miscProperties.setEra(Era.PLEISTOCENE);
        // The two head rotation limits are 20 and 46; Parasuchus sets its own pair on the base
        // properties instead.
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        // Scaling and offset each take two values, which pair by position: 6F goes with the first
        // Vec2 and 3.05F with the second.
        miscProperties.setGuidebookScaling(6F, 3.05F);
        miscProperties.setGuidebookOffset(new Vec2(0.315F, 0), new Vec2(0.94F, 0));
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setMammal();
        miscProperties.setVersion(Versions.MISC_OTHER);
        // The description is stored as written; the inner quotes are escaped so the text stays a
        // single Java string literal.
        miscProperties.setGuideBookDescription("The Sicilian Dwarf Elephant lived on the Mediterranean islands of Sicily and Malta and is amongst the smallest elephants. It is a perfect example of \"insular dwarfism\" as it's mainland european cousins grew to sizes rivaling even Tyrannosaurus rex compared to the 1m tall P. falconeri.");
        miscProperties.setGuideBookSource("Sicily, Malta");
        miscProperties.setGuideBookScientificName("Palaeoloxodon falconeri");
        miscProperties.setAdvancementTitle("Small But Angry");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<PalaeoloxodonEntity> socialGroupProperties) {
        // With no classes passed, this call names nothing for the animal to flee from.
        socialGroupProperties.addScaredOf();
        socialGroupProperties.addHerdTargets(PalaeoloxodonEntity.class);
        // The maximum leader distance of 900 stays above the minimum of 400, so the allowed band
        // around the leader is not empty.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // Herds are capped at 7 members of the same class. Aggression 0.2 is low next to the 1.0
        // Parasuchus uses.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<PalaeoloxodonEntity> itemProperties) {
        itemProperties.setEggtype(EggType.EMBRYO_CONTAINER);
        // Colours are 24-bit RGB literals; the second call gives males their own pair in place of
        // the default pair.
        itemProperties.setSpawnEggColors(0x86766A, 0x77695F);
        itemProperties.setSpawnEggColorsMale(0x6F6158, 0x5B5045);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<PalaeoloxodonEntity> attributes, EntityBaseProperties<PalaeoloxodonEntity> base) {
        base.setAnimalType(AnimalType.MAMMAL);
        base.setFov(90);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.7);
        // Size dimorphism 25.0 goes with separate render scales: 0.6 by default and 0.7 for males.
        base.setSizeDimorphism(25.0D);
        base.setRenderScale(0.6F);
        base.setRenderScaleMale(0.7F);
        // setAdultOnly is chained on a new locator and returns it, so the configured locator is
        // what gets stored.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();


        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6F);
        // The constructor reference serves as the factory, so every spawned instance is a
        // PalaeoloxodonEntity.
        attributes.setEntityFactory(PalaeoloxodonEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(30.0);
        attributes.setDimensions(1.4F, 1.4F);
        attributes.setTrackingRange(64.0);

        // Walking speed is converted from 26 km/h by kmhToSpeed. The 1.9 running multiplier makes
        // the running pace equal to 26 × 1.9 = 49.4 km/h before conversion.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26F));
        attributes.setRunningSpeedMultiplier(1.9F);

        attributes.setAttackDamage(4.0);
        attributes.setAttackSpeed(2.0);
        attributes.setAttackKnockback(0.5);
        // Pathfinding range 128 is twice the follow range 64, so paths can be planned beyond the
        // distance at which targets are followed.
        attributes.setFollowRange(64.0D);
        attributes.setPathfindingRange(128.0D);
    }
}
