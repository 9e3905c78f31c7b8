/*
 * Declares the gallimimus species by filling in each property group that AbstractJSAnimal passes
 * to its apply hooks: genetics, metabolism, guidebook and misc data, social behaviour, items, and
 * the base and attribute settings from the travelers library. The constructor fixes the species
 * name, the animator and the task provider. Each override writes only into the properties object
 * it receives. The only value shared across methods is the static DIET supplier, which
 * applyMetabolismProperties hands on; when and in what order the hooks run is up to the base
 * class.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalSizeClass;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import java.util.function.Supplier;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.AlertMode;
import jp.galtazo.server.animal.animals.obj.FormationType;
import jp.galtazo.server.animal.animals.obj.HerdBehaviorProfile;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.jp.jp1.GallimimusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ButterflyEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.MosquitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.taskProviders.JSBaseHerbivoreBehaviourSet;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec2;

public class GallimimusAnimal extends AbstractJSAnimal<GallimimusEntity> {

    /**
     * Every get() runs the whole chain again, starting from a fresh OMNIVORE Diet and adding block
     * tags, item tags, single items and the haybale and meat-cube flags. The chain ends in copy(),
     * so each caller gets the object that copy() returns, not the builder. Three items carry an
     * extra number (50, 75, 30); the mosquito item uses the overload with no number.
     */
    public static final Supplier<Diet> DIET = () -> new Diet(AnimalDietType.OMNIVORE)
            .addBlockTag(BlockTags.f_13035_)
            .addItemTag(JSItemTags.SEED_EDIBLE)
            .addItemTag(JSItemTags.HERBIVORE_EDIBLE)
            .addItemTag(JSItemTags.CARNIVORE_EDIBLE)
            .addItem(Items.f_41832_, 50)
            .addItem(Items.f_41905_, 75)
            .addItem(Items.f_42484_, 30)
            .addItem(JSItems.MOSQUITO.get())
            .addBlockTag(BlockTags.f_13040_)
            .addBlockTag(BlockTags.f_13041_)
            .addBlockTag(BlockTags.f_144274_)
            .setCanEatHaybale(true)
            .setCanEatMeatCube(true)
            .copy();

    /**
     * The string passed to super names the species. Behaviour comes from the generic herbivore
     * behaviour set with five numeric arguments, while the food rules come from the omnivore DIET
     * above.
     */
    public GallimimusAnimal() {
        super("gallimimus");
        setAnimator(new GallimimusAnimations());
        setTaskProvider(new JSBaseHerbivoreBehaviourSet<>(80, 40, 10, 6, 64));
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<GallimimusEntity> geneticProperties) {
        // The stage scale, the 0.4–0.5 size range and the next-stage factor 1.1 are passed as
        // written. The two durations go through JSUtils.toTickHours and an int cast, which drops
        // any fraction: the per-stage maximum uses 3 and the overall cap uses 5 of that unit.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(1.1f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(3));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(5));
        geneticProperties.setEggRenderScale(1.4f);
        // These five cosmetic genes are the only ones this species declares as supported.
        geneticProperties.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC, JSGenetics.OCEAN_COSMETIC, JSGenetics.RIVER_COSMETIC, JSGenetics.TUNDRA_COSMETIC, JSGenetics.VIVID_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<GallimimusEntity> metabolismProperties) {
        // The diet type matches the one built inside DIET, and the supplier itself is passed, so a
        // Diet is built only when someone calls get() on it.
        metabolismProperties.setDiet(AnimalDietType.OMNIVORE, DIET);
        // Stamina tracking is switched on with a ceiling of 25000.
        metabolismProperties.setMaxStamina(25000);
        metabolismProperties.setStaminaEnabled(true);
        // Both limits go through JSUtils.toTicksMCDays and are cast to int: water uses 10
        // Minecraft days and food uses 3.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(10));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<GallimimusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25, 30);
        // The guidebook scaling array and the two offsets are each given as a pair.
        // setBabyAnimations, enableGuidebookPose and setExtinct take no arguments and act as
        // switches.
        miscProperties.setGuidebookScaling(new float[] { 4.5f, 1.5f });
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0), new Vec2(3.32f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.setVersion(Versions.JP1);
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        // The description, source, scientific name and advancement title are literal display
        // strings, stored as written.
        miscProperties.setGuideBookDescription("A fast, ostrich-like dinosaur from the Late Cretaceous of Mongolia. It had long legs adapted for speed and a beak with no teeth, suggesting an omnivorous diet. Fossils show it may have moved in groups, potentially for protection or migration.");
        miscProperties.setGuideBookSource("Mongolia");
        miscProperties.setGuideBookScientificName("Gallimimus bullatus");
        miscProperties.setAdvancementTitle("They’re Flocking This Way!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<GallimimusEntity> socialGroupProperties) {
        // Hunt targets are small creatures, including the vanilla Frog class next to this mod's
        // entities. The scared-of list holds larger predators. HerrerasaurusAnimal in turn lists
        // GallimimusEntity among its hunt targets, so the two lists cover both sides of that
        // pairing.
        socialGroupProperties.addHuntTargets(MosquitoEntity.class, ButterflyEntity.class, BasiliskEntity.class, ReedFrogEntity.class, Frog.class, CompsognathusEntity.class, ProcompsognathusEntity.class);
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herding is limited to its own species.
        socialGroupProperties.addHerdTargets(GallimimusEntity.class);

        // The profile is built by chained setters. Followers are kept between 40 and 45 apart,
        // herds of up to 30 may merge, and alerts use BROADCAST_FLEE with the TIGHT_FLIGHT
        // formation.
        socialGroupProperties.setHerdProfile(new HerdBehaviorProfile()
                .setFormationType(FormationType.TIGHT_FLIGHT)
                .setAlertMode(AlertMode.BROADCAST_FLEE)
                .setMaxHerdSize(30)
                .setMaxFollowDistance(45.0)
                .setMinFollowDistance(40.0)
                .setPathBudget(3)
                .setStaggerInterval(8)
                .setMergeEnabled(true));

        // This herd size of 40 is set on the social group properties, apart from the 30 inside the
        // profile above, so changing one call leaves the other value as it is. The pack-leader
        // distances keep the minimum (800) below the maximum (3200).
        socialGroupProperties.setMaxHerdSize(40);
        socialGroupProperties.setMaxDistanceToPackLeader(3200f);
        socialGroupProperties.setMinDistanceToPackLeader(800f);
        socialGroupProperties.enableNesting();
    }

    @Override
    protected void applyItemProperties(JSItemProperties<GallimimusEntity> itemProperties) {
        // Spawn egg colours are packed RGB ints. The default and male pairs share the first value
        // and differ only in the second.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(12164706,  11898180);
        itemProperties.setSpawnEggColorsMale(12164706,  5728351);
        itemProperties.setHasPlushie(true);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<GallimimusEntity> attributes, EntityBaseProperties<GallimimusEntity> base) {
        // Base settings: reptile type, 90° field of view, size dimorphism 70, medium size class,
        // turn rate 45 with smoothing 0.65, render scale 1.27, and a fresh locator with no extra
        // options.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setSizeDimorphism(70.0);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setMaxTurnRate(45.0);
        base.setTurnSmoothRate(0.65f);
        base.setRenderScale(1.27f);
        base.setLocator(new JSAnimalBaseLocator<>());

        // Entities are built through the GallimimusEntity constructor reference. The pathfinding
        // range of 128 is twice the follow range of 64, set at the end of the block.
        attributes.setPersistent();
        attributes.setEntityFactory(GallimimusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setDimensions(1.3f, 2.4f);
        attributes.setMovementSpeed(0.172f);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.8f);
        attributes.setMaxHealth(70);
        attributes.setAttackDamage(17);
        attributes.setAttackKnockback(0.65f);
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
