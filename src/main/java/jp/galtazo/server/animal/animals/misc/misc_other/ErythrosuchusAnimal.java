/*
 * Configures the animal registered under the id "erythrosuchus", a carnivore whose instances are
 * ErythrosuchusEntity objects created through a constructor reference. The constructor sets the
 * id, reuses an animation set built for another animal, and installs a small-carnivore behaviour
 * set. Each overridden apply method receives one holder from AbstractJSAnimal and fills it with
 * growth, genes, diet, guidebook, hunting and herding, item drops and movement values. The methods
 * share no fields and only call setters on the holders passed to them.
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
import jp.galtazo.server.animal.entity.misc.misc_other.ErythrosuchusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.JSSmallCarnivoreBehaviourSet;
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

/**
 * The type argument binds every holder and the entity factory to ErythrosuchusEntity.
 */
public class ErythrosuchusAnimal extends AbstractJSAnimal<ErythrosuchusEntity> {
    public ErythrosuchusAnimal() {
        super("erythrosuchus");
        // DeinosuchusAnimations is generic and instantiated with a diamond, so it adapts to this
        // entity type.
        setAnimator(new DeinosuchusAnimations<>());
        // The three integer arguments are passed straight to the behaviour set.
        setTaskProvider(new JSSmallCarnivoreBehaviourSet<>(16,12,3));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ErythrosuchusEntity> geneticProperties) {
        // Defines one stage with scaling 0.2 and size range 0.4 to 0.5, plus a next-stage scaling
        // of 0.5.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f,0.5f);
        geneticProperties.addGrowthNextStageScaling(0.5f);
        // Hour counts go through JSUtils.toTickHours and are cast to int, truncating any fraction.
        // The stage maximum of 4 hours is below the overall cap of 6 hours.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6));
        // Adds the ARID_COSMETIC gene to the set this animal supports.
        geneticProperties.addSupportedGenes(JSGenetics.ARID_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ErythrosuchusEntity> metabolismProperties) {
        // The food cap is set from one Minecraft day in ticks, even though the next call switches
        // food off.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        metabolismProperties.disableFood();
        metabolismProperties.disableWater();
        // The diet is given as a supplier, so Diets.CARNIVORE and Diets.PISCIVORE are fetched only
        // when it is invoked. The supplier returns whatever add yields after combining the
        // piscivore entries into the carnivore diet.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, () -> Diets.CARNIVORE.get().add(Diets.PISCIVORE.get()));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ErythrosuchusEntity> miscProperties) {
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.disableBabyGuidebook();
        miscProperties.setExperimental(true);
        // A two-element scaling array, matching the count of the two Vec2 offsets on the next
        // line.
        miscProperties.setGuidebookScaling(new float[]{1,2.7f});
        miscProperties.setGuidebookOffset(new Vec2(0,0), new Vec2(1.65f,0));
        miscProperties.setVersion(Versions.MISC_OTHER);
        miscProperties.setGuideBookDescription("Parasuchus was one of the earliest and most primitive crocodile-like reptiles known, being part of the phytosaur family. What many assume to be Parasuchus in TLW PS1, is actually Japanese mistranslations of \"Barasuchas\", the actual animal being Baurusuchus.");
        miscProperties.setGuideBookSource("South Africa");
        // The scientific name is set separately from the description text above it, so the two
        // strings can differ.
        miscProperties.setGuideBookScientificName("Erythrosuchus africanus");
        miscProperties.setAdvancementTitle("Look Out For Barasuchas");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ErythrosuchusEntity> socialGroupProperties) {
        // Hunt targets include Player and the broad vanilla base classes AbstractFish and Animal,
        // listed alongside specific mod entities.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class,
                AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class,
                GallimimusEntity.class, DryosaurusEntity.class, ProcompsognathusEntity.class,
                BonitoEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                CompsognathusEntity.class, MicroceratusEntity.class, CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class);
        // Tylosaurus is the only class it flees from.
        socialGroupProperties.addScaredOf(TylosaurusEntity.class);
        // Herds only with its own entity class, capped at six members.
        socialGroupProperties.addHerdTargets(ErythrosuchusEntity.class);
        socialGroupProperties.setMaxHerdSize(6);
        // Nesting is turned on and natural aggression is set to 1.
        socialGroupProperties.enableNesting();
        socialGroupProperties.setNaturalAggression(1);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ErythrosuchusEntity> itemProperties) {
        // Coins are enabled and meat drops disabled, and eggs use the ALLIGATOR type.
        itemProperties.enableCoin();
        itemProperties.disableMeat();
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Default base and spot colours for the spawn egg as packed RGB ints; the next call sets a
        // separate male pair.
        itemProperties.setSpawnEggColors(0x937E39, 0x4F401C);
        itemProperties.setSpawnEggColorsMale(0x6C5E24, 0x2D251A);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ErythrosuchusEntity> attributes, EntityBaseProperties<ErythrosuchusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(45d);
        base.setTurnSmoothRate(0.5d);
        base.setMaxHeadRotation(25,30);
        // Only a single render scale of 0.9 is given here, with no male-specific scale, while size
        // dimorphism is set to 30.
        base.setRenderScale(0.9f);
        base.setSizeDimorphism(30f);
        // setAdultOnly returns the locator, so the chained, configured instance is what gets
        // stored.
        base.setLocator(new JSAnimalBaseLocator<ErythrosuchusEntity>().setAdultOnly());
        attributes.setEntityFactory(ErythrosuchusEntity::new);
        // WATER_CREATURE is the vanilla spawn category for larger water mobs such as squid, so
        // spawns count against that category's cap.
        attributes.setCategory(MobCategory.WATER_CREATURE);
        attributes.setEyeHeight(0.8f);
        // With 18 health against 16 attack damage, it hits nearly as hard as its own health pool.
        attributes.setMaxHealth(18);
        attributes.setAttackDamage(16);
        attributes.setAttackSpeed(1);
        // The hitbox size is passed as 1 and 1.2.
        attributes.setDimensions(1f,1.2f);
        attributes.setMovementSpeed(0.16f);
        attributes.setRunningSpeedMultiplier(1.2f);
        // Swimming uses a 1.6 multiplier against 1.2 for running, both applied to a base speed of
        // 0.16.
        attributes.setSwimmingSpeedMultiplier(1.6f);
        attributes.setWaterEfficiency(1);
    }
}
