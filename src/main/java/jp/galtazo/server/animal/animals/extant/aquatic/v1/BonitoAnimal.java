/*
 * Configures the bonito fish by overriding the property hooks of the shared JS animal base, while
 * the constructor fixes the species name and attaches the bonito animator. The hooks set the
 * genetics, switch off all four metabolic needs, and set up ocean spawning and herd behaviour.
 * They also give the fish a bucketable spawn item with a coin and fill in body, hitbox and
 * movement numbers for a small water-ambient fish. Each hook only changes the properties object it
 * is given and returns nothing.
 */
package jp.galtazo.server.animal.animals.extant.aquatic.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSVariantLocator;
import jp.galtazo.server.animal.animations.extant.aquatic.v1.BonitoAnimations;
import jp.galtazo.server.animal.entity.extant.aquatic.v1.BonitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.generic.gene.JSGenetics;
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

public class BonitoAnimal extends AbstractJSAnimal<BonitoEntity> {

    public BonitoAnimal() {
        super("bonito");
        // This runs after the superclass constructor has finished, so any setup done there happens
        // before this animator is attached.
        this.setAnimator(new BonitoAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BonitoEntity> geneticProperties) {
        geneticProperties.setSpawnGeneticsDefault();
        geneticProperties.setDefaultGenes(JSGenetics.VIVID_COSMETIC);
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BonitoEntity> metabolismProperties) {
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();

    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BonitoEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        // The ocean target matches the IS_OCEAN biome tag under the WATER_AMBIENT category, which
        // is the same category the attributes assign further down.
        miscProperties.addBiomeTarget("ocean", 4, 3, 8, MobCategory.WATER_AMBIENT, BiomeTags.IS_OCEAN);
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.IN_WATER);
        // Water placement is paired with the ocean-floor heightmap, and canSpawn adds a
        // per-position check on top of both.
        miscProperties.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        miscProperties.setSpawnPredicate(BonitoEntity::canSpawn);
        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BonitoEntity> socialGroupProperties) {
        // Player is listed next to the two predator classes, so players trigger the same fear
        // response as those predators.
        socialGroupProperties.addScaredOf(
                AlligatorEntity.class,
                TylosaurusEntity.class,
                Player.class
        );
        // Only other bonitos are herd targets, so schools form within the species. Distance to the
        // leader is kept between 3 and 15, and a herd holds at most 40 members.
        socialGroupProperties.addHerdTargets(BonitoEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(15.0f);
        socialGroupProperties.setMinDistanceToPackLeader(3.0f);
        socialGroupProperties.setMaxHerdSize(40);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BonitoEntity> itemProperties) {
        // The male egg gets its own colour pair, set separately from the other pair below.
        itemProperties.setSpawnEggColorsMale(750740, 0xD5C789);
        itemProperties.setSpawnEggColors(0x299CBF, 0xB8A96B);
        itemProperties.setBucketable();
        itemProperties.enableCoin();
        itemProperties.disableEgg();
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BonitoEntity> attributes, EntityBaseProperties<BonitoEntity> base) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);

        base.setMaxTurnRate(45.0);

        base.setTurnSmoothRate(0.8f);
        base.setMaxHeadRotation(25.0, 30.0);

        // The model renders at a quarter of its size. No separate male scale is set for this fish.
        base.setRenderScale(0.25D);
        base.setSizeDimorphism(30.0);

        base.setLocator(new JSVariantLocator<>());

        attributes.setEntityFactory(BonitoEntity::new);
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(9.0D);
        attributes.setAttackDamage(4.0D);
        attributes.setAttackSpeed(1.0D);
        
        attributes.setDimensions(0.5f, 0.4f);
        // 0.20000000298023224 is the exact double that the float 0.2f widens to, so this is a
        // speed of 0.2f stored as a double.
        attributes.setMovementSpeed(0.20000000298023224D);
        attributes.setRunningSpeedMultiplier(1.65f);
        // The swimming multiplier of 0.6 is well below the 1.65 running multiplier. The guapote
        // uses 1.2 for this same field.
        attributes.setSwimmingSpeedMultiplier(0.6f);
        attributes.setWaterEfficiency(1.25D);
    }
}
