/*
 * Defines the mesolimulus species with its own animator and a model locator of its own instead of
 * the shared herbivore setups. The animator checks cases in priority order on each call: it does
 * nothing once the entity is dead, it plays the flip transition while that is active, and
 * otherwise it sends walk or idle depending on movement. Food and water are switched off and no
 * social rules are added, so the configuration centres on guidebook text, items and small body
 * attributes. The locator caches the model path under a key built from the entity and "model", and
 * it derives that path from the animal's lower-cased name.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

import collinvht.travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import collinvht.travelers.server.animal.obj.TravelersMoveAnalysis;
import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.jp.jp1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.jp.jp1.MesolimulusBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class MesolimulusAnimal extends AbstractJSAnimal<MesolimulusEntity> {
	public MesolimulusAnimal() {
		super("mesolimulus");
		setAnimator(new JSAnimator<>() {
			@Override
			public void animate(
					MesolimulusEntity base,
					TravelersMoveAnalysis moveAnalysis,
					TravelersAnimalAnimationModule animationManager
			) {
				// The early return keeps any of the animations below from being sent for a dead
				// entity.
				if(base.isDead()) return;
				// The flipped flag is passed with the up, loop and down clips, where 20 and 25 go
				// to wrap for up and down; a true result means the transition handles this call,
				// so walk or idle must not override it.
				if(animationManager.playTransition(
						base.isFlipped(),
						JSAnimations.FLIP_UP.wrap(20),
						JSAnimations.FLIP_LOOP.wrap(),
						JSAnimations.FLIP_DOWN.wrap (25)
				)) {
					return;
				}
				// This point is reached only for a living entity with no flip transition playing,
				// and walk or idle is chosen again on every call.
				if(isMoving(moveAnalysis)) {
					JSAnimations.WALK.sendForEntity(base);
				}
				else {
					JSAnimations.IDLE.sendForEntity(base);
				}
			}
		});
		setTaskProvider(new MesolimulusBehaviourSet());
	}

	@Override
	protected void applyGeneticProperties(JSGeneticProperties<MesolimulusEntity> geneticProperties) {
		geneticProperties.addGrowthStageScaling(0.2f);
		geneticProperties.addGrowthStageSize(0.4f, 0.5f);
		// As in the other growth settings, the hours are turned into ticks and truncated: 5 hours
		// is the stage maximum and 6 hours the progress cap.
		geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(5));
		geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6));
		geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
	}

	@Override
	protected void applyMetabolismProperties(JSMetabolismProperties<MesolimulusEntity> metabolismProperties) {
		// The diet is set to NONE, and food and water are then each disabled by a separate call.
		metabolismProperties.setDiet(AnimalDietType.NONE, Diets.NONE);
		metabolismProperties.disableFood();
		metabolismProperties.disableWater();
	}

	@Override
	protected void applyMiscProperties(JSMiscProperties<MesolimulusEntity> miscProperties) {
		miscProperties.setGuidebookOffset(new Vec2(0.4F, 0.0f), new Vec2(1.3F, 0.095F));
		// The scale factors of 8.0 and 5.5 are far larger than the lambeosaurus values of 2.5 and
		// 0.875.
		miscProperties.setGuidebookScaling(new float[]{8.0F, 5.5F});
		miscProperties.setExtinct();
		miscProperties.setEra(Era.JURASSIC);
		miscProperties.setVersion(Versions.JP1);
		miscProperties.setGuideBookDescription(
				"An ancient genus of horseshoe crab dating back to the Jurassic. It resembled modern horseshoe crabs and is an example of evolutionary stability" +
						". These creatures lived in shallow marine environments and fed on small invertebrates."
		);
		miscProperties.setGuideBookSource("Europe, South-Asia");
		miscProperties.setGuideBookScientificName("Mesolimulus walchi");
		miscProperties.setAdvancementTitle("Living Fossil");
	}

	@Override
	protected void applySocialProperties(JSSocialGroupProperties<MesolimulusEntity> socialGroupProperties) {
		/* Intentionally left blank */
	}

	@Override
	protected void applyItemProperties(JSItemProperties<MesolimulusEntity> itemProperties) {
		itemProperties.setEggtype(EggType.SPIDER);
		// The R*65536 + G*256 + B packing turns 78, 68, 53 into 0x4E4435 and the male 111, 92, 68
		// into 0x6F5C44; both share the second colour 0x79351E.
		itemProperties.setSpawnEggColors(78 * 256 * 256 + 68 * 256 + 53, 0x79351E);
		itemProperties.setSpawnEggColorsMale(111 * 256 * 256 + 92 * 256 + 68, 0x79351E);
		itemProperties.setSampleColour(SampleColour.BLUE);
		itemProperties.setHasPlushie(true);
	}

	@Override
	protected void applyTravelersProperties(
			EntityAttributeProperties<MesolimulusEntity> attributes,
			EntityBaseProperties<MesolimulusEntity> base
	) {
		base.setAnimalType(AnimalType.CEPHALOPOD);
		base.setSizeClass(AnimalSizeClass.SMALL);
		base.setMaxTurnRate(90);
		base.setTurnSmoothRate(0.5D);
		base.setMaxHeadRotation(25, 30);
		// The general render scale is 0.47 and the male scale is 0.37; male dimensions of 0.45 by
		// 0.2 are likewise set apart from the general 0.5 by 0.25 given further down.
		base.setRenderScale(0.47f);
		base.setRenderScaleMale(0.37f);
		base.setSpecialRenderer();
		base.setSizeDimorphism(15);
		base.setAnimalType(AnimalType.AQUATIC_MAMMAL);
		base.setDimensionsMale(0.45f, 0.2f);
		base.setLocator(new JSAnimalBaseLocator<MesolimulusEntity>() {
			@Override
			public ResourceLocation getModelLocation(MesolimulusEntity entity) {
				final String key = makeCacheKey(entity, "model");
				try {
					// The loader lambda runs only when the key is missing from the cache, so the
					// name lookup and id creation happen once per key; a name of "Mesolimulus"
					// yields travelers/models/animal/jp1/mesolimulus/mesolimulus.geo.json.
					return cache.get(key, () -> {
						String entity_name = entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
						return JSCommon.createId("travelers/models/animal/jp1/" + entity_name + "/" + entity_name + ".geo.json");
					});
				} catch (ExecutionException e) {
					// A failure inside the loader arrives wrapped in ExecutionException and is
					// rethrown unchecked, because this override declares no checked exception.
					throw new RuntimeException(e);
				}
			}
		});

		attributes.setPersistent();
		attributes.setEntityFactory(MesolimulusEntity::new);
		attributes.setCategory(MobCategory.CREATURE);
		attributes.setEyeHeight(0.8f);
		attributes.setMaxHealth(40);
		attributes.setAttackDamage(4);
		attributes.setAttackSpeed(1);
		attributes.setDimensions(0.5f, 0.25f);
		attributes.setMovementSpeed(0.1f);
		// Running multiplies the 0.1 base speed by 1.2, which gives 0.12.
		attributes.setRunningSpeedMultiplier(1.2f);
	}
}
