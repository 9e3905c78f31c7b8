/*
 * Configures the mosquito species: super("mosquito") builds its attributes, and the apply hooks
 * below fill them, the travelers properties first and then the genetic, metabolism, misc, social
 * and item groups, before the species is registered.
 */
package jp.galtazo.server.animal.animals.extant.avian.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extant.avian.v2.ButterflyAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.taskProviders.extant.avian.v1.MosquitoBehaviourSet;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Mosquito setup: a swarming, always-flying insect of swamps and jungles that dies at once when
 * killed. Like the butterfly it has no sleep, breeding, food, water, eggs or meat; its task set
 * is MosquitoBehaviourSet and it flies with the butterfly's animations.
 */
public class MosquitoAnimal extends AbstractJSAnimal<MosquitoEntity> {

    public MosquitoAnimal() {
        // Registration happens inside super, so the animator and task provider are attached to a
        // species that is already registered.
        super("mosquito");
        this.setAnimator(new ButterflyAnimations<>());
        this.setTaskProvider(new MosquitoBehaviourSet());
    }

    /**
     * Left empty, so the genetic group keeps the defaults it was created with.
     */
    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MosquitoEntity> p) {

    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MosquitoEntity> p) {
        p.disableSleep();
        p.disableBreeding();
        p.disableFood();
        p.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MosquitoEntity> p) {
        p.setEra(Era.NONE);
        // Both biome targets share the same numbers and the AMBIENT category, which matches the
        // category set in the attributes below.
        p.addBiomeTarget("swamp", 4, 3, 6, MobCategory.AMBIENT, BiomeTags.HAS_SWAMP_HUT);
        p.addBiomeTarget("jungle", 4, 3, 6, MobCategory.AMBIENT, BiomeTags.IS_JUNGLE);
        p.setSpawnPlacementType(SpawnPlacementTypes.ON_GROUND);
        // With this heightmap leaves do not count, so in a jungle the spawn height is taken below
        // the canopy rather than on top of it.
        p.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        // The placement type and heightmap only choose the candidate position;
        // MosquitoEntity::canSpawn is the species' own check on top of them.
        p.setSpawnPredicate(MosquitoEntity::canSpawn);
        p.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MosquitoEntity> p) {
        // Players scare it off and other mosquitoes are its herd targets, so groups form of up to
        // 20 members that keep between the 10 and 100 distance limits from their leader.
        p.addScaredOf(Player.class);
        p.addHerdTargets(MosquitoEntity.class);
        p.setMaxDistanceToPackLeader(100.0F);
        p.setMinDistanceToPackLeader(10.0F);
        p.setMaxHerdSize(20);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MosquitoEntity> p) {
        p.disableEgg();
        p.disableMeat();
        p.setEggtype(EggType.SPIDER);
        // The base and spot colors of the spawn egg, as RGB hex values.
        p.setSpawnEggColors(0x3B2F23, 0xA8462E);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MosquitoEntity> attributes, EntityBaseProperties<MosquitoEntity> base) {
        base.setAnimalType(AnimalType.INSECT);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(64D);
        base.setTurnSmoothRate(0.4F);
        base.setMaxHeadRotation(90D, 30D);
        base.setRenderScale(0.3F);
        // Without genders and adult-only, every mosquito, babies included, uses
        // mosquito_adult.png, mosquito_adult.geo.json and mosquito_adult.animation.json in its
        // species folder; setBabyTexture is not called, so babies get no texture of their own.
        base.setLocator(new JSAnimalBaseLocator<MosquitoEntity>(false).setAdultOnly());

        attributes.setSpawnFar();
        attributes.setEntityFactory(MosquitoEntity::new);
        attributes.setCategory(MobCategory.AMBIENT);
        attributes.setEyeHeight(0.2D);
        attributes.setMaxHealth(1.0D);
        attributes.setAttackDamage(0.5D);
        attributes.setAttackSpeed(2);
        attributes.setDimensions(0.4f, 0.4f);
        attributes.setMovementSpeed(0.05F);
        attributes.setRunningSpeedMultiplier(1.4f);
        attributes.setFlyingSpeed(0.2f);
    }
}
