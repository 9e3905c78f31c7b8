/*
 * Defines one prehistoric herbivore species as values handed to builder objects, in the same
 * layout as ProceratosaurusAnimal above. The constructor sets the species key and a shared
 * herbivore animator. Each overridden apply method fills one property group on the builder passed
 * in, and the class holds no state of its own. Growth, water and food settings match the
 * carnivore's, while diet, era, herd size, predators and combat numbers differ. No hunt targets
 * are added anywhere in this class.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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

/**
 * Typed on ProtoceratopsEntity, so every builder passed to the hooks below and the registered
 * factory refer to that entity type.
 */
public class ProtoceratopsAnimal extends AbstractJSAnimal<ProtoceratopsEntity> {

    public ProtoceratopsAnimal() {
        // The key "protoceratops" is passed to the base constructor, and BasicHerbivoreAnimations
        // is a general animator class rather than one named for this species.
        super("protoceratops");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProtoceratopsEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.35F);
        // The stage maximum of 2 days and the cap of 6 days are both cast to int after conversion,
        // which drops any fractional tick.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4f);
        // No genes are named in this call, as with Proceratosaurus.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProtoceratopsEntity> metabolismProperties) {
        // Diet category and food set are both herbivore and are passed as separate arguments, so a
        // change to one must be matched in the other.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water at 2 days and food at 1 day give a water limit twice the food limit, the same
        // ratio as Proceratosaurus.
        metabolismProperties.setMaxWater( (int) JSUtils.toTicksMCDays(2F));
        metabolismProperties.setMaxFood( (int) JSUtils.toTicksMCDays(1F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProtoceratopsEntity> miscProperties) {
        // The era is Cretaceous here, against Jurassic for Proceratosaurus.
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25F, 30F);
        // The guidebook scale of 2.5 and offset x of 2.1 are the values that differ from
        // Proceratosaurus.
        miscProperties.setGuidebookScaling(new float[]{1.1F, 2.5F});
        miscProperties.setGuidebookOffset(new Vec2(-2F, 0F), new Vec2(2.1F, 0F));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Protoceratops is a genus of small protoceratopsid dinosaurs that lived in Asia during the Late Cretaceous, around 75 to 71 million years ago. The genus Protoceratops includes two species: P. andrewsi and the larger P. hellenikorhinus.");
        miscProperties.setGuideBookSource("China, Mongolia");
        miscProperties.setGuideBookScientificName("P. hellenikorhinus");
        miscProperties.setAdvancementTitle("Locked In Battle.");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProtoceratopsEntity> socialGroupProperties) {
        // Unlike the Proceratosaurus list, this one leaves out Velociraptor (added on its own
        // below) and adds Herrerasaurus and Dracovenator.
        socialGroupProperties.addScaredOf(TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(ProtoceratopsEntity.class);
        // Velociraptor is added to the scared-of set here, apart from the list above.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class);
        // A herd cap of 40 allows far larger groups than the 7 used for Proceratosaurus, while the
        // leader distance pair of 3200 and 800 is the same.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        socialGroupProperties.setMinDistanceToPackLeader(800F);
        // Nesting is enabled here as it is for Proceratosaurus.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProtoceratopsEntity> itemProperties) {
        // Chicken egg type; the colour ints are the default pair followed by the male pair.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(8692853, 13870663);
        itemProperties.setSpawnEggColorsMale(5869950, 13799725);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProtoceratopsEntity> attributes, EntityBaseProperties<ProtoceratopsEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(30);
        base.setMaxTurnRate(45);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // Render scale 0.8 and turn smoothing 0.5 are the base values that differ from
        // Proceratosaurus (0.5 and 0.7).
        base.setRenderScale(0.8f);
        base.setLocator(new JSAnimalBaseLocator<ProtoceratopsEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.5f);
        attributes.setPersistent();
        // The constructor reference creates ProtoceratopsEntity instances and must match the
        // class's type parameter.
        attributes.setEntityFactory(ProtoceratopsEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        // Health of 70 is just over twice the carnivore's 34, and attack damage of 19 exceeds its
        // 13.
        attributes.setMaxHealth(70D);
        attributes.setDimensions(0.75f, 1.4f);
        attributes.setMovementSpeed( 0.145F);
        attributes.setWaterEfficiency(0.8F);
        // A running multiplier of 2.4 on a base speed of 0.145 gives about 0.35, slightly above
        // the carnivore's figure of about 0.33 despite the lower base speed.
        attributes.setRunningSpeedMultiplier(2.4F);
        attributes.setAttackDamage(19D);
        attributes.setAttackSpeed(1D);
        // Knockback of 1 differs from the carnivore's 0, while attack speed and follow range are
        // the same.
        attributes.setAttackKnockback(1D);
        attributes.setFollowRange(64D);
    }
}
