/*
 * Describes a small freshwater fish species by filling in the property objects that
 * AbstractJSAnimal hands to its apply hooks: growth and genes, metabolism, era and guidebook text,
 * herding and fleeing, spawn items, and the Travelers base and attribute settings. The constructor
 * fixes the species id, the animator and the behaviour provider. Each hook only writes into the
 * object it is given, and the class keeps no fields of its own.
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
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class OreochimaAnimal extends AbstractJSAnimal<OreochimaEntity>
{
    public OreochimaAnimal()
    {
        super("oreochima");

        // This reuses the Bananogmius animation class rather than a dedicated one, so any change
        // to that class also changes how this fish animates.
        this.setAnimator(new BananogmiusAnimations<>());
        this.setTaskProvider(new JSBasicFishBehaviourSet<>(20, 6, 6));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OreochimaEntity> geneticProperties) 
    {
        geneticProperties.addGrowthStageScaling(0.09f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The float from JSUtils.toTickHours is cast to int, which drops any fraction. The stage's
        // maximum growth uses 0.5 here, while the cap on the next line uses 1.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(0.5f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(1f));
        geneticProperties.addSupportedGenes(JSGenetics.PASTURE_COSMETIC, JSGenetics.RIVER_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OreochimaEntity> metabolismProperties) 
    {
        // All four of sleep, breeding, food and water are disabled here, whereas Titanomyrma keeps
        // food and breeding.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OreochimaEntity> miscProperties) 
    {
        miscProperties.setBabyAnimations();
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.MISC_GAMES);
        miscProperties.setExtinct();
        // There are two scale entries, which pair with the two Vec2 offsets passed on the next
        // line.
        miscProperties.setGuidebookScaling(new float[] { 1.0f, 18.0f });
        miscProperties.setGuidebookOffset(new Vec2(0.0f, 0.0f), new Vec2(0.25f, 0.075f));
        miscProperties.setGuideBookDescription("A very small, primitive freshwater fish from the Early Jurassic of Antarctica, when it was still a warm and thriving continent. Its diet includes small mollusks, insects, and fish, making it a generalist carnivore.");
        miscProperties.setGuideBookSource("Antarctica");
        miscProperties.setGuideBookScientificName("Oreochima ellioti");
        miscProperties.setAdvancementTitle("So Fierce, So Ancient");
    }
    
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OreochimaEntity> socialGroupProperties) 
    {
        // The flee list mixes mod entity classes with vanilla Player, so players are handled the
        // same way as the listed predators.
        socialGroupProperties.addScaredOf(AlligatorEntity.class, BananogmiusEntity.class, TylosaurusEntity.class, Player.class);
        socialGroupProperties.addHerdTargets(OreochimaEntity.class);
        // Pack-leader distance is bounded from 1 to 5, with the minimum set below the maximum.
        // Herds are capped at 15 and, per the line above, form only with other Oreochima.
        socialGroupProperties.setMaxDistanceToPackLeader(5f);
        socialGroupProperties.setMinDistanceToPackLeader(1f);
        socialGroupProperties.setMaxHerdSize(15);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OreochimaEntity> itemProperties) 
    {
        itemProperties.setEggtype(EggType.FISH);
        // The male spawn-egg pair is set separately from the default pair on the next line. Each
        // pair is two packed RGB ints.
        itemProperties.setSpawnEggColorsMale(0x767982, 0x84402B);
        itemProperties.setSpawnEggColors(0x8D8E8E, 0x583754);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OreochimaEntity> attributes, EntityBaseProperties<OreochimaEntity> base) 
    {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(54.0);
        base.setTurnSmoothRate(0.5f);
        base.setMaxHeadRotation(25, 30);
        // Render scale 0.12 affects only how the model is drawn. The 0.4 by 0.4 entity dimensions
        // come from setDimensions below.
        base.setRenderScale(0.12);
        base.setSizeDimorphism(5.0);
        // This uses the stock JSAnimalBaseLocator restricted with setAdultOnly, instead of a
        // custom locator like Titanomyrma's.
        base.setLocator(new JSAnimalBaseLocator<OreochimaEntity>()
                                                    .setAdultOnly()
        );


        // The constructor reference builds new entities, so OreochimaEntity must keep a
        // constructor that matches the factory's functional interface.
        attributes.setEntityFactory(OreochimaEntity::new);
        // WATER_AMBIENT places this mob in Minecraft's ambient water spawn category, which has its
        // own spawn cap apart from land creatures.
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(9.0);
        attributes.setAttackDamage(4.0);
        attributes.setAttackSpeed(1.0);
        attributes.setDimensions(0.4f, 0.4f);
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25f);
    }


}
