/*
 * Sets up the ornithosuchus animal by overriding six hooks of AbstractJSAnimal, typed to
 * OrnithosuchusEntity. Each hook receives a property builder and fills it with fixed values:
 * growth and genes, food and water, era and guidebook text, social behaviour, egg items, and the
 * entity's base and attribute settings. The class holds no fields, so every value ends up in the
 * builders passed to the hooks.
 */
package jp.galtazo.server.v3.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.VelociraptorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v3.animal.entity.extinct.terrestial.OrnithosuchusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class OrnithosuchusAnimal extends AbstractJSAnimal<OrnithosuchusEntity> {

    /**
     * Passes the lowercase identifier to the base class. It reuses the VelociraptorAnimations
     * animator instead of a class of its own, so edits to that animator also change how this
     * animal is animated.
     */
    public OrnithosuchusAnimal() {
        super("ornithosuchus");
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OrnithosuchusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.87F);
        // Durations are given in in-game days, converted to ticks by JSUtils and cast to int. The
        // six-day progress cap is three times the two-day maximum per stage.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Exactly these two cosmetic genes are declared as supported; the Postosuchus settings
        // make no such call.
        geneticProperties.addSupportedGenes(JSGenetics.SAVANNA_COSMETIC,JSGenetics.CHAOS_EFFECT_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OrnithosuchusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water gets two days and food one, so the food maximum is half the water maximum.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        // The stalking multiplier is a factor below one.
        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OrnithosuchusEntity> miscProperties) {
        // The era is TRIASSIC; the rest of this method is guidebook, head rotation and version
        // data.
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setMaxHeadRotation(20F, 46F);
        miscProperties.setBabyAnimations();
        // Guidebook scaling and offset each take two entries. Only the first offset is shifted, by
        // -1 on x, and the second is zero.
        miscProperties.setGuidebookScaling(new float[]{1.2F, 2F});
        miscProperties.setGuidebookOffset(new Vec2(-1F, 0), new Vec2(0, 0));
        miscProperties.setExtinct();
        // The baby guidebook is turned off, although baby animations were enabled a few lines
        // above.
        miscProperties.disableBabyGuidebook();
        // VERSION_3 matches the v3 package this class sits in.
        miscProperties.setVersion(Versions.VERSION_3);
        // The text is stored as written, with escaped quotes around the name's meaning.
        miscProperties.setGuideBookDescription("Ornithosuchus, meaning \"Bird Crocodile\", is an extinct genus of pseudosuchian from the Late Triassic of Scotland.  It was originally thought to be the ancestor of the carnosaurian dinosaurs (such as Allosaurus), before it was revealed to be actually closer to crocodilians than dinosaurs.");
        miscProperties.setGuideBookSource("Scotland");
        miscProperties.setGuideBookScientificName("Ornithosuchus woodwardi");
        miscProperties.setAdvancementTitle("Code name: \"Gnasher\"");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OrnithosuchusEntity> socialGroupProperties) {
        // The hunt targets mix broad platform types (Player, Animal, Monster, AbstractVillager)
        // with specific entity classes. No class named here also appears in the scared-of list
        // below.
        socialGroupProperties
                .addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class,
                        DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class,
                        ProcompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class,
                        MicroceratusEntity.class, CompsognathusEntity.class);
        // All ten classes that it flees are entity classes from the v1 and v2 packages.
        socialGroupProperties
                .addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                        TyrannosaurusEntity.class, ProceratosaurusEntity.class,
                        HerrerasaurusEntity.class, DracovenatorEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                        MetriacanthosaurusEntity.class);
        // Herds with its own class, and the herd holds at most 7 members as set below.
        // PostosuchusAnimal herds with Postosuchus likewise.
        socialGroupProperties.addHerdTargets(OrnithosuchusEntity.class);
        // The maximum of 900 sits above the minimum of 400, which leaves a band between the two
        // bounds on distance to the pack leader.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.2F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OrnithosuchusEntity> itemProperties) {
        // The ALLIGATOR egg type is shared with Postosuchus. The two colour pairs, a default pair
        // and a male pair, are given as hex integers and are identical in both animals.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0xAD9C58, 0x465120);
        itemProperties.setSpawnEggColorsMale(0xB09335, 0x38421A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OrnithosuchusEntity> attributes,
                                            EntityBaseProperties<OrnithosuchusEntity> base) {
        // The base builder takes type, view, turning, size and locator settings; the attributes
        // builder below takes stats.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9.0D);
        base.setTurnSmoothRate(0.8D);
        // Size dimorphism is 40 here and 45 for Postosuchus.
        base.setSizeDimorphism(40);
        base.setRenderScale(0.5);
        // setAdultOnly returns the locator it was called on, so the new locator can be passed
        // straight to setLocator.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        // Baby animations are enabled on this builder as well as on the misc builder.
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6F);
        attributes.setEntityFactory(OrnithosuchusEntity::new); //create a new instance of the animal
        //Dimensions
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(45F);
        attributes.setDimensions(.9F, 1.15F);
        // The tracking range and the follow range below are both 64.
        attributes.setTrackingRange(64);
        //Attributes
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(18));
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(3F);
        attributes.setAttackDamage(13);
        attributes.setAttackSpeed(2.0F);
        attributes.setAttackKnockback(0.5F);
        attributes.setFollowRange(64);
    }
}
