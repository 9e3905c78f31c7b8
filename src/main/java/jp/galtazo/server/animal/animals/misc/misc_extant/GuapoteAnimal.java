/*
 * Defines the guapote as a configured animal type. The constructor hands the id "guapote" to
 * AbstractJSAnimal and installs an animator and a fish task provider. Each override receives a
 * properties object and calls setters on it. The class holds no fields and its overrides return
 * nothing, so apart from the animator and task provider, all settings end up in the objects passed
 * in.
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
import jp.galtazo.server.animal.animals.obj.locator.JSVariantLocator;
import jp.galtazo.server.animal.animations.misc.misc_extant.BonitoAnimations;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GuapoteEntity;
import jp.galtazo.server.animal.taskProviders.JSBasicFishBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * <p>Guapote animal definition.</p>
 * @see GuapoteEntity
 */
public class GuapoteAnimal extends AbstractJSAnimal<GuapoteEntity> {

    public GuapoteAnimal() {
        super("guapote");
        // Reuses the BonitoAnimations class rather than a guapote-specific one; the diamond lets
        // the compiler infer its type argument from the parameter of setAnimator.
        setAnimator(new BonitoAnimations<>());
        setTaskProvider(new JSBasicFishBehaviourSet<>(20, 6, 6));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GuapoteEntity> properties) {
        properties.setSpawnGeneticsDefault();
        // setDefaultGenes is called with no gene arguments, unlike the ostrich and reed frog
        // definitions, which pass gene sets.
        properties.setDefaultGenes();
        properties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GuapoteEntity> properties){
        // Each of the four calls takes no argument, and no diet is set here, unlike the ostrich
        // and reed frog, which both call setDiet.
        properties.disableSleep();
        properties.disableBreeding();
        properties.disableFood();
        properties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GuapoteEntity> properties) {
        properties.setBabyAnimations();
        properties.setGenderedVariants();
        properties.setEra(Era.NONE);
        // Two biome targets are registered, both under JSMobCategories.WATER: river with the
        // integers 8, 1, 3 and swamp with 6, 1, 2. The river tag is a BiomeTags constant, while
        // the swamp tag comes from a call to JSBiomeTags.swamp().
        properties.addBiomeTarget("river", 8, 1, 3, JSMobCategories.WATER, BiomeTags.f_207605_);
        properties.addBiomeTarget("swamp", 6, 1, 2, JSMobCategories.WATER, JSBiomeTags.swamp());
        properties.setSpawnPlacementType(JSSpawnPlacements.IN_WATER);
        // OCEAN_FLOOR is Minecraft's heightmap of the highest block that blocks motion, and water
        // does not count, so heights read from it sit at the bed under the water; it pairs with
        // the IN_WATER placement above.
        properties.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        // The predicate is a method reference to GuapoteEntity's canSpawn, so the spawn conditions
        // are defined in the entity class, not here.
        properties.setSpawnPredicate(GuapoteEntity::canSpawn);
        properties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GuapoteEntity> properties) {
        // Three classes are feared, passed as Class objects: the alligator and tylosaurus entities
        // and Player.
        properties.addScaredOf(AlligatorEntity.class, TylosaurusEntity.class, Player.class);
        properties.addHerdTargets(GuapoteEntity.class);
        // The leader distance is set at both ends, 500 as maximum and 5 as minimum, and herds are
        // capped at 7 members of the single herd target class, GuapoteEntity.
        properties.setMaxDistanceToPackLeader(500);
        properties.setMinDistanceToPackLeader(5);
        properties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GuapoteEntity> properties) {
        properties.setSpawnEggColorsMale(0x2E2424, 0x5C3618);
        // Two colour pairs are given, the first through the male setter and this one through the
        // plain setter; disableEgg then follows with no argument.
        properties.setSpawnEggColors(0x614844, 0x87682B);
        properties.disableEgg();
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GuapoteEntity> attributes, EntityBaseProperties<GuapoteEntity> base) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(54);
        base.setTurnSmoothRate((float)0.8);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale((float)0.2);
        // The male call passes the double literal 0.25 against the base float 0.2, a ratio of
        // 1.25.
        base.setRenderScaleMale(0.25);
        base.setLocator(new JSVariantLocator<>());

        // A constructor reference, not an instance, is handed over; no GuapoteEntity is created in
        // this method.
        attributes.setEntityFactory(GuapoteEntity::new);
        attributes.setCategory(JSMobCategories.WATER);
        attributes.setAmbient();
        attributes.setEyeHeight((float)0.8);
        attributes.setMaxHealth(9);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        // The casts turn double literals into float arguments; 0.7 and 0.6 have no exact binary
        // form, so the nearest float values are what get passed.
        attributes.setDimensions((float)0.7,(float)0.6);
        attributes.setMovementSpeed((float)0.2);
        attributes.setRunningSpeedMultiplier((float)1.65);
        attributes.setSwimmingSpeedMultiplier((float)1.2);
        attributes.setWaterEfficiency((float)1.25);
    }
}
