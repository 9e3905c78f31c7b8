/*
 * Sets up the alligator species by overriding the property hooks of AbstractJSAnimal. Each hook
 * receives one builder (genetics, metabolism, spawning and misc data, social groups, items, or the
 * travelers attribute and base pair) and writes fixed values, method references or suppliers into
 * it. The constructor passes the id string to the superclass and attaches an alligator-specific
 * animator and behaviour set. The class keeps no fields of its own, so everything it configures
 * lives in the builders and in the superclass.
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
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.misc.misc_extant.AlligatorAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GuapoteEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.misc.misc_extant.AlligatorBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;

public class AlligatorAnimal extends AbstractJSAnimal<AlligatorEntity> {
    public AlligatorAnimal() {
        // Java requires the super call before anything else, so the id is stored before the
        // animator and task provider are attached.
        super("alligator");

        this.setAnimator(new AlligatorAnimations());
        this.setTaskProvider(new AlligatorBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlligatorEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.05f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.5f);
        // Growth values are in ticks: toTickHours converts game hours, and the int cast drops any
        // fractional tick. The per-stage maximum is 5 hours of ticks, and the progress cap on the
        // next line is twice that, at 10 hours.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(5));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(10));
        // Cosmetic genes default to JSGenetics.TROPICAL_COSMETIC, and SIZE_SMALL and SIZE_LARGE
        // are added below as supported genes; the basilisk and boa configure no genes at all.
        geneticProperties.setDefaultGenes(JSGenetics.TROPICAL_COSMETIC);
        geneticProperties.setSpawnGeneticsDefault();
        geneticProperties.addSupportedGenes(JSGenetics.SIZE_SMALL, JSGenetics.SIZE_LARGE);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlligatorEntity> metabolismProperties) {
        // The food ceiling is one Minecraft day converted to ticks, even though both food and
        // water are disabled right after.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
        metabolismProperties.setAccelerationSpeedMultiplier(0.5f);
        // The diet is passed as a supplier, so fetching the carnivore diet and adding the
        // piscivore entries happens whenever the supplier runs, not while this hook runs.
        // Diets.CARNIVORE and Diets.PISCIVORE are themselves read through get().
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get().add(Diets.PISCIVORE.get()));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlligatorEntity> miscProperties) {
        miscProperties.setEra(Era.NONE);
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        // The "swamp" target uses the WATER mob category, the same category set on the attributes
        // in applyTravelersProperties, and limits spawning to biomes in JSBiomeTags.swamp().
        miscProperties.addBiomeTarget("swamp", 1, 1, 2, JSMobCategories.WATER, JSBiomeTags.swamp());
        miscProperties.setSpawnPlacementType(JSSpawnPlacements.IN_WATER);
        // OCEAN_FLOOR tracks the highest motion-blocking block and ignores fluids, so in-water
        // spawn heights come from the bed under the water rather than from the surface.
        miscProperties.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        // AlligatorEntity::canSpawn adds the species' own spawn check alongside the biome,
        // placement and heightmap settings above.
        miscProperties.setSpawnPredicate(AlligatorEntity::canSpawn);
        miscProperties.setVersion(Versions.MISC_EXTANT);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlligatorEntity> socialGroupProperties) {
        // The hunt list mixes broad library supertypes (AbstractFish, Animal) with Player,
        // VisitorEntity and individual mod entity classes. How a candidate is matched against
        // these classes is decided inside JSSocialGroupProperties.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class, GallimimusEntity.class, DryosaurusEntity.class, ProcompsognathusEntity.class, BonitoEntity.class, VisitorEntity.class, GuapoteEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, CompsognathusEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class);
        // TylosaurusEntity is the only class this species is set to be scared of.
        socialGroupProperties.addScaredOf(TylosaurusEntity.class);
        socialGroupProperties.addHerdTargets(AlligatorEntity.class);
        // Herds form only with other alligators and are capped at six members.
        socialGroupProperties.setMaxHerdSize(6);
        socialGroupProperties.enableNesting();
        socialGroupProperties.setNaturalAggression(1.0f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlligatorEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Each spawn egg takes a pair of RGB colours, and the male variant gets its own pair,
        // matching setGenderedVariants in applyMiscProperties.
        itemProperties.setSpawnEggColors(0x736844, 0x3F3732);
        itemProperties.setSpawnEggColorsMale(0x6B5E3D, 0x2D2B28);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlligatorEntity> attributes, EntityBaseProperties<AlligatorEntity> base) {
        // This species is typed AMPHIBIAN, while the basilisk and boa are typed REPTILE.
        base.setAnimalType(AnimalType.AMPHIBIAN);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(40);
        base.setTurnSmoothRate(0.5f);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale(0.67f);
        base.setLocator(new JSAnimalBaseLocator<>());

        // The constructor reference lets the attribute builder create AlligatorEntity instances
        // without this class doing so.
        attributes.setEntityFactory(AlligatorEntity::new);
        attributes.setPersistent();
        attributes.setAmbient();
        attributes.setCategory(JSMobCategories.WATER);
        attributes.setEyeHeight(0.8f);
        attributes.setMaxHealth(35);
        attributes.setAttackDamage(16);
        attributes.setAttackSpeed(1);
        attributes.setDimensions(1.2f, 0.7f);
        attributes.setMovementSpeed(0.1267);
        attributes.setRunningSpeedMultiplier(1.8f);
        // Running and swimming use the same 1.8 multiplier on the 0.1267 base movement speed.
        attributes.setSwimmingSpeedMultiplier(1.8f);
        attributes.setWaterEfficiency(1);
    }
}
