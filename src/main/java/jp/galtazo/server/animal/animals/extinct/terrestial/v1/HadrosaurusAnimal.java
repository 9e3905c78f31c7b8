/*
 * Configures the Hadrosaurus species in the same constructor-plus-hooks shape as Dryosaurus and
 * Gallimimus, with each hook writing only into its own parameter. Compared with Gallimimus, it has
 * the largest body of the three (dimensions 2.4 and 3.2, 120 health, 25 damage) and the slowest
 * turning (max turn rate 20). It also has the longest food and water capacities. Its social hook
 * omits the enableNesting call that both siblings make. Because no hook reads fields of this
 * class, the values set are independent of invocation order.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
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

public class HadrosaurusAnimal extends AbstractJSAnimal<HadrosaurusEntity> {
    public HadrosaurusAnimal() {
        super("hadrosaurus");
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<HadrosaurusEntity> properties) {
        // Only OCEAN_COSMETIC is listed. This hook sets genes before the growth values, the
        // reverse of the order in the sibling hooks.
        properties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC);
        // Stage scaling .17, slightly below the .2 used by both siblings.
        properties.addGrowthStageScaling(.17f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        // Next-stage scaling 1.5 is the largest of the three species (Dryosaurus 0.35, Gallimimus
        // 1.1).
        properties.addGrowthNextStageScaling(1.5f);
        // Growth caps of 2 days per stage and 6 days overall match Dryosaurus, truncated to int
        // after conversion.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        properties.setEggRenderScale(1.4f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<HadrosaurusEntity> properties) {
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Five days of water and four of food are the longest capacities among the three species.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(5f));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(4f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<HadrosaurusEntity> properties) {
        properties.setEra(Era.CRETACEOUS);
        properties.setMaxHeadRotation(25f, 30f);
        // The first scaling value, 2, is the smallest of the three, while the second offset's x of
        // 6.85 on the next line is the largest.
        properties.setGuidebookScaling(new float[] {2f, 0.73f});
        properties.setGuidebookOffset(new Vec2(1f, 0), new Vec2(6.85f, 0));
        properties.setBabyAnimations();
        properties.enableGuidebookPose();
        properties.setExtinct();
        // Three literals are concatenated at compile time into one description.
        properties.setGuideBookDescription("A duck-billed herbivore from the Late Cretaceous period of North America. " +
                "Known for its strong hind legs and a flattened, broad snout, Hadrosaurus likely moved in herds and " +
                "used vocalizations for communication.");
        properties.setGuideBookSource("United States");
        properties.setGuideBookScientificName("Hadrosaurus foulkii");
        properties.setAdvancementTitle("Gentle Hadrosaur");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<HadrosaurusEntity> properties) {
        // The predator list is identical, and in the same order, to the one in Gallimimus.
        properties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class,
                BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class,
                CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        properties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        properties.setMaxHerdSize(40);
        properties.setMaxDistanceToPackLeader(3200);
        // The hook ends here without enableNesting, which is its one difference in call set from
        // Gallimimus.
        properties.setMinDistanceToPackLeader(800);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<HadrosaurusEntity> properties) {
        // The male pair keeps the shared first colour and changes only the second, as in
        // Gallimimus.
        properties.setEggtype(EggType.ALLIGATOR);
        properties.setSpawnEggColors(0xE4D9B6, 0x847833);
        properties.setSpawnEggColorsMale(0xE4D9B6, 0xA29D46);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<HadrosaurusEntity> attributes, EntityBaseProperties<HadrosaurusEntity> properties) {
        properties.setAnimalType(AnimalType.REPTILE);
        properties.setFov(90);
        // Max turn rate 20 is the lowest of the three species, paired with a higher smoothing
        // value of 0.7 against 0.65.
        properties.setMaxTurnRate(20);
        // Dimorphism 90 is the highest of the three (Dryosaurus 30, Gallimimus 70).
        properties.setSizeDimorphism(90);
        properties.setTurnSmoothRate(0.7f);
        properties.setSizeClass(AnimalSizeClass.MEDIUM);
        properties.setRenderScale(1.45f);
        properties.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The constructor reference is the factory that creates HadrosaurusEntity instances.
        attributes.setEntityFactory(HadrosaurusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(2.4f, 3.2f);
        // Base speed 0.167 is just under Gallimimus (0.172), and the running multiplier 2.6 is the
        // lowest of the three.
        attributes.setMovementSpeed(0.167);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.6f);
        // Health 120 and damage 25 are the highest values set in this document.
        attributes.setMaxHealth(120D);
        attributes.setAttackDamage(25D);
        attributes.setAttackKnockback(0.65f);
        attributes.setFollowRange(128.0);
    }
}
