/*
 * Defines the Diplomystus animal on the generic BananogmiusEntity type, filling each property
 * builder from AbstractJSAnimal's hooks with constants. The constructor registers the id and
 * reuses the Bananogmius animations with the basic fish behaviour set. Metabolism turns off sleep,
 * breeding, food and water. The remaining hooks set guidebook text, fear, hunt and herd relations,
 * spawn-egg colours, and a small, fast, low-health body whose factory creates BananogmiusEntity.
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
import jp.galtazo.server.animal.taskProviders.JSBasicFishBehaviourSet;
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

/**
 * The type argument fixes every builder and the entity factory below to BananogmiusEntity, not a
 * Diplomystus-specific class.
 */
public class DiplomystusAnimal extends AbstractJSAnimal<BananogmiusEntity> {

    public DiplomystusAnimal() {
        super("diplomystus");
        this.setAnimator(new BananogmiusAnimations<>());
        // The three int arguments go straight into the generic fish behaviour set's constructor.
        this.setTaskProvider(new JSBasicFishBehaviourSet<>(20, 6, 6));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BananogmiusEntity> geneticProperties) {
        // Growth matches the single-stage setup: a one-day stage maximum and a two-day cap, each
        // cast from a float tick count to int.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(2.0f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BananogmiusEntity> metabolismProperties) {
        // All four metabolism needs are disabled, unlike Cameroceras, which disables only sleep
        // and water.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BananogmiusEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setEra(Era.PALEOGENE);
        miscProperties.setHasEyeLid(false);
        miscProperties.setVersion(Versions.VERSION_2_5);
        miscProperties.setExtinct();
        miscProperties.setNew(true);
        miscProperties.disableBabyGuidebook();
        // The second scaling entry, 11.9f, is far larger than the first and pairs with the second
        // offset below.
        miscProperties.setGuidebookScaling(new float[]{1f, 11.9f});
        miscProperties.setGuidebookOffset(new Vec2(0, 0), new Vec2(0.3f, 0.11f));
        // The concatenated literals form one compile-time constant description.
        miscProperties.setGuideBookDescription("Diplomystus is an extinct genus of freshwater and marine clupeomorph fish " +
                "distantly related to modern-day extant herrings, anchovies, and sardines. Diplomystus " +
                "was a very prolific species, being found in North America, China and Lebanon from the " +
                "Late Cretaceous to the Eocene.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Diplomystus dentatus");
        miscProperties.setAdvancementTitle("Green River's Backbone");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BananogmiusEntity> socialGroupProperties) {
        // Fears the same three classes as Cameroceras but hunts only OreochimaEntity.
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        socialGroupProperties.addHuntTargets(OreochimaEntity.class);
        // The herd target is the same class the factory creates, so members herd with other
        // BananogmiusEntity instances.
        socialGroupProperties.addHerdTargets(BananogmiusEntity.class);
        // A 10 maximum and 9 minimum leave a one-block band to the pack leader, with at most 7 in
        // a herd.
        socialGroupProperties.setMaxDistanceToPackLeader(10f);
        socialGroupProperties.setMinDistanceToPackLeader(9f);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BananogmiusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.FISH);
        // The male pair is set before the default pair; each is a primary and secondary 0xRRGGBB
        // colour.
        itemProperties.setSpawnEggColorsMale(0xC58D7C, 0xA0665E);
        itemProperties.setSpawnEggColors(0xB3877B, 0xA0766B);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BananogmiusEntity> attr, EntityBaseProperties<BananogmiusEntity> base) {
        // Base
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // The int literal 54 is widened to the parameter type. The smoothing value 0.5 is ten
        // times Cameroceras' 0.05.
        base.setMaxTurnRate(54);
        base.setTurnSmoothRate(0.5);
        base.setMaxHeadRotation(25d, 30d);
        // A render scale of 0.2 draws the model at a fifth of its base size.
        base.setRenderScale(0.2);
        base.setSizeDimorphism(40);
        base.setLocator(new JSAnimalBaseLocator<BananogmiusEntity>().setAdultOnly());
        // Attributes
        attr.setEntityFactory(BananogmiusEntity::new);
        attr.setCategory(MobCategory.WATER_AMBIENT);
        // Equal to 0.8f widened to double.
        attr.setEyeHeight(0.800000011920929);
        // Health and attack damage are both 4, set against the 0.6 by 0.6 dimensions below.
        attr.setMaxHealth(4);
        attr.setAttackDamage(4);
        attr.setAttackSpeed(1);
        attr.setDimensions(0.6f, 0.6f);
        // The base speed of 0.2f is scaled by the 1.65 running and 1.2 swimming multipliers that
        // follow.
        attr.setMovementSpeed(0.2f);
        attr.setRunningSpeedMultiplier(1.65f);
        attr.setSwimmingSpeedMultiplier(1.2f);
        attr.setWaterEfficiency(1.25);
    }

}
