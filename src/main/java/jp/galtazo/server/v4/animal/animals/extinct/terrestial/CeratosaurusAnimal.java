/*
 * Describes the ceratosaurus, a Jurassic carnivore, by overriding the property hooks of
 * AbstractJSAnimal with values for growth, diet, guidebook, social behaviour, eggs and entity
 * attributes. It grows through scaled stages whose limits are day counts converted to ticks. It
 * hunts players and a long list of animals, flees three larger predators and travels in packs of
 * up to three. The animator, entity type and entity factory all point at the v4 Ceratosaurus
 * classes.
 */
package jp.galtazo.server.v4.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.MesolimulusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.animations.extinct.terrestial.CeratosaurusAnimations;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class CeratosaurusAnimal extends AbstractJSAnimal<CeratosaurusEntity> {

    public CeratosaurusAnimal() {
        super("ceratosaurus");
        setAnimator(new CeratosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CeratosaurusEntity> geneticProperties) {

        // Day counts pass through JSUtils.toTicksMCDays and are cast to int, which drops any
        // fraction of a tick; the six-day progress cap is three times the two-day per-stage limit.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));

        geneticProperties.setEggRenderScale(1.4f);

        geneticProperties.addSupportedGenes(JSGenetics.TROPICAL_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CeratosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);

        // Water capacity is seven days and food capacity five, both converted to ticks the same
        // way as the growth limits.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CeratosaurusEntity> miscProperties) {

        miscProperties.setEra(Era.JURASSIC);

        miscProperties.setMaxHeadRotation(25f, 30f);

        // Guidebook scaling is a two-element array and the offset is two vectors; the first vector
        // moves x by -1.2 while the second stays at zero.
        miscProperties.setGuidebookScaling(new float[]{2.40f, 0.8f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(0f, 0f));

        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();

        miscProperties.setExtinct();

        miscProperties.setVersion(Versions.VERSION_4);

        miscProperties.setGuideBookDescription("Ceratosaurus is a genus of carnivorous theropod dinosaur that lived during the Late Jurassic period in North America and Europe.");
        miscProperties.setGuideBookSource("North America, Europe");

        miscProperties.setGuideBookScientificName("Ceratosaurus dentisulcatus");
        miscProperties.setAdvancementTitle("Nash's Resting Place");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CeratosaurusEntity> socialGroupProperties) {
        // The scared-of list draws entity classes from the v1, v4 and v5_5 packages, which ties
        // this definition to those versions.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );

        // Besides players and the modded species named here, the list includes Animal.class,
        // Minecraft's base type for breedable mobs, so the targets reach beyond the explicitly
        // listed entities.
        socialGroupProperties.addHuntTargets(
                // Players
                Player.class,

                // Animal targets
                MesolimulusEntity.class,
                Animal.class,
                GoatEntity.class,

                OstrichEntity.class,
                GallimimusEntity.class,
                DryosaurusEntity.class,
                DilophosaurusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,

                VelociraptorEntity.class,
                VisitorEntity.class,

                MaiasauraEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                EuoplocephalusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class
        );

        // Packs form only with other ceratosaurs, at most three, held between 400 and 900 from the
        // leader; that band is far wider than the guapote's 20 to 500.
        socialGroupProperties.addHerdTargets(CeratosaurusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        socialGroupProperties.setMaxHerdSize(3);

        socialGroupProperties.setNaturalAggression(0.20f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CeratosaurusEntity> itemProperties) {
        // Eggs use the ALLIGATOR egg type; the egg render scale of 1.4 is set with the genetics
        // above.
        itemProperties.setEggtype(EggType.ALLIGATOR);

        itemProperties.setSpawnEggColors(0x747158, 0x51493E);
        itemProperties.setSpawnEggColorsMale(0x8E4E3F, 0x4F3833);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CeratosaurusEntity> attributes, EntityBaseProperties<CeratosaurusEntity> base) {
        // The max turn rate of 9 is a sixth of the guapote's 54, and the 0.4 smoothing rate set
        // below is half the guapote's 0.8.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0d);
        base.setMaxTurnRate(9.0d);

        base.setSizeDimorphism(70.0d);

        base.setRenderScale(1.65f);

        // The locator is marked adult-only, unlike the guapote's JSVariantLocator.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();

        base.setTurnSmoothRate(0.4f);

        attributes.setPersistent();

        attributes.setEntityFactory(CeratosaurusEntity::new);
        attributes.setEyeHeight(0.85f);

        attributes.setCategory(MobCategory.CREATURE);

        attributes.setMaxHealth(155.0d);
        attributes.setDimensions(2.1f, 3.5d);
        attributes.setTrackingRange(64.0d);

        // Base speed is derived from 32 km/h through JSUtils.kmhToSpeed rather than given as a raw
        // value, and running is set as a 2.0 multiplier.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32.0d));
        attributes.setRunningSpeedMultiplier(2.0d);
        attributes.setAttackDamage(28.5d);
        attributes.setAttackSpeed(4.0d);
        attributes.setAttackKnockback(1.0d);
        // Follow range matches the tracking range of 64.
        attributes.setFollowRange(64.0d);
    }
}
