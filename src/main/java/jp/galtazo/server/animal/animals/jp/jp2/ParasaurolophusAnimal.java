/*
 * Configures the parasaurolophus species as a set of constant values on its own
 * ParasaurolophusEntity class. The constructor registers the id, a generic herbivore animator and
 * a herbivore behaviour set. Each overridden apply method fills one holder supplied by
 * AbstractJSAnimal: growth and gene data, food and water limits, guidebook text and flags, herd
 * and predator lists, egg and item data, and entity base and attribute values. Nothing is stored
 * on the class itself. The entity factory in applyTravelersProperties must create the same entity
 * type named in the class's type argument.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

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
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class ParasaurolophusAnimal extends AbstractJSAnimal<ParasaurolophusEntity> {
    public ParasaurolophusAnimal() {
        super("parasaurolophus");
        setAnimator(new BasicHerbivoreAnimations<>());
        // These five arguments are the same as in StegosaurusAnimal. Their meaning is defined by
        // JSBaseHerbivoreBehaviourSet, so change them there with care for both species.
        setTaskProvider(new JSBaseHerbivoreBehaviourSet<>(60, 40, 20, 11, 64));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ParasaurolophusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.09F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        // The next-stage scaling of 1.9 is about twenty times the per-stage scaling of 0.09 set
        // two lines above.
        geneticProperties.addGrowthNextStageScaling(1.9F);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(1.5f));
        // Growth progress is capped at 5 hours of ticks, against a 1.5-hour maximum per stage.
        // Both are truncated to int after JSUtils converts them.
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(5f));
        geneticProperties.setEggRenderScale(1.4f);
        // Three genes are supported: two regional cosmetics and LUX. A gene not listed here is not
        // declared for this species.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC, JSGenetics.RAINFOREST_COSMETIC, JSGenetics.LUX);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ParasaurolophusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water is set from 6 days and food from 4 days before conversion to ticks. The same pair
        // is used for the Stegosaurus.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(4f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ParasaurolophusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // Two scaling values are passed as an array, with two Vec2 offsets on the next line. The
        // Stegosaurus uses the same shape with different numbers.
        miscProperties.setGuidebookScaling(new float[]{4.5f, 0.75f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(6.4f, 0f));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP2);

        // The guidebook description, source, scientific name and advancement title are plain
        // literals set after the version. The Orodromeus sets only source and scientific name.
        miscProperties.setGuideBookDescription("A herbivorous dinosaur from the Late Cretaceous with a distinctive long, backward-curving crest. The crest may have been used for visual display, sound resonance, or thermoregulation. It likely lived in herds and fed on vegetation.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Parasaurolophus walkeri");
        miscProperties.setAdvancementTitle("The One With A Pompadour");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ParasaurolophusEntity> socialGroupProperties) {
        // Twelve predator classes are registered, drawn from several entity packages. A new
        // predator must be added here to make this species flee it.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // The full herbivore pool is used here, not the small pool chosen for the Orodromeus.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // 64 * 50 gives 3200, which stays above the 800 minimum on the next line.
        socialGroupProperties.setMaxDistanceToPackLeader(64 * 50);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ParasaurolophusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(15719077, 14461234);
        itemProperties.setSpawnEggColorsMale(14398237, 16294422);
        // The plushie flag is enabled here and for the Stegosaurus, but not for the Orodromeus.
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ParasaurolophusEntity> attributes, EntityBaseProperties<ParasaurolophusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setMaxTurnRate(40d);
        base.setTurnSmoothRate(0.4f);
        base.setFov(90);
        // A dimorphism of 90 matches the Stegosaurus and is well above the Orodromeus value of 20.
        base.setSizeDimorphism(90d);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        // The render scale is passed as a double literal, while the other two species pass floats.
        base.setRenderScale(1.75d);
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        attributes.setEntityFactory(ParasaurolophusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(2.5, 3.8f);
        attributes.setMovementSpeed(0.267f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.2f);
        // At 240, maximum health is much higher than the Orodromeus value of 11.5.
        attributes.setMaxHealth(240d);
        // Attack damage of 25 pairs with a knockback of 1 on the next line.
        attributes.setAttackDamage(25d);
        attributes.setAttackKnockback(1d);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
