/*
 * Registers the othnielia species by writing constant settings into the property objects that
 * AbstractJSAnimal hands to each apply hook. Those settings cover growth, diet, guidebook data,
 * herd and fear rules, eggs, and travelers-library attributes. The constructor sets the key and
 * animator, and the hooks keep no state of their own. Entities are built through the
 * OthnielaEntity constructor reference.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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

/**
 * The entity type argument is spelled OthnielaEntity, and all hooks below use that class.
 */
public class OthnieliaAnimal extends AbstractJSAnimal<OthnielaEntity>
{
    public OthnieliaAnimal()
    {
        // The species key passed to the superclass is the only identifier given here.
        super("othnielia");
        // Shares the basic herbivore animator that the Microceratus class also uses.
        setAnimator(new BasicHerbivoreAnimations());
    }

    //=========================================
    //          Registration Methods
    //=========================================

    //Genetic Properties
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OthnielaEntity> geneticProperties)
    {
        // Adds one growth stage with scaling 0.2, size 0.4 by 0.5, and next-stage scaling 0.35.
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.35F);
        // The per-stage maximum of 2 days and the cap of 6 days keep a 1:3 ratio; both values are
        // int-cast after conversion.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0F));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0F));

        // The egg is drawn at 1.4 scale.
        geneticProperties.setEggRenderScale(1.4F);
        // Lists LEGACY_COSMETIC as the only supported gene for this species.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    //Metabolic Properties (Hunger/Thirst)
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OthnielaEntity> metabolismProperties)
    {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts 2 days and food 1 day at their maximums.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.0F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0F));
    }

    //Misc Properties
    @Override
    protected void applyMiscProperties(JSMiscProperties<OthnielaEntity> miscProperties)
    {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25.0F, 30.0F);
        // The two guidebook scale values are 4.0 and 2.86, with x offsets of 0.7 and 2.2.
        miscProperties.setGuidebookScaling(new float[] {4.0F, 2.86F});
        miscProperties.setGuidebookOffset(new Vec2(0.7F, 0.0F), new Vec2(2.2F, 0.0F));
        // Enables baby animations, a setting the Microceratus class does not call.
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);

        // Free display text for the guidebook.
        miscProperties.setGuideBookDescription("Othnielia is a genus of Hypsilophodontid dinosaur featured in Jurassic Park (1992). It is featured in the Hypsilophodontid Highlands enclosure on the safari drive.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Othnielosaurus consors");

        miscProperties.setAdvancementTitle("Tiny Survivor");
    }

    //Social Group properties
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OthnielaEntity> socialGroupProperties)
    {
        // Twelve terrestrial predators are listed. No avian classes appear here, unlike the
        // Microceratus list.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class,
                AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);

        // Uses the same small-herbivore herd pool as other small herbivores.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);

        // Herd limits match the Microceratus values: 40 members, and a leader distance between 800
        // and 3200.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        socialGroupProperties.setMinDistanceToPackLeader(800F);
        socialGroupProperties.enableNesting();
    }

    //Item Properties
    @Override
    protected void applyItemProperties(JSItemProperties<OthnielaEntity> itemProperties)
    {
        // Uses the CHICKEN egg type, with separate male spawn-egg colours on the next line.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0x939836, 0x837036);
        itemProperties.setSpawnEggColorsMale(0x918335, 0x83612E);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OthnielaEntity> attributes, EntityBaseProperties<OthnielaEntity> base)
    {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90D);
        // A size dimorphism of 30, double the Microceratus value.
        base.setSizeDimorphism(30D);
        base.setMaxTurnRate(45D);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.5F);
        // A plain locator with no adult-only or baby-texture flags.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.8F);

        attributes.setPersistent();
        // The constructor reference supplies new OthnielaEntity instances.
        attributes.setEntityFactory(OthnielaEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        // 30 health, with a 0.9 by 1.2 hitbox.
        attributes.setMaxHealth(30D);
        attributes.setDimensions(0.9F, 1.2F);
        // A base speed of 0.16 becomes 0.32 if the 2.0 running factor multiplies it.
        attributes.setMovementSpeed(0.16F);
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(2.0D);
        // Attack damage, speed, knockback and follow range match the Microceratus values.
        attributes.setAttackDamage(4D);
        attributes.setAttackSpeed(1.0D);
        attributes.setAttackKnockback(0D);
        attributes.setFollowRange(64D);
    }
}
