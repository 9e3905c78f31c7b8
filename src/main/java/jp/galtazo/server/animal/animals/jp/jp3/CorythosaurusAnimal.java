/*
 * Configures the Corythosaurus as an AbstractJSAnimal tied to CorythosaurusEntity, built from
 * shared generic parts. The constructor sets the id "corythosaurus", the generic
 * BasicHerbivoreAnimations animator and the JSLargeObservingCarnivoreBehaviourSet task provider.
 * Each overridden apply method then fills the holder it is passed with fixed values for growth,
 * herbivore metabolism, guidebook text, fear and herd relations, items and entity attributes. The
 * class keeps no fields, and no hunt targets are set anywhere in it.
 */
package jp.galtazo.server.animal.animals.jp.jp3;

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
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSLargeObservingCarnivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class CorythosaurusAnimal extends AbstractJSAnimal<CorythosaurusEntity> {
    public CorythosaurusAnimal() {
        super("corythosaurus");
        // The diamond operator lets both generic helpers take CorythosaurusEntity as their type
        // from the class declaration.
        this.setAnimator(new BasicHerbivoreAnimations<>());
        this.setTaskProvider(new JSLargeObservingCarnivoreBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CorythosaurusEntity> geneticProperties) {
        //Growth
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // Each growth stage is capped at 1.5 hours, against a total progress cap of 5 hours. Both
        // values are converted to ticks and truncated by the int cast.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(5f));
        geneticProperties.setEggRenderScale(1.4f);
        // This call passes no genes, whereas Ceratosaurus passes the tropical cosmetic gene.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CorythosaurusEntity> metabolismProperties) {
        // Category and diet are both herbivore, so plant food is what this animal accepts.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Limits are in Minecraft days converted to ticks, with 6 days for water and 4 for food.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CorythosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // The second scaling value is 0.85 and the second offset is pushed to x 6.1. These numbers
        // control how the model is placed on its guidebook page.
        miscProperties.setGuidebookScaling(new float[] {2.4f, 0.85f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(6.1f, 0f));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP3);
        miscProperties.setGuideBookDescription("Corythosaurus is a genus of hadrosaurid \"duck-billed\" dinosaur from the Late Cretaceous period, about 77–75.7 million years ago, in what is now western North America.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Corythosaurus casuarius");
        miscProperties.setAdvancementTitle("Watch Out For Corinthosaurus");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CorythosaurusEntity> socialGroupProperties) {
        // Nine predator classes are feared, from small raptors up to the large theropods, so many
        // more species trigger flight than for Ceratosaurus.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herd partners come from the shared BASE_HERBIVORE_POOL rather than a class list, so any
        // change to that pool changes which species this animal groups with.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        // The herd is capped at 40, and the leader distance band of 800 to 3200 keeps the minimum
        // below the maximum. No natural aggression is set.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CorythosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Both egg colour pairs share the secondary colour 0x383026 and differ only in the
        // primary.
        itemProperties.setSpawnEggColors(0xCC8E43, 0x383026);
        itemProperties.setSpawnEggColorsMale(0xCEA24A, 0x383026);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CorythosaurusEntity> attributes, EntityBaseProperties<CorythosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90f);
        // A turn rate of 20 combined with a smoothing rate of 0.5 makes turning slower than the 40
        // used by Ceratosaurus.
        base.setMaxTurnRate(20f);
        base.setSizeDimorphism(35f);
        base.setRenderScale(1.47f);
        base.setLocator(new JSAnimalBaseLocator<CorythosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.5f);
        attributes.setPersistent();
        attributes.setEntityFactory(CorythosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(200);
        attributes.setDimensions(2.1f, 3.5f);
        attributes.setTrackingRange(64);
        // Speed is derived from 26 km/h. Water efficiency 1.0 and a 1.3 swimming multiplier add
        // water movement settings that Ceratosaurus does not set, and running uses a factor of
        // 2.325.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setWaterEfficiency(1.0);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.325f);
        // The attack values are still configured, even though this animal has no hunt targets in
        // its social settings.
        attributes.setAttackDamage(17);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128F);
    }
}
