/*
 * Configures the "ornithosuchus" species with OrnithosuchusEntity as its entity type, using the
 * same hook layout as LycaenopsAnimal. The constructor sets the id, a raptor-style animator and a
 * small-carnivore task provider, and each overridden apply method writes settings into the
 * properties object it is given. Besides the growth, diet, social, item and stat settings, this
 * class also supplies a guidebook description, source, scientific name and an advancement title.
 * No hook reads values back or keeps state in this class, and no fields are declared.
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
import jp.galtazo.server.animal.entity.toys.toys_k.OrnithosuchusEntity;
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

public class OrnithosuchusAnimal extends AbstractJSAnimal<OrnithosuchusEntity> {
	public OrnithosuchusAnimal() {
		super("ornithosuchus");
		this.setAnimator(new RaptorLikeAnimations<OrnithosuchusEntity>());
		// The first argument is 30 here versus 40 in LycaenopsAnimal; the remaining 16 and 9 are
		// the same in both.
		this.setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(30, 16, 9));
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<OrnithosuchusEntity> geneticProperties) {
		geneticProperties.addGrowthStageScaling(0.2F);
		geneticProperties.addGrowthStageSize(0.4F, 0.5F);
		geneticProperties.addGrowthNextStageScaling(0.87F);
		// Per-stage growth is 2.5 hours and the cap on the next line is 4.5 hours, each converted
		// to ticks and truncated to int by the cast; both exceed LycaenopsAnimal's 2 and 3 hours.
		geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2.5F));
		geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(4.5F));

		// Two cosmetic genes are registered in one varargs call.
		geneticProperties.addSupportedGenes(
				JSGenetics.SAVANNA_COSMETIC,
				JSGenetics.CHAOS_EFFECT_COSMETIC
		);
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<OrnithosuchusEntity> metabolismProperties) {
		metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
		// Water capacity is two in-game days of ticks and food capacity one day, the same as
		// LycaenopsAnimal.
		metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
		metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
		metabolismProperties.setStalkingSpeedMultiplier(0.7F);
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<OrnithosuchusEntity> miscProperties) {
		miscProperties.setEra(Era.TRIASSIC);
		miscProperties.setMaxHeadRotation(20.0F, 46.0F);
		miscProperties.setBabyAnimations();
		miscProperties.setGuidebookScaling(
				new float[]{1.2F, 3.0F}
		);
		// The second offset is (2.3, 0) where LycaenopsAnimal uses (0, 0), to go with a larger
		// second scaling value of 3.0 against 2.0.
		miscProperties.setGuidebookOffset(
				new Vec2(-1F, 0), new Vec2(2.3F, 0)
		);
		miscProperties.setExtinct();
		miscProperties.disableBabyGuidebook();
		miscProperties.setExperimental(true);
		miscProperties.setVersion(Versions.TOYS_K);

		miscProperties.setExperimental(true);
		// The three adjacent string literals are joined with + into a single compile-time
		// constant, and embedded quotes are escaped with \".
		miscProperties.setGuideBookDescription(
				"Ornithosuchus, meaning \"Bird Crocodile\", is an extinct genus of pseudosuchian from the Late Triassic of Scotland. " +
						"It was originally thought to be the ancestor of the carnosaurian dinosaurs (such as Allosaurus), " +
						"before it was revealed to be actually closer to crocodilians than dinosaurs."
		);
		miscProperties.setGuideBookSource("Scotland");
		miscProperties.setGuideBookScientificName("Ornithosuchus woodwardi");
		// The advancement title is set only here; LycaenopsAnimal sets none.
		miscProperties.setAdvancementTitle("Code name: \"Gnasher\"");
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<OrnithosuchusEntity> socialGroupProperties) {
		// The hunt list is the same set of classes as in LycaenopsAnimal: broad vanilla types
		// followed by specific entity classes.
		socialGroupProperties.addHuntTargets(
				Player.class, Animal.class, Monster.class, AbstractVillager.class,
				DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class,
				ProcompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, CompsognathusEntity.class
		);
		// The scared-of list also matches LycaenopsAnimal and shares no class with the hunt list
		// above.
		socialGroupProperties.addScaredOf(
				VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
				TyrannosaurusEntity.class, ProceratosaurusEntity.class, HerrerasaurusEntity.class,
				DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class
		);
		// Herds with its own class: no species herds with its own kind unless listed.
		socialGroupProperties.addHerdTargets(
				OrnithosuchusEntity.class
		);
		// Distances are written as squares, 900 for the maximum and 400 for the minimum, with a
		// herd cap of 7 set after them.
		socialGroupProperties.setMaxDistanceToPackLeader(30 * 30.0F);
		socialGroupProperties.setMinDistanceToPackLeader(20 * 20.0F);
		socialGroupProperties.setMaxHerdSize(7);
		socialGroupProperties.setNaturalAggression(0.2F);
	}

	@Override
	protected void applyItemProperties(JSItemProperties<OrnithosuchusEntity> itemProperties) {
		itemProperties.setEggtype(EggType.ALLIGATOR);
		// Female and male spawn eggs each get their own pair of hex colors; unlike
		// LycaenopsAnimal, no value is shared between the pairs.
		itemProperties.setSpawnEggColors(0x739085, 0x34464A);
		itemProperties.setSpawnEggColorsMale(0x798E75, 0x384541);
	}

	@Override
	protected void applyTravelersProperties(EntityAttributeProperties<OrnithosuchusEntity> attributes,
	                                        EntityBaseProperties<OrnithosuchusEntity> base) {
		base.setAnimalType(AnimalType.REPTILE);
		base.setFov(90.0);
		base.setMaxTurnRate(45.0);
		base.setTurnSmoothRate(0.8);
		// The size dimorphism of 40 and turn smoothing of 0.8 are both higher than
		// LycaenopsAnimal's 30 and 0.7.
		base.setSizeDimorphism(40.0);
		base.setRenderScale(0.5D);
		// The locator is made adult-only in a chained call before it is stored, as in
		// LycaenopsAnimal.
		base.setLocator(new JSAnimalBaseLocator<OrnithosuchusEntity>().setAdultOnly());
		base.setBabyAnimations();

		attributes.setPersistent();
		attributes.setWaterEfficiency(0.6F);
		// The factory builds OrnithosuchusEntity instances, matching the class's type argument.
		attributes.setEntityFactory(OrnithosuchusEntity::new);
		attributes.setEyeHeight(0.95F);
		attributes.setCategory(MobCategory.CREATURE);

		// Health 45 and size 0.9 by 1.15 make this the larger of the two species configured
		// alongside each other.
		attributes.setMaxHealth(45D);
		attributes.setDimensions(0.9F, 1.15F);

		attributes.setTrackingRange(64D);
		// The base speed is 18 km/h, converted by kmhToSpeed, and is paired with a running
		// multiplier of 3.0, against LycaenopsAnimal's 21 km/h and 1.9.
		attributes.setMovementSpeed(JSUtils.kmhToSpeed(18.0D));
		attributes.setWaterEfficiency(0.8F);
		attributes.setRunningSpeedMultiplier(3.0F);
		// Attack damage of 13 exceeds LycaenopsAnimal's 10, while attack speed and knockback are
		// the same in both.
		attributes.setAttackDamage(13.0D);
		attributes.setAttackSpeed(2.0D);
		attributes.setAttackKnockback(0.5D);
		// Follow range equals the tracking range of 64, and the pathfinding range is twice that,
		// at 128.
		attributes.setFollowRange(64D);
		attributes.setPathfindingRange(128D);
	}
}
