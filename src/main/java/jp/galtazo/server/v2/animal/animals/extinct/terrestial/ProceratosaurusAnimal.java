/*
 * Defines the Proceratosaurus species as a set of fixed configuration calls. The constructor hands
 * the id "proceratosaurus" to AbstractJSAnimal and attaches a species-specific animation set. Each
 * overridden apply method then fills the properties objects passed to it with literals, or with
 * day counts converted to ticks. The methods keep no fields of their own and read nothing but
 * their arguments, so each group of values can be edited without touching the others.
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
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.animations.extinct.terrestial.ProceratosaurusAnimations;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Proceratosaurus is a genus of theropod dinosaur that lived during the Middle
 * Jurassic in what is now England. The holotype and only known specimen
 * consists of a mostly complete skull with an accompanying lower jaw and a
 * hyoid bone.
 *
 */
public class ProceratosaurusAnimal extends AbstractJSAnimal<ProceratosaurusEntity> {

    /**
     * One ProceratosaurusAnimations instance is created for each ProceratosaurusAnimal object.
     * ProtoceratopsAnimal uses the shared herbivore set instead.
     */
    public ProceratosaurusAnimal() {
        super("proceratosaurus");
        setAnimator(new ProceratosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProceratosaurusEntity> geneticProperties) {
        // Stage scaling 0.2, stage size range 0.4 to 0.5 and next-stage scaling 0.35 are the same
        // literals ProtoceratopsAnimal uses, so both species share one growth setup.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);

        geneticProperties.addGrowthNextStageScaling(0.35f);

        // JSUtils.toTicksMCDays returns a value that the cast truncates to int, dropping any
        // fraction. The 6-day progress cap is three times the 2-day per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));

        geneticProperties.setEggRenderScale(1.4f);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProceratosaurusEntity> metabolismProperties) {
        // The diet is passed as a matching pair of type and diet table, both carnivore. Max water
        // is 2 days of ticks and max food 1 day, a 2:1 ratio.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);

        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProceratosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);

        // Head rotation limits 25/30 and guidebook scaling 1.1/2.0 equal ProtoceratopsAnimal's. Of
        // the offsets, only the second differs: -0.82 here and 0.07 there.
        miscProperties.setMaxHeadRotation(25, 30);
        miscProperties.setGuidebookScaling(new float[]{1.1f, 2.0f});
        miscProperties.setGuidebookOffset(new Vec2(-2.0f, 0.0f), new Vec2(-0.82f, 0.0f));

        // Baby animations are switched on while the baby guidebook entry is switched off, so the
        // two settings are independent.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // The description string repeats the class Javadoc word for word, so an edit to one should
        // be copied to the other.
        miscProperties.setGuideBookDescription("Proceratosaurus is a genus of theropod dinosaur that lived during the Middle Jurassic in what is now England. The holotype and only known specimen consists of a mostly complete skull with an accompanying lower jaw and a hyoid bone.");
        miscProperties.setGuideBookSource("England");

        miscProperties.setGuideBookScientificName("Megalosaurus bradleyi");

        miscProperties.setAdvancementTitle("Clever Little Hunter");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProceratosaurusEntity> socialGroupProperties) {
        // One varargs call mixes broad vanilla supertypes (Player, Animal, Monster,
        // AbstractVillager) and VisitorEntity with individual species classes from the v1 and v2
        // packages.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class, DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, MicroceratusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, CoelurusEntity.class);
        // The fear list draws on the v1, v2, v4 and v5_5 entity packages. A new predator that
        // should scare this species has to be appended here by hand.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);

        // Only its own entity class counts for herding, with at most 7 members. The maximum leader
        // distance of 3200 is four times the minimum of 800.
        socialGroupProperties.addHerdTargets(ProceratosaurusEntity.class);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setMaxDistanceToPackLeader(3200.0f);
        socialGroupProperties.setMinDistanceToPackLeader(800.0f);

        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProceratosaurusEntity> itemProperties) {
        // Egg colours are 0xRRGGBB ints. The first call sets the default primary/secondary pair
        // and the second sets a separate pair for males.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0x6B623F, 0x745934);
        itemProperties.setSpawnEggColorsMale(0x5A3D27, 0x2F251A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProceratosaurusEntity> attributes, EntityBaseProperties<ProceratosaurusEntity> base) {
        // These base values cover perception and turning: field of view 90, size dimorphism 30,
        // turn rate 0.25 and, below, turn smoothing 0.6. The locator is built inline and marked
        // adult-only before it is handed over.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0d);
        base.setSizeDimorphism(30.0d);
        base.setMaxTurnRate(0.25d);

        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5d);
        base.setLocator(new JSAnimalBaseLocator<ProceratosaurusEntity>().setAdultOnly());
        base.setTurnSmoothRate(0.6f);

        // ProceratosaurusEntity::new must match the type parameter that AbstractJSAnimal and
        // EntityAttributeProperties are declared with. Any other constructor reference fails to
        // compile.
        attributes.setPersistent();
        attributes.setEntityFactory(ProceratosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        // Health 34, damage 13 and knockback 0 make this the lighter of the two species defined
        // here; ProtoceratopsAnimal uses 70, 19 and 1.
        attributes.setMaxHealth(34.0d);
        attributes.setDimensions(0.9f, 1.2f);
        attributes.setMovementSpeed(0.175f);
        attributes.setWaterEfficiency(0.8f);

        // The running multiplier of 1.9 is set apart from the base movement speed of 0.175.
        // Protoceratops pairs a slower base, 0.145, with a larger multiplier, 2.4.
        attributes.setRunningSpeedMultiplier(1.9f);

        attributes.setAttackDamage(13.0d);
        attributes.setAttackSpeed(1.0d);
        attributes.setAttackKnockback(0.0d);

        attributes.setFollowRange(64.0d);
    }
}
