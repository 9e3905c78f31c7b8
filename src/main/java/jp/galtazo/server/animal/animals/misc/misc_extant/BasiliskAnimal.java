/*
 * Sets up the basilisk species through the same AbstractJSAnimal hooks as the alligator. The
 * constructor attaches a basilisk-specific animator and behaviour set, and each override fills the
 * builder it receives with constants. The values describe a small land insectivore that herds with
 * its own kind, is scared of players, and spawns on the ground in a "jungle" biome target.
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
import jp.galtazo.server.animal.animations.misc.misc_extant.BasiliskAnimations;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.misc.misc_extant.BasiliskBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

public class BasiliskAnimal extends AbstractJSAnimal<BasiliskEntity> {
    public BasiliskAnimal() {
        super("basilisk");

        this.setAnimator(new BasiliskAnimations());
        this.setTaskProvider(new BasiliskBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BasiliskEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.5f);
        // Growth allows 0.5 game hours of ticks per stage, truncated by the int cast, with a cap
        // of 1 hour. This is a tenth of the alligator's 5 and 10 hours.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(0.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(1f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BasiliskEntity> metabolismProperties) {
        // Diets.INSECTOVORE is passed as-is, the same supplier type the alligator builds with a
        // lambda.
        metabolismProperties.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        // The food ceiling is set to one Minecraft day in ticks before food and water are both
        // disabled.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BasiliskEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        // The LAND category matches the attribute category below. The 12 in this position is three
        // times the boa's 4 for the same "jungle" target.
        miscProperties.addBiomeTarget("jungle", 12, 1, 3, JSMobCategories.LAND, BiomeTags.f_207610_);
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.ON_GROUND);
        // MOTION_BLOCKING_NO_LEAVES ignores leaf blocks, so under a jungle canopy the spawn height
        // comes from the ground below the leaves rather than from the treetops.
        miscProperties.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        miscProperties.setSpawnPredicate(BasiliskEntity::canSpawn);
        miscProperties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BasiliskEntity> socialGroupProperties) {
        // Herding is limited to basilisks, and the only fear set is of players. No hunt targets or
        // herd size are set, unlike for the alligator.
        socialGroupProperties.addHerdTargets(BasiliskEntity.class);
        socialGroupProperties.addScaredOf(Player.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BasiliskEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.BASILISK);
        itemProperties.setSpawnEggColors(0x81CD48, 0xBFE573);
        // The female and male eggs share their second colour and differ only in the first.
        itemProperties.setSpawnEggColorsMale(0x4BE544, 0xBFE573);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BasiliskEntity> attributes, EntityBaseProperties<BasiliskEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        // A turn rate of 90 is more than twice the 40 used by the alligator and boa, and the
        // smoothing of 0.6 is also the highest of the three.
        base.setMaxTurnRate(90);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale(0.2f);
        base.setTurnSmoothRate(0.6f);
        // The special renderer and size dimorphism of 30 are set here and for the boa, but not for
        // the alligator.
        base.setSpecialRenderer();
        base.setSizeDimorphism(30);
        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setEntityFactory(BasiliskEntity::new);
        attributes.setPersistent();
        attributes.setAmbient();
        attributes.setCategory(JSMobCategories.LAND);
        attributes.setEyeHeight(0.17f);
        attributes.setMaxHealth(18);
        attributes.setAttackDamage(4);
        attributes.setAttackSpeed(1);
        attributes.setDimensions(0.55f, 0.4f);
        // The float literal widens where a double is expected, whereas the alligator passes a
        // double literal directly.
        attributes.setMovementSpeed(0.15f);
        attributes.setRunningSpeedMultiplier(2);
        attributes.setSwimmingSpeedMultiplier(1.6f);
        attributes.setWaterEfficiency(1);
    }
}
