/*
 * Configures Coelophysis as a small carnivore by overriding the AbstractJSAnimal hooks. Each hook
 * fills one properties object passed to it: genetics, metabolism, guidebook and misc data, social
 * behaviour, items, and entity attributes and base traits. The constructor fixes the "coelophysis"
 * id, raptor-style animations and a small-carnivore behaviour set. The hooks only call setters and
 * keep no state of their own. Live entities are created as CoelophysisEntity through the factory
 * registered in applyTravelersProperties.
 */
package jp.galtazo.server.animal.animals.toys.toys_k;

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
import jp.galtazo.server.animal.animations.obj.RaptorLikeAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_k.CoelophysisEntity;
import jp.galtazo.server.animal.taskProviders.JSSmallCarnivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class CoelophysisAnimal extends AbstractJSAnimal<CoelophysisEntity> {
    /**
     * The id string goes to the base constructor before the animator and task provider are
     * attached. The setters that follow depend on the instance the base class has set up.
     */
    public CoelophysisAnimal() {
        super("coelophysis");
        setAnimator(new RaptorLikeAnimations<>());
        setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(30, 16, 9));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CoelophysisEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(1.5f));
        // The overall progress cap of 3 hours is twice the 1.5-hour per-stage maximum set just
        // above.
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(3));
        // Only the three cosmetic genes listed here are accepted as supported for this animal.
        geneticProperties.addSupportedGenes(JSGenetics.RIVER_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CoelophysisEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(2.0f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CoelophysisEntity> miscProperties) {
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Coelophysis bauri");
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setMaxHeadRotation(20.0f, 46.0f);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.2f, 2.0f});
        // Two offsets go in, one per guidebook view. Both zero on y, and the first is shifted -1
        // on x.
        miscProperties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(0, 0));
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
		miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.TOYS_K);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CoelophysisEntity> socialGroupProperties) {
        socialGroupProperties.addHuntTargets(
            Player.class, Animal.class, Monster.class, AbstractVillager.class, DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, ProcompsognathusEntity.class, MicroceratusEntity.class,
            OthnielaEntity.class, MicroceratusEntity.class, CompsognathusEntity.class);
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, ProceratosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class);
        socialGroupProperties.addHerdTargets(CoelurusEntity.class);
        // The maximum pack-leader distance (900) is kept above the minimum (400), which leaves a
        // band between the two values.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        // Herds are limited to 7 members, and the natural aggression level is set at 0.2.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CoelophysisEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Spawn egg colours are 0xRRGGBB values. The first pair is the default, and the male
        // variant gets its own separate pair.
        itemProperties.setSpawnEggColors(0x4F5146, 0x604D66);
		itemProperties.setSpawnEggColorsMale(0x5C6835, 0x4B4152);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CoelophysisEntity> attributes, EntityBaseProperties<CoelophysisEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(45.0f);
        base.setTurnSmoothRate(0.7);
        // Size dimorphism is set to 20, and the render scale is 0.29.
        base.setSizeDimorphism(20);
        base.setRenderScale(0.29f);
        // The locator is limited to adults through setAdultOnly.
        base.setLocator(new JSAnimalBaseLocator<CoelophysisEntity>().setAdultOnly());
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference lets the framework create CoelophysisEntity instances on
        // demand.
        attributes.setEntityFactory(CoelophysisEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(16.5);
        // The hitbox is 0.65 wide by 0.9 tall, and the eye height set above is 0.95.
        attributes.setDimensions(0.65f, 0.9f);
        attributes.setTrackingRange(64.0);
        // Base speed is given as 21 km/h and converted by JSUtils.kmhToSpeed. The running
        // multiplier of 1.9 applies on top of that value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21.0));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.9f);
        attributes.setAttackDamage(4.5);
        attributes.setAttackSpeed(2.0);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64.0);
        // The pathfinding range of 128 is twice the 64-block tracking and follow ranges.
        attributes.setPathfindingRange(128.0F);
    }
}
