/*
 * Defines Parasuchus as a water-spawning carnivorous reptile by filling the property builders
 * passed to its overridden hooks. The constructor registers the "parasuchus" key with the
 * Deinosuchus animation set and a species-specific behaviour set. The apply methods set growth, a
 * combined carnivore and piscivore diet, guidebook data, hunting and nesting rules, items, and
 * entity attributes. Each writes only to its own builder and shares no state with the others.
 */
package jp.galtazo.server.animal.animals.misc.misc_other;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.jp.jp2.DeinosuchusAnimations;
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
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.misc.misc_other.ParasuchusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.misc.misc_other.ParasuchusBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class ParasuchusAnimal extends AbstractJSAnimal<ParasuchusEntity> {
    public ParasuchusAnimal()
    {
        super("parasuchus");

        // The animation set is borrowed from the Deinosuchus classes, while behaviour uses a set
        // made for this species.
        setAnimator(new DeinosuchusAnimations<>());
        setTaskProvider(new ParasuchusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ParasuchusEntity> geneticProperties) {
        // Growth runs faster than Palaeoloxodon's: the stage maximum is 3F and the cap 5F through
        // the same toTickHours helper, with int casts that drop fractional ticks.
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.5F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(3F));
        geneticProperties.setGrowthProgressCap( (int) JSUtils.toTickHours(5F));
        // ARID_COSMETIC is the only gene this species lists as supported.
        geneticProperties.addSupportedGenes(JSGenetics.ARID_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ParasuchusEntity> metabolismProperties) {
        // The food maximum of one day is set first; the next two calls then switch off both the
        // food need and the water need.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1F));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
        // The diet is given as a lambda, so the carnivore and piscivore lists are fetched and
        // combined only when the supplier is called, not when this method runs.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get().add(Diets.PISCIVORE.get()));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ParasuchusEntity> miscProperties) {
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        // Scaling 1F pairs with the first offset at the origin, and 2.70F pairs with the second
        // offset shifted by 1.65F on x.
        miscProperties.setGuidebookScaling(1F, 2.70F);
        miscProperties.setGuidebookOffset(new Vec2(0, 0), new Vec2(1.65F, 0));
        miscProperties.setVersion(Versions.MISC_OTHER);
        miscProperties.setGuideBookDescription("Parasuchus was one of the earliest and most primitive crocodile-like reptiles known, being part of the phytosaur family. What many assume to be Parasuchus in TLW PS1, is actually Japanese mistranslations of \"Barasuchas\", the actual animal being Baurusuchus.");
        miscProperties.setGuideBookSource("India");
        miscProperties.setGuideBookScientificName("Parasuchus hislopi");
        miscProperties.setAdvancementTitle("Look Out For Barasuchas");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ParasuchusEntity> socialGroupProperties) {
        // The targets mix broad types (Player, AbstractFish, Animal) with specific entity classes;
        // all of them are passed in one varargs call.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class, GallimimusEntity.class, DryosaurusEntity.class, ProcompsognathusEntity.class, BonitoEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, CompsognathusEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class);
        // Tylosaurus is the only class this species is set to fear.
        socialGroupProperties.addScaredOf(TylosaurusEntity.class);
        socialGroupProperties.addHerdTargets(ParasuchusEntity.class);
        socialGroupProperties.setMaxHerdSize(6);
        // Nesting is enabled here and not for Palaeoloxodon, and aggression is 1.0.
        socialGroupProperties.enableNesting();
        socialGroupProperties.setNaturalAggression(1.0F);

    }

    @Override
    protected void applyItemProperties(JSItemProperties<ParasuchusEntity> itemProperties) {
        // A coin drop is enabled and meat is disabled, and eggs use the ALLIGATOR type.
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x937E39, 0x4F401C);
        itemProperties.setSpawnEggColorsMale(0x6C5E24, 0x2D251A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ParasuchusEntity> attributes, EntityBaseProperties<ParasuchusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.5);
        base.setMaxHeadRotation(25, 30);
        base.setRenderScale(0.5F);
        // Only one render scale, 0.5, is set, so there is no male override as there is in
        // Palaeoloxodon; dimorphism is 30.
        base.setSizeDimorphism(30D);
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());

        attributes.setEntityFactory(ParasuchusEntity::new);
        // The WATER_CREATURE category governs where this species spawns, in contrast to CREATURE
        // for Palaeoloxodon.
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight(0.8F);
        attributes.setMaxHealth(18.0);
        // Attack damage of 16 is close to the maximum health of 18, which makes the species hit
        // hard but stay fragile.
        attributes.setAttackDamage(16.0);
        attributes.setAttackSpeed(1.0);
        attributes.setDimensions(1, 1.2F);
        // Speed here is a raw 0.16 rather than a kmhToSpeed conversion. As multipliers of it,
        // running gives 0.192 and swimming gives 0.256.
        attributes.setMovementSpeed(0.16F);
        attributes.setRunningSpeedMultiplier(1.2F);
        attributes.setSwimmingSpeedMultiplier(1.6F);
        // Water efficiency is 1.0, against 0.6 for Palaeoloxodon.
        attributes.setWaterEfficiency(1.0D);
    }
}
