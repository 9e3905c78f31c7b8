/*
 * Defines the Carcharodontosaurus species as a set of configuration overrides on AbstractJSAnimal,
 * typed to CarcharadontosaurusEntity so that every property holder it fills is bound to that one
 * entity class. The constructor passes the string key "carcharodontosaurus" and an animation set.
 * Each apply method then receives one property holder and fills it through setter calls, and the
 * class declares no fields of its own. The JS* holders take genetics, metabolism, guidebook,
 * social and item data, while body, movement and combat stats go to the two travelers holders
 * handed together to applyTravelersProperties. Durations are written as in-game days and converted
 * to ticks through JSUtils before they are stored.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v5_5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v5_5.CarcharodontosaurusAnimations;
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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
 * The type argument is CarcharadontosaurusEntity, spelled with "ada" unlike this class name. The
 * entity factory, herd target and locator below must all name that same class.
 */
public class CarcharodontosaurusAnimal extends AbstractJSAnimal<CarcharadontosaurusEntity> {
    public CarcharodontosaurusAnimal() {
        // Java runs the super call first, so the key is handed to the base class before
        // setAnimator runs on the new object.
        super("carcharodontosaurus");
        this.setAnimator(new CarcharodontosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CarcharadontosaurusEntity> geneticProperties) {
        // Growth values go through add* setters while the cap below uses a set* setter. Both day
        // counts pass through toTicksMCDays and an int cast, which drops any fractional tick.
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(2.25F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0F));
        // The 6-day progress cap is three times the 2-day per-stage maximum set just above.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0F));
        geneticProperties.setEggRenderScale(1.4F);

        // Called with no arguments, so no particular gene is named here. Indominus makes the same
        // call and then sets a default gene.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CarcharadontosaurusEntity> metabolismProperties) {
        // Diet category and diet list are set in one call, which keeps the CARNIVORE type paired
        // with the Diets.CARNIVORE entries.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water is set to 7 days and food to 5, converted and truncated the same way as the growth
        // durations.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CarcharadontosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);

        // Two separate limits, 25 and 30, are passed. Indominus uses the same pair.
        miscProperties.setMaxHeadRotation(25, 30);

        // Guidebook scaling takes a two-element float array and the offset takes two Vec2 values.
        // The second offset's x of 9.4 is the main difference from Indominus, which shares the
        // first offset but uses 0.2.
        miscProperties.setGuidebookScaling(new float[]{2.4f, 0.53f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0.0f), new Vec2(9.4f, 0.0f));

        // Baby animations are enabled here and again on the base properties below, while the baby
        // guidebook entry is disabled.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();

        miscProperties.enableGuidebookPose();

        // Paddock signs are forced to RED here. Indominus makes no such call, so it keeps whatever
        // default the base applies.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();

        miscProperties.setVersion(Versions.VERSION_5_5);

        // The two literals joined with + form one constant string, and the trailing space after
        // the last period stays in the stored text.
        miscProperties.setGuideBookDescription("Carcharodontosaurus is a genus of large theropod dinosaur that lived " +
                "in Northwest Africa from about 100 to 94 million years ago during the Cenomanian stage of the Cretaceous. ");
        miscProperties.setGuideBookSource("Northwest Africa");
        miscProperties.setGuideBookScientificName("C. saharicus");
        miscProperties.setAdvancementTitle("Shark-Toothed Lizard");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CarcharadontosaurusEntity> socialGroupProperties) {
        // The targets go in as a single varargs list that mixes broad platform base classes
        // (Player, AbstractVillager, Animal, Monster) with individual mod entity classes. The
        // "Extinct" and "V4" comments inside the list only group entries. SpinosaurusEntity is in
        // this list but not in the Indominus one.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class,
                VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class,
                ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class,
                DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class,
                AlligatorEntity.class, CearadactylusEntity.class,
                MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class,
                // Extinct
                StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class,
                AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class,
                StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class,
                ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class,
                CoelurusEntity.class, ProtoceratopsEntity.class,
                // V4
                CorythosaurusEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class
        );
        // Only this class's own entity type is registered as a herd target, matching the type
        // parameter of the class.
        socialGroupProperties.addHerdTargets(CarcharadontosaurusEntity.class);

        // The maximum distance to the pack leader (900) sits 500 above the minimum (400), so the
        // two form a band. Herds are capped at three, and natural aggression is 0.5.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CarcharadontosaurusEntity> itemProperties) {
        // Eggs use the OSTRICH type. The male spawn-egg pair differs from the default pair, unlike
        // Indominus, which passes one pair for both.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(7693654, 1840143);
        itemProperties.setSpawnEggColorsMale(1711390, 1971213);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CarcharadontosaurusEntity> attributes, EntityBaseProperties<CarcharadontosaurusEntity> base) {
        // The base holder carries body and turning settings. Its size dimorphism of 90 and turn
        // smoothing of 0.3 differ from the Indominus values of 100 and 0.25.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0f);
        base.setMaxTurnRate(40.0);
        base.setSizeDimorphism(90.0);
        base.setRenderScale(2.575F);
        // setAdultOnly() is chained on the new locator and its result is passed to setLocator, so
        // the locator is configured before it is stored.
        base.setLocator(new JSAnimalBaseLocator<CarcharadontosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.3f);

        // The entity factory is a constructor reference, so new instances are built through a
        // CarcharadontosaurusEntity constructor that matches the factory's functional interface.
        attributes.setPersistent();
        attributes.setEntityFactory(CarcharadontosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(260.0);
        // Dimensions 3.15 by 6.5, eye height 0.95 and tracking range 64 are the same values
        // Indominus uses.
        attributes.setDimensions(3.15f, 6.5f);
        attributes.setTrackingRange(64.0);
        // The walking speed is given as 32 km/h and converted by JSUtils.kmhToSpeed. The running
        // multiplier of 2.25 and the swimming multiplier of 1.3 are stored separately from this
        // base value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32));
        attributes.setWaterEfficiency(1.0);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25);
        // Damage 45, attack speed 4 and knockback 1.0. Indominus keeps the same speed and
        // knockback but raises damage to 50.
        attributes.setAttackDamage(45.0);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1.0);
        attributes.setFollowRange(64.0);
    }
}
