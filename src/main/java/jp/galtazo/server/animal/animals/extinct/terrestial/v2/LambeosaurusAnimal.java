/*
 * Defines the lambeosaurus species by filling the property builders that AbstractJSAnimal hands to
 * the overridden apply methods. The constructor registers the species key and attaches an animator
 * and a behaviour set. Each override then fills one builder (genetic, metabolism, misc, social,
 * item, or the travelers attribute and base properties) with fixed values. The class keeps no
 * fields of its own, so every setting lives in those builders.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.LambeosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSLargeHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class LambeosaurusAnimal extends AbstractJSAnimal<LambeosaurusEntity> {

    public LambeosaurusAnimal() {
        // The string is the species key given to the superclass; Java requires this super call
        // before the animator and task provider can be set.
        super("lambeosaurus");

        this.setAnimator(new BasicHerbivoreAnimations<>());
        // The four integers pass unchanged into the large-herbivore behaviour set, which alone
        // decides what they mean, so change them there with care.
        this.setTaskProvider(new JSLargeHerbivoreBehaviourSet<>(80, 20, 11, 60));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<LambeosaurusEntity> props) {
        props.addGrowthStageScaling(0.12F);
        props.addGrowthStageSize(0.4F, 0.5F);
        props.addGrowthNextStageScaling(1.5F);
        // Each growth stage may advance by two days' worth of ticks while total progress is capped
        // at six days, so the cap spans three such stages; the int cast drops any fraction the
        // helper returns.
        props.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2F));
        props.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6F));
        props.setEggRenderScale(1.4F);
        props.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<LambeosaurusEntity> props) {
        props.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts six days and food four, both stored as int tick counts after the same
        // truncating cast, so food runs out before water.
        props.setMaxWater((int) JSUtils.toTicksMCDays(6F));
        props.setMaxFood((int) JSUtils.toTicksMCDays(4F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<LambeosaurusEntity> props) {
        props.setEra(Era.CRETACEOUS);
        props.setMaxHeadRotation(25F, 30F);
        // The two-element scaling array and the pair of Vec2 offsets below only frame the
        // guidebook picture, so adjust them together when the model is resized.
        props.setGuidebookScaling(new float[]{2.5F, 0.875F});
        props.setGuidebookOffset(new Vec2(1.0F, 0.0F), new Vec2(6.0F, 0.0F));
        props.setBabyAnimations();
        props.disableBabyGuidebook();
        props.setNew(true);
        props.enableGuidebookPose();
        props.setExtinct();
        // The three literal pieces are joined at compile time into one constant, so keep the
        // trailing spaces before each plus sign or words will run together.
        props.setGuideBookDescription("Lambeosaurus was an hadrosaur which roamed what is now the North American Montana " +
                "and Alberta. Lambeosaurus' large size can be attributed to what is now Magnapaulia, formerly " +
                "Lambeosaurus laticaudus.");
        props.setGuideBookSource("North America");
        props.setGuideBookScientificName("Lambeosaurus lambei");
        props.setAdvancementTitle("We've got a Like-osaurus!");
        props.setVersion(Versions.VERSION_2);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<LambeosaurusEntity> props) {
        // All predators go in a single varargs call; adding one needs both its import above and an
        // entry here, and nothing at this point filters out duplicates.
        props.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        props.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        props.setMaxHerdSize(40);
        // The maximum pack-leader distance of 3200 is four times the minimum of 800; keep the
        // maximum the larger value when tuning either one.
        props.setMaxDistanceToPackLeader(3200.0F);
        props.setMinDistanceToPackLeader(800.0F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<LambeosaurusEntity> props) {
        props.setEggtype(EggType.ALLIGATOR);
        // Colours are hex int literals, and the male call below supplies a second pair next to
        // this default pair.
        props.setSpawnEggColors(0x6B7275, 0x323846);
        props.setSpawnEggColorsMale(0x2A2F3B, 0x1E7FA0);

    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<LambeosaurusEntity> attributeProps, EntityBaseProperties<LambeosaurusEntity> props) {
        props.setAnimalType(AnimalType.REPTILE);
        props.setFov(90.0D);
        props.setSizeDimorphism(60.0D);
        props.setSizeClass(AnimalSizeClass.MEDIUM);
        props.setTurnSmoothRate(0.5D);
        props.setMaxTurnRate(30.0D);
        props.setRenderScale(1.85D);
        // The locator is created and flagged in one chained expression, so the value setAdultOnly
        // returns is what setLocator stores.
        props.setLocator(new JSAnimalBaseLocator<LambeosaurusEntity>().setAdultOnly());
        // Attributes
        attributeProps.setPersistent();
        // The constructor reference serves as the entity factory, so LambeosaurusEntity must keep
        // a constructor that matches the factory's functional interface or this line stops
        // compiling.
        attributeProps.setEntityFactory(LambeosaurusEntity::new);
        attributeProps.setEyeHeight(0.9F);
        attributeProps.setCategory(MobCategory.CREATURE);
        attributeProps.setMaxHealth(120D);                 // MAX_HEALTH
        attributeProps.setDimensions(2.15F,3.2F);
        attributeProps.setMovementSpeed(0.175F);          // MOVEMENT_SPEED
        attributeProps.setWaterEfficiency(0.8F);
        attributeProps.setRunningSpeedMultiplier(2.2F);
        attributeProps.setAttackDamage(17.5D);             // ATTACK_DAMAGE
        attributeProps.setAttackSpeed(1D);             // ATTACK_SPEED
        attributeProps.setAttackKnockback(0.0D);           // ATTACK_KNOCKBACK
        attributeProps.setFollowRange(64.0D);              // FOLLOW_RANGE
        // Pathfinding range, 128, is twice the follow and tracking ranges of 64 set beside it.
        attributeProps.setPathfindingRange(128.0D);
        attributeProps.setTrackingRange(64.0D);

    }

}
