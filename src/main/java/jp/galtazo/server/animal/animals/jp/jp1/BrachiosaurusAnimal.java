/*
 * Configures the Brachiosaurus species. The constructor passes the species id, a species-specific
 * animator and the shared herbivore behaviour set to the base class. Each apply override fills the
 * holder it receives with fixed values: growth and supported cosmetic genes, metabolism, guidebook
 * and misc data, herd settings, item data including a plushie flag, and entity attributes. The
 * structure matches AlamosaurusAnimal, so differences between the species come down to the literal
 * values passed.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.jp.jp1.BrachiosaurusAnimations;
import jp.galtazo.server.animal.entity.jp.jp1.BrachiosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class BrachiosaurusAnimal extends AbstractJSAnimal<BrachiosaurusEntity> {

    public BrachiosaurusAnimal() {
        super("brachiosaurus");
        // Uses BrachiosaurusAnimations, a species-specific animator, instead of the generic
        // sauropod one used by AlamosaurusAnimal.
        this.setAnimator(new BrachiosaurusAnimations<>());
        // Same shared herbivore set as AlamosaurusAnimal; only the third and fourth integers
        // differ (32 and 16 here, 25 and 10 there).
        this.setTaskProvider((new JSBaseHerbivoreBehaviourSet<>(100,100,32,16,256)));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BrachiosaurusEntity> geneticProperties) {
        // Stage scaling is 0.07F, lower than the 0.20F Alamosaurus uses, while the stage size and
        // next-stage scaling match.
        geneticProperties.addGrowthStageScaling(0.07F);
        geneticProperties.addGrowthStageSize(0.4F,0.5F);
        geneticProperties.addGrowthNextStageScaling(3F);
        // The per-stage maximum is 15 hours and the cap is 20 hours, only 5 hours apart, compared
        // with 5 and 15 for Alamosaurus.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(15F));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(20F));
        // Float product of about 1.4, widened to double, identical to the Alamosaurus egg scale.
        geneticProperties.setEggRenderScale((double) (1.6F * 0.875F));
        // Three cosmetic genes are passed as varargs in one call.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC, JSGenetics.VIVID_COSMETIC, JSGenetics.OCEAN_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BrachiosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water and food are 20 and 10 days, narrowed to int after conversion, the same values as
        // Alamosaurus.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(20F));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(10F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BrachiosaurusEntity> miscProperties) {
        // Jurassic here, against Cretaceous for Alamosaurus.
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25F,30F);
        // Two floats, with the first much larger than the second (4.75 and 0.325).
        miscProperties.setGuidebookScaling(new float[]{4.75F, 0.325F});
        // Both offsets keep y at 0; only the x values 0.5 and 18 differ.
        miscProperties.setGuidebookOffset(new Vec2(0.5F, 0F), new Vec2(18F, 0F));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP1);
        // Three literals are concatenated into a single compile-time constant.
        miscProperties.setGuideBookDescription("A massive sauropod from the Late Jurassic, characterized by its long neck " +
                "and upright posture. Unlike other sauropods, its forelimbs were longer than its hindlimbs, allowing it to reach " +
                "high vegetation. It likely traveled in groups and required vast amounts of plant material daily.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Brachiosaurus altithorax");
        miscProperties.setAdvancementTitle("Reach For The Treetops");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BrachiosaurusEntity> socialGroupProperties) {
        // Uses the same shared herbivore pool, herd size and pack-leader distances as Alamosaurus.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BrachiosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each call takes two six-digit hex literals; the following call sets the male pair.
        itemProperties.setSpawnEggColors(0x52493F,0x938155);
        itemProperties.setSpawnEggColorsMale(0x887057,0x7A4330);
        // Among the three species shown, only this one calls setHasPlushie.
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BrachiosaurusEntity> attributes, EntityBaseProperties<BrachiosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // Dimorphism is 200.0, above the 140.0 Alamosaurus uses.
        base.setSizeDimorphism(200.0);
        base.setSizeClass(AnimalSizeClass.GIANT);
        // A turn rate of 25.0 is twice Alamosaurus's 12.5, while the smooth rate below stays the
        // same at 0.075.
        base.setMaxTurnRate(25.0F);
        // A render scale of 3.75 is larger than Alamosaurus's 3.
        base.setRenderScale(3.75F);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.075F);

        attributes.setPersistent();
        // The BrachiosaurusEntity constructor reference is the factory for this species.
        attributes.setEntityFactory(BrachiosaurusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        // 7.5 and 8.5, larger in both values than Alamosaurus's 5.8 and 6.5.
        attributes.setDimensions(7.5F, 8.5F);
        attributes.setMovementSpeed(0.150F);
        attributes.setWaterEfficiency(0.8F);
        // Written as the int literal 2, where the other species pass decimal literals.
        attributes.setRunningSpeedMultiplier(2);
        attributes.setMaxHealth(500.0);
        attributes.setAttackDamage(60.0);
        // Knockback is 7.0 here, against 0 for Alamosaurus.
        attributes.setAttackKnockback(7.0);
        attributes.setFollowRange(64F);
        attributes.setPathfindingRange(128F);
    }
}
