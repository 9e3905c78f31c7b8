/*
 * Configures the animal registered under the id "mawsonia", whose live instances are
 * CamerocerasEntity objects built through a constructor reference. The constructor fixes the id,
 * the animator and the behaviour set. Each overridden apply method is handed one property holder
 * from AbstractJSAnimal and writes growth, metabolism, guidebook, social, item or movement values
 * into it. No method here keeps state of its own; each only calls setters on the holder it
 * receives.
 */
package jp.galtazo.server.animal.animals.misc.misc_legacy;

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
import jp.galtazo.server.animal.animations.misc.misc_games.CamerocerasAnimations;
import jp.galtazo.server.animal.entity.games.games_l.BananogmiusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_games.CamerocerasEntity;
import jp.galtazo.server.animal.taskProviders.misc.misc_games.CamerocerasBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

/**
 * The type argument ties every holder below to CamerocerasEntity, so the hunt, herd, fear and
 * factory settings all refer to that entity class.
 */
public class MawsoniaAnimal extends AbstractJSAnimal<CamerocerasEntity>{
    public MawsoniaAnimal() {
        // The id string goes to the base constructor; the entity class, guidebook text and
        // scientific name come from the calls further down.
        super("mawsonia");
        setAnimator(new CamerocerasAnimations<>());
        setTaskProvider(new CamerocerasBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CamerocerasEntity> geneticProperties) {
        // Adds a growth stage with scaling 0.1 and a size range of 0.4 to 0.5. The stage limits
        // are hour counts converted by JSUtils.toTickHours and cast to int, which drops any
        // fractional ticks.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f,0.5f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(20));
        // The overall progress cap of 30 hours sits above the stage maximum of 20 hours.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(30));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CamerocerasEntity> metabolismProperties) {
        // Sleep and water needs are both switched off, and no diet or food cap is set in this
        // method.
        metabolismProperties.disableSleep();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CamerocerasEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        // Two eras are passed in one call, so the animal is listed for both.
        miscProperties.setEra(Era.JURASSIC, Era.CRETACEOUS);
        miscProperties.setVersion(Versions.MISC_LEGACY);
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExperimental(true);
        // A two-element scaling array, matching the count of the two Vec2 offsets passed on the
        // next line.
        miscProperties.setGuidebookScaling(new float[]{1.0f,0.8f});
        miscProperties.setGuidebookOffset(new Vec2(0,0),new Vec2(6.85f,-0.35f));
        miscProperties.setGuideBookDescription("Cameroceras was an extinct genus of endocerid cephalopod, like other endocerids, it was an orthocone, meaning that its shell was fairly straight and pointed. It was particularly abundant and widespread in the Late Ordovician, being found in various shallow seas around the globe.");
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Mawsonia gigas");
        miscProperties.setAdvancementTitle("There’s always a bigger fish!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CamerocerasEntity> socialGroupProperties) {
        // Players are among the classes it flees from, alongside two mod entities.
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        // Hunt targets mix one mod entity with the vanilla Squid and GlowSquid classes.
        socialGroupProperties.addHuntTargets(BananogmiusEntity.class, Squid.class, GlowSquid.class);
        // Herds with CamerocerasEntity, the same class as this configuration's type argument, so
        // groups form among its own kind.
        socialGroupProperties.addHerdTargets(CamerocerasEntity.class);
        // A maximum of 10 and a minimum of 9 leave a one-unit band for the distance to the pack
        // leader.
        socialGroupProperties.setMaxDistanceToPackLeader(10);
        socialGroupProperties.setMinDistanceToPackLeader(9);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CamerocerasEntity> itemProperties) {
        itemProperties.setEggtype(EggType.FISH);
        // Default spawn egg base and spot colours as packed RGB ints; the next call gives males
        // their own pair.
        itemProperties.setSpawnEggColors(0xC9B19F, 0xA04628);
        itemProperties.setSpawnEggColorsMale(0xBFA49C, 0xA03628);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CamerocerasEntity> attributes, EntityBaseProperties<CamerocerasEntity> base) {
        base.setAnimalType(AnimalType.CEPHALOPOD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(100d);
        base.setTurnSmoothRate(0.25d);
        base.setMaxHeadRotation(25,30);
        base.setRenderScale(1f);
        // Males render at 0.8 against the default scale of 1, so they appear smaller.
        base.setRenderScaleMale(0.8f);
        base.setSizeDimorphism(40f);
        // setAdultOnly returns the locator itself, so the configured instance is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<CamerocerasEntity>().setAdultOnly());
        attributes.setEntityFactory(CamerocerasEntity::new);
        // WATER_AMBIENT is the vanilla category used for fish, so spawns of this entity count
        // against that category's cap.
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(85);
        attributes.setAttackDamage(17);
        attributes.setAttackSpeed(1);
        // The hitbox size is passed as 2 and 1.5.
        attributes.setDimensions(2,1.5f);
        attributes.setMovementSpeed(0.1f);
        // The running and swimming multipliers scale the base movement speed of 0.1.
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25f);
    }
}
