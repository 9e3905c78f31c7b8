/*
 * Configures the deinonychus species through the same apply hooks as CristatusaurusAnimal. It
 * writes growth, metabolism, guidebook, social, item and attribute settings into the property
 * objects each hook receives. The class is typed on its own DeinonychusEntity, uses
 * RaptorLikeAnimations for animation and DeinonychusBehaviourSet for AI, and its entity factory
 * creates DeinonychusEntity instances. Compared with the cristatusaurus setup, it uses day-based
 * metabolism limits, a stalking speed factor, a red paddock sign override and herds of up to
 * seven.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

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
import jp.galtazo.server.animal.entity.jp.jp2.DeinonychusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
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
import jp.galtazo.server.animal.taskProviders.jp.jp2.DeinonychusBehaviourSet;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class DeinonychusAnimal extends AbstractJSAnimal<DeinonychusEntity> {
    public DeinonychusAnimal() {
        super("deinonychus");

        // RaptorLikeAnimations is generic, and the diamond operator lets Java infer its type
        // argument from the setAnimator parameter.
        setAnimator(new RaptorLikeAnimations<>());
        setTaskProvider(new DeinonychusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DeinonychusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Next-stage scaling is 0.87 here, against 0.425 for cristatusaurus. The progress cap on
        // the next line is toTickHours(4), which is twice the per-stage maximum of toTickHours(2)
        // and lower than cristatusaurus's 6.
        geneticProperties.addGrowthNextStageScaling(0.87f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(4));

        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DeinonychusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // These limits use JSUtils.toTicksMCDays instead of toTickHours: two days for water and
        // one for food, each cast to int, which truncates any fraction.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
        // Cristatusaurus sets no stalking factor. Here stalking runs at 0.7 of the value this
        // multiplier is applied to.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DeinonychusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[]{1.20f, 2.20f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0), new Vec2(1.90f, 0));
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP2);
        // Only this species overrides the paddock sign colour, setting it to PaddockSignColor.RED.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        // The inner quotes are escaped with backslashes so the word raptor appears quoted in the
        // guidebook text.
        miscProperties.setGuideBookDescription("A medium-sized agile predator from the Cretaceous. It measured around 2 meters tall and was covered in feathers. It is the first \"raptor\" to be known from a nearly complete skeleton.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Deinonychus antirrhopus");
        miscProperties.setAdvancementTitle("Stolen Identity");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DeinonychusEntity> socialGroupProperties) {
        // The targets include the broad vanilla supertypes AbstractVillager, Monster and Animal
        // alongside individual mod entities, among them the predators MetriacanthosaurusEntity and
        // CeratosaurusEntity.
        socialGroupProperties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class, VisitorEntity.class, DryosaurusEntity.class, GoatEntity.class, OstrichEntity.class, ParasaurolophusEntity.class, HadrosaurusEntity.class, ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class, CearadactylusEntity.class, MetriacanthosaurusEntity.class, EuoplocephalusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class, MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class);
        // BaryonyxEntity in this fear list is also the class that CristatusaurusAnimal spawns, so
        // those entities belong to a class deinonychus is set to fear.
        socialGroupProperties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class, BaryonyxEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class);
        socialGroupProperties.addHerdTargets(DeinonychusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900F);
        socialGroupProperties.setMinDistanceToPackLeader(400F);
        // A herd holds up to seven, against three for cristatusaurus, with the same leader bounds
        // of 400 and 900. Natural aggression is 0.5, against 0.2.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DeinonychusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Egg colours are 0xRRGGBB integer pairs. Unlike cristatusaurus, the male pair changes
        // both colours.
        itemProperties.setSpawnEggColors(0xAF8A44, 0xEFEAE1);
        itemProperties.setSpawnEggColorsMale(0xA87235, 0xB07F19);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DeinonychusEntity> attributes, EntityBaseProperties<DeinonychusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        // Turning is faster and less smoothed than for cristatusaurus: a rate of 55 against 35,
        // and smoothing of 0.45 against 0.60. Size dimorphism is 40 against 90.
        base.setMaxTurnRate(55);
        base.setSizeDimorphism(40D);
        base.setTurnSmoothRate(0.45f);
        base.setRenderScale(0.59584641456604D);
        base.setLocator(new JSAnimalBaseLocator<DeinonychusEntity>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference DeinonychusEntity::new makes each spawned instance a
        // DeinonychusEntity.
        attributes.setEntityFactory(DeinonychusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(50d);
        attributes.setDimensions(0.75f, 1.4f);
        attributes.setTrackingRange(64f);
        // Base speed is the value 21 passed through JSUtils.kmhToSpeed. The running multiplier of
        // 3.25 is passed as a double literal, whereas cristatusaurus passes a float.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21D));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.25D);
        attributes.setAttackDamage(9d);
        attributes.setAttackSpeed(2.0d);
        attributes.setAttackKnockback(0.5d);
        attributes.setFollowRange(64f);
        attributes.setPathfindingRange(128f);
    }
}
