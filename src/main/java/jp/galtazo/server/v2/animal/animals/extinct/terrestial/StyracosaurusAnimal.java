/*
 * Defines a medium herbivorous Cretaceous animal under the name "styracosaurus" for
 * AbstractJSAnimal, spawning as StyracosaurusEntity. It is animated by the
 * BasicHerbivoreAnimations set in the constructor. Each overridden hook receives one property
 * builder and writes constant values into it: growth, diet reserves, era and guidebook text, herd
 * and fear lists, egg appearance, then body size and combat attributes. Beyond what the
 * constructor hands to the base class, the class keeps no state of its own.
 */
package jp.galtazo.server.v2.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TriceratopsEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class StyracosaurusAnimal extends AbstractJSAnimal<StyracosaurusEntity> {
    public StyracosaurusAnimal() {
        super("styracosaurus");
        // The animator is set after super because Java requires the superclass constructor call to
        // come first.
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<StyracosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Next-stage scaling is 1 here against 0.35 for Segisaurus; the other growth numbers in
        // this method match that definition.
        geneticProperties.addGrowthNextStageScaling(1f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4F);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<StyracosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Reserves of 7 days of water and 5 of food, well above the carnivore's 2 and 1.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<StyracosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{2.4F, 1.2F});
        miscProperties.setGuidebookOffset(new Vec2(-1.2F, 0F), new Vec2(-0.1F, 0F));
        // Machine scale and the baby-guidebook switch are set only for this animal. The baby
        // guidebook is turned off even though baby animations are on.
        miscProperties.setMachineScale(0.85F);
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        //guidebook
        miscProperties.setGuideBookDescription("Styracosaurus is an extinct genus of herbivorous ceratopsian dinosaur from the Late Cretaceous. It had four to six long parietal spikes extending from its neck frill, a smaller jugal horn on each of its cheeks.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Styracosaurus ovatus");

        // Title for this animal's advancement. Like the guidebook strings above, it has no
        // counterpart in the Segisaurus definition.
        miscProperties.setAdvancementTitle("On a Warpath");

    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<StyracosaurusEntity> socialGroupProperties) {
        // Herds with its own kind and with TriceratopsEntity, up to 20 per group, with the same
        // 800 to 3200 leader distance window as Segisaurus.
        socialGroupProperties.addHerdTargets(StyracosaurusEntity.class,TriceratopsEntity.class);
        // Only a fear list is added; this definition gives the herbivore no hunt targets. The list
        // includes VisitorEntity, which Segisaurus hunts.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VisitorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, LudodactylusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(20);
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<StyracosaurusEntity> itemProperties) {
        // Ostrich-type egg. The male spawn egg changes both colours of the pair, not just one.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x2C3737, 0x9F781C);
        itemProperties.setSpawnEggColorsMale(0x4A513E, 0x7C231C);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<StyracosaurusEntity> attributes, EntityBaseProperties<StyracosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // A turn rate of 7 and a size dimorphism of 55 are far above the Segisaurus values of 0.25
        // and 15.
        base.setMaxTurnRate(7);
        base.setSizeDimorphism(55);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.7F);
        // A render scale of 1 here, against 0.21 for the smaller animal.
        base.setRenderScale(1.f);
        base.setLocator(new JSAnimalBaseLocator<>());
        attributes.setPersistent();
        attributes.setEntityFactory(StyracosaurusEntity::new);
        attributes.setEyeHeight(0.9F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(90);
        attributes.setDimensions(1.2F, 1.8F);
        // A slow base speed of 0.12 pairs with a running multiplier of 3, alongside 25.5 attack
        // damage despite the herbivore diet.
        attributes.setMovementSpeed(0.12F);
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(3);
        attributes.setAttackDamage(25.5);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
        // Tracking range is set only in this definition, equal to the follow range of 64.
        attributes.setTrackingRange(64);
    }
}
