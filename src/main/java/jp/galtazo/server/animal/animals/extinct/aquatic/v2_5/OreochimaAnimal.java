/*
 * Configures the "oreochima" species as a small water-ambient fish that can be caught in a bucket.
 * It does this by overriding each apply hook of AbstractJSAnimal and calling setters on the
 * property holder that hook receives. The class declares no fields, so the hooks share no state of
 * their own. Each hook passes only literals, class tokens or durations converted from day counts.
 * The constructor fixes the species key and the animator before any of this.
 */
package jp.galtazo.server.animal.animals.extinct.aquatic.v2_5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.aquatic.v2_5.BananogmiusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.BananogmiusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v2_5.OreochimaEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class OreochimaAnimal extends AbstractJSAnimal<OreochimaEntity> {

    public OreochimaAnimal() {
        super("oreochima");
        // The animator comes from the Bananogmius animations class, with its type argument
        // inferred by the diamond.
        this.setAnimator(new BananogmiusAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<OreochimaEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.09f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The day count is converted by JSUtils.toTicksMCDays, and the int cast then truncates any
        // fraction toward zero. Here one day limits the stage added by the two calls above, and
        // the cap on the next line allows two days.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(2.0f));
        // Only these two cosmetic genes are listed as supported for this species.
        geneticProperties.addSupportedGenes(JSGenetics.PASTURE_COSMETIC, JSGenetics.RIVER_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(final JSMetabolismProperties<OreochimaEntity> metabolismProperties) {
        // Sleep, breeding, food and water are all switched off. For that reason this hook sets no
        // diet and no food, water or stamina maxima, unlike the other animals here.
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<OreochimaEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setHasEyeLid(false);
        miscProperties.disableBabyGuidebook();
        miscProperties.setVersion(Versions.VERSION_2_5);
        miscProperties.setExtinct();
        miscProperties.setNew(true);
        // The two-element array holds the guidebook scaling values. The pair of Vec2 values that
        // follows holds the offsets, and the first offset is zero.
        miscProperties.setGuidebookScaling(new float[]{1f, 18f});
        miscProperties.setGuidebookOffset(new Vec2(0f, 0f), new Vec2(0.25f, 0.075f));
        miscProperties.setGuideBookDescription("A very small, primitive freshwater fish from the Early Jurassic of Antarctica, when it was still a warm and thriving continent. Its diet includes small mollusks, insects, and fish, making it a generalist carnivore.");
        miscProperties.setGuideBookSource("Antarctica");
        miscProperties.setGuideBookScientificName("Oreochima ellioti");
        miscProperties.setAdvancementTitle("So Fierce, So Ancient");
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<OreochimaEntity> socialGroupProperties) {
        // Player.class is listed next to the three aquatic predators, so players are among the
        // classes this fish is scared of.
        socialGroupProperties.addScaredOf(
                AlligatorEntity.class,
                BananogmiusEntity.class,
                TylosaurusEntity.class,
                Player.class
        );
        // The fish herds only with its own entity class, in groups of up to 15. The minimum leader
        // distance of 1.0 stays below the maximum of 5.0, which leaves a band in which members may
        // sit.
        socialGroupProperties.addHerdTargets(
                OreochimaEntity.class
        );
        socialGroupProperties.setMaxDistanceToPackLeader(5.0f);
        socialGroupProperties.setMinDistanceToPackLeader(1.0f);
        socialGroupProperties.setMaxHerdSize(15);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<OreochimaEntity> itemProperties) {
        itemProperties.setEggtype(EggType.FISH);
        // Male spawn eggs get their own color pair, separate from the default pair set on the next
        // line.
        itemProperties.setSpawnEggColorsMale(7764354, 8667179);
        itemProperties.setSpawnEggColors(9277070, 5781332);
        // Bucket capture is enabled here, alongside the FISH egg type and FISH animal type.
        itemProperties.setBucketable();
    }

    @Override
    protected void applyTravelersProperties(final EntityAttributeProperties<OreochimaEntity> attributes, final EntityBaseProperties<OreochimaEntity> base) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(54.);
        base.setTurnSmoothRate(0.5);
        base.setMaxHeadRotation(25., 30.);
        base.setRenderScale(0.12);
        base.setSizeDimorphism(5.);
        // setAdultOnly is chained on the new locator, and its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<OreochimaEntity>().setAdultOnly());
        // The constructor reference is the factory the attributes use to create OreochimaEntity
        // instances.
        attributes.setEntityFactory(OreochimaEntity::new);
        // WATER_AMBIENT is the Minecraft mob category for small water mobs. The other two animals
        // in this document use CREATURE.
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.800000011920929);
        attributes.setMaxHealth(9.);
        attributes.setAttackDamage(4.);
        attributes.setAttackSpeed(1.);
        attributes.setDimensions(0.4f, 0.4f);
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25);
    }
}
