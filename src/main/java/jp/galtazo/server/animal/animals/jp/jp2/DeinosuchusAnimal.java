/*
 * Configures the deinosuchus creature for the animal framework. The constructor registers its id,
 * animator and behaviour set. Each override writes one group of settings into the properties
 * object it receives: growth, metabolism, guidebook text, social rules, items, or entity
 * attributes. The overrides keep no fields and read nothing back from those objects, so they do
 * not depend on each other's order.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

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
import jp.galtazo.server.animal.entity.jp.jp2.DeinosuchusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp2.DeinosuchusBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class DeinosuchusAnimal extends AbstractJSAnimal<DeinosuchusEntity> {
    public DeinosuchusAnimal() {
        // The string handed to the superclass is the animal's lowercase id, the same pattern the
        // other two animals in this package use.
        super("deinosuchus");
        setAnimator(new DeinosuchusAnimations<>());
        setTaskProvider(new DeinosuchusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DeinosuchusEntity> geneticProperties) {
        // Growth is set up in stages: a scaling step of 0.2, a size range of 0.4 to 0.5, and a
        // next-stage scaling of 0.50. That sits between leptoceratops' 0.35 and geosternbergia's
        // 0.9.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.50f);
        // Hours are converted to ticks through JSUtils and then narrowed with an int cast. The
        // per-stage limit uses 10 hours, half of the 20 hours given to the overall progress cap on
        // the next line.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(10));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(20));
        // Genetics use the default spawn set here, whereas the other two animals call
        // addSupportedGenes instead.
        geneticProperties.setSpawnGeneticsDefault();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DeinosuchusEntity> metabolismProperties) {
        // The food ceiling is one in-game day converted to ticks and cast to int, like the growth
        // values; food and water are then disabled by the next two calls.
        metabolismProperties.setMaxFood((int) (JSUtils.toTicksMCDays(1)));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
        // The diet is passed as a supplier, so Diets is only read when the lambda runs. It starts
        // from the carnivore diet and adds the piscivore diet, while the declared diet type stays
        // CARNIVORE.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get().add(Diets.PISCIVORE.get()));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DeinosuchusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setBabyAnimations();
        miscProperties.setGenderedVariants();
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP2);
        miscProperties.setSignColorOverride(PaddockSignColor.BLUE);
        miscProperties.disableBabyGuidebook();
        // The two-entry scaling array and the two Vec2 offsets position the model in the
        // guidebook; the baby guidebook entry is turned off just above.
        miscProperties.setGuidebookScaling(new float[]{4.25f, 1.75f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(2.7f, 0f));
        miscProperties.setGuideBookDescription("A gigantic crocodilian from the Late Cretaceous of the USA. It measured between 9-15 meters in length and was covered in armoured scales. It had massive tooth-lined jaws, and most likely ambushed dinosaurs from water like a modern crocodile.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Deinosuchus rugosus");
        miscProperties.setAdvancementTitle("King of the Lakeside");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DeinosuchusEntity> socialGroupProperties) {
        // The list mixes broad Minecraft types (Player, AbstractFish and Animal) with specific
        // entity classes, seventeen classes in all, passed as one varargs call.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, AbstractFish.class, Animal.class,
                GoatEntity.class, OstrichEntity.class, GallimimusEntity.class, DryosaurusEntity.class,
                ProcompsognathusEntity.class, BonitoEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                CompsognathusEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class,
                ProtoceratopsEntity.class
        );

        // Tylosaurus is the only class it is scared of. Herds form only with its own class and are
        // capped at six members.
        socialGroupProperties.addScaredOf(TylosaurusEntity.class);
        socialGroupProperties.addHerdTargets(DeinosuchusEntity.class);
        socialGroupProperties.setMaxHerdSize(6);
        socialGroupProperties.enableNesting();
        // Natural aggression is set to 1f; neither of the other two animals here sets this value.
        socialGroupProperties.setNaturalAggression(1f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DeinosuchusEntity> itemProperties) {
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Each spawn-egg call takes two RGB integers. The plain call covers the default variant
        // and the male call gives its own pair, in line with the gendered variants enabled in the
        // misc settings.
        itemProperties.setSpawnEggColors(0x937E39, 0x4F401C);
        itemProperties.setSpawnEggColorsMale(0x6C5E24, 0x2D251A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DeinosuchusEntity> attributes, EntityBaseProperties<DeinosuchusEntity> base) {
        base.setAnimalType(AnimalType.AMPHIBIAN);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(40d);
        base.setTurnSmoothRate(0.4f);
        base.setMaxHeadRotation(25d, 30d);
        // The male render scale of 1.65 is ten percent above the base 1.5 (1.65 / 1.5 = 1.1).
        base.setRenderScale(1.5f);
        base.setRenderScaleMale(1.65f);
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        // Size dimorphism is 200, well above the 25 and 20 used by the other two animals.
        base.setSizeDimorphism(200d);

        // The factory is a constructor reference, so each new entity is built through
        // DeinosuchusEntity's own constructor.
        attributes.setEntityFactory(DeinosuchusEntity::new);
        // WATER_CREATURE is the Minecraft mob category for aquatic mobs; the other two animals use
        // CREATURE.
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight(0.80f);
        attributes.setMaxHealth(200d);
        attributes.setAttackDamage(40d);
        attributes.setAttackSpeed(1d);
        attributes.setDimensions(3d, 1.8f);
        // The two multipliers are factors on the 0.16 base speed. If they scale it, running gives
        // 0.192 and swimming 0.256, so it is fastest in water.
        attributes.setMovementSpeed(0.16f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setSwimmingSpeedMultiplier(1.6f);
        // Water efficiency is 1, higher than the 0.6 and 0.8 of the other two animals.
        attributes.setWaterEfficiency(1f);
    }
}
