/*
 * Defines the Ludodactylus species by filling in the configuration hooks of AbstractJSAnimal for
 * LudodactylusEntity. The constructor registers the "ludodactylus" id together with its own
 * animation set and a behaviour set made only for this species. Each overridden apply method
 * writes fixed values into the holder it is handed: growth stages, stamina, food and water limits,
 * era and guidebook data, prey and herd lists, egg items, and the attributes used to build the
 * entity. The class keeps no fields of its own, so every setting lives in those holders.
 */
package jp.galtazo.server.animal.animals.jp.jp3;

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
import jp.galtazo.server.animal.animations.jp.jp3.LudodactylusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MeganeuraEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.DimorphodonEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.MosquitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.ReedFrogEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp3.LudodactylusBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

/**
 * The type argument ties every property holder and the entity factory below to LudodactylusEntity,
 * so they only accept that entity.
 */
public class LudodactylusAnimal extends AbstractJSAnimal<LudodactylusEntity> {

    public LudodactylusAnimal(){
        // The id passed to super is the key this species is known by; it must match the lowercase
        // name used for its other resources.
        super("ludodactylus");
        this.setAnimator(new LudodactylusAnimations());
        // Unlike Spinosaurus, which uses a shared carnivore behaviour set, this species gets its
        // own LudodactylusBehaviourSet.
        this.setTaskProvider(new LudodactylusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<LudodactylusEntity> geneticProperties) {
        // Hour values go through JSUtils.toTickHours and are then cast to int, so any fractional
        // tick is dropped. The 4-hour per-stage maximum stays below the 7-hour overall growth cap.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.9f);
        geneticProperties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(4f));
        geneticProperties.setGrowthProgressCap((int)JSUtils.toTickHours(7f));
        // Called with no arguments, so no genes are listed as supported here, where Spinosaurus
        // passes LEGACY_COSMETIC.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<LudodactylusEntity> metabolismProperties) {
        // Diet type and diet set are given separately: the species is typed PISCIVORE yet handed
        // the CARNIVORE Diets set.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Limits are given in Minecraft days and cast to int after conversion to ticks. Stamina at
        // 0.9 days runs out five times sooner than food at 4.5 days, and water at 6 days lasts
        // longest.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<LudodactylusEntity> miscProperties) {
        // The guidebook takes a two-float scaling array and two Vec2 offsets; baby animations are
        // enabled below even though the baby guidebook entry is disabled.
        miscProperties.setGuidebookScaling(new float[]{2f, 1.35f});
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(3.5f, 0));
        miscProperties.setEra(Era.CRETACEOUS);
        // Allows 90 degrees of head rotation on one axis and 45 on the other, much wider than the
        // 25 and 30 given to Spinosaurus.
        miscProperties.setMaxHeadRotation(90f, 45f);
        miscProperties.setBabyAnimations();

        // The remaining calls set guidebook text, era version and advancement title; the escaped
        // quotes keep the Latin meaning quoted inside the description string.
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.JP3);
        miscProperties.setGuideBookDescription("Ludodactylus (meaning \"play finger\") is a genus of anhanguerid pterodactyloid pterosaur from the Early Cretaceous period.");
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Ludodactylus sibbicki");
        miscProperties.setAdvancementTitle("It's a Birdcage");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<LudodactylusEntity> socialGroupProperties) {
        // Prey mixes broad classes (Player, AbstractVillager, Animal, Monster, EnderDragon,
        // VisitorEntity) with specific entity classes from this code base.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, EnderDragon.class, VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class, TroodonEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, OthnielaEntity.class, EuoplocephalusEntity.class, MaiasauraEntity.class, ProceratosaurusEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class);
        // Two classes are listed as herd targets, its own and DimorphodonEntity, with the herd
        // capped at 10 members.
        socialGroupProperties.addHerdTargets(LudodactylusEntity.class, DimorphodonEntity.class);
        socialGroupProperties.setMaxHerdSize(10);
        // The minimum distance to the pack leader, 1200, stays below the maximum, 6000.
        socialGroupProperties.setMaxDistanceToPackLeader(6000);
        socialGroupProperties.setMinDistanceToPackLeader(1200);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<LudodactylusEntity> itemProperties) {
        // Eggs use the OSTRICH egg type; spawn egg colours are given as hex pairs, with a separate
        // pair for males.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x322418, 0xA4783B);
        itemProperties.setSpawnEggColorsMale(0x1d1c16,0x888983);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<LudodactylusEntity> attributes, EntityBaseProperties<LudodactylusEntity> base) {
        // The base holder carries type, size class, turning and render settings, while the
        // attributes holder below carries game stats.
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90);
        base.setSizeDimorphism(90);
        base.setMaxTurnRate(40);
        // The double literal 0.2 is cast to float to match the setter.
        base.setTurnSmoothRate((float)0.2);
        base.setRenderScale(0.95f);
        // Males are drawn larger than the default: render scale 1.225 against 0.95, and male
        // dimensions 1.9 by 2.8 against the 1.7 by 2.6 set further down.
        base.setRenderScaleMale(1.225f);
        base.setDimensionsMale(1.9f,2.8f);
        // The locator is flagged adult only.
        base.setLocator(new JSAnimalBaseLocator<LudodactylusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        attributes.setPersistent();
        // The constructor reference is the factory used to create each LudodactylusEntity.
        attributes.setEntityFactory(LudodactylusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(110);
        attributes.setDimensions(1.7f, 2.6f);
        // Running speed works out to 0.185 × 1.2 = 0.222, still just above the flying speed of
        // 0.21.
        attributes.setMovementSpeed(0.185f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.21f);
        attributes.setWaterEfficiency(0.6f);


        attributes.setAttackDamage(10f);
        attributes.setAttackSpeed(1f);

        // Follow range 64 is half of both the pathfinding and tracking ranges, which are 128.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
        attributes.setTrackingRange(128);
    }
}
