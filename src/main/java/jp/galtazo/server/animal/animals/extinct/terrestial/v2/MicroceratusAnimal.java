/*
 * Registers the microceratus species by filling in the property objects that AbstractJSAnimal
 * passes to its apply hooks. Those hooks cover growth, metabolism, guidebook and era data, herd
 * and fear rules, egg items, and the travelers-library attribute and base settings. The
 * constructor fixes the species key and animator. Each override only writes constants into the
 * object it receives and keeps no state, so none of them depends on the order in which the base
 * class calls them. Entities are created through the MicroceratusEntity constructor reference set
 * as the entity factory.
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
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument ties every properties object below to MicroceratusEntity, so the hooks can
 * only configure that entity class.
 */
public class MicroceratusAnimal extends AbstractJSAnimal<MicroceratusEntity>
{
    public MicroceratusAnimal()
    {
        // The species key goes to the superclass; it is the only identifier this class supplies.
        super("microceratus");
        // Uses the shared basic herbivore animation set; no species-specific animator exists in
        // this class.
        setAnimator(new BasicHerbivoreAnimations());
    }

    //=========================================
    //          Registration Methods
    //=========================================

    //Genetic Properties
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MicroceratusEntity> geneticProperties)
    {
        // The growth values are added as one stage: scaling 0.1, size 0.3 by 0.3, next-stage
        // scaling 0.19, and a maximum of 2 game days.
        geneticProperties.addGrowthStageScaling(0.1F);
        geneticProperties.addGrowthStageSize(0.3F, 0.3F);
        geneticProperties.addGrowthNextStageScaling(0.19F);
        // Day counts go through JSUtils.toTicksMCDays and are cast to int, so any fractional part
        // of the returned value is dropped.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0F));
        // The 6-day progress cap is three times the 2-day maximum of the single stage added above.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0F));

        geneticProperties.setEggRenderScale(1.0);
        // No gene arguments are passed here, whereas the Othnielia class passes
        // JSGenetics.LEGACY_COSMETIC.
        geneticProperties.addSupportedGenes();
    }

    //Metabolic Properties (Hunger/Thirst)
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MicroceratusEntity> metabolismProperties)
    {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // The water capacity of 2 days is twice the 1-day food capacity, both converted and
        // truncated the same way.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.0F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0F));
    }

    //Misc Properties
    @Override
    protected void applyMiscProperties(JSMiscProperties<MicroceratusEntity> miscProperties)
    {
        miscProperties.setEra(Era.CRETACEOUS);
        // The two limits go to the head-rotation setter as written; a head turn needed beyond them
        // would be capped.
        miscProperties.setMaxHeadRotation(25.0F, 30.0F);
        // Guidebook scaling takes a two-element array, and the offset takes two vectors whose y
        // components are both zero.
        miscProperties.setGuidebookScaling(new float[] {7.0F, 9.0F});
        miscProperties.setGuidebookOffset(new Vec2(0.3F, 0.0F), new Vec2(0.55F, 0.0F));
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // The description, source and scientific name are plain display strings with no formatting
        // or lookup.
        miscProperties.setGuideBookDescription("Microceratus (meaning \"small-horned\") is a dubious genus of small ceratopsian dinosaur that lived in the Cretaceous period of Mongolia. It walked on two legs, had short front arms, a characteristic ceratopsian frill and beak-like mouth.");
        miscProperties.setGuideBookSource("China, Mongolia");
        miscProperties.setGuideBookScientificName("Microceratops gobiensis");

        miscProperties.setAdvancementTitle("Please Do Not Litter");
    }

    //Social Group properties
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MicroceratusEntity> socialGroupProperties)
    {
        // Fifteen classes are passed as varargs, including two from the avian packages. Adding a
        // predator means importing its entity class and appending it here.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class,
                TroodonEntity.class, DilophosaurusEntity.class, CearadactylusEntity.class, AchillobatorEntity.class,
                BaryonyxEntity.class, MetriacanthosaurusEntity.class, ProceratosaurusEntity.class, LudodactylusEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, CeratosaurusEntity.class,
                SpinosaurusEntity.class, CarcharadontosaurusEntity.class);

        // Joins the shared small-herbivore herd pool, the same pool the Othnielia class uses.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);

        // The herd holds up to 40 members. The maximum leader distance of 3200 is four times the
        // 800 minimum.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        socialGroupProperties.setMinDistanceToPackLeader(800F);
        socialGroupProperties.enableNesting();
    }

    //Item Properties
    @Override
    protected void applyItemProperties(JSItemProperties<MicroceratusEntity> itemProperties)
    {
        // The egg uses the BASILISK egg type, and a second colour pair is given for male spawn
        // eggs.
        itemProperties.setEggtype(EggType.BASILISK);
        itemProperties.setSpawnEggColors(0xBA9D2C, 0xA03421);
        itemProperties.setSpawnEggColorsMale(0xCFA454, 0x9F4A26);
    }

    /**
     * Receives two travelers-library objects: base takes type, sight, turning, size and locator
     * settings, and attributes takes the entity's stats and factory.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MicroceratusEntity> attributes, EntityBaseProperties<MicroceratusEntity> base)
    {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90D);
        // A dimorphism of 15, half the 30 that the Othnielia class uses.
        base.setSizeDimorphism(15D);
        base.setMaxTurnRate(45D);
        base.setTurnSmoothRate(1.0D);
        base.setSizeClass(AnimalSizeClass.SMALL);
        // A render scale of 0.19 equals the next-stage growth scaling set in
        // applyGeneticProperties.
        base.setRenderScale(0.19F);
        // The locator is built by chaining setAdultOnly and setBabyTexture on a new instance, and
        // the result of the chain is what gets stored.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly().setBabyTexture());
        base.setTurnSmoothRate(0.9F);

        attributes.setPersistent();
        // The constructor reference lets the attribute system create MicroceratusEntity instances
        // without reflection.
        attributes.setEntityFactory(MicroceratusEntity::new);
        attributes.setEyeHeight(0.95F);
        // CREATURE is Minecraft's mob category for passive animals.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(9D);
        // A 0.4 by 0.4 hitbox, the smallest in this document, paired with 9 health.
        attributes.setDimensions(0.4F, 0.4F);
        attributes.setMovementSpeed(0.105F);
        attributes.setWaterEfficiency(0.8F);
        // If the factor scales the 0.105 base speed, running reaches 0.21.
        attributes.setRunningSpeedMultiplier(2.0D);
        attributes.setAttackDamage(4D);
        attributes.setAttackSpeed(1.0D);
        attributes.setAttackKnockback(0D);
        attributes.setFollowRange(64D);
    }
}
