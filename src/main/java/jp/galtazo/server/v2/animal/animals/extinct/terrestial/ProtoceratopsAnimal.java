/*
 * Defines the Protoceratops species in the same way, as fixed configuration calls on the
 * properties objects passed in by AbstractJSAnimal. The constructor supplies the id
 * "protoceratops" and the shared BasicHerbivoreAnimations. The growth, head rotation, guidebook
 * scaling and most base values match ProceratosaurusAnimal. The differences lie in diet, era,
 * social settings, colours and combat stats.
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
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class ProtoceratopsAnimal extends AbstractJSAnimal<ProtoceratopsEntity> {

    /**
     * Unlike ProceratosaurusAnimal, no species-specific animator is used. A new
     * BasicHerbivoreAnimations instance is created for each ProtoceratopsAnimal object.
     */
    public ProtoceratopsAnimal() {
        super("protoceratops");
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProtoceratopsEntity> geneticProperties) {
        // These growth literals and tick conversions are identical to ProceratosaurusAnimal's,
        // giving a 6-day progress cap over a 2-day per-stage maximum.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);

        geneticProperties.addGrowthNextStageScaling(0.35f);

        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));

        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProtoceratopsEntity> metabolismProperties) {
        // The diet type and the diet table must agree, here both herbivore. The water and food
        // values keep the same 2:1 day ratio as the carnivore.
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProtoceratopsEntity> miscProperties) {
        // Cretaceous, where Proceratosaurus uses Jurassic. The only other difference in this
        // method is the second guidebook offset, 0.07.
        miscProperties.setEra(Era.CRETACEOUS);

        miscProperties.setMaxHeadRotation(25, 30);
        miscProperties.setGuidebookScaling(new float[]{1.1f, 2.0f});
        miscProperties.setGuidebookOffset(new Vec2(-2.0f, 0.0f), new Vec2(0.07f, 0.0f));

        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // The scientific name field holds a species name, while the description mentions both
        // species of the genus.
        miscProperties.setGuideBookDescription("Protoceratops is a genus of small protoceratopsid dinosaurs that lived in Asia during the Late Cretaceous, around 75 to 71 million years ago. The genus Protoceratops includes two species: P. andrewsi and the larger P. hellenikorhinus.");
        miscProperties.setGuideBookSource("China, Mongolia");

        miscProperties.setGuideBookScientificName("P. hellenikorhinus");

        miscProperties.setAdvancementTitle("Locked In Battle.");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProtoceratopsEntity> socialGroupProperties) {
        // No addHuntTargets call appears in this method, so only fear and herd relations are set.
        // The fear list spans the v1, v2, v4 and v5_5 entity packages.
        socialGroupProperties.addScaredOf(TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);

        socialGroupProperties.addHerdTargets(ProtoceratopsEntity.class);
        // VelociraptorEntity is added to the scared-of set here, apart from the list above.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class);
        // The herd limit is 40 against Proceratosaurus's 7. The leader distances of 3200 and 800
        // are the same as there.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200.0f);
        socialGroupProperties.setMinDistanceToPackLeader(800.0f);

        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProtoceratopsEntity> itemProperties) {
        // Same chicken egg type as Proceratosaurus. The colours are 0xRRGGBB ints, with a default
        // pair followed by a male pair.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0x84A475, 0xD3A647);
        itemProperties.setSpawnEggColorsMale(0x59917E, 0xD2912D);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProtoceratopsEntity> attributes, EntityBaseProperties<ProtoceratopsEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0d);
        base.setSizeDimorphism(30.0d);
        base.setMaxTurnRate(0.25d);

        base.setSizeClass(AnimalSizeClass.SMALL);
        // The render scale is written as a float literal, 0.8f, where ProceratosaurusAnimal passes
        // a double, 0.5d. The turn smoothing of 0.5 is also lower than its 0.6.
        base.setRenderScale(0.8f);
        base.setLocator(new JSAnimalBaseLocator<ProtoceratopsEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.5f);

        attributes.setPersistent();
        // ProtoceratopsEntity::new has to match the type parameter of the property objects, or the
        // call does not compile.
        attributes.setEntityFactory(ProtoceratopsEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        // Health 70 is roughly twice Proceratosaurus's 34. Width and height are given as 0.75 and
        // 1.4 against 0.9 and 1.2 there.
        attributes.setMaxHealth(70.0d);
        attributes.setDimensions(0.75f, 1.4f);
        attributes.setMovementSpeed(0.145f);
        attributes.setWaterEfficiency(0.8f);

        // The base speed of 0.145 is lower than Proceratosaurus's 0.175, while the running
        // multiplier of 2.4 is higher than its 1.9.
        attributes.setRunningSpeedMultiplier(2.4f);

        // Damage 19 and knockback 1.0 both exceed the carnivore's values, even though this species
        // has no hunt targets configured.
        attributes.setAttackDamage(19.0d);
        attributes.setAttackSpeed(1.0d);
        attributes.setAttackKnockback(1.0d);

        attributes.setFollowRange(64.0d);
    }
}
