/*
 * Defines a giant ant species through the same AbstractJSAnimal hooks as the fish beside it, but
 * supplies its behaviour and asset lookup as inline anonymous classes. The constructor installs a
 * task provider that registers one random-stroll task per entity. In the Travelers hook, a custom
 * ResourceLocator picks texture, model and animation files for each entity. The queen check comes
 * first; only non-queens fall through to the genetic module's sex flag, which chooses between male
 * and female assets.
 */
package jp.galtazo.server.animal.animals.misc.misc_games;

import collinvht.travelers.server.animal.TravelersTaskProvider;
import collinvht.travelers.server.animal.entity.task.TravelerTaskController;
import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.locator.ResourceLocator;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.entity.games.games_l.BananogmiusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_games.TitanomyrmaEntity;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class TitanomyrmaAnimal extends AbstractJSAnimal<TitanomyrmaEntity>
{
    public TitanomyrmaAnimal()
    {
        super("titanomyrma");

        // registerTasks receives both the task and target controllers for each entity. This
        // provider adds a task only to tasks and leaves targets untouched.
        setTaskProvider(new TravelersTaskProvider<TitanomyrmaEntity>()
        {
            @Override
            public void registerTasks(TitanomyrmaEntity entity, TravelerTaskController tasks, TravelerTaskController targets)
            {
                // Each call creates a fresh JSRandomStrollTask bound to the entity passed in, so
                // no task instance is shared between ants.
                tasks.registerTask(new JSRandomStrollTask(entity));
            }
        });
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TitanomyrmaEntity> geneticProperties) 
    {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(0.5f));
        // Unlike Oreochima, whose cap is double its stage maximum, the progress cap here equals
        // the stage's maximum growth; both are half an hour cast to int.
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(0.5f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TitanomyrmaEntity> metabolismProperties) 
    {
        // Only sleep and water are disabled. Food and breeding calls are left out, so those parts
        // of the metabolism group stay at their defaults.
        metabolismProperties.disableSleep();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TitanomyrmaEntity> miscProperties) 
    {
        miscProperties.setBabyAnimations();
        miscProperties.setEra(Era.PALEOGENE);
        miscProperties.setVersion(Versions.MISC_GAMES);
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.disableBabyGuidebook();
        // There are two scale entries, which pair with the two Vec2 offsets on the next line.
        miscProperties.setGuidebookScaling(new float[] { 1.0f, 0.8f });
        miscProperties.setGuidebookOffset(new Vec2(0.0f, 0.0f), new Vec2(6.85f, -0.35f));
        miscProperties.setGuideBookDescription("Titanomyrma was an extinct genus of giant ant that lived during the Eocene. Its queens are among the largest ants known, with a wingspan of around 15 centimetres, and its fossils have been found in Germany and North America.");
        miscProperties.setGuideBookSource("Germany");
        miscProperties.setGuideBookScientificName("Titanomyrma gigantea");
        miscProperties.setAdvancementTitle("A Giant Among Ants!");
    }
    
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TitanomyrmaEntity> socialGroupProperties) 
    {
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        // Squid and GlowSquid are vanilla classes, so the hunt list reaches vanilla mobs as well
        // as the mod's Bananogmius.
        socialGroupProperties.addHuntTargets(BananogmiusEntity.class, Squid.class, GlowSquid.class);
        socialGroupProperties.addHerdTargets(TitanomyrmaEntity.class);
        // The pack-leader band runs only from 9 to 10, far narrower than Oreochima's 1 to 5, and
        // herds are capped at 7.
        socialGroupProperties.setMaxDistanceToPackLeader(10f);
        socialGroupProperties.setMinDistanceToPackLeader(9f);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TitanomyrmaEntity> itemProperties) 
    {
        itemProperties.setEggtype(EggType.FISH);
        itemProperties.setSpawnEggColors(0xC9B19F, 0xA04628);
        itemProperties.setSpawnEggColorsMale(0xBFA49C, 0xA03628);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TitanomyrmaEntity> attributes, EntityBaseProperties<TitanomyrmaEntity> base)
    {
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.TINY);
        base.setMaxTurnRate(100.0);
        base.setTurnSmoothRate(0.8f);
        base.setMaxHeadRotation(25, 30);
        // Male dimensions of 0.5 by 0.5 go on the base properties, apart from the 0.3 by 0.15
        // given to attributes further down. Likewise, render scale 0.1 has a male override of 0.2.
        base.setDimensionsMale(0.5, 0.5);
        base.setRenderScale(0.1);
        base.setRenderScaleMale(0.2);
        base.setSizeDimorphism(40.0);
        base.setLocator(new ResourceLocator<TitanomyrmaEntity>() {

            // The nine asset ids are static final fields of the anonymous class. They are built
            // once when the class loads and shared by every lookup; static members in an anonymous
            // class need Java 16 or later. Textures sit under textures/geo, while models and
            // animations sit under travelers/.
            private static final ResourceLocation texture_queen = JSCommon.createId("textures/geo/animal/misc_games/titanomyrma/titanomyrma_adult_queen.png");
            private static final ResourceLocation texture_male = JSCommon.createId("textures/geo/animal/misc_games/titanomyrma/titanomyrma_adult_male.png");
            private static final ResourceLocation texture_female = JSCommon.createId("textures/geo/animal/misc_games/titanomyrma/titanomyrma_adult_female.png");
            
            private static final ResourceLocation model_queen = JSCommon.createId("travelers/models/animal/misc_games/titanomyrma/titanomyrma_adult_queen.geo.json");
            private static final ResourceLocation model_male = JSCommon.createId("travelers/models/animal/misc_games/titanomyrma/titanomyrma_adult_male.geo.json");
            private static final ResourceLocation model_female= JSCommon.createId("travelers/models/animal/misc_games/titanomyrma/titanomyrma_adult_female.geo.json");

            private static final ResourceLocation animations_queen = JSCommon.createId("travelers/animations/animal/misc_games/titanomyrma/titanomyrma_adult_queen.animation.json");
            private static final ResourceLocation animations_male = JSCommon.createId("travelers/animations/animal/misc_games/titanomyrma/titanomyrma_adult_male.animation.json");
            private static final ResourceLocation animations_female= JSCommon.createId("travelers/animations/animal/misc_games/titanomyrma/titanomyrma_adult_female.animation.json");

            // Queen status is checked first and returns early, so a queen gets texture_queen
            // whatever her genetic sex. For example, a queen flagged male still gets the queen
            // texture, and only a non-queen male reaches texture_male.
            @Override
            public ResourceLocation getTextureLocation(TitanomyrmaEntity animal) {
                boolean isQueen = animal.isQueen();
                if(isQueen)
                    return texture_queen;
                boolean isMale = animal.getModules().getGeneticModule().isMale();
                return isMale ? texture_male : texture_female;
            }
    
            // This uses the same branching order as getTextureLocation. If one of the three
            // methods changes alone, an entity could receive a queen model with a female or male
            // texture.
            @Override
            public ResourceLocation getModelLocation(TitanomyrmaEntity animal) 
            {
                boolean isQueen = animal.isQueen();
                if(isQueen)
                    return model_queen;
                boolean isMale = animal.getModules().getGeneticModule().isMale();
                return isMale ? model_male : model_female;
            }
    
            // This uses the same order again, so for any one entity the three lookups return the
            // matching queen, male or female set of texture, model and animation.
            @Override
            public ResourceLocation getAnimationLocation(TitanomyrmaEntity animal) 
            {
                boolean isQueen = animal.isQueen();
                if(isQueen)
                    return animations_queen;
                boolean isMale = animal.getModules().getGeneticModule().isMale();
                return isMale ? animations_male : animations_female;
            }
            
        });

        attributes.setEntityFactory(TitanomyrmaEntity::new);
        // CREATURE puts the ant in Minecraft's land creature spawn category, unlike the fish's
        // WATER_AMBIENT.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(5.0);
        attributes.setAttackDamage(5.0);
        attributes.setAttackSpeed(1.0);
        // A flying speed is set here, which the Oreochima attributes never do.
        attributes.setFlyingSpeed(0.1f);
        attributes.setDimensions(0.3, 0.15);
        attributes.setMovementSpeed(0.1f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25f);
    }


}
