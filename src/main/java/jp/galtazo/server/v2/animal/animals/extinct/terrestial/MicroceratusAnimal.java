/*
 * Builds the full configuration for the Microceratus animal by subclassing AbstractJSAnimal. The
 * constructor hands the base the id "microceratus" and an animator. Each override receives one
 * properties object and fills it only through setter calls: growth and genes, diet limits,
 * guidebook and era data, herd and fear rules, egg items, and entity attributes. No override reads
 * state or calls another, so none depends on the others having run first.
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
import jp.galtazo.server.base.generic.GenericHerdPool;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument MicroceratusEntity must match the generic type of every properties parameter
 * below, so each override is bound to that entity at compile time.
 */
public class MicroceratusAnimal extends AbstractJSAnimal<MicroceratusEntity> {

    public MicroceratusAnimal() {
        // Java requires the super call to come first, so the id reaches the base before the
        // animator is set on the new object.
        super("microceratus");
        // Each animal object gets its own BasicHerbivoreAnimations instance; OthnieliaAnimal uses
        // the same animator class.
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MicroceratusEntity> geneticProperties) {
        // Stage scaling 0.1 and next-stage scaling 0.19 frame the stage size call, whose two
        // arguments are equal here, 0.3 and 0.30.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.3f, 0.30f);
        geneticProperties.addGrowthNextStageScaling(0.19f);
        // Both growth limits are given in Minecraft days, converted by JSUtils.toTicksMCDays and
        // narrowed with an int cast that drops any fraction; the cap below passes 6 days, three
        // times the 2 days given here.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.setEggRenderScale(1);
        // Called with no arguments, so no gene types are passed, unlike OthnieliaAnimal, which
        // passes JSGenetics.LEGACY_COSMETIC.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MicroceratusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water gets 2 days against 1 day for food, both converted to ticks and cast to int.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MicroceratusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        // The array literal mixes the float 1.1f with the int 6, which Java widens to 6.0f.
        miscProperties.setGuidebookScaling(new float[]{1.1f, 6});
        miscProperties.setGuidebookOffset(new Vec2(-2, 0), new Vec2(0.07f, 0));
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        miscProperties.setGuideBookDescription("Microceratus (meaning \"small-horned\") is a dubious genus of small ceratopsian dinosaur that lived in the Cretaceous period of Mongolia. It walked on two legs, had short front arms, a characteristic ceratopsian frill and beak-like mouth.");
        miscProperties.setGuideBookSource("China, Mongolia");
        miscProperties.setGuideBookScientificName("Microceratops gobiensis");
        miscProperties.setAdvancementTitle("Please Do Not Litter");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MicroceratusEntity> socialGroupProperties) {
        // Fifteen entity classes drawn from the v1, v2, v4 and v5_5 packages; OthnieliaAnimal's
        // list lacks CearadactylusEntity, ProceratosaurusEntity and LudodactylusEntity.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, CearadactylusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, ProceratosaurusEntity.class, LudodactylusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        socialGroupProperties.setMaxHerdSize(40);
        // The 800 minimum set next is a quarter of this 3200 maximum; OthnieliaAnimal uses the
        // same pair and herd size.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MicroceratusEntity> itemProperties) {
        // BASILISK egg type here, where OthnieliaAnimal uses CHICKEN.
        itemProperties.setEggtype(EggType.BASILISK);
        // Colors are hex int literals; the male pair set next uses different values.
        itemProperties.setSpawnEggColors(0xBA9D2C, 0xA03421);
        itemProperties.setSpawnEggColorsMale(0xCFA454, 0x9F4A26);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MicroceratusEntity> attributes, EntityBaseProperties<MicroceratusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(15);
        base.setMaxTurnRate(0.25f);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.19f);
        // The locator is built fluently, so the instance that setLocator receives carries both
        // setAdultOnly and setBabyTexture; OthnieliaAnimal passes a plain locator with neither
        // option.
        base.setLocator(new JSAnimalBaseLocator<MicroceratusEntity>().setAdultOnly().setBabyTexture());
        base.setTurnSmoothRate(0.9f);

        attributes.setPersistent();
        // The constructor reference compiles only if MicroceratusEntity has a constructor matching
        // the factory interface this setter expects.
        attributes.setEntityFactory(MicroceratusEntity::new);
        attributes.setEyeHeight(0.95f);
        // Places the entity in Minecraft's CREATURE mob category.
        attributes.setCategory(MobCategory.CREATURE);
        // Health 9 and dimensions 0.4 by 0.4 are smaller than OthnieliaAnimal's 30 and 0.9 by 1.2.
        attributes.setMaxHealth(9);
        attributes.setDimensions(0.4f, 0.4f);
        attributes.setMovementSpeed(0.105f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2);
        // Attack damage 4 is paired with knockback 0 below.
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
    }
}
