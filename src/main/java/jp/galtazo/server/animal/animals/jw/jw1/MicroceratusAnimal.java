/*
 * Defines the Microceratus species as a small grazing herbivore by filling the builders that
 * AbstractJSAnimal passes to each overridden apply method. The constructor gives the id
 * "microceratus" and attaches the shared BasicHerbivoreAnimations and
 * JSSmallGrazingHerbivoreBehaviourSet instead of species-specific ones. The apply methods set
 * short growth times, herbivore diet, guidebook text and pose, a long list of predators to flee,
 * herding through a shared small-herbivore pool with nesting, and small Travelers sizes and stats.
 * No state is kept in the class; every value is written into the builders passed in.
 */
package jp.galtazo.server.animal.animals.jw.jw1;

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
import jp.galtazo.server.animal.animations.obj.BasicHerbivoreAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSSmallGrazingHerbivoreBehaviourSet;
import jp.galtazo.server.generic.GenericHerdPool;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

public class MicroceratusAnimal extends AbstractJSAnimal<MicroceratusEntity> {
    /**
     * The behaviour set is built with the arguments 30, 7, 6 and false; the animator is the
     * generic herbivore one with its type inferred.
     */
    public MicroceratusAnimal() {
        super("microceratus");
        this.setAnimator(new BasicHerbivoreAnimations<>());
        this.setTaskProvider(new JSSmallGrazingHerbivoreBehaviourSet<>(30, 7, 6, false));
    }
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MicroceratusEntity> geneticProperties) {
        // Stage scaling is 0.1 with stage sizes 0.3 and 0.3 and a next-stage scaling of 0.19.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.3f, 0.3f);
        geneticProperties.addGrowthNextStageScaling(0.19f);
        // A stage may take up to half an hour and the overall cap is 1.5 hours, both converted to
        // ticks by JSUtils.toTickHours and truncated by the int cast.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(0.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(1.5f));
        geneticProperties.setEggRenderScale(1f);
        // The call passes an empty argument list, so no gene is named for this species.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MicroceratusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MicroceratusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        // Guidebook scale factors of 7 and 9 go with the small render scale of 0.19 set further
        // down.
        miscProperties.setGuidebookScaling(new float[]{7, 9f});
        miscProperties.setGuidebookOffset(new Vec2(0.3f,0), new Vec2(0.55f,0.0f));
        // The guidebook pose is enabled, along with the offsets (0.3, 0) and (0.55, 0).
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JW1);
        miscProperties.setGuideBookDescription("Microceratus (meaning \"small-horned\") is a dubious genus of small ceratopsian dinosaur that lived in the Cretaceous period of China. It walked on two legs, had short front arms, a characteristic ceratopsian frill and beak-like mouth.");
        miscProperties.setGuideBookSource("China");
        miscProperties.setGuideBookScientificName("Microceratops gobiensis");
        miscProperties.setAdvancementTitle("Please Do Not Litter");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MicroceratusEntity> socialGroupProperties) {
        // MetriacanthosaurusEntity appears here, matching that Metriacanthosaurus lists
        // MicroceratusEntity as a hunt target.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class, VelociraptorEntity.class,
                TroodonEntity.class, DilophosaurusEntity.class,
                CearadactylusEntity.class, AchillobatorEntity.class,
                BaryonyxEntity.class, MetriacanthosaurusEntity.class,
                ProceratosaurusEntity.class, LudodactylusEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class,
                CeratosaurusEntity.class, SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Herd membership comes from the shared GenericHerdPool.BASE_HERBIVORE_POOL_SMALL constant
        // rather than from a list of its own class.
        socialGroupProperties.addHerdTargets(GenericHerdPool.BASE_HERBIVORE_POOL_SMALL);
        // Herds can reach 40 animals, with pack leader distance between 800 and 3200; keep the
        // maximum above the minimum.
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200F);
        socialGroupProperties.setMinDistanceToPackLeader(800F);
        // Nesting is enabled here.
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MicroceratusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.BASILISK);
        itemProperties.setSpawnEggColors(0xBA9D2C, 0xA03421);
        itemProperties.setSpawnEggColorsMale(0xCFA454, 0x9F4A26);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MicroceratusEntity> attributes, EntityBaseProperties<MicroceratusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(15);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(1D);
        // Size class SMALL goes with a render scale of 0.19 and dimensions of 0.4 by 0.4.
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setRenderScale(0.19f);
        // The locator is adult-only and also uses the baby texture.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly().setBabyTexture());
        base.setTurnSmoothRate(0.9f);
        attributes.setPersistent();
        attributes.setEntityFactory(MicroceratusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Max health is 9 against attack damage of 4.
        attributes.setMaxHealth(9.0D);
        attributes.setDimensions(0.4f, 0.4f);
        // Walking speed is a raw value of 0.105 rather than a km/h figure passed through
        // JSUtils.kmhToSpeed.
        attributes.setMovementSpeed(0.105f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.0D);
        attributes.setAttackDamage(4.0D);
        attributes.setAttackSpeed(1.0D);
        // Knockback is zero, so its attacks do not push targets back.
        attributes.setAttackKnockback(0);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
