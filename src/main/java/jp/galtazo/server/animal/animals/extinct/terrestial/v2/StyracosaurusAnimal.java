/*
 * Configures the styracosaurus species. The constructor passes the id to AbstractJSAnimal and
 * installs a herbivore animator, and each apply override fills the property builder it receives.
 * Taken together, these set growth, a herbivore diet, guidebook text, herd and flee lists, egg
 * items, and attribute values. The class holds no fields, so the overrides share no state.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class StyracosaurusAnimal extends AbstractJSAnimal<StyracosaurusEntity> {

    public StyracosaurusAnimal() {
        super("styracosaurus");
        // The animator is assigned only after super returns, so the base constructor runs before
        // this class has set an animator.
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<StyracosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The next-stage scaling here is 1, well above the 0.2 per-stage scaling set just before
        // it.
        geneticProperties.addGrowthNextStageScaling(1);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        // This cap is three times the two-day per-stage maximum, since both are day counts
        // converted to ticks and narrowed to int.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<StyracosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts 7 days and food 5, so hunger arrives two days before thirst.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<StyracosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{3f, 1.35f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0), new Vec2(3.85f, 0));
        // This is the only one of these misc settings that scales the species for a machine
        // display.
        miscProperties.setMachineScale(0.85f);
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        // The three literals are joined with spaces kept at the ends of the first two, so removing
        // either trailing space would run two words together.
        miscProperties.setGuideBookDescription(
                "Styracosaurus is an extinct genus of herbivorous ceratopsian " +
                        "dinosaur from the Late Cretaceous. It had four to six long parietal spikes extending " +
                        "from its neck frill, a smaller jugal horn on each of its cheeks.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Styracosaurus ovatus");
        miscProperties.setAdvancementTitle("On a Warpath");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<StyracosaurusEntity> socialGroupProperties) {
        // The herd list includes TriceratopsEntity, so a herd can contain members of another
        // species as well as this one.
        socialGroupProperties.addHerdTargets(
                StyracosaurusEntity.class,
                TriceratopsEntity.class
        );

        // Besides predator species, this list includes VisitorEntity and an entity from the avian
        // package.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                VisitorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                LudodactylusEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // The herd cap is 20, and the leader distance bounds of 800 and 3200 keep a 1:4 ratio.
        // Nesting is not enabled for this species.
        socialGroupProperties.setMaxHerdSize(20);
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<StyracosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Unlike the pairs for some species, the default and male colour pairs here differ in both
        // values.
        itemProperties.setSpawnEggColors(2897719, 10450972);
        itemProperties.setSpawnEggColorsMale(4870462, 8135452);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<StyracosaurusEntity> attributes, EntityBaseProperties<StyracosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(55);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.7f);
        // Render scale stays at 1, so the body size comes from the dimensions and size class
        // rather than a visual shrink.
        base.setRenderScale(1);
        base.setLocator(new JSAnimalBaseLocator<>());
        attributes.setPersistent();
        attributes.setEntityFactory(StyracosaurusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90);
        attributes.setDimensions(1.2f, 1.8f);
        attributes.setMovementSpeed(0.12f);
        attributes.setWaterEfficiency(0.8f);
        // A running multiplier of 3 on base movement 0.12 gives 0.36 if it scales that base speed.
        attributes.setRunningSpeedMultiplier(3f);
        attributes.setAttackDamage(25.5f);
        attributes.setAttackSpeed(1f);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64f);
        // The tracking range matches the 64-block follow range set just above.
        attributes.setTrackingRange(64f);
    }
}
