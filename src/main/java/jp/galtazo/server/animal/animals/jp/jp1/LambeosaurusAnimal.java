/*
 * Defines the lambeosaurus species almost entirely as configuration values. The constructor sets
 * the registry name, a herbivore animator and a large-herbivore task provider. Each overridden
 * apply method then fills only the property object it is given, and the methods share no fields,
 * so one group of settings can be changed without touching the others. Together the values
 * describe a Cretaceous herbivore: its growth and diet limits, guidebook text, herding and fear
 * rules, egg item colours, and body and movement attributes.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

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
import jp.galtazo.server.animal.entity.jp.jp1.LambeosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSLargeHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

/**
 * The generic argument binds every property object below, and the entity factory, to
 * LambeosaurusEntity.
 */
public class LambeosaurusAnimal extends AbstractJSAnimal<LambeosaurusEntity> {
	public LambeosaurusAnimal() {
		super("lambeosaurus");
		setAnimator(new BasicHerbivoreAnimations<>());
		// The four integers are passed by position; the first two, 80 and 20, are the same factors
		// that applySocialProperties multiplies by 40 for the pack leader distances.
		setTaskProvider(new JSLargeHerbivoreBehaviourSet<>(80, 20, 11, 60));
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<LambeosaurusEntity> geneticProperties) {
		geneticProperties.addGrowthStageScaling(0.12f);
		geneticProperties.addGrowthStageSize(0.4f, 0.50f);
		geneticProperties.addGrowthNextStageScaling(1.5f);
		// toTickHours takes hours as a float and the cast to int drops any fractional tick, so 1.5
		// hours becomes the stage maximum and 5 hours the overall progress cap.
		geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(1.5f));
		geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(5));
		geneticProperties.setEggRenderScale(1.4f);
		geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<LambeosaurusEntity> metabolismProperties) {
		metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
		// Both maxima are converted from in-game days to ticks and truncated to int, which makes
		// the water maximum (6 days) larger than the food maximum (4 days).
		metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
		metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4));
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<LambeosaurusEntity> miscProperties) {
		miscProperties.setEra(Era.CRETACEOUS);
		miscProperties.setMaxHeadRotation(25,30);
		// The two scale factors go in a two-element array, while the offsets on the next line are
		// passed as two separate Vec2 values.
		miscProperties.setGuidebookScaling(new float[]{2.5F, 0.875F});
		miscProperties.setGuidebookOffset(new Vec2(1.0f, 0.0f), new Vec2(6F,0.0f));
		// Baby animations are enabled even though the baby guidebook entry is disabled on the next
		// line, so the two settings are independent.
		miscProperties.setBabyAnimations();
		miscProperties.disableBabyGuidebook();
		miscProperties.enableGuidebookPose();
		miscProperties.setExtinct();
		miscProperties.setGuideBookDescription(
				"Lambeosaurus was an hadrosaur which roamed what is now the North American Montana and Alberta. Lambeosaurus' large size can be attributed to what is now Magnapaulia," +
				" formerly Lambeosaurus laticaudus."
		);
		miscProperties.setGuideBookSource("North America");
		miscProperties.setGuideBookScientificName("Lambeosaurus lambei");
		miscProperties.setAdvancementTitle("We've got a Like-osaurus!");
		miscProperties.setVersion(Versions.JP1);
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<LambeosaurusEntity> socialGroupProperties) {
		// Fear applies only to the twelve entity classes listed here; a predator whose class is
		// not in this list is not added as a threat by this method.
		socialGroupProperties.addScaredOf(
				VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class,
				AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class,
				HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class,
				CarcharadontosaurusEntity.class
		);
		socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
		socialGroupProperties.setMaxHerdSize(40);
		// 80 * 40 gives a maximum distance of 3200 and 20 * 40 gives a minimum of 800, so the
		// minimum stays below the maximum.
		socialGroupProperties.setMaxDistanceToPackLeader(80 * 40);
		socialGroupProperties.setMinDistanceToPackLeader(20 * 40);
	}

	@Override
	protected void applyItemProperties(JSItemProperties<LambeosaurusEntity> itemProperties) {
		itemProperties.setEggtype(EggType.ALLIGATOR);
		// The first colour is packed from RGB parts as R*65536 + G*256 + B, so 107, 114, 117 gives
		// 0x6B7275, the same form as the hex literal 0x323846 that follows.
		itemProperties.setSpawnEggColors(107 * 256 * 256 + 114 * 256 + 117, 0x323846);
		// Male colours use the same packing: 42, 47 and 59 give 0x2A2F3B, paired with 0x1E7FA0.
		itemProperties.setSpawnEggColorsMale(42 * 256 * 256 + 47 * 256 + 59, 0x1E7FA0);
	}

	@Override
	protected void applyTravelersProperties(
			EntityAttributeProperties<LambeosaurusEntity> attributes,
			EntityBaseProperties<LambeosaurusEntity> base
	) {
		base.setAnimalType(AnimalType.REPTILE);
		base.setFov(90);
		base.setSizeDimorphism(60);
		base.setSizeClass(AnimalSizeClass.MEDIUM);
		base.setTurnSmoothRate(0.5D);
		base.setMaxTurnRate(30D);
		base.setRenderScale(1.85d);
		// Unlike the mesolimulus, this animal keeps the base locator and only marks it adult-only,
		// so model lookup is not overridden.
		base.setLocator(new JSAnimalBaseLocator<LambeosaurusEntity>().setAdultOnly());

		attributes.setPersistent();
		// The constructor reference is how the attribute set creates new LambeosaurusEntity
		// instances.
		attributes.setEntityFactory(LambeosaurusEntity::new);
		attributes.setEyeHeight(0.9f);
		attributes.setCategory(MobCategory.CREATURE);
		attributes.setMaxHealth(120);
		// The hitbox width of 2.15 and height of 3.2 are set separately from the 0.9 eye height
		// above.
		attributes.setDimensions(2.15f, 3.2f);
		attributes.setMovementSpeed(0.175F);
		attributes.setWaterEfficiency(0.8f);
		// Running multiplies the 0.175 base speed by 2.2, which gives 0.385.
		attributes.setRunningSpeedMultiplier(2.2f);
		attributes.setAttackDamage(17.5);
		attributes.setAttackSpeed(1.0f);
		attributes.setAttackKnockback(0.0f);
		attributes.setFollowRange(64);
		attributes.setPathfindingRange(128);
		// Follow and tracking ranges are both 64, while pathfinding reaches twice as far at 128.
		attributes.setTrackingRange(64);
	}
}
