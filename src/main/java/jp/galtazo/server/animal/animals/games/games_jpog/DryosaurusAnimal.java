/*
 * Configures the Dryosaurus species by overriding the hook methods of AbstractJSAnimal. Each hook
 * receives a property holder typed to DryosaurusEntity and fills it with constant values through
 * setter calls. The constructor fixes the name, animator and task provider. The five apply methods
 * then cover growth, diet, era and guidebook data, herd and fear relations, egg items, and the
 * base and attribute values used to build entities. The class declares no fields and each method
 * writes only constants, so the methods do not depend on one another's results.
 */
package jp.galtazo.server.animal.animals.games.games_jpog;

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
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class DryosaurusAnimal extends AbstractJSAnimal<DryosaurusEntity> {
    public DryosaurusAnimal() {
        super("dryosaurus");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        // The six positional arguments go straight into the shared herbivore behaviour set.
        // Styracosaurus uses its own no-argument behaviour class instead, so tuning here affects
        // only this species' instance.
        this.setTaskProvider(new JSBaseHerbivoreBehaviourSet<>(80, 100, 10, 6, 64, false));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DryosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.35f);
        // The cast to int truncates the float that toTickHours returns, so any fractional tick is
        // dropped. The stage limit is given as 1.5 hours and the overall cap below as 3, twice
        // that figure before conversion.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));

        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3));
        geneticProperties.setEggRenderScale(1.4f);

        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DryosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        // Water gets two in-game days and food one, both converted by toTicksMCDays and truncated
        // to int. Changing either argument alters only that one limit.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DryosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);

        miscProperties.setMaxHeadRotation(25, 30);
        // Guidebook scaling takes a two-element array and the offset takes two Vec2 values. These
        // pairs are tuned for this model and differ from the Styracosaurus ones.
        miscProperties.setGuidebookScaling(new float[]{3.5f, 3.15f});
        miscProperties.setGuidebookOffset(new Vec2(0.70f, 0f),new Vec2(1.45f, 0.15f));

        miscProperties.setBabyAnimations();
        miscProperties.setVersion(Versions.JPOG);
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("Dryosaurus was an iguanodontid ornithopod dinosaur. They lived during in the Late Jurassic period. Its name meaning \"Oak lizard\"");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Dryosaurus altus");
        miscProperties.setAdvancementTitle("Gentle Jurassic Herbivore");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DryosaurusEntity> socialGroupProperties) {
        // The varargs list holds the entity classes this species is set to fear. Adding another
        // predator means importing its entity class and appending it to this call.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,  MetriacanthosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, ProceratosaurusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herd partners come from a shared small-herbivore pool constant rather than a class list,
        // so editing that pool changes herding for every species that references it.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);

        socialGroupProperties.setMaxHerdSize(40);
        // The maximum pack-leader distance of 3200 is four times the minimum of 800.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);

        // Nesting is enabled here; StyracosaurusAnimal makes no such call.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DryosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.CHICKEN);
        // The default and male colour pairs are set by separate calls, each taking two int colours
        // written in decimal.
        itemProperties.setSpawnEggColors(11248445, 5664552);
        itemProperties.setSpawnEggColorsMale(6322989, 4467989);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DryosaurusEntity> attributes, EntityBaseProperties<DryosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0D);
        base.setSizeDimorphism(30.0D);
        base.setMaxTurnRate(40.0D);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5D);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.65f);
        attributes.setPersistent();
        // The constructor reference ties the generic attribute holder to the concrete
        // DryosaurusEntity class that it instantiates.
        attributes.setEntityFactory(DryosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(0.7000f, 0.9000f);
        // This literal rounds to the same float as 0.13f, so the extra digits carry no added
        // precision.
        attributes.setMovementSpeed(0.12999999523162842f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.7f);
        attributes.setMaxHealth(10.0f);
        attributes.setAttackDamage(2.0f);
        // A knockback of 7 sits beside an attack damage of only 2, the reverse of Styracosaurus,
        // which sets 25.5 damage and 0 knockback.
        attributes.setAttackKnockback(7.0f);
        attributes.setFollowRange(64.0f);
        attributes.setPathfindingRange(128.0f);
    }
}
