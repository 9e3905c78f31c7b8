/*
 * Defines the Metriacanthosaurus species as a set of values written into builder objects. The
 * constructor passes the id "metriacanthosaurus" to AbstractJSAnimal and attaches the animation
 * set and behaviour set. Each overridden apply method then fills the builder it receives: growth
 * and genes, diet and stores, era and guidebook data, fear, hunt and herd lists, egg and spawn-egg
 * looks, and the Travelers base and attribute values. The class keeps no fields of its own, so
 * these calls are the whole species definition and edits stay local to each method.
 */
package jp.galtazo.server.animal.animals.jw.jw1;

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
import jp.galtazo.server.animal.animations.jw.jw1.MetriacanthosaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jw.jw1.MetriacanthosaurusBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class MetriacanthosaurusAnimal extends AbstractJSAnimal<MetriacanthosaurusEntity> {

    /**
     * The id given to super is the key the base class is built with, so it must stay unique and
     * match this species; the animator and task provider are set right after, inside the
     * constructor, so every instance carries both before any apply method can run.
     */
    public MetriacanthosaurusAnimal() {
        super("metriacanthosaurus");
        this.setAnimator(new MetriacanthosaurusAnimations());
        this.setTaskProvider(new MetriacanthosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MetriacanthosaurusEntity> geneticProperties) {
        // Growth is set as a per-stage scaling step of 0.2, stage sizes 0.4 and 0.5, and a
        // next-stage scaling of 0.425.
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(0.425F);
        // Hour counts are turned into ticks by JSUtils.toTickHours, and the int cast drops any
        // fraction; a stage may take up to 4 hours while the overall progress cap on the next line
        // is 6.5 hours.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6.5f));
        // Only the taiga and tropical cosmetic genes are passed here, so no other gene is named
        // for this species.
        geneticProperties.addSupportedGenes(JSGenetics.TAIGA_COSMETIC, JSGenetics.TROPICAL_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MetriacanthosaurusEntity> metabolismProperties) {
        // The diet type and the diet table are both carnivore; changing one without the other
        // would pair a carnivore label with a different food table.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water is sized at three Minecraft days and food at one, each converted to ticks by
        // JSUtils.toTicksMCDays and truncated by the int cast.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MetriacanthosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20, 46);
        // Baby animations are switched on while the next line turns off the baby guidebook entry.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        // The guidebook takes two scale factors, 1.7 and 0.96, and two offset vectors, (0.5, 0)
        // and (4.8, 0).
        miscProperties.setGuidebookScaling(new float[]{1.7f,0.96f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f,0), new Vec2(4.8f,0.0f));
        miscProperties.setExtinct();
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setVersion(Versions.JW1);
        miscProperties.setGuideBookDescription("Metriacanthosaurus meaning \"moderately-spined lizard\" is a genus of metriacanthosaurid dinosaur from the Oxford Clay Formation of England, dating to the Late Jurassic period, about 160 million years ago (lower Oxfordian).");
        miscProperties.setGuideBookSource("United Kingdom");
        miscProperties.setGuideBookScientificName("Metriacanthosaurus parkeri");
        miscProperties.setAdvancementTitle("Fragmented Puzzle");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MetriacanthosaurusEntity> socialGroupProperties) {
        // The three large predators it flees are none of them in the hunt list below, so the fear
        // and hunt sets do not overlap.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Player and VisitorEntity are both hunt targets alongside Animal.class, the broad
        // Minecraft base type, and CeratosaurusEntity; MetriacanthosaurusEntity itself is absent,
        // as it is only a herd target.
        socialGroupProperties.addHuntTargets(Player.class,
                MesolimulusEntity.class, Animal.class,
                GoatEntity.class, OstrichEntity.class,
                GallimimusEntity.class, DryosaurusEntity.class,
                DilophosaurusEntity.class,
                HadrosaurusEntity.class, ParasaurolophusEntity.class,
                VelociraptorEntity.class,
                VisitorEntity.class,
                MaiasauraEntity.class, OthnielaEntity.class,
                MicroceratusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class,
                EuoplocephalusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class,
                ProtoceratopsEntity.class, CeratosaurusEntity.class
        );
        // Herding is limited to its own class, so groups form only among Metriacanthosaurus.
        socialGroupProperties.addHerdTargets(MetriacanthosaurusEntity.class);
        // The pack leader distance runs from a minimum of 400 to a maximum of 900; keep the
        // maximum above the minimum when tuning either.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // A herd holds at most three animals, and natural aggression is set to 0.2.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MetriacanthosaurusEntity> itemProperties) {
        // Spawn egg colours are given as two RGB hex values, with a second pair for the male egg.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0xAD8945, 0x63411F);
        itemProperties.setSpawnEggColorsMale(0xBB8B4A, 0x8B552E);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MetriacanthosaurusEntity> attributes, EntityBaseProperties<MetriacanthosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(11);
        base.setRenderScale(1.725f);
        // The locator is marked adult-only.
        base.setLocator(new JSAnimalBaseLocator<>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.5D);
        attributes.setPersistent();
        // The factory is the MetriacanthosaurusEntity constructor reference, which is how
        // instances of this species are created.
        attributes.setEntityFactory(MetriacanthosaurusEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(135.0D);
        attributes.setDimensions(1.6f, 3.0f);
        attributes.setTrackingRange(64.0D);
        // Walking speed is given as 30 km/h and converted by JSUtils.kmhToSpeed; the running
        // multiplier of 2.0 below applies to this base.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(30.0D));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.0D);
        attributes.setAttackDamage(20.0D);
        attributes.setAttackSpeed(4.0D);
        attributes.setAttackKnockback(1.0D);
        // Follow range is 64 while the pathfinding range is 128, twice as far.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128);
    }
}
