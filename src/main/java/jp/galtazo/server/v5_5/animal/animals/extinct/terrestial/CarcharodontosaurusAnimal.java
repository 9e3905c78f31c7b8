/*
 * Defines the Carcharodontosaurus as an AbstractJSAnimal bound to CarcharadontosaurusEntity. The
 * constructor sets the animal's id and attaches its animation set. Each override then fills one
 * property group on the object it is handed: growth and genes, diet and metabolism, era and
 * guidebook data, hunting and herding, eggs and spawn-egg colours, and the travelers base and
 * attribute values. The methods only set values on their arguments and keep no state of their own.
 */
package jp.galtazo.server.v5_5.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.MosquitoEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extant.ReedFrogEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.MeganeuraEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.StegosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TriceratopsEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CorythosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.animations.extinct.terrestial.CarcharodontosaurusAnimations;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument ties every property object received below to CarcharadontosaurusEntity, which
 * is also the class the entity factory constructs.
 */
public class CarcharodontosaurusAnimal extends AbstractJSAnimal<CarcharadontosaurusEntity> {

    /**
     * JSV5_5Animals.init builds the one instance of this class, so the animator is created once,
     * here.
     */
    public CarcharodontosaurusAnimal() {
        super("carcharodontosaurus");
        setAnimator(new CarcharodontosaurusAnimations());
    }

    /* APPLICATORS */

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CarcharadontosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.20f); // Multiplicator used for progression, starting value
        geneticProperties.addGrowthStageSize(0.4f, 0.5f); // Scales the hitbox during growth
        geneticProperties.addGrowthNextStageScaling(2.25f); // Multiplicator used for next stage
        // Each growth stage lasts two MC days, and the cap in the next call is six days, which is
        // three stage lengths (6 / 2 = 3). The converted tick count is narrowed to int for these
        // setters.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f)); // How long until each growth stage
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f)); // When to stop growing
        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CarcharadontosaurusEntity> metabolismProperties) {
        // The diet type and the diet set are passed together and both name the carnivore option.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7f));
        // Food capacity is two MC days shorter than water capacity (5 against 7), so food runs low
        // first.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CarcharadontosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // The two floats in the array and the two Vec2 offsets below are tuned together to fit the
        // model in the guidebook; changing one usually needs the others adjusted.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 0.42567f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(0.07f, 0f)); //Changes the offset for the guidebook so the model fits
        // Baby animations are also enabled on the travelers base properties in
        // applyTravelersProperties; the two settings live on separate objects.
        miscProperties.setBabyAnimations();
        // The baby guidebook entry is turned off while the guidebook pose stays on, so only the
        // adult appears there.
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();
        // The version marker matches the v5_5 package that holds this class.
        miscProperties.setVersion(Versions.VERSION_5_5);
        miscProperties.setGuideBookDescription("Carcharodontosaurus is a genus of large theropod dinosaur that lived in Northwest Africa from about 100 to 94 million years ago during the Cenomanian stage of the Cretaceous. ");
        miscProperties.setGuideBookSource("Northwest Africa");
        miscProperties.setGuideBookScientificName("C. saharicus");
        miscProperties.setAdvancementTitle("Shark-Toothed Lizard");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CarcharadontosaurusEntity> socialGroupProperties) {
        // Broad Minecraft base types (Player, AbstractVillager, Animal, Monster) are listed
        // alongside individual entity classes from several package versions. The animal's own
        // entity class is not in this list; it is the only herd target below.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class);
        socialGroupProperties.addHerdTargets(CarcharadontosaurusEntity.class);
        // These distances are squared block counts: 30 × 30 = 900 and 20 × 20 = 400. To change the
        // range in blocks, square the new value.
        socialGroupProperties.setMaxDistanceToPackLeader(900f); // 30 blocks
        socialGroupProperties.setMinDistanceToPackLeader(400f); // 20 blocks
        // With a cap of three, a pack is at most a leader plus two followers.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CarcharadontosaurusEntity> itemProperties) {
        // Colours are 24-bit RGB ints. The first pair is the general spawn-egg colouring and a
        // separate pair goes to setSpawnEggColorsMale.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x756556, 0x1C140F);
        itemProperties.setSpawnEggColorsMale(0x1A1D1E, 0x1E140D);
    }

    /**
     * Splits the travelers-library setup into base (type, view, turning, scale, locator) and
     * attributes (spawning, size, health, speed, combat); each setter acts only on its own object.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CarcharadontosaurusEntity> attributes, EntityBaseProperties<CarcharadontosaurusEntity> base) {

        //Misc
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0D);
        base.setMaxTurnRate(9.0D);
        base.setSizeDimorphism(90.0D);
        base.setRenderScale(2.575f);
        // Only adult entities are matched by this locator, because setAdultOnly is chained onto
        // the new instance before it is stored.
        base.setLocator(new JSAnimalBaseLocator<CarcharadontosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4f);

        //General
        attributes.setPersistent();
        // The constructor reference is the factory used to create entity instances, so it must
        // stay in step with the generic type of the class.
        attributes.setEntityFactory(CarcharadontosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // A health of 260 against a damage of 45 means two hits from another of its kind would not
        // kill it, but six would (6 × 45 = 270).
        attributes.setMaxHealth(260d);
        attributes.setDimensions(3.15f, 6.5f);
        attributes.setTrackingRange(64d);
        // The speed is given in km/h and converted by JSUtils.kmhToSpeed instead of being written
        // as a raw attribute value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32d));
        attributes.setWaterEfficiency(1.0D);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        // If applied to the 32 km/h walking speed, this multiplier gives a running speed of 72
        // km/h (32 × 2.25).
        attributes.setRunningSpeedMultiplier(2.25D);
        attributes.setAttackDamage(45d);
        attributes.setAttackSpeed(4d);
        attributes.setAttackKnockback(1D);
        // The follow range equals the tracking range of 64 set above, so targets are pursued as
        // far as the entity is tracked.
        attributes.setFollowRange(64d);
    }
}
