/*
 * Configures the "lycaenops" species for the animal framework by subclassing AbstractJSAnimal with
 * CoelurusEntity as its entity type. The constructor registers the id, a raptor-style animator and
 * a small-carnivore task provider. Each overridden apply method then receives one properties
 * object and only calls setters on it, covering growth and genes, food and water, guidebook data,
 * hunting and herding, egg items, and base and attribute stats. No hook reads values back or keeps
 * state in this class, and the class declares no fields, so each hook can be edited on its own.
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

/**
 * The type argument CoelurusEntity ties every properties object below, the animator and the entity
 * factory to that one entity class.
 */
public class LycaenopsAnimal extends AbstractJSAnimal<CoelurusEntity> {
	public LycaenopsAnimal() {
		super("lycaenops");
		this.setAnimator(new RaptorLikeAnimations<CoelurusEntity>());
		// The three integer arguments go straight into the behaviour set; OrnithosuchusAnimal
		// passes 30 where this passes 40, and the other two (16 and 9) match.
		this.setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(40, 16, 9));
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
		geneticProperties.addGrowthStageScaling(0.2F);
		geneticProperties.addGrowthStageSize(0.4F, 0.5F);
		geneticProperties.addGrowthNextStageScaling(0.87F);
		// toTickHours yields a floating value that the cast truncates to int, so any fraction of a
		// tick is dropped; per-stage growth is two hours of ticks while the overall cap set next
		// is three.
		geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2.0F));
		geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(3.0F));

		// A varargs call that registers a single cosmetic gene here, whereas OrnithosuchusAnimal
		// passes two.
		geneticProperties.addSupportedGenes(
				JSGenetics.OCEAN_COSMETIC
		);
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolismProperties) {
		metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
		// Water capacity is two in-game days of ticks, twice the one-day food capacity set next,
		// and both results are cast to int.
		metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
		metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
		metabolismProperties.setStalkingSpeedMultiplier(0.7F);
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<CoelurusEntity> miscProperties) {
		// Guidebook source and scientific name are plain strings, and no guidebook description is
		// set for this species.
		miscProperties.setGuideBookSource(
				"South Africa"
		);
		miscProperties.setGuideBookScientificName(
				"Lycaenops ornatus"
		);
		miscProperties.setEra(Era.PERMIAN);
		miscProperties.setMaxHeadRotation(20.0F, 46.0F);
		miscProperties.setBabyAnimations();
		miscProperties.setGuidebookScaling(
				new float[]{1.2F, 2.0F}
		);
		miscProperties.setGuidebookOffset(
				new Vec2(-1F, 0), new Vec2(0, 0)
		);
		miscProperties.setExtinct();
		miscProperties.setExperimental(true);
		miscProperties.disableBabyGuidebook();
		miscProperties.setVersion(Versions.TOYS_K);
	}

	@Override
	protected void applySocialProperties(
			JSSocialGroupProperties<CoelurusEntity> socialGroupProperties) {
		// The hunt list mixes broad vanilla types (Player, Animal, Monster, AbstractVillager) with
		// specific entity classes, all passed as one varargs call.
		socialGroupProperties.addHuntTargets(
				Player.class, Animal.class, Monster.class, AbstractVillager.class,
				DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class,
				ProcompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, CompsognathusEntity.class
		);
		// The scared-of list shares no class with the hunt list above, so no entity type is both
		// prey and threat.
		socialGroupProperties.addScaredOf(
				VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
				TyrannosaurusEntity.class, ProceratosaurusEntity.class, HerrerasaurusEntity.class,
				DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class
		);
		// The herd target is the same class this animal is parameterized on, so instances group
		// with other CoelurusEntity mobs.
		socialGroupProperties.addHerdTargets(
				CoelurusEntity.class
		);
		// Leader distances are written as squares: 30 * 30.0F gives 900 for the maximum and 20 *
		// 20.0F gives 400 for the minimum, which keeps the maximum above the minimum.
		socialGroupProperties.setMaxDistanceToPackLeader(30 * 30.0F);
		socialGroupProperties.setMinDistanceToPackLeader(20 * 20.0F);
		socialGroupProperties.setMaxHerdSize(7);
		socialGroupProperties.setNaturalAggression(0.2F);
	}

	@Override
	protected void applyItemProperties(JSItemProperties<CoelurusEntity> itemProperties) {
		itemProperties.setEggtype(EggType.ALLIGATOR);
		// Each pair holds two hex color ints, with a separate pair for males; the second value,
		// 0x131111, is the same in both pairs.
		itemProperties.setSpawnEggColors(0xA86828, 0x131111);
		itemProperties.setSpawnEggColorsMale(0xA8421C, 0x131111);
	}

	@Override
	protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity> attributes,
	                                        EntityBaseProperties<CoelurusEntity> base) {
		base.setAnimalType(AnimalType.REPTILE);
		base.setFov(90.0);
		base.setMaxTurnRate(45.0);
		base.setTurnSmoothRate(0.7);
		base.setSizeDimorphism(30.0);
		base.setRenderScale(0.478f);
		// The locator is created and switched to adult-only in one chained expression, so
		// setLocator stores whatever setAdultOnly returns.
		base.setLocator(new JSAnimalBaseLocator<CoelurusEntity>().setAdultOnly());
		base.setBabyAnimations();

		attributes.setPersistent();
		attributes.setWaterEfficiency(0.6F);
		// The constructor reference is the factory used to create entities, and it matches the
		// class's type argument.
		attributes.setEntityFactory(CoelurusEntity::new);
		attributes.setEyeHeight(0.95F);
		attributes.setCategory(MobCategory.CREATURE);

		// Health is 23 with a 0.6 by 0.8 size, both smaller than OrnithosuchusAnimal's 45 and 0.9
		// by 1.15.
		attributes.setMaxHealth(23.0d);
		attributes.setDimensions(0.6F, 0.8F);

		attributes.setTrackingRange(64D);
		// kmhToSpeed converts 21 km/h into the game's movement units, so speed is tuned here in
		// km/h rather than in raw attribute values.
		attributes.setMovementSpeed(JSUtils.kmhToSpeed(21.0D));
		attributes.setWaterEfficiency(0.8F);
		attributes.setRunningSpeedMultiplier(1.9F);
		attributes.setAttackDamage(10.0D);
		attributes.setAttackSpeed(2.0D);
		attributes.setAttackKnockback(0.5D);
		// Follow range matches the tracking range of 64, while the pathfinding range set next is
		// double that, at 128.
		attributes.setFollowRange(64D);
		attributes.setPathfindingRange(128D);
	}
}
