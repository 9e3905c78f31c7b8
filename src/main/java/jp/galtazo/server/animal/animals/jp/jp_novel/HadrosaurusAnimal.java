/*
 * Defines the Hadrosaurus species by overriding the configuration hooks of AbstractJSAnimal. Each
 * hook receives a properties object and fills it with fixed values: growth and gene support, diet
 * limits, guidebook and era data, fear and herd behaviour, egg and spawn-egg items, and base
 * movement and combat attributes. The constructor passes "hadrosaurus" to the base and installs a
 * generic herbivore animator and behaviour set. The class keeps no state of its own, and every
 * value is a literal, a shared constant or a JSUtils conversion.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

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
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class HadrosaurusAnimal extends AbstractJSAnimal<HadrosaurusEntity> {

    public HadrosaurusAnimal(){
        super("hadrosaurus");
        // Both the animator and the behaviour set are generic herbivore classes rather than
        // species-specific ones, so editing either one changes every species that builds them.
        setAnimator(new BasicHerbivoreAnimations<>());
        setTaskProvider(new JSBaseHerbivoreBehaviourSet<>(60,40,20,11,64));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<HadrosaurusEntity> geneticProperties) {
        //Growth
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);

        // Each growth add call is made once here. The 4-hour progress cap is larger than the
        // 1.5-hour stage maximum. Both hour values go through JSUtils.toTickHours, and the int
        // cast drops any fractional tick.
        geneticProperties.addGrowthStageScaling(0.17F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(1.5F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5F));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(4F));
        // The egg's render scale of 1.4 is set separately from the entity render scale of 1.45 in
        // applyTravelersProperties.
        geneticProperties.setEggRenderScale(1.4F);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<HadrosaurusEntity> metabolismProperties) {
        // The diet is passed as the Diets.HERBIVORE constant directly, whereas MeganeuraAnimal
        // supplies a lambda. Water capacity is 5 days and food is 4 days, both converted from days
        // to ticks and truncated to int.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(5F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<HadrosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        miscProperties.setGuidebookScaling(new float[]{2, 0.73F});
        miscProperties.setGuidebookOffset(new Vec2(1F, 0F), new Vec2(6.85F, 0F));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        //Etc
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP_NOVEL);
        miscProperties.setGuideBookDescription("A duck-billed herbivore from the Late Cretaceous period of North America. Known for its strong hind legs and a flattened, broad snout, Hadrosaurus likely moved in herds and used vocalizations for communication.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Hadrosaurus foulkii");
        miscProperties.setAdvancementTitle("Gentle Hadrosaur");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<HadrosaurusEntity> socialGroupProperties) {
        // Twelve predator entity classes trigger fear. MeganeuraAnimal lists nine of the same
        // classes and leaves out Herrerasaurus, Dracovenator and Ceratosaurus.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        //Social
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        // Herd partners come from the shared base herbivore pool, with up to 40 members. The
        // minimum leader distance of 800 stays below the maximum of 3200, and that ordering should
        // be kept when tuning either value.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<HadrosaurusEntity> itemProperties) {
        //Items
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // These are the base spawn-egg colours. The male variant keeps the same first colour,
        // 0xE4D9B6, and changes only the second.
        itemProperties.setSpawnEggColors(0xE4D9B6, 0x847833);
        itemProperties.setSpawnEggColorsMale(0xE4D9B6, 0xA29D46);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<HadrosaurusEntity> attributes, EntityBaseProperties<HadrosaurusEntity> base) {
        // Set as a medium reptile, with a 90 field of view and a turn rate of 20 smoothed by 0.7.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(20);
        base.setSizeDimorphism(90);
        base.setTurnSmoothRate(0.7F);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setRenderScale(1.45F);
        // The locator is built with no argument, unlike MeganeuraAnimal, which passes false.
        base.setLocator(new JSAnimalBaseLocator<>());
        //Attributes
        attributes.setPersistent();
        // The constructor reference is what the attributes hold for creating instances, and the
        // generic type forces it to produce HadrosaurusEntity.
        attributes.setEntityFactory(HadrosaurusEntity::new);
        attributes.setEyeHeight(0.9F);
        // CREATURE is Minecraft's passive-animal spawn category, so spawning counts against that
        // category's mob cap.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(2.4F, 3.2F);
        attributes.setMovementSpeed(0.167);
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(2.6f);
        // With 120 health and 25 attack damage, this is far sturdier than MeganeuraAnimal's 10
        // health and 4 damage.
        attributes.setMaxHealth(120);
        attributes.setAttackDamage(25);
        attributes.setAttackKnockback(0.65F);
        // Follow range of 64 is half the 128 pathfinding range, the same pair MeganeuraAnimal
        // uses.
        attributes.setFollowRange(64F);
        attributes.setPathfindingRange(128F);
    }
}
