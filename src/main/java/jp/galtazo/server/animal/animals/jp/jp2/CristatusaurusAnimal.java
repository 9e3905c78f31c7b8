/*
 * Configures the cristatusaurus species by filling in the property objects that the
 * AbstractJSAnimal base passes to its apply hooks, one hook per group: growth, metabolism,
 * guidebook and misc data, social behaviour, items, and entity attributes. Every setting is typed
 * on BaryonyxEntity, so this species spawns, animates and behaves through the Baryonyx entity,
 * animation and behaviour classes rather than through types of its own. The constructor sets the
 * identifier, animator and task provider. The hooks keep no fields and only write into the objects
 * they receive.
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
import jp.galtazo.server.animal.animations.jw.jw1.BaryonyxAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jw.jw1.BaryonyxBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

public class CristatusaurusAnimal extends AbstractJSAnimal<BaryonyxEntity> {
    public CristatusaurusAnimal() {
        // The identifier string goes to the base constructor, which Java requires to run before
        // setAnimator and setTaskProvider are called below.
        super("cristatusaurus");

        // Animation and AI come from the Baryonyx classes, which matches the BaryonyxEntity type
        // parameter of the class.
        setAnimator(new BaryonyxAnimations());
        setTaskProvider(new BaryonyxBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<BaryonyxEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.425f);
        // Time values come from JSUtils.toTickHours and are cast to int, which drops any
        // fractional part. The cap of toTickHours(6) on the next line is three times the per-stage
        // maximum of toTickHours(2), and both use the same unit.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(6));

        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<BaryonyxEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTickHours(4));
        // 7.5f is a float, so the converted value can be fractional before the int cast truncates
        // it.
        metabolismProperties.setMaxFood((int) JSUtils.toTickHours(7.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<BaryonyxEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.setGuidebookScaling(new float[]{1.70f, 0.925f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0), new Vec2(5.1f, 0));
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JP2);
        miscProperties.setGuideBookDescription("Cristatusaurus is a genus of spinosaurid theropod dinosaur which lived in the Early Cretaceous period in what is now Niger. It is known only from fragmentary remains.");
        miscProperties.setGuideBookSource("Niger");
        miscProperties.setGuideBookScientificName("Cristatusaurus lapparenti");
        miscProperties.setAdvancementTitle("We're not alone, are we?");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<BaryonyxEntity> socialGroupProperties) {
        // The fear list holds three large theropod entities. The hunt list below mixes the broad
        // vanilla supertypes AbstractFish and Animal with many specific mod entities, and it
        // includes Player and VisitorEntity.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHuntTargets(Player.class, MesolimulusEntity.class, AbstractFish.class, Animal.class, GoatEntity.class, OstrichEntity.class, GallimimusEntity.class, DryosaurusEntity.class, BonitoEntity.class, DilophosaurusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, VisitorEntity.class, MaiasauraEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, EuoplocephalusEntity.class, VelociraptorEntity.class, AchillobatorEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class, HerrerasaurusEntity.class);
        // Herding is keyed to BaryonyxEntity. That is also the class this configuration spawns
        // through its entity factory, so cristatusaurus groups share a class with Baryonyx
        // entities.
        socialGroupProperties.addHerdTargets(BaryonyxEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900F);
        socialGroupProperties.setMinDistanceToPackLeader(400F);
        // There are at most three per herd. The leader bounds above keep the minimum of 400 below
        // the maximum of 900.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<BaryonyxEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Spawn egg colours are 0xRRGGBB integers given as a pair. The male pair keeps the same
        // first colour, 0x8F672C, and changes only the second.
        itemProperties.setSpawnEggColors(0x8F672C, 0xC2A83D);
        itemProperties.setSpawnEggColorsMale(0x8F672C, 0x839C9B);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<BaryonyxEntity> attributes, EntityBaseProperties<BaryonyxEntity> base) {
        // Type, field of view, turning, scale and locator go to base. Persistence, factory,
        // health, size, combat and movement values go to attributes.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(35);
        base.setTurnSmoothRate(0.60f);
        base.setSizeDimorphism(90D);
        base.setRenderScale(1.267D);
        // setAdultOnly is called on the new locator, and its return value is what setLocator
        // receives.
        base.setLocator(new JSAnimalBaseLocator<BaryonyxEntity>().setAdultOnly());
        base.setBabyAnimations();

        attributes.setPersistent();
        // The constructor reference BaryonyxEntity::new is the factory, so instances of this
        // species are BaryonyxEntity objects.
        attributes.setEntityFactory(BaryonyxEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(120d);
        attributes.setDimensions(1.6f, 3f);
        attributes.setTrackingRange(64f);
        // Base speed is the value 30 passed through JSUtils.kmhToSpeed. The running multiplier of
        // 1.8 is given separately as a plain factor.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(30D));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setAttackDamage(16d);
        attributes.setAttackSpeed(4d);
        attributes.setAttackKnockback(1d);
        attributes.setFollowRange(64f);
        attributes.setPathfindingRange(128f);
    }
}
