/*
 * Configures the animal with the id "cameroceras" as an extinct Ordovician cephalopod with its own
 * entity, animations and behaviour set. It does this by filling the property objects passed to
 * each overridden apply hook. Besides the shared movement and attribute values, it supplies
 * guidebook text, scaling and offsets and an advancement title. Its social setup fears three
 * classes, hunts BananogmiusEntity and vanilla squid, and herds with its own entity class. Only
 * sleep and water are disabled, and unlike the other two animals, food and breeding are not.
 */
package jp.galtazo.server.animal.animals.misc.misc_games;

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
 * Server logic for Cameroceras.
 */
public class CamerocerasAnimal extends AbstractJSAnimal<CamerocerasEntity>
{
    public CamerocerasAnimal()
    {
        super("cameroceras");
        // The diamond lets CamerocerasAnimations infer its type parameter from the setter.
        // TreeFrog's ReedfrogAnimations is built without one.
        this.setAnimator(new CamerocerasAnimations<>());
        this.setTaskProvider(new CamerocerasBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CamerocerasEntity> geneticProperties)
    {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The max growth per stage of toTickHours(7.5f) sits below the toTickHours(12.5f) cap.
        // Both are truncated to int ticks.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(7.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(12.5f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CamerocerasEntity> metabolismProperties) {
        metabolismProperties.disableSleep();
        // No diet is set here, unlike the tree frog, and food and breeding stay untouched.
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CamerocerasEntity> miscProperties) {
        miscProperties.setBabyAnimations();

        miscProperties.setEra(Era.ORDOVICIAN);
        miscProperties.setVersion(Versions.MISC_GAMES);
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        // Two scaling values and two offset vectors are supplied even though baby guidebook
        // entries are disabled on the line above.
        miscProperties.setGuidebookScaling(new float[]{1,0.8f});
        miscProperties.setGuidebookOffset(new Vec2(0f,0f),new Vec2(6.85f,-0.35f));
        miscProperties.setGuideBookDescription("Cameroceras was an extinct genus of endocerid cephalopod, like other endocerids, it was an orthocone, meaning that its shell was fairly straight and pointed. It was particularly abundant and widespread in the Late Ordovician, being found in various shallow seas around the globe.");
        miscProperties.setGuideBookSource("Sweden");
        miscProperties.setGuideBookScientificName("Cameroceras trentonense");
        miscProperties.setAdvancementTitle("There It Is! It's An Orthocone!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CamerocerasEntity> socialGroupProperties)
    {
        socialGroupProperties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        // BananogmiusEntity is the entity class Diplomystus is built on, so this hunt list names
        // the same class Diplomystus uses. Squid and GlowSquid are vanilla classes listed
        // separately.
        socialGroupProperties.addHuntTargets(BananogmiusEntity.class, Squid.class, GlowSquid.class);
        // The herd target is this animal's own entity class, with a cap of seven set below.
        socialGroupProperties.addHerdTargets(CamerocerasEntity.class);
        // Max 10 and min 9 differ by only one unit, which leaves a narrow band between the two
        // limits.
        socialGroupProperties.setMaxDistanceToPackLeader(10f);
        socialGroupProperties.setMinDistanceToPackLeader(9f);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CamerocerasEntity> itemProperties) {
        itemProperties.setEggtype(EggType.FISH);
        itemProperties.setSpawnEggColors(0xc9b19f,0xa04628);
        // Male colours are set separately and differ slightly from the default pair above.
        itemProperties.setSpawnEggColorsMale(0xbfa49c,0xa03628);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CamerocerasEntity> attributes, EntityBaseProperties<CamerocerasEntity> base)
    {
        base.setAnimalType(AnimalType.CEPHALOPOD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(100d);
        base.setTurnSmoothRate(0.05f);
        base.setMaxHeadRotation(25d, 30d);
        base.setRenderScale(1.25d);
        base.setSizeDimorphism(40d);
        // setAdultOnly is chained on the new locator, and its return value is what setLocator
        // receives, so it must return a locator of this entity type.
        base.setLocator(new JSAnimalBaseLocator<CamerocerasEntity>().setAdultOnly());

        attributes.setEntityFactory(CamerocerasEntity::new);
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(85d);
        attributes.setAttackDamage(17d);
        attributes.setAttackSpeed(1d);
        // The collision size is 2 by 1.5, set independently of the 1.25 render scale above.
        attributes.setDimensions(2f, 1.5f);
        attributes.setMovementSpeed(0.1f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25f);
    }
}
