/*
 * Configures the Corythosaurus species by overriding the hooks of AbstractJSAnimal. Each hook
 * receives a property holder and fills it with fixed values through setter calls. The class keeps
 * no fields of its own, so everything it decides lives in those holders and in the name and
 * animator set in the constructor. No hook reads a value that another writes. Durations are
 * written in in-game days and passed through JSUtils.toTicksMCDays, and speed is written in
 * kilometres per hour and passed through JSUtils.kmhToSpeed.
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
import jp.galtazo.server.base.generic.GenericHerdPool;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CorythosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class CorythosaurusAnimal extends AbstractJSAnimal<CorythosaurusEntity> {
    public CorythosaurusAnimal() {
        // The lowercase species name is passed to the base constructor; the Mamenchisaurus and
        // Mussaurus classes follow the same pattern with their own names.
        super("corythosaurus");
        // Uses the shared herbivore animation set, as the other two species shown do.
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CorythosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // The helper's result is cast to int, which drops any fractional part; the six-day cap on
        // the next line is three times this two-day per-stage value.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4F);
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CorythosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water is set to six days and food to four, converted and truncated the same way as the
        // growth durations.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(4f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CorythosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25,30);
        // The two-element scale array pairs with the two offsets below; Mussaurus uses the same
        // first values but a different second scale and a zero second offset.
        miscProperties.setGuidebookScaling(new float[]{2.4F,0.7F});
        miscProperties.setGuidebookOffset(new Vec2(-1.2F,0),new Vec2(0.2F,0));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_4);
        miscProperties.setGuideBookDescription("Corythosaurus is a genus of hadrosaurid \"duck-billed\" dinosaur from the Late Cretaceous period, about 77\u201375.7 million years ago, in what is now western North America.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Corythosaurus casuarius");
        miscProperties.setAdvancementTitle("Watch Out For Corinthosaurus");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CorythosaurusEntity> socialGroupProperties) {
        // Passes nine predator entity classes in one call. Mussaurus names the same nine plus
        // Herrerasaurus, Dracovenator and Ceratosaurus, and Mamenchisaurus registers none.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class,
                SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum leader distance is four times the minimum; all three species shown use the
        // same 3200 and 800 pair.
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        socialGroupProperties.setMinDistanceToPackLeader(800F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CorythosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Takes two colors as hex literals; the male call below keeps the same second value and
        // changes only the first.
        itemProperties.setSpawnEggColors(0xCC8E43,0x383026);

        itemProperties.setSpawnEggColorsMale(0xCEA24A, 0x383026);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CorythosaurusEntity> attributes, EntityBaseProperties<CorythosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9);
        base.setSizeDimorphism(35f);
        base.setRenderScale(1.47F);
        // setAdultOnly is chained on the new locator and its return value is what gets stored, so
        // the locator is configured before it is handed to base.
        base.setLocator(new JSAnimalBaseLocator<CorythosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4F);

        attributes.setPersistent();
        // A constructor reference serves as the factory, so entities of this species are built by
        // CorythosaurusEntity's constructor.
        attributes.setEntityFactory(CorythosaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(200.0f);
        attributes.setDimensions(2.1f,3.5f);
        attributes.setTrackingRange(64);

        // Speed is given as 26 km/h and converted once here; Mamenchisaurus uses 28.5 and
        // Mussaurus 32.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26.0));
        attributes.setWaterEfficiency(1.0f);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        // Of the three species, 2.325 is the only running multiplier that differs from 2.25.
        attributes.setRunningSpeedMultiplier(2.325f);

        attributes.setAttackDamage(17.0f);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1.0f);
        attributes.setFollowRange(64.0f);
    }
}
