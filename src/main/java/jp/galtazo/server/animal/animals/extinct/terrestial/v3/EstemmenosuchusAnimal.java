/*
 * Configures the estemmenosuchus species through the AbstractJSAnimal hooks, with
 * EstemmenosuchusEntity as the type for every property call and for the factory. The constructor
 * sets the species key and a basic herbivore animator. The hooks then fill in growth stages and
 * cosmetic genes, a herbivore diet with food and water capacities, misc and guidebook data, social
 * lists and herd limits, egg data and entity attributes. The class declares no fields, so all
 * configuration is held by the property objects each hook receives.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v3;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v3.EstemmenosuchusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v3.MinmiEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Definition of the estemmenosuchus. Most values match the coelophysis definition; the differences
 * are the entity type, animator, diet, empty hunt and fear lists, herd target, turn rate, render
 * scale and dimensions.
 */
public class EstemmenosuchusAnimal extends AbstractJSAnimal<EstemmenosuchusEntity> {

	public EstemmenosuchusAnimal()
	{
		// The species key goes to the base constructor, then BasicHerbivoreAnimations becomes the
		// animator, in place of the deinosuchus and velociraptor animators used by the other two
		// definitions.
		super("estemmenosuchus");
		this.setAnimator(new BasicHerbivoreAnimations());
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<EstemmenosuchusEntity> geneticProperties) {
		// Growth
		geneticProperties.<EstemmenosuchusEntity>addGrowthStageScaling(0.2F);
		geneticProperties.<EstemmenosuchusEntity>addGrowthStageSize(0.4F, 0.5F);
		geneticProperties.<EstemmenosuchusEntity>addGrowthNextStageScaling(0.87F);
		geneticProperties.<EstemmenosuchusEntity>addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2F));
		// The 6F cap is three times the 2F stage maximum; the coelophysis definition passes the
		// same cap as the integer 6.
		geneticProperties.<EstemmenosuchusEntity>setGrowthProgressCap((int)JSUtils.toTicksMCDays(6F));

		// Genetics
		geneticProperties.<EstemmenosuchusEntity>addSupportedGenes(
			JSGenetics.RIVER_COSMETIC,
			JSGenetics.STEPPE_COSMETIC,
			JSGenetics.TUNDRA_COSMETIC
		);
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<EstemmenosuchusEntity> metabolismProperties) {
		// The diet type and the Diets entry both name the herbivore group here, and the Diets
		// constant is passed directly rather than wrapped in a lambda.
		metabolismProperties.<EstemmenosuchusEntity>setDiet(
			AnimalDietType.HERBIVORE,
			Diets.HERBIVORE
		);
		metabolismProperties.<EstemmenosuchusEntity>setMaxWater((int)JSUtils.toTicksMCDays(2F));
		// Food capacity is half the two-day water capacity set on the line above.
		metabolismProperties.<EstemmenosuchusEntity>setMaxFood((int)JSUtils.toTicksMCDays(1F));
		metabolismProperties.<EstemmenosuchusEntity>setStalkingSpeedMultiplier(0.7F);
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<EstemmenosuchusEntity> miscProperties) {
		miscProperties.<EstemmenosuchusEntity>setEra(Era.JURASSIC);
		miscProperties.<EstemmenosuchusEntity>setMaxHeadRotation(20F, 46F);
		miscProperties.<EstemmenosuchusEntity>setBabyAnimations();
		miscProperties.<EstemmenosuchusEntity>setGuidebookScaling(1.2F, 2.0F);
		// The first guidebook offset shifts by -1 on x and the second stays at zero, while the
		// scaling pair is 1.2F and 2.0F.
		miscProperties.<EstemmenosuchusEntity>setGuidebookOffset(new Vec2(-1F, 0F), new Vec2(0F, 0F));
		miscProperties.<EstemmenosuchusEntity>setExtinct();
		miscProperties.<EstemmenosuchusEntity>disableBabyGuidebook();
		miscProperties.<EstemmenosuchusEntity>setVersion(Versions.VERSION_3);
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<EstemmenosuchusEntity> socialGroupProperties) {
		// No classes are passed to this call or to the addScaredOf call below it.
		socialGroupProperties.<EstemmenosuchusEntity>addHuntTargets(
		);
		socialGroupProperties.<EstemmenosuchusEntity>addScaredOf(
		);
		socialGroupProperties.<EstemmenosuchusEntity>addHerdTargets(
			MinmiEntity.class
		);
		// The pack-leader distances run from 400F to 900F, and herd size stops at seven.
		socialGroupProperties.<EstemmenosuchusEntity>setMaxDistanceToPackLeader(900F);
		socialGroupProperties.<EstemmenosuchusEntity>setMinDistanceToPackLeader(400F);
		socialGroupProperties.<EstemmenosuchusEntity>setMaxHerdSize(7);
		// Natural aggression of 0.2F is the same value coelophysis uses.
		socialGroupProperties.<EstemmenosuchusEntity>setNaturalAggression(0.2F);
	}

	@Override
	protected void applyItemProperties(JSItemProperties<EstemmenosuchusEntity> itemProperties) {
		itemProperties.<EstemmenosuchusEntity>setEggtype(EggType.ALLIGATOR);
		itemProperties.<EstemmenosuchusEntity>setSpawnEggColors(5198150, 6311270);
		itemProperties.<EstemmenosuchusEntity>setSpawnEggColorsMale(6055989, 4931922);
	}

	@Override
	protected void applyTravelersProperties(EntityAttributeProperties<EstemmenosuchusEntity> attributes, EntityBaseProperties<EstemmenosuchusEntity> base) {
		base.<EstemmenosuchusEntity>setAnimalType(AnimalType.REPTILE);
		base.<EstemmenosuchusEntity>setFov(90D);
		// A turn rate of 35 is lower than the 45 of the other two definitions, with 0.5D smoothing
		// as in parasuchus.
		base.<EstemmenosuchusEntity>setMaxTurnRate(35);
		base.<EstemmenosuchusEntity>setTurnSmoothRate(0.5D);
		base.<EstemmenosuchusEntity>setSizeDimorphism(20D);
		// A render scale of 0.6F is the largest of the three definitions. The 1.15F by 1.35F
		// dimensions below also exceed those of parasuchus (1.0 by 1.2) and coelophysis (0.65 by
		// 0.9).
		base.<EstemmenosuchusEntity>setRenderScale(0.6F);
		// The chained setAdultOnly call marks the locator adult-only before setLocator stores it.
		base.<EstemmenosuchusEntity>setLocator(new JSAnimalBaseLocator<EstemmenosuchusEntity>().setAdultOnly());
		base.<EstemmenosuchusEntity>setBabyAnimations();

		// setPersistent runs first among the attribute calls, as in coelophysis.
		attributes.<EstemmenosuchusEntity>setPersistent();
		attributes.<EstemmenosuchusEntity>setWaterEfficiency(0.6F);
		// Each entity the factory creates comes from the EstemmenosuchusEntity constructor
		// reference.
		attributes.<EstemmenosuchusEntity>setEntityFactory(EstemmenosuchusEntity::new);
		attributes.<EstemmenosuchusEntity>setEyeHeight(0.95F);
		attributes.<EstemmenosuchusEntity>setCategory(MobCategory.CREATURE);
		attributes.<EstemmenosuchusEntity>setMaxHealth(16.5D);
		attributes.<EstemmenosuchusEntity>setDimensions(1.15F, 1.35F);
		attributes.<EstemmenosuchusEntity>setTrackingRange(64D);
		// kmhToSpeed receives 21.0, the same input coelophysis uses, so both definitions get the
		// same converted speed.
		attributes.<EstemmenosuchusEntity>setMovementSpeed(JSUtils.kmhToSpeed(21.0D));
		attributes.<EstemmenosuchusEntity>setWaterEfficiency(0.8F);
		attributes.<EstemmenosuchusEntity>setRunningSpeedMultiplier(1.9F);
		// Damage of 4.5D, attack speed of 2D and knockback of 0.5D repeat the coelophysis combat
		// values.
		attributes.<EstemmenosuchusEntity>setAttackDamage(4.5D);
		attributes.<EstemmenosuchusEntity>setAttackSpeed(2D);
		attributes.<EstemmenosuchusEntity>setAttackKnockback(0.5D);
		// Follow range equals the 64D tracking range set earlier.
		attributes.<EstemmenosuchusEntity>setFollowRange(64D);
	}
}
