/*
 * Configures the reed frog as a tiny amphibian in the WATER category. The constructor passes
 * "reed_frog" to AbstractJSAnimal and installs ReedfrogAnimations and ReedFrogBehaviourSet. Each
 * override then sets growth, genes, diet, spawning, fear, item and entity attribute values on the
 * object it receives. Growth durations are fractions of an hour, converted to ticks and cast to
 * int. No fields are kept, and the same id string appears again in the locator.
 */
package jp.galtazo.server.animal.animals.misc.misc_extant;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.compat.JSSpawnPlacements;
import jp.galtazo.compat.world.JSBiomeTags;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.FrogLocator;
import jp.galtazo.server.animal.animations.misc.misc_extant.ReedfrogAnimations;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.misc.misc_extant.ReedFrogBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * <p>Reed frog animal definition.</p>
 * @see ReedFrogEntity
 */
public class ReedFrogAnimal extends AbstractJSAnimal<ReedFrogEntity> {

    public ReedFrogAnimal() {
        super("reed_frog");
        this.setAnimator(new ReedfrogAnimations());
        this.setTaskProvider(new ReedFrogBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ReedFrogEntity> properties){
        properties.addGrowthStageScaling(0.1F);
        properties.addGrowthNextStageScaling(0.4F);
        properties.addGrowthStageSize(0.1F, 0.1F);
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(0.4F));
        // The cap of 0.8 hours is twice the 0.4-hour stage maximum, the same 1:2 ratio as the
        // ostrich's 2 and 4 hours; each value is cast to int after the tick conversion, so any
        // fraction is lost.
        properties.setGrowthProgressCap((int) JSUtils.toTickHours(0.8F));
        // TOXIC_SKIN is both a default gene and a supported gene, while VENOM_BITE appears only in
        // the supported list and not in the defaults.
        properties.setDefaultGenes(JSGenetics.RAINFOREST_COSMETIC, JSGenetics.TOXIC_SKIN);
        properties.addSupportedGenes(JSGenetics.TOXIC_SKIN, JSGenetics.VENOM_BITE);
        properties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ReedFrogEntity> properties) {
        // Sleep and breeding are disabled as for the guapote, but unlike it a diet is set: the
        // INSECTOVORE type with the INSECTOVORE diet.
        properties.disableSleep();
        properties.disableBreeding();
        properties.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        properties.disableFood();
        properties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ReedFrogEntity> properties) {
        properties.setEra(Era.NONE);
        properties.setBabyAnimations();
        properties.setGenderedVariants();
        // Both biome targets use the WATER category, including the savanna one; the integer
        // triples are 6, 3, 6 and 5, 3, 6.
        properties.addBiomeTarget("savanna", 6, 3, 6, JSMobCategories.WATER, BiomeTags.f_215816_);
        properties.addBiomeTarget("swamp", 5, 3, 6, JSMobCategories.WATER, JSBiomeTags.swamp());
        // NO_RESTRICTIONS placement is paired with the same leaves-ignoring heightmap the ostrich
        // uses.
        properties.setSpawnPlacementType(JSSpawnPlacements.NO_RESTRICTIONS);
        properties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        properties.setSpawnPredicate(ReedFrogEntity::canSpawn);
        properties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ReedFrogEntity> properties) {
        // Only fear is configured here; no herd targets, herd size or leader distances are set, in
        // contrast with the other two definitions.
        properties.addScaredOf(TylosaurusEntity.class, Player.class, AlligatorEntity.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ReedFrogEntity> properties) {
        properties.enableCoin();
        properties.disableMeat();
        // The egg type is FROG, and only one spawn egg colour pair is set, with no male colour
        // call.
        properties.setEggtype(EggType.FROG);
        properties.setSpawnEggColors(0xC41800, 0xE0C68D);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ReedFrogEntity> attributes, EntityBaseProperties<ReedFrogEntity> base) {
        base.setAnimalType(AnimalType.AMPHIBIAN);
        base.setSizeClass(AnimalSizeClass.TINY);
        base.setMaxTurnRate(45);
        // Head rotation limits of 120 and 120 are far larger than the 25 and 30 used by the
        // ostrich and guapote.
        base.setMaxHeadRotation(120, 120);
        base.setRenderScale(0.2f);
        base.setTurnSmoothRate((float)0.7);
        base.setSizeDimorphism((float)30);
        base.setSpecialRenderer();
        // The literal "reed_frog" is a separate copy of the id passed to super in the constructor,
        // so renaming the animal means changing both strings.
        base.setLocator(new FrogLocator<>("reed_frog"));

        // A constructor reference is handed over; no ReedFrogEntity is created here.
        attributes.setEntityFactory(ReedFrogEntity::new);
        attributes.setPersistent();
        attributes.setAmbient();
        // The WATER category here matches the category given in both biome targets above.
        attributes.setCategory(JSMobCategories.WATER);
        attributes.setEyeHeight((float)0.8);
        attributes.setMaxHealth(5);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setDimensions((float)0.4,(float)0.4);
        attributes.setMovementSpeed((float)0.1);
        attributes.setRunningSpeedMultiplier(2);
        // The swimming multiplier of 2.4 is double the guapote's 1.2, while running uses a
        // multiplier of 2 on a base movement speed of 0.1.
        attributes.setSwimmingSpeedMultiplier((float)2.4);
        attributes.setWaterEfficiency(1);
    }
}
