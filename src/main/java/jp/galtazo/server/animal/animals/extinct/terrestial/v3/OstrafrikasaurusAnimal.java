/*
 * Defines the Ostafrikasaurus species as a subclass of AbstractJSAnimal bound to
 * OstrafrikasaurusEntity. The constructor names the species and attaches its animator and
 * behaviour set. Each overridden apply method is handed a property object and fills it with fixed
 * values: growth, metabolism, guidebook and misc data, hunting and herding, items, and base and
 * attribute settings. No method reads state or calls another; each only writes into the objects it
 * receives, so when those hooks run is decided by the base class.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v3;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v2.OstrafrikasaurusAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v3.OstrafrikasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSLargeObservingCarnivoreBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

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
 * The type argument ties every property object below to OstrafrikasaurusEntity, so the entity
 * factory and the herd list are typed for that entity.
 */
public class OstrafrikasaurusAnimal extends AbstractJSAnimal<OstrafrikasaurusEntity> {

    public OstrafrikasaurusAnimal() {
        // The species name goes to the base constructor first, so the animator and task provider
        // are set on an already initialised base object.
        super("ostafrikasaurus");
        this.setAnimator(new OstrafrikasaurusAnimations());
        // The diamond operator lets the behaviour set's type parameter be inferred from what
        // setTaskProvider accepts.
        this.setTaskProvider(new JSLargeObservingCarnivoreBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OstrafrikasaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.20F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(2.25F);
        // Durations are given in in-game days, converted to ticks by JSUtils and cast to int,
        // dropping any fraction.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2));
        // The progress cap of 6 days is three times the 2-day per-stage maximum set just above.
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1.4F);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OstrafrikasaurusEntity> metabolismProperties) {
        // Sets both the diet category and the concrete carnivore diet, so the two stay consistent.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The water allowance of 7 days is longer than the 5-day food allowance on the next line,
        // and both use the same day-to-tick conversion.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OstrafrikasaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25,30);
        // Two scaling factors are passed as a float array, and two offset vectors follow on the
        // next line.
        miscProperties.setGuidebookScaling(new float[]{2.4F, 0.53F});
        miscProperties.setGuidebookOffset(new Vec2(-1.2F, 0.0F), new Vec2(8.1F, 0.0F));
        // Baby animations are turned on here while the baby guidebook entry is turned off on the
        // next line, so the two settings are independent.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setVersion(Versions.VERSION_3);
        // The description is joined from two literals; the second starts with a space so the
        // sentences do not run together.
        miscProperties.setGuideBookDescription("Ostafrikasaurus is a potentially dubious genus of theropod dinosaur from the Late Jurassic. Not much is known of Ostafrikasaurus outside of a singular 46mm long tooth." +
                " It is theorized that Ostafrikasaurus is a primitive spinosaurid, making it one the oldest known spinosaurid fossils were it true.");
        miscProperties.setGuideBookSource("Tanzania");
        miscProperties.setGuideBookScientificName("O. crassiserratus");
        miscProperties.setAdvancementTitle("I don't remember that on the list");

    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OstrafrikasaurusEntity> socialGroupProperties) {
        // The list mixes broad vanilla base types (Player, AbstractVillager, Animal, Monster) with
        // individual entity classes; the species' own entity class is not in it.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class, GoatEntity.class,
                DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class,
                TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class,
                GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class,
                CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class,
                TroodonEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class,
                StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        // Its own entity class is the only herd target, so herds form only among Ostafrikasaurus.
        socialGroupProperties.addHerdTargets(OstrafrikasaurusEntity.class);
        // The maximum distance to the pack leader, 900, is above the minimum of 400 on the next
        // line.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // At most three members per herd.
        socialGroupProperties.setMaxHerdSize(3);
        // Aggression is given as a float fraction, here 0.5.
        socialGroupProperties.setNaturalAggression(0.5F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OstrafrikasaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // The male variant on the next line changes only the first colour and keeps the second,
        // 0xA19593, shared with this one.
        itemProperties.setSpawnEggColors(0x8A4635, 0xA19593);
        itemProperties.setSpawnEggColorsMale(0x7B3D37, 0xA19593);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OstrafrikasaurusEntity> attributes, EntityBaseProperties<OstrafrikasaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        // Field of view, turn rate and dimorphism are passed as plain integers.
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(90);
        base.setRenderScale(1.5);
        // The locator is created and marked adult-only in one chained expression before it is
        // stored.
        base.setLocator(new JSAnimalBaseLocator<OstrafrikasaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4F);

        // Marks the attributes as persistent before the entity factory and the remaining stats are
        // set.
        attributes.setPersistent();
        // The constructor reference gives the attributes a factory that builds
        // OstrafrikasaurusEntity instances.
        attributes.setEntityFactory(OstrafrikasaurusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(300);
        // Width 2 and height 3, with the eye height of 0.95 set above.
        attributes.setDimensions(2F, 3F);
        attributes.setTrackingRange(64);
        // Movement speed is given as a real-world 34 km/h and converted by JSUtils into the game's
        // speed value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34));
        attributes.setWaterEfficiency(1.0F);
        attributes.setSwimmingSpeedMultiplier(1.5F);
        // Running uses 2.25 times the base speed and swimming uses 1.5 times.
        attributes.setRunningSpeedMultiplier(2.25F);
        attributes.setAttackDamage(38.5);
        attributes.setAttackSpeed(4.0);
        // The float literal is cast to double to match the setter's parameter.
        attributes.setAttackKnockback((double) 1.0F);
        attributes.setFollowRange(64F);
        // The pathfinding range of 128 is twice the follow range of 64 set on the line above.
        attributes.setPathfindingRange(128F);
    }

}
