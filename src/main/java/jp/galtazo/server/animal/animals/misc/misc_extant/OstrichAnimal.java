/*
 * Configures the ostrich as a bird in the LAND category. The constructor passes "ostrich" to
 * AbstractJSAnimal and installs OstrichAnimations and OstrichBehaviourSet. The overrides then fill
 * in one properties object each, covering growth, diet, spawning, herd, item and entity attribute
 * settings. Durations are written in hours or in-game days, converted to ticks by JSUtils and cast
 * to int. The class holds no fields, so the passed objects carry the configuration.
 */
package jp.galtazo.server.animal.animals.misc.misc_extant;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.compat.JSSpawnPlacements;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.misc.misc_extant.OstrichAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.misc.misc_extant.OstrichBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * <p>Ostrich animal definition.</p>
 * @see OstrichEntity
 */
public class OstrichAnimal extends AbstractJSAnimal<OstrichEntity> {

    public OstrichAnimal() {
        super("ostrich");
        this.setAnimator(new OstrichAnimations());
        this.setTaskProvider(new OstrichBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<OstrichEntity> properties) {
        properties.addGrowthStageScaling(0.1F);
        properties.addGrowthStageSize(0.4F, 0.5F);
        properties.addGrowthNextStageScaling(0.5F);
        // The (int) cast truncates whatever tick count toTickHours returns, dropping any fraction;
        // the progress cap below uses 4 hours, twice this 2-hour stage maximum.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        properties.setGrowthProgressCap((int) JSUtils.toTickHours(4));
        // Only the savanna cosmetic gene set is given as default, and no supported-gene list is
        // added, unlike the reed frog.
        properties.setDefaultGenes(JSGenetics.SAVANNA_COSMETIC);
        properties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<OstrichEntity> properties) {
        // The diet pairs the HERBIVORE type with the SEEDS diet; setMaxFood then takes one
        // Minecraft day converted by toTicksMCDays and truncated to int by the cast.
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.SEEDS);
        properties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        properties.disableFood();
        properties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<OstrichEntity> properties) {
        properties.setEra(Era.NONE);
        properties.setBabyAnimations();
        properties.setGenderedVariants();
        // A single biome target, the savanna tag from BiomeTags with the integers 6, 3, 6, under
        // the LAND category, the same category set in applyTravelersProperties.
        properties.addBiomeTarget("savanna", 6, 3, 6, JSMobCategories.LAND, BiomeTags.f_215816_);
        properties.setSpawnPlacementType(JSSpawnPlacements.ON_GROUND);
        // MOTION_BLOCKING_NO_LEAVES is the heightmap of the highest motion-blocking block other
        // than leaves, so tree canopies do not raise the height used for ground placement.
        properties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        properties.setSpawnPredicate(OstrichEntity::canSpawn);
        properties.setVersion(Versions.MISC_EXTANT);
        // This is the only boolean setter in these definitions; the diet it names is the HERBIVORE
        // and SEEDS pair set in applyMetabolismProperties.
        properties.setUseDietInsteadOfAnimalType(true);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<OstrichEntity> properties) {
        // Twelve feared classes, all entity classes from the jp, jw and games packages; Player is
        // not among them, unlike the guapote and reed frog lists.
        properties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class,
                SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);

        // Herds are capped at 12, and the leader distance runs from 64 to 2000, far wider than the
        // guapote's 5 to 500.
        properties.setMaxHerdSize(12);
        properties.setMaxDistanceToPackLeader(2000);
        properties.setMinDistanceToPackLeader(64);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<OstrichEntity> properties) {
        // Coins are enabled and meat disabled, and the egg type is set to EggType.OSTRICH instead
        // of calling disableEgg as the guapote does.
        properties.enableCoin();
        properties.disableMeat();
        properties.setEggtype(EggType.OSTRICH);
        properties.setSpawnEggColorsMale(0x150F07, 0xF3D9B7);
        properties.setSpawnEggColors(0x4B443A, 0xE7C08D);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<OstrichEntity> attributes, EntityBaseProperties<OstrichEntity> base) {
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(50);
        base.setMaxHeadRotation(25, 30);
        // Render scale is the float 0.8 with no separate male scale call, unlike the guapote.
        base.setRenderScale(0.8f);
        base.setTurnSmoothRate((float) 0.45);
        base.setLocator(new JSAnimalBaseLocator<>());

        // A constructor reference is passed, so no OstrichEntity is built in this method.
        attributes.setEntityFactory(OstrichEntity::new);
        // setPersistent is called here and for the reed frog, but not for the guapote.
        attributes.setPersistent();
        attributes.setAmbient();
        attributes.setCategory(JSMobCategories.LAND);
        attributes.setEyeHeight((float)0.8);
        // Non-integer stats such as 28.5 health and 9.5 damage are written as cast double
        // literals, while whole values such as attack speed 1 are passed as int literals.
        attributes.setMaxHealth((float)28.5);
        attributes.setAttackDamage((float)9.5);
        attributes.setAttackSpeed(1);
        attributes.setWaterEfficiency(1);
        // Width 0.9 needs an explicit cast from double, while the height, the int 2, is passed
        // without one.
        attributes.setDimensions((float)0.9,2);
        attributes.setMovementSpeed((float)0.2);
        // The running multiplier of 2 applies to a movement speed of 0.2; if the two are
        // multiplied, running speed is 0.4.
        attributes.setRunningSpeedMultiplier(2);
    }
}
