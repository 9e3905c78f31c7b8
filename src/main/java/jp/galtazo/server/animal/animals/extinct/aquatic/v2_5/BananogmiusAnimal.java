/*
 * Defines the bananogmius fish species through the same AbstractJSAnimal hooks, but as a much
 * simpler creature. Sleep, breeding, food and water are all switched off. It flees a fixed list of
 * classes, hunts one, schools in herds of up to seven, and can be caught in a bucket. Growth runs
 * on shorter durations than Tylosaurus, and the base locator is limited to adults.
 */
package jp.galtazo.server.animal.animals.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.aquatic.v2_5.BananogmiusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.BananogmiusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.OreochimaEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class BananogmiusAnimal extends AbstractJSAnimal<BananogmiusEntity> {
    public BananogmiusAnimal() {
        super("bananogmius");
        // The diamond on BananogmiusAnimations lets Java infer its type argument from the
        // parameter type of setAnimator.
        setAnimator(new BananogmiusAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BananogmiusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Allows one in-game day per growth stage with a two-day progress cap, both truncated by
        // the int cast; no next-stage scaling is added.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(2));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BananogmiusEntity> metabolismProperties) {
        // All four needs are switched off, so unlike Tylosaurus no diet or food maximum is set.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BananogmiusEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setHasEyeLid(false);
        // Tagged with VERSION_2_5, a value Tylosaurus does not set, and flagged new below, with
        // the baby guidebook entry disabled.
        miscProperties.setVersion(Versions.VERSION_2_5);

        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setNew(true);

        miscProperties.setGuidebookScaling(new float[]{1f, 6f});
        miscProperties.setGuidebookOffset(new Vec2(0, 0), new Vec2(0.85f, -0.05f));

        miscProperties.setGuideBookDescription("An elegant ray-finned fish from the Late Cretaceous Western Interior Seaway, in what is now the state of Kansas. It was a medium-sized predator, feeding on fish and mollusks.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Bananogmius aratus");
        miscProperties.setAdvancementTitle("Banana Fish");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BananogmiusEntity> socialGroupProperties) {
        // Flees Tylosaurus among others, while TylosaurusAnimal does not name BananogmiusEntity in
        // its hunt list. OreochimaEntity is the only hunt target.
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        socialGroupProperties.addHuntTargets(OreochimaEntity.class);
        socialGroupProperties.addHerdTargets(BananogmiusEntity.class);
        // The pack-leader band is 9 to 10, a gap of 1 against 500 for Tylosaurus.
        socialGroupProperties.setMaxDistanceToPackLeader(10);
        socialGroupProperties.setMinDistanceToPackLeader(9);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BananogmiusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.FISH);
        // The male colours are set before the default pair here, the reverse of the order in
        // Tylosaurus; each setter takes its own pair.
        itemProperties.setSpawnEggColorsMale(0x0B7494, 0xD5C789);
        itemProperties.setSpawnEggColors(0x299CBF, 0xB8A96B);
        itemProperties.setBucketable();
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BananogmiusEntity> attributes, EntityBaseProperties<BananogmiusEntity> base) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(54.0);
        base.setTurnSmoothRate(0.5);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale(0.35f);
        base.setSizeDimorphism(40d);
        // The explicit type argument is needed because a diamond on a constructor used as the
        // receiver of setAdultOnly() cannot take its type from setLocator and would infer Object.
        base.setLocator(new JSAnimalBaseLocator<BananogmiusEntity>().setAdultOnly());

        attributes.setEntityFactory(BananogmiusEntity::new);
        // WATER_AMBIENT is the vanilla spawn group used by small fish, in line with the SMALL size
        // class set above.
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(4);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setDimensions(0.6f, 0.6f);
        // Speed is a raw 0.2f rather than a km/h conversion, with running and swimming multipliers
        // of 1.65 and 1.2.
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25f);
    }
}
