/*
 * Defines the gallimimus species by filling a set of property builders for one entity type. The
 * constructor hands the species id to the base class and installs the shared herbivore animator.
 * Each override then writes fixed values into the builder it receives: growth and genes, food and
 * water limits, guidebook and era data, fear and herd behaviour, egg items, and base and attribute
 * settings. The class keeps no state of its own. The generic parameter ties every builder and the
 * entity factory to GallimimusEntity.
 */
package jp.galtazo.server.v1.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class GallimimusAnimal extends AbstractJSAnimal<GallimimusEntity> {
    public GallimimusAnimal() {
        // The id string is the only per-species value given to the base class; the Hadrosaurus
        // class passes its own id the same way.
        super("gallimimus");
        // A fresh BasicHerbivoreAnimations instance is created for each GallimimusAnimal; the
        // Hadrosaurus class uses the same animator type.
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GallimimusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4f,0.5f);
        geneticProperties.addGrowthNextStageScaling(1.1f);
        // The cast narrows the JSUtils result to int. The per-stage limit here is 1.5 days and the
        // cap on the next line is 4 days, so the cap is about 2.7 times one stage's limit.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5F));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(4));
        geneticProperties.setEggRenderScale(1.4f);
        // Five cosmetic genes are registered here, while the Hadrosaurus class adds only the ocean
        // one.
        geneticProperties.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC, JSGenetics.OCEAN_COSMETIC, JSGenetics.RIVER_COSMETIC, JSGenetics.TUNDRA_COSMETIC, JSGenetics.VIVID_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GallimimusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity (3 days) is set above food capacity (2 days), and both pass through the
        // same day conversion and int cast.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(2));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GallimimusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30);
        // The guidebook gets two scale values and two Vec2 offsets. Both offsets have a y of zero,
        // so they differ only in x (-1.5 and 0.2).
        miscProperties.setGuidebookScaling(new float[]{1.5f, 0.8f});
        miscProperties.setGuidebookOffset(new Vec2(-1.5f, 0f), new Vec2(0.2f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A fast, ostrich-like dinosaur from the Late Cretaceous of Mongolia. It had long legs adapted for speed and a beak with no teeth, suggesting an omnivorous diet. Fossils show it may have moved in groups, potentially for protection or migration.");
        miscProperties.setGuideBookSource("Mongolia");
        miscProperties.setGuideBookScientificName("Gallimimus bullatus");
        // The title contains a non-ASCII apostrophe, so the source must be compiled with an
        // encoding that preserves it.
        miscProperties.setAdvancementTitle("They’re Flocking This Way!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GallimimusEntity> socialGroupProperties) {
        // Twelve predator entity classes from several packages are listed as feared. The
        // Hadrosaurus class repeats the same list, so a new predator has to be added in both
        // places.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        // Herds are capped at 40 members. The pack-leader distance limits below set the minimum at
        // 800, a quarter of the 3200 maximum.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        // Of the two species in these files, only gallimimus turns nesting on.
        socialGroupProperties.enableNesting();
    }


    @Override
    protected void applyItemProperties(JSItemProperties<GallimimusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The male spawn egg keeps the same first color and changes only the second.
        itemProperties.setSpawnEggColors(0xb99e62, 0xb58d44);
        itemProperties.setSpawnEggColorsMale(0xb99e62, 0x57685f);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GallimimusEntity> attributes, EntityBaseProperties<GallimimusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(70f);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(25);
        base.setTurnSmoothRate(0.6f);
        base.setRenderScale(1.27f);
        // A new JSAnimalBaseLocator is built for this species; its type argument is inferred from
        // the base builder.
        base.setLocator(new JSAnimalBaseLocator<>());
        attributes.setPersistent();
        // The constructor reference serves as the factory that creates each GallimimusEntity for
        // this species.
        attributes.setEntityFactory(GallimimusEntity::new);
        attributes.setEyeHeight(0.9f);
        // Minecraft's CREATURE category groups this mob with passive animals for spawning limits.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(1.3f, 2.4f);
        attributes.setMovementSpeed(0.172f );
        attributes.setWaterEfficiency(0.8f);
        // If this factor scales the 0.172 base movement speed, running reaches about 0.48 (0.172 ×
        // 2.8).
        attributes.setRunningSpeedMultiplier(2.8f);
        attributes.setMaxHealth(70.0f);
        attributes.setAttackDamage(17.0f);
        attributes.setAttackKnockback(0.65f);
        attributes.setFollowRange(128.0f);
    }
}
