/*
 * Configures the coelophysis species on top of AbstractJSAnimal, using CoelurusEntity as the type
 * for every property call and for the factory's constructor reference. The constructor sets the
 * species key and a velociraptor animator. The apply hooks then fill in growth stages and three
 * cosmetic genes, a carnivore diet with water and food capacities, and era, guidebook and version
 * data. They also set a hunt list, a fear list of ten entity classes, a herd list with pack-leader
 * distances, egg data, and movement and combat attributes. No fields are declared, so all settings
 * live in the property objects each hook receives.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v3;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class CoelophysisAnimal extends AbstractJSAnimal<CoelurusEntity> {

	public CoelophysisAnimal()
	{
		// The key coelophysis goes to the base constructor before the animator is set, and the
		// animator is the velociraptor animation set.
		super("coelophysis");
		this.setAnimator(new VelociraptorAnimations());
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<CoelurusEntity> geneticProperties) {
		// Growth
		geneticProperties.<CoelurusEntity>addGrowthStageScaling(0.2F);
		geneticProperties.<CoelurusEntity>addGrowthStageSize(0.4F, 0.5F);
		// Next-stage scaling is 0.87F, well above the 0.5F used by parasuchus, while stage scaling
		// and stage size match it.
		geneticProperties.<CoelurusEntity>addGrowthNextStageScaling(0.87F);
		// A stage maximum of 2 days against a 6-day cap is one third of the cap. The cap call
		// passes the integer literal 6, where the estemmenosuchus definition passes 6F.
		geneticProperties.<CoelurusEntity>addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2F));
		geneticProperties.<CoelurusEntity>setGrowthProgressCap((int)JSUtils.toTicksMCDays(6));

		// Genetics
		geneticProperties.<CoelurusEntity>addSupportedGenes(
			JSGenetics.RIVER_COSMETIC,
			JSGenetics.STEPPE_COSMETIC,
			JSGenetics.TUNDRA_COSMETIC
		);
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<CoelurusEntity> metabolismProperties) {
		// Diets.CARNIVORE fills the same parameter that parasuchus fills with a lambda, so no
		// piscivore diet is added here.
		metabolismProperties.<CoelurusEntity>setDiet(
			AnimalDietType.CARNIVORE,
			Diets.CARNIVORE
		);
		// Water capacity is twice the food capacity: 2 days against 1.
		metabolismProperties.<CoelurusEntity>setMaxWater((int)JSUtils.toTicksMCDays(2F));
		metabolismProperties.<CoelurusEntity>setMaxFood((int)JSUtils.toTicksMCDays(1.0F));
		// A stalking speed multiplier of 0.7F appears only in the v3 definitions.
		metabolismProperties.<CoelurusEntity>setStalkingSpeedMultiplier(0.7F);
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<CoelurusEntity> miscProperties) {
		miscProperties.<CoelurusEntity>setEra(Era.JURASSIC);
		// Head rotation limits are set through the misc properties here. The two guidebook offsets
		// that follow move only the first point, by -1 on x.
		miscProperties.<CoelurusEntity>setMaxHeadRotation(20F, 46F);
		miscProperties.<CoelurusEntity>setBabyAnimations();
		miscProperties.<CoelurusEntity>setGuidebookScaling(1.2F, 2.0F);
		miscProperties.<CoelurusEntity>setGuidebookOffset(new Vec2(-1F, 0F), new Vec2(0F, 0F));
		miscProperties.<CoelurusEntity>setExtinct();
		miscProperties.<CoelurusEntity>disableBabyGuidebook();
		miscProperties.<CoelurusEntity>setVersion(Versions.VERSION_3);
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<CoelurusEntity> socialGroupProperties) {
		// Broad Minecraft classes Player, Animal, Monster and AbstractVillager sit beside specific
		// mod entity classes in one hunt list.
		socialGroupProperties.<CoelurusEntity>addHuntTargets(
			Player.class,
			Animal.class,
			Monster.class,
			AbstractVillager.class,
			DryosaurusEntity.class,
			BasiliskEntity.class,
			GoatEntity.class,
			OstrichEntity.class,
			ProcompsognathusEntity.class,
			MicroceratusEntity.class,
			OthnielaEntity.class,
			MicroceratusEntity.class,
			CompsognathusEntity.class
		);
		// Ten entity classes are listed as threats, compared with one for parasuchus.
		socialGroupProperties.<CoelurusEntity>addScaredOf(
			VelociraptorEntity.class,
			TroodonEntity.class,
			DilophosaurusEntity.class,
			TyrannosaurusEntity.class,
			ProceratosaurusEntity.class,
			HerrerasaurusEntity.class,
			DracovenatorEntity.class,
			AchillobatorEntity.class,
			BaryonyxEntity.class,
			MetriacanthosaurusEntity.class
		);
		// The herd list holds only the entity type this definition is parameterised with.
		socialGroupProperties.<CoelurusEntity>addHerdTargets(
			CoelurusEntity.class
		);
		// The maximum pack-leader distance of 900F stays above the minimum of 400F set on the next
		// line, and herd size is capped at seven.
		socialGroupProperties.<CoelurusEntity>setMaxDistanceToPackLeader(900F);
		socialGroupProperties.<CoelurusEntity>setMinDistanceToPackLeader(400F);
		socialGroupProperties.<CoelurusEntity>setMaxHerdSize(7);
		// Natural aggression of 0.2F is a fifth of the parasuchus value of 1.0F.
		socialGroupProperties.<CoelurusEntity>setNaturalAggression(0.2F);
	}

	@Override
	protected void applyItemProperties(JSItemProperties<CoelurusEntity> itemProperties) {
		// The egg type is ALLIGATOR, as in the other two definitions, and both spawn egg color
		// pairs are identical to the estemmenosuchus ones.
		itemProperties.<CoelurusEntity>setEggtype(EggType.ALLIGATOR);
		itemProperties.<CoelurusEntity>setSpawnEggColors(5198150, 6311270);
		itemProperties.<CoelurusEntity>setSpawnEggColorsMale(6055989, 4931922);
	}

	@Override
	protected void applyTravelersProperties(EntityAttributeProperties<CoelurusEntity> attributes, EntityBaseProperties<CoelurusEntity> base) {
		base.<CoelurusEntity>setAnimalType(AnimalType.REPTILE);
		// A field of view of 90D is set only in the v3 definitions; parasuchus sets none.
		base.<CoelurusEntity>setFov(90D);
		base.<CoelurusEntity>setMaxTurnRate(45);
		base.<CoelurusEntity>setTurnSmoothRate(0.7D);
		base.<CoelurusEntity>setSizeDimorphism(20D);
		// A render scale of 0.29F is the smallest of the three definitions, against 0.5 for
		// parasuchus and 0.6F for estemmenosuchus.
		base.<CoelurusEntity>setRenderScale(0.29F);
		// setLocator receives whatever setAdultOnly returns, so setAdultOnly has to hand back a
		// locator-compatible object for this chain to compile.
		base.<CoelurusEntity>setLocator(new JSAnimalBaseLocator<CoelurusEntity>().setAdultOnly());
		base.<CoelurusEntity>setBabyAnimations();

		// setPersistent is called before the remaining attributes; parasuchus does not call it.
		attributes.<CoelurusEntity>setPersistent();
		attributes.<CoelurusEntity>setWaterEfficiency(0.6F);
		attributes.<CoelurusEntity>setEntityFactory(CoelurusEntity::new);
		attributes.<CoelurusEntity>setEyeHeight(0.95F);
		// The CREATURE category is used here, unlike the water-creature category of parasuchus.
		attributes.<CoelurusEntity>setCategory(MobCategory.CREATURE);
		attributes.<CoelurusEntity>setMaxHealth(16.5D);
		attributes.<CoelurusEntity>setDimensions(0.65F, 0.9F);
		attributes.<CoelurusEntity>setTrackingRange(64D);
		// Speed comes from JSUtils.kmhToSpeed applied to 21.0, where parasuchus passes a raw
		// 0.16F.
		attributes.<CoelurusEntity>setMovementSpeed(JSUtils.kmhToSpeed(21.0D));
		attributes.<CoelurusEntity>setWaterEfficiency(0.8F);
		attributes.<CoelurusEntity>setRunningSpeedMultiplier(1.9F);
		attributes.<CoelurusEntity>setAttackDamage(4.5D);
		// An attack speed of 2D is twice the parasuchus value, while damage is 4.5D against 16D.
		attributes.<CoelurusEntity>setAttackSpeed(2D);
		attributes.<CoelurusEntity>setAttackKnockback(0.5D);
		// Follow range matches the 64D tracking range set above.
		attributes.<CoelurusEntity>setFollowRange(64D);
	}

}
