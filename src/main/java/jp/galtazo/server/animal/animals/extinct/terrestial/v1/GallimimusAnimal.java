/*
 * Configures the Gallimimus species with the same pattern as its siblings. The constructor hands
 * "gallimimus" and a BasicHerbivoreAnimations instance to the base class, and each overridden hook
 * fills the property object it receives. Compared with Dryosaurus, it has shorter growth caps (1.5
 * days per stage, 4 days overall) and lists five cosmetic genes. It also belongs to the Cretaceous
 * era and is set to the MEDIUM size class with larger dimensions, health and damage. No hook reads
 * fields of this class, so call order does not change the values.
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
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

public class GallimimusAnimal extends AbstractJSAnimal<GallimimusEntity> {
    public GallimimusAnimal() {
        super("gallimimus");
        // Each species object builds its own animator instance, so this code shares none between
        // species.
        this.setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GallimimusEntity> properties) {
        properties.addGrowthStageScaling(.2f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        // A next-stage scaling of 1.1 is the main growth difference from Dryosaurus (0.35). It is
        // paired with the shorter caps that follow.
        properties.addGrowthNextStageScaling(1.1f);
        // 1.5 days is converted first, then the (int) cast drops any fraction of the tick result.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5f));
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(4f));
        properties.setEggRenderScale(1.4f);
        // Five cosmetic genes are passed as varargs. Hadrosaurus passes only OCEAN_COSMETIC, and
        // Dryosaurus passes none.
        properties.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC, JSGenetics.OCEAN_COSMETIC, JSGenetics.RIVER_COSMETIC, JSGenetics.TUNDRA_COSMETIC, JSGenetics.VIVID_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GallimimusEntity> properties) {
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water lasts 3 days against 2 for food, one day more each than Dryosaurus.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(3f));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(2f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GallimimusEntity> properties) {
        properties.setEra(Era.CRETACEOUS);
        properties.setMaxHeadRotation(25f, 30f);
        // A two-element scaling array, matched by the two Vec2 points passed on the next line.
        properties.setGuidebookScaling(new float[] {4.5f, 1.5f});
        properties.setGuidebookOffset(new Vec2(0.5f, 0), new Vec2(3.32f, 0));
        properties.setBabyAnimations();
        properties.enableGuidebookPose();
        properties.setExtinct();
        // The three literals are joined by compile-time concatenation into a single description
        // string.
        properties.setGuideBookDescription("A fast, ostrich-like dinosaur from the Late Cretaceous of Mongolia. " +
                "It had long legs adapted for speed and a beak with no teeth, suggesting an omnivorous diet. " +
                "Fossils show it may have moved in groups, potentially for protection or migration.");
        properties.setGuideBookSource("Mongolia");
        properties.setGuideBookScientificName("Gallimimus bullatus");
        // The title contains a typographic apostrophe, so the source must be compiled with an
        // encoding that can hold it, such as UTF-8.
        properties.setAdvancementTitle("They’re Flocking This Way!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GallimimusEntity> properties) {
        // Twelve predator classes. Unlike Dryosaurus, this list adds Herrerasaurus and
        // Dracovenator and leaves out Proceratosaurus. Hadrosaurus uses the same list in the same
        // order.
        properties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class,
                BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class,
                CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Uses the general herbivore pool rather than the small one chosen for Dryosaurus.
        properties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        properties.setMaxHerdSize(40);
        properties.setMaxDistanceToPackLeader(3200);
        properties.setMinDistanceToPackLeader(800);
        // Nesting is enabled here, as for Dryosaurus. Hadrosaurus makes no such call.
        properties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GallimimusEntity> properties) {
        // ALLIGATOR egg type, shared with Hadrosaurus.
        properties.setEggtype(EggType.ALLIGATOR);
        properties.setSpawnEggColors(0xB99E62, 0xB58D44);
        // The male pair keeps the female's first colour and changes only the second.
        properties.setSpawnEggColorsMale(0xB99E62, 0x57685F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GallimimusEntity> attributes, EntityBaseProperties<GallimimusEntity> properties) {
        properties.setAnimalType(AnimalType.REPTILE);
        properties.setFov(90f);
        // Dimorphism 70 sits between Dryosaurus (30) and Hadrosaurus (90).
        properties.setSizeDimorphism(70f);
        properties.setSizeClass(AnimalSizeClass.MEDIUM);
        properties.setMaxTurnRate(45);
        properties.setTurnSmoothRate(0.65f);
        // Render scale 1.27 against 0.5 for Dryosaurus and 1.45 for Hadrosaurus.
        properties.setRenderScale(1.27f);
        properties.setLocator(new JSAnimalBaseLocator<>());

        attributes.setPersistent();
        // The constructor reference serves as the factory for new GallimimusEntity instances.
        attributes.setEntityFactory(GallimimusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(1.3f, 2.4f);
        // Base speed 0.172 is the highest of the three species and is paired with the highest
        // running multiplier (2.8).
        attributes.setMovementSpeed(0.172f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.8f);
        attributes.setMaxHealth(70D);
        attributes.setAttackDamage(17D);
        // Knockback 0.65 matches Hadrosaurus.
        attributes.setAttackKnockback(0.65f);
        attributes.setFollowRange(128.0);
    }
}
