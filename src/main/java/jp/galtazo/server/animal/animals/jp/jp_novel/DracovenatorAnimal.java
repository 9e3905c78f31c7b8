/*
 * Defines the dracovenator species as a set of fixed settings on top of AbstractJSAnimal. The
 * constructor passes the species id, a raptor-style animator and the dracovenator behaviour set.
 * Each overridden apply method only calls setters on the property holder it receives: genetics,
 * metabolism, misc and guidebook data, social rules, items, and the travelers attribute and base
 * pair. The class keeps no state of its own, so these values take effect only through how the base
 * class uses the holders. Durations come from JSUtils conversions and are cast to int.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.RaptorLikeAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp_novel.DracovenatorBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

/**
 * The generic argument ties every holder below to DracovenatorEntity, so each setter here
 * configures only that entity type.
 */
public class DracovenatorAnimal extends AbstractJSAnimal<DracovenatorEntity> {

    /**
     * Each instance gets its own new animator and behaviour set objects, attached after the base
     * constructor has run with the id.
     */
    public DracovenatorAnimal() {
        super("dracovenator");
        setAnimator(new RaptorLikeAnimations<>());
        setTaskProvider(new DracovenatorBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DracovenatorEntity> geneticProperties) {

        // The per-stage scaling (0.2), the stage size pair (0.4, 0.5) and the next-stage scaling
        // (0.87, below 1) are all given as float literals.
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.87F);
        // The int casts truncate whatever JSUtils.toTickHours returns, so any fractional tick is
        // dropped; the overall cap of 5 hours is larger than the 2-hour per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth( (int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(5));

        // Every dracovenator starts with the crepuscular and venom-bite genes; the supported genes
        // added next are cosmetic only (ocean and rainforest).
        geneticProperties.setDefaultGenes(JSGenetics.CREPUSCULAR, JSGenetics.VENOM_BITE);

        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC, JSGenetics.RAINFOREST_COSMETIC);

    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DracovenatorEntity> metabolismProperties) {

        // Both arguments name the carnivore variant: one is the diet type enum, the other the
        // matching Diets entry.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water capacity is twice the food capacity (2 against 1 MC day), each converted to ticks
        // and truncated to int.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));

        // A multiplier below 1 is set for stalking movement.
        metabolismProperties.setStalkingSpeedMultiplier(0.7F);

    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DracovenatorEntity> miscProperties) {

        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20.0F, 46.0F);
        // Baby animations are also switched on in the base holder further down, while the baby
        // guidebook entry is turned off on the next line.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        // Scaling is passed as a new two-element float array {1.2, 1.75}, and the offset as two
        // separate Vec2 points.
        miscProperties.setGuidebookScaling(new float[]{1.2F, 1.75F});
        miscProperties.setGuidebookOffset(new Vec2(-1, 0), new Vec2(2.2F, 0.075F));
        miscProperties.setExtinct();
        miscProperties.setRequiresGlow();
        miscProperties.setVersion(Versions.JP_NOVEL);

        miscProperties.setGuideBookDescription("The larger cousin of the colorful Dilophosaurus. This Jurassic macropredator possesses a hemotoxic venom it can deliver by spitting or biting, capable of rendering its prey completely unconscious in a very short time.");
        miscProperties.setGuideBookSource("South Africa");
        miscProperties.setGuideBookScientificName("Dracovenator regenti");
        miscProperties.setAdvancementTitle("Nedry's Demise");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DracovenatorEntity> socialGroupProperties) {

        // One varargs call mixes broad vanilla classes (villagers, players, Monster, Animal) with
        // specific species and visitor entity classes.
        socialGroupProperties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class,
                VisitorEntity.class,
                DryosaurusEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                ParasaurolophusEntity.class,
                HadrosaurusEntity.class,
                ApatosaurusEntity.class,
                GallimimusEntity.class,
                ProcompsognathusEntity.class,
                CearadactylusEntity.class,
                MetriacanthosaurusEntity.class,
                EuoplocephalusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                MaiasauraEntity.class,
                MicroceratusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                HerrerasaurusEntity.class,
                CeratosaurusEntity.class);

        socialGroupProperties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class,
                HerrerasaurusEntity.class, SpinosaurusEntity.class);

        // Herds with its own species and with Velociraptor.
        socialGroupProperties.addHerdTargets(DracovenatorEntity.class, VelociraptorEntity.class);
        // The pack-leader distance window runs from 400 up to 900, and a herd holds at most 7
        // members.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0F);
        socialGroupProperties.setMinDistanceToPackLeader(400.0F);
        socialGroupProperties.setMaxHerdSize(7);

        // Natural aggression is a single float, here 0.2.
        socialGroupProperties.setNaturalAggression(0.2F);

    }

    @Override
    protected void applyItemProperties(JSItemProperties<DracovenatorEntity> itemProperties) {

        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Female and male spawn-egg pairs share the second colour 0x563a10 and differ only in the
        // first.
        itemProperties.setSpawnEggColors(0xccdb79, 0x563a10);
        itemProperties.setSpawnEggColorsMale(0x91bb2f, 0x563a10);

    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DracovenatorEntity> attributes,
                                            EntityBaseProperties<DracovenatorEntity> base) {

        // Base settings: reptile type, a 90 field of view, a turn rate of 40 smoothed at 0.5, and
        // a dimorphism of 60 given as an int.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setTurnSmoothRate(0.5);

        base.setSizeDimorphism(60);
        base.setRenderScale(0.8F);

        // The locator is built inline; setAdultOnly returns the locator itself, which is then
        // handed to setLocator.
        base.setLocator( new JSAnimalBaseLocator<DracovenatorEntity>().setAdultOnly() );

        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6F);
        // The constructor reference lets the attribute holder create DracovenatorEntity instances.
        attributes.setEntityFactory(DracovenatorEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(115.0);
        // The int arguments 1 and 2 widen to whatever numeric type setDimensions takes.
        attributes.setDimensions(1, 2);

        attributes.setTrackingRange(64);
        // Base speed is converted from 28 km/h by JSUtils.kmhToSpeed instead of being a raw
        // attribute value; running applies the 3.25 multiplier set below.
        attributes.setMovementSpeed( JSUtils.kmhToSpeed(28.0) );
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(3.25);
        attributes.setAttackDamage(19.0);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        // The follow range matches the 64-block tracking range, and the pathfinding range of 128
        // is twice that.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);

    }
}
