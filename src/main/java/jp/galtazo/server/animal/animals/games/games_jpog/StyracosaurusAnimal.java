/*
 * Configures the Styracosaurus species through the same AbstractJSAnimal hooks. The constructor
 * sets the name, the herbivore animator and a dedicated behaviour set, and each apply method fills
 * one property holder typed to StyracosaurusEntity with constant values. The settings cover growth
 * timing, diet and reserves, the Cretaceous era and guidebook text, herd partners and feared
 * entities, egg type, colours and the plushie flag, and size, speed and combat attributes. The
 * class keeps no fields, so the order in which the hooks run does not change the values written.
 */
package jp.galtazo.server.animal.animals.games.games_jpog;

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
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.games.games_jpog.StyracosaurusBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class StyracosaurusAnimal extends AbstractJSAnimal<StyracosaurusEntity> {
    public StyracosaurusAnimal() {
        super("styracosaurus");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        // Unlike the shared herbivore behaviour set built with numeric arguments, this class is
        // created with no arguments, so its tuning lives inside StyracosaurusBehaviourSet itself.
        this.setTaskProvider(new StyracosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<StyracosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // A next-stage scaling of 1.0 is well above the 0.35 Dryosaurus uses. The 4-hour stage
        // limit and 6.5-hour cap, each truncated to int ticks, are also larger than the Dryosaurus
        // figures of 1.5 and 3 hours.
        geneticProperties.addGrowthNextStageScaling(1.0f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4));

        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6.5f));
        geneticProperties.setEggRenderScale(1.4f);

        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<StyracosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        // Seven days of water and five of food, both truncated to int ticks, give larger reserves
        // than the two and one days set for Dryosaurus.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<StyracosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);

        miscProperties.setMaxHeadRotation(25, 30);
        miscProperties.setGuidebookScaling(new float[]{3.0f, 1.5f});
        miscProperties.setGuidebookOffset(new Vec2(2.23f,0f), new Vec2(2.35f,0f));

        // Of the two species in this document, only this one sets a machine scale.
        miscProperties.setMachineScale(0.85f);

        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JPOG);
        miscProperties.setGuideBookDescription("Styracosaurus is an extinct genus of herbivorous ceratopsian dinosaur from the Late Cretaceous. It had four to six long parietal spikes extending from its neck frill, a smaller jugal horn on each of its cheeks.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Styracosaurus albertensis");
        miscProperties.setAdvancementTitle("On a Warpath");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<StyracosaurusEntity> socialGroupProperties) {
        // Herd targets are listed as explicit classes, its own and TriceratopsEntity, instead of a
        // shared pool constant. Adding a partner species therefore means appending its class here.
        socialGroupProperties.addHerdTargets(StyracosaurusEntity.class, TriceratopsEntity.class);
        // VisitorEntity appears among the feared classes beside the predators, so this species is
        // also set to fear visitors, which Dryosaurus does not list.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VisitorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, LudodactylusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);

        // The herd size is capped at 20, half the Dryosaurus cap of 40, while the leader distances
        // of 3200 and 800 are the same.
        socialGroupProperties.setMaxHerdSize(20);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<StyracosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(2897719, 10450972);
        itemProperties.setSpawnEggColorsMale(4870462, 8135452);
        // The plushie flag is turned on only for this species; Dryosaurus never sets it.
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<StyracosaurusEntity> attributes, EntityBaseProperties<StyracosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0D);
        base.setMaxTurnRate(40.0D);
        base.setSizeDimorphism(55.0D);
        // A MEDIUM size class with a render scale of 1.0 contrasts with SMALL and 0.5 for
        // Dryosaurus.
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.7f);
        base.setRenderScale(1.0D);
        base.setLocator(new JSAnimalBaseLocator<>());
        attributes.setPersistent();
        attributes.setEntityFactory(StyracosaurusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90.0f);
        attributes.setDimensions(1.2f, 1.8f);
        attributes.setMovementSpeed(0.12f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.0f);
        // Attack damage of 25.5 comes with zero knockback. Attack speed and tracking range are set
        // here but never in DryosaurusAnimal.
        attributes.setAttackDamage(25.5f);
        attributes.setAttackSpeed(1.0f);
        attributes.setAttackKnockback(0.0f);
        attributes.setFollowRange( 64.0f);
        attributes.setPathfindingRange(128.0f);
        attributes.setTrackingRange(64.0f);
    }
}
