/*
 * Configures the basilisk species through the AbstractJSAnimal hooks, each setting values on the
 * property object it receives. It sets short growth stages and an insectivore diet with food and
 * water disabled. It spawns in jungles as a ground creature, herds with its own kind and flees
 * players. Its small, quick reptile body uses a special renderer and size dimorphism, and assets
 * resolve through the shared JSAnimalBaseLocator.
 */
package jp.galtazo.server.animal.animals.extant.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extant.terrestial.v1.BasiliskAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class BasiliskAnimal extends AbstractJSAnimal<BasiliskEntity> {

    public BasiliskAnimal() {
        super("basilisk");
        setAnimator(new BasiliskAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BasiliskEntity> p) {
        // Same shape as the alligator's growth but shorter: each stage may grow for 1.5 days and
        // total progress caps at 3 days, both converted to ticks and truncated by the int cast.
        // Stage scaling starts at 0.2 rather than 0.05.
        p.addGrowthStageScaling(0.2F);
        p.addGrowthStageSize(0.4F, 0.5F);
        p.addGrowthNextStageScaling(0.5F);
        p.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(1.5F));
        p.setGrowthProgressCap((int) JSUtils.toTicksMCDays(3f));
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BasiliskEntity> p) {
        // Diets.INSECTOVORE is passed directly, so it must already be the supplier type that
        // setDiet takes.
        p.setDiet(AnimalDietType.INSECTOVORE, Diets.INSECTOVORE);
        p.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        p.disableFood();
        p.disableWater();
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BasiliskEntity> p) {
        p.setBabyAnimations();
        p.setGenderedVariants();
        p.setEra(Era.NONE);

        // CREATURE here matches the attribute category below; jungle biomes are selected by tag,
        // and placement is on the ground using a heightmap that ignores leaves.
        p.addBiomeTarget("jungle", 64, 4, 6, MobCategory.CREATURE, BiomeTags.IS_JUNGLE);
        p.setSpawnPlacementType(SpawnPlacementTypes.ON_GROUND);
        p.setSpawnHeightMap(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
        p.setSpawnPredicate(BasiliskEntity::canSpawn);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BasiliskEntity> p) {
        // Only other basilisks count as herd members, and no herd size or leader distance is set
        // here.
        p.addHerdTargets(BasiliskEntity.class);
        p.addScaredOf(Player.class);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BasiliskEntity> p) {
        p.enableCoin();
        p.disableMeat();
        p.setEggtype(EggType.BASILISK);
        p.setSpawnEggColors(0x81CD48, 0xBFE573);
        p.setSpawnEggColorsMale(0x4BE544, 0xBFE573);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BasiliskEntity> attributes, EntityBaseProperties<BasiliskEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(90);
        base.setMaxHeadRotation(25D, 30D);
        // The model renders at 0.2 scale, far below the alligator's 0.67, while the hitbox set
        // below is 0.55 wide and 0.4 tall.
        base.setRenderScale(0.2F);

        base.setTurnSmoothRate(0.6f);
        base.setSpecialRenderer();
        // A special renderer and a size dimorphism of 30 are enabled here; the alligator sets
        // neither.
        base.setSizeDimorphism(30F);

        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setEntityFactory(BasiliskEntity::new);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setEyeHeight(0.17F);
        attributes.setMaxHealth(18D);
        attributes.setAttackDamage(4D);
        attributes.setAttackSpeed(1D);
        attributes.setDimensions(0.55f, 0.4f);
        attributes.setMovementSpeed(0.15F);
        // Running doubles the 0.15 base speed to 0.3, and swimming scales it to 0.24.
        attributes.setRunningSpeedMultiplier(2f);
        attributes.setSwimmingSpeedMultiplier(1.6f);
        attributes.setWaterEfficiency(1F);
    }
}
