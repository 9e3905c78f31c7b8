/*
 * Defines the alligator species by overriding the hooks of AbstractJSAnimal. Each hook writes
 * settings into the property object it receives: growth and genes, diet with food and water turned
 * off, water spawning in the biomes of one vanilla tag, hunting and herding, item settings, and
 * the attributes and base values for the entity. The constructor stores the name and the animator.
 * Every setting is tied to AlligatorEntity through the type parameter, so method references such
 * as AlligatorEntity::canSpawn and AlligatorEntity::new must fit that class.
 */
package jp.galtazo.server.v1.animal.animals.extant;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extant.AlligatorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extant.BonitoEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.MesolimulusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.TylosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v4.animal.entity.extant.aquatic.GuapoteEntity;

import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class AlligatorAnimal extends AbstractJSAnimal<AlligatorEntity> {

    public AlligatorAnimal() {
        // Java runs super first, so the name is stored before the animator is set, and both are in
        // place when the constructor returns.
        super("alligator");
        this.setAnimator(new AlligatorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlligatorEntity> geneticProperties) {
        // The stage scaling of 0.05f is a quarter of Basilisk's 0.2f, while the stage size (0.4f,
        // 0.5f) and the next-stage scaling 0.5f are the same for both animals.
        geneticProperties.addGrowthStageScaling(0.05f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.5f);
        // The int cast truncates toward zero. The cap on the next line comes from 5, which is
        // twice the 2.5 used for one stage's maximum growth.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.5f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(5));
        geneticProperties.setDefaultGenes(JSGenetics.TROPICAL_COSMETIC);
        geneticProperties.setSpawnGeneticsDefault();
        // Only the two size genes are added as supported genes. TROPICAL_COSMETIC is set
        // separately as the default, before setSpawnGeneticsDefault is called.
        geneticProperties.addSupportedGenes(JSGenetics.SIZE_SMALL, JSGenetics.SIZE_LARGE);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlligatorEntity> metabolismProperties) {
        // A food maximum is set before food and water are both switched off on the next two lines.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
        // The diet is passed as a lambda, so Diets.CARNIVORE.get() and the add of PISCIVORE's
        // value run whenever the lambda is invoked, not once here.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get()
                .add(Diets.PISCIVORE.get()));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlligatorEntity> miscProperties) {
        miscProperties.setEra(Era.NONE);
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        // Biomes are chosen through the vanilla HAS_SWAMP_HUT biome tag. The WATER_CREATURE
        // category here matches the one set with attributes.setCategory below.
        miscProperties.addBiomeTarget("swamp", 3, 2, 5, MobCategory.WATER_CREATURE, BiomeTags.HAS_SWAMP_HUT);
        miscProperties.setSpawnPlacementType(SpawnPlacementTypes.IN_WATER);
        // The OCEAN_FLOOR heightmap ignores water, so with IN_WATER placement the spawn height is
        // taken from the bottom of the water rather than its surface.
        miscProperties.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        miscProperties.setSpawnPredicate(AlligatorEntity::canSpawn);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlligatorEntity> socialGroupProperties) {
        // Players and the broad vanilla bases AbstractFish and Animal are listed next to specific
        // entities from the v1, v2 and v4 packages. A natural aggression of 1.0f is set below.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class,
                AbstractFish.class, Animal.class,
                GoatEntity.class, OstrichEntity.class,
                GallimimusEntity.class, DryosaurusEntity.class,
                ProcompsognathusEntity.class, BonitoEntity.class,
                VisitorEntity.class, GuapoteEntity.class,
                ProceratosaurusEntity.class, OthnielaEntity.class,
                CompsognathusEntity.class, MicroceratusEntity.class,
                CoelurusEntity.class, CallovosaurusEntity.class,
                ProtoceratopsEntity.class);
        // TylosaurusEntity is the only class feared, and it is not among the hunt targets.
        socialGroupProperties.addScaredOf(TylosaurusEntity.class);
        socialGroupProperties.addHerdTargets(AlligatorEntity.class);
        // Herds form only with other alligators and are capped at 6 members.
        socialGroupProperties.setMaxHerdSize(6);
        socialGroupProperties.enableNesting();
        socialGroupProperties.setNaturalAggression(1.0f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlligatorEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The male egg colours are set separately from the default pair.
        itemProperties.setSpawnEggColors(7563332, 4142898);
        itemProperties.setSpawnEggColorsMale(7036477, 2960168);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlligatorEntity> attributes, EntityBaseProperties<AlligatorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        // (double) 0.4f on the next line widens the float exactly, giving about 0.4000000059604645
        // rather than 0.4. The same holds for 0.67f, 0.8f and the other float literals cast here.
        base.setMaxTurnRate((double) 13);
        base.setTurnSmoothRate((double) 0.4f);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale((double) 0.67f);
        base.setLocator(new JSAnimalBaseLocator<>());
        // The constructor reference gives the attributes object a way to create AlligatorEntity
        // instances.
        attributes.setEntityFactory(AlligatorEntity::new);
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight((double) 0.8f);
        attributes.setMaxHealth(35);
        attributes.setAttackDamage(16);
        attributes.setAttackSpeed(1);
        attributes.setDimensions((double) 1.6f, 0.7f);
        // Walking speed comes from kmhToSpeed, while Basilisk sets a raw value. Running and
        // swimming both multiply it by 1.6f.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed((double) 24.8f));
        attributes.setRunningSpeedMultiplier((double) 1.6f);
        attributes.setSwimmingSpeedMultiplier((double) 1.6f);
        attributes.setWaterEfficiency(1.0f);
    }
}
