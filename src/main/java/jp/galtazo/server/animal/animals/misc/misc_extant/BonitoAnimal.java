/*
 * Defines the bonito species as a schooling ocean fish by filling in the property builders that
 * AbstractJSAnimal hands to each apply method. The constructor registers the id "bonito" with the
 * superclass and attaches an animation controller and a generic fish behaviour set. Each override
 * then only calls setters on the builder it receives. The WATER category used for the ocean biome
 * target matches the WATER category the entity itself is given in applyTravelersProperties, and
 * the gendered variants flag lines up with the separate male spawn egg colours.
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
import jp.galtazo.server.animal.animals.obj.locator.JSVariantLocator;
import jp.galtazo.server.animal.animations.misc.misc_extant.BonitoAnimations;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.taskProviders.JSBasicFishBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

public class BonitoAnimal extends AbstractJSAnimal<BonitoEntity> {

    public BonitoAnimal() {
        super("bonito");

        setAnimator(new BonitoAnimations<>());
        // The three integer arguments go straight to the shared fish behaviour set, which the
        // diamond types to this entity.
        setTaskProvider(new JSBasicFishBehaviourSet<>(20, 6, 6));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BonitoEntity> geneticProperties) {
        geneticProperties.setSpawnGeneticsDefault();
        geneticProperties.setDefaultGenes(JSGenetics.VIVID_COSMETIC);
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BonitoEntity> metabolismProperties) {
        // All four metabolism needs are switched off, so this fish is configured with no sleep,
        // breeding, hunger or thirst.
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
        // The spawn entry is registered in the WATER category, the same category the entity is
        // given in applyTravelersProperties.
        miscProperties.addBiomeTarget("ocean", 21, 3, 8, JSMobCategories.WATER, BiomeTags.f_207603_);
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.IN_WATER);
        // Spawn height comes from the ocean-floor heightmap, paired with the in-water placement
        // above, and every candidate position is also filtered by BonitoEntity::canSpawn.
        miscProperties.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        miscProperties.setSpawnPredicate(BonitoEntity::canSpawn);
        miscProperties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BonitoEntity> socialGroupProperties) {
        // The fear list holds classes, so fleeing is decided by the other entity's type:
        // alligators, tylosaurs and players.
        socialGroupProperties.addScaredOf(
                AlligatorEntity.class,
                TylosaurusEntity.class,
                Player.class
        );

        // Herds form only with other bonito; members keep between 3 and 15 units from the leader,
        // and a herd holds at most 40.
        socialGroupProperties.addHerdTargets(BonitoEntity.class);

        socialGroupProperties.setMaxDistanceToPackLeader(15.0F);
        socialGroupProperties.setMinDistanceToPackLeader(3.0F);

        socialGroupProperties.setMaxHerdSize(40);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BonitoEntity> itemProperties) {
        // Male and default egg colours are set separately, in keeping with the gendered variants
        // enabled in applyMiscProperties.
        itemProperties.setSpawnEggColorsMale(0x0B7494, 0xD5C789);
        itemProperties.setSpawnEggColors(0x299CBF, 0xB8A96B);
        itemProperties.enableCoin();
        itemProperties.disableEgg();
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(
            EntityAttributeProperties<BonitoEntity> attributes,
            EntityBaseProperties<BonitoEntity> base
    ) {
        base.setAnimalType(AnimalType.FISH);
        base.setSizeClass(AnimalSizeClass.SMALL);
        base.setMaxTurnRate(45.0d);
        base.setTurnSmoothRate(0.8f);
        base.setMaxHeadRotation(25.0d, 30.0f);
        base.setRenderScale(0.25d);
        base.setSizeDimorphism(30.0d);
        // Models and textures are resolved through the variant locator rather than through a fixed
        // path.
        base.setLocator(new JSVariantLocator<>());

        // The constructor reference is the factory used whenever a bonito entity instance is
        // created.
        attributes.setEntityFactory(BonitoEntity::new);
        attributes.setCategory(JSMobCategories.WATER);
        attributes.setAmbient();
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(9.0d);
        attributes.setAttackDamage(4.0d);
        attributes.setAttackSpeed(1.0d);
        attributes.setDimensions(0.5d, 0.4f);
        attributes.setMovementSpeed(0.2f);
        attributes.setRunningSpeedMultiplier(1.65f);
        attributes.setSwimmingSpeedMultiplier(0.6f);
        attributes.setWaterEfficiency(1.25f);
    }
}
