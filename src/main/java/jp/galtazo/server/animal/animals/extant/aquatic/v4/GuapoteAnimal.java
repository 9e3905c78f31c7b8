/*
 * Configures the guapote, a small water-ambient fish, by overriding the same property hooks as the
 * bonito and reusing the BonitoAnimations animator. Compared with the bonito, it spawns in
 * river-tagged and swamp-hut-tagged biomes and keeps smaller herds that may stray much further
 * from their leader. It also uses a smaller default render scale than its males, has twice the
 * swimming multiplier, and is marked with version four. Its genetics use the no-argument default
 * genes, and its item hook leaves out bucketing and coins.
 */
package jp.galtazo.server.animal.animals.extant.aquatic.v4;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSVariantLocator;
import jp.galtazo.server.animal.animations.extant.aquatic.v1.BonitoAnimations;
import jp.galtazo.server.animal.entity.extant.aquatic.v4.GuapoteEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.generic.Versions;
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

public class GuapoteAnimal extends AbstractJSAnimal<GuapoteEntity> {

    public GuapoteAnimal() {
        super("guapote");
        // The bonito animator class is reused, so both fish run the same animation logic.
        this.setAnimator(new BonitoAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GuapoteEntity> geneticProperties) {
        geneticProperties.setSpawnGeneticsDefault();
        // No gene list is passed here, unlike the bonito, which passes VIVID_COSMETIC.
        geneticProperties.setDefaultGenes();
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GuapoteEntity> metabolismProperties) {
        metabolismProperties.disableSleep();
        metabolismProperties.disableBreeding();
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();

    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GuapoteEntity> miscProperties) {
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        miscProperties.setEra(Era.NONE);
        // The target labelled "ocean" matches the IS_RIVER tag, while the "swamp" target matches
        // biomes tagged HAS_SWAMP_HUT. Both targets spawn under the WATER_AMBIENT category.
        miscProperties.addBiomeTarget("ocean", 4, 1, 2, MobCategory.WATER_AMBIENT, BiomeTags.IS_RIVER);
        miscProperties.addBiomeTarget("swamp", 4, 1, 2, MobCategory.WATER_AMBIENT, BiomeTags.HAS_SWAMP_HUT);
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.IN_WATER);
        miscProperties.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        miscProperties.setSpawnPredicate(GuapoteEntity::canSpawn);
        // Version 4 is set explicitly here; the bonito never sets a version.
        miscProperties.setVersion(Versions.VERSION_4);
        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GuapoteEntity> socialGroupProperties) {
        socialGroupProperties.addScaredOf(
                AlligatorEntity.class,
                TylosaurusEntity.class,
                Player.class
        );
        socialGroupProperties.addHerdTargets(GuapoteEntity.class);
        // Leader distance runs from 5 to 500, far looser than the bonito's 3 to 15, while a herd
        // holds at most 7 members.
        socialGroupProperties.setMaxDistanceToPackLeader(500.0f);
        socialGroupProperties.setMinDistanceToPackLeader(5.0f);
        socialGroupProperties.setMaxHerdSize(7);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GuapoteEntity> itemProperties) {
        // Both colour pairs are given as decimal ints rather than hex literals, and the male pair
        // is set separately.
        itemProperties.setSpawnEggColorsMale(3023908, 6043160);
        itemProperties.setSpawnEggColors(6375492, 8874027);
        // Only the egg item is disabled. Unlike the bonito, bucketing and coins are not enabled
        // here.
        itemProperties.disableEgg();
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GuapoteEntity> attributes, EntityBaseProperties<GuapoteEntity> base) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);

        // A maximum turn rate of 54 is a higher cap than the bonito's 45.
        base.setMaxTurnRate(54.0D);

        base.setTurnSmoothRate(0.8f);
        base.setMaxHeadRotation(25.0, 30.0);

        // The male scale of 0.25 against the default 0.2 gives males a ratio of 1.25 in rendered
        // size.
        base.setRenderScale(0.2f);
        base.setRenderScaleMale(0.25D);

        base.setLocator(new JSVariantLocator<>());

        attributes.setEntityFactory(GuapoteEntity::new);
        attributes.setCategory(MobCategory.WATER_AMBIENT);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(9.0D);
        attributes.setAttackDamage(4.0D);
        attributes.setAttackSpeed(1.0D);
        
        attributes.setDimensions(0.7f, 0.6f);
        // This is the same float-widened 0.2 speed the bonito uses.
        attributes.setMovementSpeed(0.20000000298023224D);
        attributes.setRunningSpeedMultiplier(1.65f);
        // The swimming multiplier of 1.2 is double the bonito's 0.6, while the running multiplier
        // stays at 1.65.
        attributes.setSwimmingSpeedMultiplier(1.2f);
        attributes.setWaterEfficiency(1.25D);
    }
}
