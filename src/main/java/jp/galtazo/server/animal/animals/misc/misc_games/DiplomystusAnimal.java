/*
 * Configures the animal registered as "diplomystus" on top of the Bananogmius classes.
 * BananogmiusEntity is its entity type, factory and herd target, BananogmiusAnimations drives its
 * animation, and a generic JSBasicFishBehaviourSet supplies its tasks. Each overridden apply hook
 * fills in one property object: growth, metabolism with sleep, breeding, food and water all
 * disabled, Paleogene-era guidebook data, social rules, egg items, and movement and attribute
 * values. Cameroceras's hunt list names BananogmiusEntity, so it refers to the same class this
 * animal's factory creates.
 */
package jp.galtazo.server.animal.animals.misc.misc_games;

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
import jp.galtazo.server.animal.animations.games.games_l.BananogmiusAnimations;
import jp.galtazo.server.animal.entity.games.games_l.BananogmiusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_games.OreochimaEntity;
import jp.galtazo.server.animal.taskProviders.JSBasicFishBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

/**
 * The type parameter is BananogmiusEntity rather than a Diplomystus-specific class, so every hook
 * below configures that shared entity type.
 */
public class DiplomystusAnimal extends AbstractJSAnimal<BananogmiusEntity>
{
    public DiplomystusAnimal()
    {
        super("diplomystus");
        this.setAnimator(new BananogmiusAnimations<>());
        // The generic fish behaviour set takes three ints, 20, 6 and 6, whose meaning is defined
        // by that class. No species-specific behaviour set is used here, unlike Cameroceras.
        this.setTaskProvider(new JSBasicFishBehaviourSet<>(20, 6, 6));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BananogmiusEntity> geneticProperties)
    {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The max growth per stage of toTickHours(1f) sits below the toTickHours(1.5f) cap. Both
        // are int-truncated tick counts.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(1.5f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BananogmiusEntity> metabolismProperties) {
        metabolismProperties.disableSleep();
        // All four metabolism needs are switched off, and no diet is set. Of the three animals,
        // only this one disables all four.
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BananogmiusEntity> miscProperties) {
        miscProperties.setBabyAnimations();

        miscProperties.setEra(Era.PALEOGENE);
        miscProperties.setVersion(Versions.MISC_GAMES);
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        // The second scaling value of 11.9 is far above Cameroceras's 0.8, and this animal's
        // render scale of 0.2 is far below Cameroceras's 1.25.
        miscProperties.setGuidebookScaling(new float[]{1, 11.9f});
        miscProperties.setGuidebookOffset(new Vec2(0,0),new Vec2(0.3f,0.11f));
        miscProperties.setGuideBookDescription("Diplomystus is an extinct genus of freshwater and marine clupeomorph fish distantly related to modern-day extant herrings, anchovies, and sardines. Diplomystus was a very prolific species, being found in North America, China and Lebanon from the Late Cretaceous to the Eocene.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Diplomystus dentatus");
        miscProperties.setAdvancementTitle("Green River's Backbone");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BananogmiusEntity> socialGroupProperties) {
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        // OreochimaEntity is the only hunt target, and no vanilla classes are listed, unlike
        // Cameroceras.
        socialGroupProperties.addHuntTargets(OreochimaEntity.class);
        // Herding goes by BananogmiusEntity.class, which is the shared entity type, not an
        // id-specific class.
        socialGroupProperties.addHerdTargets(BananogmiusEntity.class);
        // The pack-leader band and herd cap repeat Cameroceras's values exactly: 10, 9 and 7.
        socialGroupProperties.setMaxDistanceToPackLeader(10f);
        socialGroupProperties.setMinDistanceToPackLeader(9f);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BananogmiusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.FISH);
        // The male pair is set before the default pair, and each comes from its own setter call.
        itemProperties.setSpawnEggColorsMale(0xc58d7c,0xa0665e);
        itemProperties.setSpawnEggColors(0xb3877b,0xa0766b);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BananogmiusEntity> attributes, EntityBaseProperties<BananogmiusEntity> base)
    {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(54d);
        base.setTurnSmoothRate(0.5f);
        base.setMaxHeadRotation(25d, 30d);
        base.setRenderScale(0.2d);
        base.setSizeDimorphism(40d);
        // As with Cameroceras, setAdultOnly's return value is the locator handed to setLocator.
        base.setLocator(new JSAnimalBaseLocator<BananogmiusEntity>().setAdultOnly());

        attributes.setEntityFactory(BananogmiusEntity::new);
        // This uses vanilla WATER_AMBIENT rather than the JSMobCategories.WATER used by the tree
        // frog.
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        // Health and attack damage are both 4, with a 0.6 by 0.6 collision size below.
        attributes.setMaxHealth(4d);
        attributes.setAttackDamage(4d);
        attributes.setAttackSpeed(1d);
        attributes.setDimensions(0.6f, 0.6f);
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25f);
    }
}
