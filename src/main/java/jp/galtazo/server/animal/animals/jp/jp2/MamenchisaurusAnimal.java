/*
 * Defines one species by subclassing AbstractJSAnimal. The constructor passes the species key up
 * and attaches an animation set and a behaviour provider. Each overridden apply method then writes
 * fixed values into the property object it is handed: growth and genes, diet limits, guidebook and
 * version data, herding, egg items, and entity attributes. The methods share no fields and read
 * nothing back, so each block can be edited on its own. The only values worked out here are tick
 * durations, one speed conversion and a few constant products.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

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
import jp.galtazo.server.animal.entity.jp.jp2.MamenchisaurusEntity;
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

public class MamenchisaurusAnimal extends AbstractJSAnimal<MamenchisaurusEntity> {
	public MamenchisaurusAnimal() {
		super("mamenchisaurus");
		setAnimator(new BasicHerbivoreAnimations<>());
		setTaskProvider(new JSLargeObservingCarnivoreBehaviourSet<>());
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<MamenchisaurusEntity> geneticProperties) {
		geneticProperties.addGrowthStageScaling(0.2F);
		geneticProperties.addGrowthStageSize(0.4F, 0.5F);
		geneticProperties.addGrowthNextStageScaling(2.25F);
		// JSUtils.toTickHours turns 12.5 hours into a tick count, and the int cast drops any
		// fractional tick. The progress cap on the next line uses the same conversion with 22.5,
		// so the cap stays above this per-stage value.
		geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(12.5F));
		geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(22.5F));
		geneticProperties.setEggRenderScale(1.4f);
		// Called with no gene constants, unlike MapusaurusAnimal, which lists two cosmetic genes
		// here.
		geneticProperties.addSupportedGenes();
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<MamenchisaurusEntity> metabolismProperties) {
		metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
		// The water and food limits are given in in-game days (7 and 5) and converted to ticks,
		// truncated by the cast.
		metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7.0F));
		metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5.0F));
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<MamenchisaurusEntity> miscProperties) {
		miscProperties.setEra(Era.JURASSIC);
		miscProperties.setMaxHeadRotation(25.0F, 30.0F);
		// Two guidebook scale factors are set here. The two offsets on the next line both have a y
		// component of 0.
		miscProperties.setGuidebookScaling(new float[]{2.4f, 0.33f});
		miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0), new Vec2(15.5f, 0));
		miscProperties.setBabyAnimations();
		// The guidebook entry for babies is disabled even though baby animations are enabled on
		// the line above.
		miscProperties.disableBabyGuidebook();
		miscProperties.setExperimental(true);
		miscProperties.enableGuidebookPose();
		miscProperties.setExtinct();
		miscProperties.setVersion(Versions.JP2);
		// The two string literals are joined at compile time into one description sentence.
		miscProperties.setGuideBookDescription("Mamenchisaurus is an extinct genus of sauropod dinosaurs known for their remarkably long necks, " +
				"which made up nearly half the total body length.");
		miscProperties.setGuideBookSource("China");
		miscProperties.setGuideBookScientificName("M. sinocanadorum");
		miscProperties.setAdvancementTitle("Never Forgotten");
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<MamenchisaurusEntity> socialGroupProperties) {
		// Herd targets come from the shared GenericHerdPool.BASE_HERBIVORE_POOL rather than from a
		// list of classes.
		socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
		socialGroupProperties.setMaxHerdSize(40);
		// The distances are products: the maximum is 80*40 = 3200 and the minimum below is 80*10 =
		// 800, so the minimum is a quarter of the maximum.
		socialGroupProperties.setMaxDistanceToPackLeader(80*40);
		socialGroupProperties.setMinDistanceToPackLeader(80*10);
		socialGroupProperties.enableNesting();
	}

	@Override
	protected void applyItemProperties(JSItemProperties<MamenchisaurusEntity> itemProperties) {
		itemProperties.setEggtype(EggType.OSTRICH);
		// Each spawn egg colour pair is written as a binary literal with underscores separating
		// three 8-bit groups. The male variant on the next line supplies its own pair.
		itemProperties.setSpawnEggColors(0b01101011_01010010_00110010, 0b00101101_00011100_00011100);
		itemProperties.setSpawnEggColorsMale(0b01111000_01010111_00110001, 0b00110100_00011111_00011110);
	}

	@Override
	protected void applyTravelersProperties(EntityAttributeProperties<MamenchisaurusEntity> attributes, EntityBaseProperties<MamenchisaurusEntity> base) {
		base.setAnimalType(AnimalType.REPTILE);
		base.setFov(90);
		base.setMaxTurnRate(10f);
		// This evaluates to 180.0. MapusaurusAnimal uses the same 450 base with a 0.2 factor.
		base.setSizeDimorphism(0.4d * 450d);
		base.setRenderScale(2.8f);
		// The locator is built and restricted to adults in one chained expression before it is
		// handed to base.
		base.setLocator(new JSAnimalBaseLocator<>()
				.setAdultOnly()
		);
		// Baby animations are enabled both on the base properties here and on the misc properties
		// above.
		base.setBabyAnimations();
		base.setTurnSmoothRate(0.1f);
		attributes.setPersistent();
		attributes.setEntityFactory(MamenchisaurusEntity::new);
		attributes.setEyeHeight(0.95f);
		attributes.setCategory(MobCategory.CREATURE);
		// 80*5 gives a maximum health of 400.
		attributes.setMaxHealth(80*5);
		attributes.setDimensions(4.1f, 5.5f);
		// 16*4 gives a tracking range of 64.
		attributes.setTrackingRange(16*4);
		attributes.setMovementSpeed(
				JSUtils.kmhToSpeed(28.5)
		);
		attributes.setWaterEfficiency(1);
		attributes.setSwimmingSpeedMultiplier(1.3f);
		attributes.setRunningSpeedMultiplier(2.25f);
		attributes.setAttackDamage(45.0f);
		attributes.setAttackSpeed(4);
		attributes.setAttackKnockback(1);
		attributes.setFollowRange(64);
		attributes.setPathfindingRange(128);
	}
}
