/*
 * Supplies the Brachiosaurus configuration to AbstractJSAnimal in the same hook-by-hook form as
 * the Apatosaurus class. Each hook writes literal values or JSUtils conversions into the object it
 * receives and reads no field of this class. Compared with that class, it registers no supported
 * genes and no machine scale and uses the GIANT size class. It also sets larger dimensions, health
 * and capacities, with a slower movement speed.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.BrachiosaurusAnimations;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.BrachiosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class BrachiosaurusAnimal extends AbstractJSAnimal<BrachiosaurusEntity> {
    public BrachiosaurusAnimal() {
        super("brachiosaurus");
        // The animator is a fresh BrachiosaurusAnimations instance, attached after the base
        // constructor has received the species name.
        this.setAnimator(new BrachiosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BrachiosaurusEntity> properties) {
        // Stage scaling is 0.07 and next-stage scaling 3.0, against 0.1 and 2.5 for Apatosaurus;
        // the 0.4/0.5 stage size pair is shared.
        properties.addGrowthStageScaling(0.07F);
        properties.addGrowthStageSize(0.4F, 0.5F);
        properties.addGrowthNextStageScaling(3.0F);

        // toTicksMCDays takes the float 1.5F here, so one stage is limited to a day and a half;
        // the 6-day progress cap is four times that limit.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5F));

        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // The genetics hook ends without an addSupportedGenes call, so no cosmetic genes are
        // registered for this species here.
        properties.setEggRenderScale(1.4F);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BrachiosaurusEntity> properties) {
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);

        // Twenty days of water and ten of food are the largest capacities of the three species,
        // against 15/9 and 2/1.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(20));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(10));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BrachiosaurusEntity> properties) {
        properties.setEra(Era.JURASSIC);

        properties.setMaxHeadRotation(25, 30);

        // The guidebook scaling values 4.75 and 0.475 differ by a factor of ten, and the offsets
        // again vary only in x.
        properties.setGuidebookScaling(new float[]{4.75F, 0.475F});
        properties.setGuidebookOffset(new Vec2(0.5F, 0), new Vec2(10, 0));

        properties.setBabyAnimations();

        properties.enableGuidebookPose();

        properties.setExtinct();

        properties.setGuideBookDescription("A massive sauropod from the Late Jurassic, characterized by its long neck and upright posture. Unlike other sauropods, its forelimbs were longer than its hindlimbs, allowing it to reach high vegetation. It likely traveled in groups and required vast amounts of plant material daily.");
        properties.setGuideBookSource("North America, Europe");
        properties.setGuideBookScientificName("Brachiosaurus altithorax");

        properties.setAdvancementTitle("Reach For The Treetops");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BrachiosaurusEntity> properties) {
        properties.addHerdTargets(
                GenericHerdPool.BASE_HERBIVORE_POOL
        );

        properties.setMaxHerdSize(40);

        // Herd limits match Apatosaurus exactly: 40 members, a 3200 maximum and an 800 minimum
        // leader distance from 50 * 64 and 50 * 16.
        properties.setMaxDistanceToPackLeader(50 * 64);
        properties.setMinDistanceToPackLeader(50 * 16);
        properties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BrachiosaurusEntity> properties) {
        properties.setEggtype(EggType.OSTRICH);

        // The spawn egg colors are packed 0xRRGGBB integers, with a separate pair for males.
        properties.setSpawnEggColors(0x52493F, 0x938155);
        properties.setSpawnEggColorsMale(0x887057, 0x7A4330);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BrachiosaurusEntity> attributes, EntityBaseProperties<BrachiosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90);

        base.setSizeDimorphism(200);
        // GIANT is the size class here, where Apatosaurus uses LARGE, and size dimorphism is 200
        // against 140.
        base.setSizeClass(AnimalSizeClass.GIANT);

        // A turn rate of 25 and a smoothing rate of 0.075 both differ from the 13 and 0.2 that
        // Apatosaurus uses.
        base.setMaxTurnRate(25);

        base.setRenderScale(3.75);

        base.setLocator(new JSAnimalBaseLocator<>());

        base.setTurnSmoothRate(0.075f);

        attributes.setPersistent();

        // The BrachiosaurusEntity constructor reference becomes the entity factory for this
        // species.
        attributes.setEntityFactory(BrachiosaurusEntity::new);

        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Dimensions of 7.5 by 8.5 are the largest of the three species, and the 0.157 movement
        // speed is the slowest.
        attributes.setDimensions(7.5f, 8.5f);
        attributes.setMovementSpeed(0.157f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2);

        // Setup the max health, attack damage and follow range
        attributes.setMaxHealth(500);
        // Health 500, damage 60 and knockback 7 are set after the factory and dimensions, not
        // first as in Apatosaurus; the follow range stays at 128.
        attributes.setAttackDamage(60.0);
        attributes.setAttackKnockback(7.0);
        attributes.setFollowRange(128.0);
    }
}
