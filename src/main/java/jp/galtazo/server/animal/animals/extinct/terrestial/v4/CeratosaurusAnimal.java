/*
 * Configures the ceratosaurus species by overriding the same AbstractJSAnimal hooks, each filling
 * a properties object typed to CeratosaurusEntity with fixed values. The constructor passes the
 * "ceratosaurus" id upward and attaches a dedicated animation class. Compared with the postosuchus
 * in this document, it adds egg render scaling, a supported gene set and guidebook text. Its hunt
 * list is longer, its herd is smaller, and its size, health and damage are larger. All state lives
 * in the passed-in properties objects.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v4;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v4.CeratosaurusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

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
        // Unlike the postosuchus, this animal gets an animation class of its own,
        // CeratosaurusAnimations.
        setAnimator(new CeratosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CeratosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // A next-stage scaling of 2.25 is far above the 0.87 used for the postosuchus, while the
        // other growth values match it.
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        // The cast truncates the converted tick count, so six days becomes a whole number of ticks
        // for the progress cap.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        // The egg render scale of 1.4 is set only here; the postosuchus leaves it unset.
        geneticProperties.setEggRenderScale(1.4f);
        // TROPICAL_COSMETIC is the only gene set this hook adds.
        geneticProperties.addSupportedGenes(JSGenetics.TROPICAL_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CeratosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water lasts 7 days and food 5, both converted to ticks and truncated to int, and no
        // stalking multiplier is set.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CeratosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[]{2.4f, 1.35f});
        // The guidebook offsets take two vectors, and the scaling array has two floats.
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0), new Vec2(4.2f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        // The guidebook pose is enabled here, a call the postosuchus never makes.
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_4);
        // The description, source, scientific name and advancement title are plain strings stored
        // exactly as written.
        miscProperties.setGuideBookDescription(
                "Ceratosaurus is a genus of carnivorous theropod dinosaur that lived during the Late Jurassic period in North America and Europe.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Ceratosaurus dentisulcatus");
        miscProperties.setAdvancementTitle("Nash's Resting Place");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CeratosaurusEntity> socialGroupProperties) {
        // Three large theropod classes make up the whole list, and none of them is also named in
        // the hunt list below.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class
        );
        // Prey includes Player, Animal, the mod's VisitorEntity and many specific entities, but
        // not Monster or AbstractVillager, which the postosuchus lists.
        socialGroupProperties.addHuntTargets(
                Player.class, MesolimulusEntity.class, Animal.class, GoatEntity.class, OstrichEntity.class,
                GallimimusEntity.class, DryosaurusEntity.class, DilophosaurusEntity.class, HadrosaurusEntity.class,
                ParasaurolophusEntity.class, VelociraptorEntity.class, VisitorEntity.class, MaiasauraEntity.class,
                OthnielaEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class,
                ProceratosaurusEntity.class, EuoplocephalusEntity.class, CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class
        );
        // The herd is formed only with other CeratosaurusEntity instances.
        socialGroupProperties.addHerdTargets(CeratosaurusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        // A herd size of 3 keeps groups smaller than the postosuchus cap of 7, with the same
        // pack-leader bounds of 900 and 400.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CeratosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Colours are packed 0xRRGGBB integers; the male pair on the next line replaces them for
        // males.
        itemProperties.setSpawnEggColors(0x747158, 0x51493E);
        itemProperties.setSpawnEggColorsMale(0x8E4E3F, 0x4F3833);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CeratosaurusEntity> attributes, EntityBaseProperties<CeratosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90f);
        base.setMaxTurnRate(40f);
        // The dimorphism of 70 and render scale of 1.65 are both larger than the postosuchus
        // values of 45 and 0.9.
        base.setSizeDimorphism(70f);
        base.setRenderScale(1.65f);
        // setAdultOnly returns the same locator, so it can be created and restricted inline.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.55f);
        attributes.setPersistent();
        // The constructor reference is how this configuration names the CeratosaurusEntity it
        // creates.
        attributes.setEntityFactory(CeratosaurusEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        // Maximum health is 155, against 40 for the postosuchus.
        attributes.setMaxHealth(155f);
        attributes.setDimensions(2.1f, 3.5f);
        attributes.setTrackingRange(64f);
        // Speed is given as 32 km/h and converted by JSUtils.kmhToSpeed; the next line sets a
        // running multiplier of 2.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32f));
        attributes.setRunningSpeedMultiplier(2f);
        // Damage of 28.5 with an attack speed of 4 and knockback of 1 are all higher than the
        // postosuchus values of 15, 2 and 0.5.
        attributes.setAttackDamage(28.5f);
        attributes.setAttackSpeed(4.0f);
        attributes.setAttackKnockback(1.0f);
        // The follow range of 64 equals the tracking range set above.
        attributes.setFollowRange(64.0);
    }
}
