/*
 * Configures the dinilysia as an AbstractJSAnimal whose entity type is BoaImperatorEntity, so both
 * its entity factory and its spawn predicate come from that class. The constructor installs the
 * generic BasicCarnivoreAnimations and a JSSmallCarnivoreBehaviourSet built with the arguments 10,
 * 5 and 5. Each apply override then fills the holder it is given. Unlike the larger animals, it
 * also sets spawn placement, a spawn heightmap and a spawn predicate, and it uses a mob category
 * from the compat package instead of a vanilla one.
 */
package jp.galtazo.server.animal.animals.jp.jp3;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.compat.JSSpawnPlacements;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.BasicCarnivoreAnimations;
import jp.galtazo.server.animal.entity.misc.misc_extant.BoaImperatorEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSSmallCarnivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec2;

/**
 * The id is "dinilysia", but every holder and the factory are typed on BoaImperatorEntity, so
 * changing that type argument changes the entity behind this animal.
 */
public class DinilysiaAnimal extends AbstractJSAnimal<BoaImperatorEntity> {
    public DinilysiaAnimal() {
        super("dinilysia");
        setAnimator(new BasicCarnivoreAnimations<>());
        setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(10, 5, 5));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BoaImperatorEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The next-stage factor of 0.5 is far below the 2.25 used by the large animals. Stage
        // growth is capped at 2 hours, within a 3 hour overall cap.
        geneticProperties.addGrowthNextStageScaling(0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BoaImperatorEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // A one-day food limit is set, and then both food and water needs are disabled through the
        // same holder.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BoaImperatorEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        // Gendered variants are enabled alongside the baby animations.
        miscProperties.setGenderedVariants();
        miscProperties.setExperimental(true);
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setExtinct();
        miscProperties.setNew(true);
        // Spawns go on the ground, are checked against the vanilla MOTION_BLOCKING_NO_LEAVES
        // heightmap (the highest motion-blocking block, ignoring leaves), and are filtered by
        // BoaImperatorEntity::canSpawn.
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.ON_GROUND);
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(BoaImperatorEntity::canSpawn);
        miscProperties.setVersion(Versions.JP3);
        miscProperties.setGuideBookScientificName("Dinilysia patagonica");
        miscProperties.setGuideBookSource("Argentina");
        miscProperties.setGuideBookDescription("Dinilysia was a relatively large genus of extinct snake from the Late Cretaceous. It is believed that Dinilysia lived in a desert-like environment, making them semi-fossorial. If these informations are correct, it would make Dinilysia very similar to modern Arabian sand boas.");
        miscProperties.setAdvancementTitle("Primordial Sock Puppet");
        miscProperties.disableBabyGuidebook();
        // The second guidebook offset is the only one with a non-zero y value (0.5). The first
        // offset stays at the origin.
        miscProperties.setGuidebookScaling(new float[] {1f, 2.85f});
        miscProperties.setGuidebookOffset(new Vec2(0f, 0f), new Vec2(1.7f, 0.5f));
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BoaImperatorEntity> socialGroupProperties) {
        // The animal herds with its own entity class and flees from players. No hunt targets are
        // set.
        socialGroupProperties.addHerdTargets(BoaImperatorEntity.class);
        socialGroupProperties.addScaredOf(Player.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BoaImperatorEntity> itemProperties) {
        // Coin drops are enabled and meat drops are disabled.
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.BASILISK);
        itemProperties.setSpawnEggColors(0x93694D, 0x291E17);
        itemProperties.setSpawnEggColorsMale(0xD88317, 0x28190E);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BoaImperatorEntity> attributes, EntityBaseProperties<BoaImperatorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        // The size class is COMPACT with a render scale of 0.4, and setSpecialRenderer switches on
        // a separate render path for this entity.
        base.setSizeClass(AnimalSizeClass.COMPACT);
        base.setMaxTurnRate(40f);
        base.setMaxHeadRotation(25f, 30f);
        base.setRenderScale(0.4f);
        base.setTurnSmoothRate(0.3f);
        base.setSpecialRenderer();
        base.setSizeDimorphism(30f);
        base.setLocator(new JSAnimalBaseLocator<BoaImperatorEntity>().setAdultOnly());
        attributes.setEntityFactory(BoaImperatorEntity::new);
        // The category is the compat LAND category rather than MobCategory.CREATURE, and this
        // animal is not marked persistent.
        attributes.setCategory(JSMobCategories.LAND);
        // The eye height of 0.17 sits inside the 0.4 height of the 1.55 by 0.4 box set below,
        // which fits a long, low body.
        attributes.setEyeHeight(0.17f);
        attributes.setMaxHealth(18);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1.0d);
        attributes.setDimensions(1.55f, 0.4f);
        // Speed is given as a raw 0.109 rather than through JSUtils.kmhToSpeed, and the running
        // multiplier of 2.0 applies on top of that raw value.
        attributes.setMovementSpeed(0.109f);
        attributes.setRunningSpeedMultiplier(2.0f);
        attributes.setSwimmingSpeedMultiplier(1.6f);
        attributes.setWaterEfficiency(1.0f);
    }
}
