/*
 * Configures the Ceratosaurus as an AbstractJSAnimal tied to CeratosaurusEntity. The constructor
 * registers the id "ceratosaurus" with its own animation set and its own behaviour set. Each
 * overridden apply method receives one property holder and fills it with fixed setter calls. The
 * holders cover growth and genes, metabolism, guidebook details, social and hunting relations,
 * items, and the entity attributes passed to the travelers library. The class keeps no fields of
 * its own, so every value lives in the holders or in what the constructor hands to the base class.
 */
package jp.galtazo.server.animal.animals.jp.jp3;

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
import jp.galtazo.server.animal.animations.jp.jp3.CeratosaurusAnimations;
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
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp3.CeratosaurusBehaviourSet;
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

/**
 * The type argument fixes every holder below to CeratosaurusEntity, so the entity factory and the
 * herd target must refer to that same entity class.
 */
public class CeratosaurusAnimal extends AbstractJSAnimal<CeratosaurusEntity> {
    public CeratosaurusAnimal() {
        super("ceratosaurus");
        // The animator and task provider are set straight after super, giving this species the
        // dedicated CeratosaurusAnimations and CeratosaurusBehaviourSet rather than the shared
        // generic sets.
        this.setAnimator(new CeratosaurusAnimations());
        this.setTaskProvider(new CeratosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CeratosaurusEntity> geneticProperties) {
        //Growth
        geneticProperties.addGrowthStageScaling(0.2f);
        // Stage size takes two values, 0.4 and 0.5, and works alongside the 0.2 stage scaling
        // above and the 2.25 next-stage factor that follows.
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // Hour values pass through JSUtils.toTickHours and are cast to int, which drops any
        // fractional tick. The 4 hour per-stage maximum stays below the 6.5 hour overall progress
        // cap set next.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(4f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6.5f));
        geneticProperties.setEggRenderScale(1.4f);
        // Only the tropical cosmetic gene is listed as supported for this animal.
        geneticProperties.addSupportedGenes(JSGenetics.TROPICAL_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CeratosaurusEntity> metabolismProperties) {
        // The diet category and the concrete diet are both set to carnivore in one call, so the
        // label and the accepted food stay in step.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Both limits are given in Minecraft days and converted to ticks. Water gets 7 days and
        // food 5, so food is the tighter of the two limits.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CeratosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(25f, 30f);
        miscProperties.setGuidebookScaling(new float[] {2.4f, 1.35f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(4.2f, 0f));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        // The animal is flagged as extinct and experimental, and it is tagged with the JP3
        // version.
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP3);
        // The description, source, scientific name and advancement title are plain display strings
        // and have no effect on behaviour.
        miscProperties.setGuideBookDescription("Ceratosaurus is a genus of carnivorous theropod dinosaur that lived during the Late Jurassic period in North America and Europe.");
        miscProperties.setGuideBookSource("North America, Europe");
        miscProperties.setGuideBookScientificName("Ceratosaurus nasicornis");
        miscProperties.setAdvancementTitle("Nash's Resting Place");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CeratosaurusEntity> socialGroupProperties) {
        // Only these three large theropods are registered as threats.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // The hunt list mixes broad classes (Player, the vanilla Animal base class, VisitorEntity)
        // with many specific species, so visitors and players count as prey alongside the other
        // animals.
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, Animal.class, GoatEntity.class, OstrichEntity.class,
                GallimimusEntity.class, DryosaurusEntity.class, DilophosaurusEntity.class,
                HadrosaurusEntity.class, ParasaurolophusEntity.class, VelociraptorEntity.class,
                VisitorEntity.class, MaiasauraEntity.class, OthnielaEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class,
                ProceratosaurusEntity.class, EuoplocephalusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class,
                ProtoceratopsEntity.class);
        // The animal herds only with its own class. The 400 minimum stays below the 900 maximum
        // leader distance, and the herd is capped at three members.
        socialGroupProperties.addHerdTargets(CeratosaurusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CeratosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Colours are RGB hex values. The first pair is the general spawn egg, and
        // setSpawnEggColorsMale supplies a separate pair for males. For example, 0x8E4E3F splits
        // into red 0x8E, green 0x4E and blue 0x3F.
        itemProperties.setSpawnEggColors(0x747158, 0x51493E);
        itemProperties.setSpawnEggColorsMale(0x8E4E3F, 0x4F3833);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CeratosaurusEntity> attributes, EntityBaseProperties<CeratosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90f);
        base.setMaxTurnRate(40f);
        base.setSizeDimorphism(70f);
        base.setRenderScale(1.65f);
        // The locator is built and then restricted to adults in a single chained call.
        base.setLocator(new JSAnimalBaseLocator<CeratosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.55f);
        attributes.setPersistent();
        // Instances are built through this constructor reference, which must match the class's
        // type argument.
        attributes.setEntityFactory(CeratosaurusEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(155);
        attributes.setDimensions(2.1f, 3.5f);
        attributes.setTrackingRange(64);
        // Walking speed is derived from 32 km/h through JSUtils.kmhToSpeed instead of being a raw
        // attribute value, and the 2.0 running multiplier is set on top of it.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(32));
        attributes.setRunningSpeedMultiplier(2.0);
        attributes.setAttackDamage(28.5);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        // The follow range of 64 matches the tracking range, while the pathfinding range of 128 is
        // twice that.
        attributes.setFollowRange(64);
        attributes.setPathfindingRange(128F);
    }
}
