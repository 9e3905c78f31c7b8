/*
 * Configures the alligator species through the AbstractJSAnimal hooks, each only setting values on
 * the property object it receives. It defines growth timing and supported size genes, a combined
 * carnivore and piscivore diet, swamp spawning as a water creature, and a long hunt list. It also
 * enables nesting and gives a medium reptile body tuned for swimming. Assets resolve through the
 * shared JSAnimalBaseLocator rather than a custom locator.
 */
package jp.galtazo.server.animal.animals.extant.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extant.terrestial.v1.AlligatorAnimations;
import jp.galtazo.server.animal.entity.extant.aquatic.v1.BonitoEntity;
import jp.galtazo.server.animal.entity.extant.aquatic.v4.GuapoteEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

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
        super("alligator");
        this.setAnimator(new AlligatorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<AlligatorEntity> p) {
        p.addGrowthStageScaling(0.05F);
        p.addGrowthStageSize(0.4F, 0.5F);
        p.addGrowthNextStageScaling(0.5F);
        // Durations are given in Minecraft days and converted to ticks; the int cast drops any
        // fractional tick. The per-stage maximum of 2.5 days is half the overall cap of 5 days.
        p.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.5F));
        p.setGrowthProgressCap((int) JSUtils.toTicksMCDays(5.0F));
        // Tropical cosmetic genes are the defaults, and both SIZE_SMALL and SIZE_LARGE are listed
        // as supported.
        p.setDefaultGenes(JSGenetics.TROPICAL_COSMETIC);
        p.setSpawnGeneticsDefault();
        p.addSupportedGenes(JSGenetics.SIZE_SMALL, JSGenetics.SIZE_LARGE);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<AlligatorEntity> p) {
        p.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        p.disableFood();
        p.disableWater();
        p.setAccelerationSpeedMultiplier(0.5f);
        // The diet is passed as a supplier, so the carnivore diet is joined with the piscivore one
        // only when the supplier is invoked, not while this hook runs.
        p.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get().add(Diets.PISCIVORE.get()));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<AlligatorEntity> p) {
        p.setEra(Era.NONE);
        p.setBabyAnimations();
        p.setGenderedVariants();
        // WATER_CREATURE here matches the attribute category below; biomes are picked by the
        // swamp-hut tag, and placement is in water measured against the ocean-floor heightmap.
        p.addBiomeTarget("swamp", 3, 2, 5, MobCategory.WATER_CREATURE, BiomeTags.HAS_SWAMP_HUT);
        p.setSpawnPlacementType(SpawnPlacementTypes.IN_WATER);
        p.setSpawnHeightMap(Heightmap.Types.OCEAN_FLOOR);
        p.setSpawnPredicate(AlligatorEntity::canSpawn);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<AlligatorEntity> p) {
        // Targets mix broad types such as Player, AbstractFish and Animal with specific mod
        // entities from extant and extinct packages, including visitors; new prey is added here by
        // class.
        p.addHuntTargets(Player.class, MesolimulusEntity.class,
                AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class,
                GallimimusEntity.class, DryosaurusEntity.class, ProcompsognathusEntity.class, BonitoEntity.class, VisitorEntity.class,
                GuapoteEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, CompsognathusEntity.class, MicroceratusEntity.class,
                CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class);
        // Tylosaurus is the only class it flees, while other alligators form herds of at most six.
        p.addScaredOf(TylosaurusEntity.class);
        p.addHerdTargets(AlligatorEntity.class);
        p.setMaxHerdSize(6);
        p.enableNesting();
        p.setNaturalAggression(1.0f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<AlligatorEntity> p) {
        p.enableCoin();
        p.disableMeat();
        p.setEggtype(EggType.ALLIGATOR);
        // The first color pair is the default and the second is given for males, both as packed
        // 0xRRGGBB values.
        p.setSpawnEggColors(0x736844, 0x3F3732);
        p.setSpawnEggColorsMale(0x6B5E3D, 0x2D2B28);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<AlligatorEntity> attributes, EntityBaseProperties<AlligatorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        // A turn rate of 40 and smoothing of 0.5 make it turn more slowly than the basilisk, which
        // uses 90 and 0.6.
        base.setMaxTurnRate(40.0);
        base.setTurnSmoothRate(0.50);
        base.setMaxHeadRotation(25D, 30D);
        base.setRenderScale(0.67f);

        base.setLocator(new JSAnimalBaseLocator<>());

        attributes.setEntityFactory(AlligatorEntity::new);
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight(0.8F);
        attributes.setMaxHealth(35D);
        attributes.setAttackDamage(16D);
        attributes.setAttackSpeed(1D);
        attributes.setDimensions(1.2f, 0.7f);

        // A base speed of 0.1267 with the 1.8 multipliers gives about 0.228 when running or
        // swimming.
        attributes.setMovementSpeed(0.1267D);
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setSwimmingSpeedMultiplier(1.8f);
        attributes.setWaterEfficiency(1F);
    }
}
