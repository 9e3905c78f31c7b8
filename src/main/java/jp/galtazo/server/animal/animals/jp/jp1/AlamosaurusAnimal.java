/*
 * Configures the Alamosaurus species. The constructor passes the species id to the base class and
 * chooses a shared sauropod animator and a shared herbivore behaviour set. Each apply override
 * receives one property holder and writes fixed values into it: growth, metabolism, guidebook and
 * misc data, social grouping, items, and entity attributes. The class declares no fields of its
 * own, so what it configures lives in the holders and in the base class, which decides when the
 * overrides run.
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
import jp.galtazo.server.animal.animations.obj.BasicSauropodAnimations;
import jp.galtazo.server.animal.entity.jp.jp1.AlamosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class AlamosaurusAnimal extends AbstractJSAnimal<AlamosaurusEntity> {

    public AlamosaurusAnimal() {
        // The lowercase id handed to the base constructor matches the class name without the
        // Animal suffix, as the other two species here also do.
        super("alamosaurus");
        // Uses the generic BasicSauropodAnimations rather than a species-specific animator; the
        // diamond lets the type argument be inferred from the setter.
        this.setAnimator(new BasicSauropodAnimations<>());
        // Five positional integers configure the shared herbivore set. BrachiosaurusAnimal passes
        // the same first, second and last values and differs only in the third and fourth (32 and
        // 16 instead of 25 and 10). The extra parentheses around the new expression change
        // nothing.
        this.setTaskProvider((new JSBaseHerbivoreBehaviourSet<>(100,100,25,10,256)));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlamosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.20F);
        geneticProperties.addGrowthStageSize(0.40F,0.50F);
        geneticProperties.addGrowthNextStageScaling(3F);
        // The hour value goes through JSUtils.toTickHours, and the int cast narrows the result.
        // The progress cap below uses 15 hours, three times this 5-hour per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(5F));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(15F));
        // 1.6F * 0.875F is multiplied in float, giving about 1.4, and then widened. The double
        // therefore keeps the float rounding rather than being exactly 1.4.
        geneticProperties.setEggRenderScale((double) (1.6F * 0.875F));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlamosaurusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water gets 20 days and food 10, each narrowed to int after JSUtils.toTicksMCDays. The
        // same 2:1 water-to-food ratio appears in both other species.
        metabolismProperties.setMaxWater((int)JSUtils.toTicksMCDays(20F));
        metabolismProperties.setMaxFood((int)JSUtils.toTicksMCDays(10F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlamosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMachineScale(0.7F);
        miscProperties.setMaxHeadRotation(25F,30F);
        // Two floats are packed in one array; BrachiosaurusAnimal passes the same two-element
        // shape.
        miscProperties.setGuidebookScaling(new float[]{1.59F, 0.31F});
        // Both offsets keep y at 0, so only the x components differ (4.2 and 13.63).
        miscProperties.setGuidebookOffset(new Vec2(4.2F, 0F), new Vec2(13.63F, 0F));
        miscProperties.setBabyAnimations();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP1);
        // The concatenated literals are joined at compile time into one constant string, and the
        // escaped quotes put literal quote marks into the text.
        miscProperties.setGuideBookDescription(
                "Alamosaurus meaning \"Ojo Alamo lizard\" is a genus of titanosaurian " +
                        "sauropod dinosaurs containing a single known species, " +
                        "Alamosaurus sanjuanensis.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Alamosaurus sanjuanensis");
        miscProperties.setAdvancementTitle("Remember the Alamosaurus");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlamosaurusEntity> socialGroupProperties) {
        // Herd targets come from the shared base-herbivore pool instead of a list of classes,
        // whereas DilophosaurusAnimal herds only with its own entity class.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL);
        socialGroupProperties.setMaxHerdSize(40);
        // The maximum is four times the minimum (3200 versus 800), and BrachiosaurusAnimal uses
        // the same pair.
        socialGroupProperties.setMaxDistanceToPackLeader(3200);
        socialGroupProperties.setMinDistanceToPackLeader(800);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlamosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each call takes two six-digit hex literals; the next call gives males a separate pair.
        itemProperties.setSpawnEggColors(0x595A4E,0x858675);
        itemProperties.setSpawnEggColorsMale(0x494A3C,0x7A7B68);
    }

    /**
     * The base holder receives type, sizing, rendering and turning values, and the attributes
     * holder receives the entity factory plus health, movement and combat stats.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlamosaurusEntity> attributes, EntityBaseProperties<AlamosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(140.0);
        base.setSizeClass(AnimalSizeClass.GIANT);
        base.setMaxTurnRate(12.5F);
        base.setRenderScale(3F);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setTurnSmoothRate(0.075F);

        attributes.setPersistent();
        // The AlamosaurusEntity constructor reference serves as the factory, which ties these
        // attributes to that entity class.
        attributes.setEntityFactory(AlamosaurusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(380.0);
        attributes.setDimensions(5.8F, 6.5F);
        attributes.setMovementSpeed(0.157F);
        attributes.setWaterEfficiency(0.8F);
        // 1.5 is a double literal, while the movement speed above is the float literal 0.157F.
        attributes.setRunningSpeedMultiplier(1.5);
        attributes.setAttackDamage(40);
        attributes.setAttackSpeed(47);
        // Knockback is zero for this species, whereas BrachiosaurusAnimal passes 7.0.
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64F);
        attributes.setPathfindingRange(128F);
    }
}
