/*
 * Defines a species named "distortus" that has no entity, animation or behaviour classes of its
 * own: it runs on IndominusEntity, IndominusAnimations and IndominusBehaviourSet. Each protected
 * apply* override receives a property builder for one area (genetics, metabolism, guidebook and
 * misc data, social group, items, and base stats and attributes) and fills it with fixed values.
 * None of the overrides is called in this class, so when they run, and in what order, is decided
 * outside it. Apart from what the constructor passes to the base class, the class keeps no state
 * of its own.
 */
package jp.galtazo.server.animal.animals.jw.jw4;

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
import jp.galtazo.server.animal.animations.jw.jw1.IndominusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.MeganeuraEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.IndominusEntity;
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
import jp.galtazo.server.animal.taskProviders.jw.jw1.IndominusBehaviourSet;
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
 * The type argument ties every builder below to IndominusEntity, so each setting here applies to
 * instances of that entity class.
 */
public class DistortusAnimal extends AbstractJSAnimal<IndominusEntity> {
    public DistortusAnimal() {
        // The id string is the only value the constructor passes that is specific to this species;
        // the animator and task provider are the Indominus ones, so this creature moves and acts
        // like that entity.
        super("distortus");
        setAnimator(new IndominusAnimations());
        setTaskProvider(new IndominusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<IndominusEntity> geneticProperties) {
        // The stage scaling, the stage size range of 0.4 to 0.5 and the next-stage scaling of 2.25
        // are added as a set, and together they describe one growth stage.
        geneticProperties.addGrowthStageScaling(0.200f);
        geneticProperties.addGrowthStageSize(0.400f,0.500f);
        geneticProperties.addGrowthNextStageScaling(2.250f);
        // The hour count is converted and then cast to int, which drops any fractional tick. The
        // per-stage maximum and the overall cap go through the same conversion, so both are in the
        // same unit, and the cap of 14 hours stays above the 9 hours per stage.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(9f)); // 9 Hours
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTickHours(14f)); // 14 Hours
        geneticProperties.setEggRenderScale(1.4f);
        // This call passes no arguments, so it names no genes itself.
        geneticProperties.addSupportedGenes();
        geneticProperties.setDefaultGenes(JSGenetics.INFERTILITY);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<IndominusEntity> metabolismProperties) {
        // The diet type and the food list are set together; both are the carnivore values here.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The day counts are converted to ticks and cast to int. Water gets 7 days and food gets
        // 5, so this animal can go longer without water than without food.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<IndominusEntity> miscProperties) {
        miscProperties.setGuideBookScientificName("Distortus rex");
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25.0f,30.0f);
        // The guidebook scaling takes a two-element float array, here 2.4 and 0.4. The offset call
        // below takes two Vec2 values.
        miscProperties.setGuidebookScaling(new float[]{2.400f,0.400f});
        miscProperties.setGuidebookOffset(new Vec2(-1.200f, 0.000f), new Vec2(0.200f, 0.000f));
        miscProperties.setBabyAnimations();
        // Baby animations are turned on above, while the baby guidebook entry is turned off, so
        // young animals still animate but get no page of their own.
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setExperimental(true);
        miscProperties.setVersion(Versions.JW4);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<IndominusEntity> socialGroupProperties) {
        // The list mixes broad platform base types (Player, AbstractVillager, Animal, Monster)
        // with specific entity classes from this project. Every class is passed as one varargs
        // call.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class);
        // The animal herds with IndominusEntity, the same entity class that this species is built
        // on.
        socialGroupProperties.addHerdTargets(IndominusEntity.class);
        // The maximum distance of 900 is kept above the minimum of 400 so that there is a band of
        // allowed distances from the pack leader.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // A herd holds at most 3 animals.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<IndominusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.OSTRICH);
        // The default and male spawn egg colours use the same pair of values, so the two sexes
        // show the same egg colours.
        itemProperties.setSpawnEggColors(0x9A9B9C, 0x757677);
        itemProperties.setSpawnEggColorsMale(0x9A9B9C, 0x757677);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<IndominusEntity> attributes, EntityBaseProperties<IndominusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        base.setSizeDimorphism(100);
        base.setRenderScale(3.25d);
        // setAdultOnly is chained on the new locator, so that method returns the locator itself
        // before it is passed in.
        base.setLocator(new JSAnimalBaseLocator<IndominusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.25);
        attributes.setPersistent();
        // The IndominusEntity constructor reference serves as the factory that creates new
        // instances.
        attributes.setEntityFactory(IndominusEntity::new);
        attributes.setEyeHeight(0.950f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(350);
        // The dimensions are given as 7.5 and 10, a double and an int literal.
        attributes.setDimensions(7.5, 10 );
        attributes.setTrackingRange(64.0D);
        // The movement speed is derived from a figure of 36 through JSUtils.kmhToSpeed rather than
        // given as a raw attribute value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(36f));
        attributes.setWaterEfficiency(1.0d);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        // The running and swimming multipliers of 2.25 and 1.3 are set as factors, separate from
        // the base movement speed above.
        attributes.setRunningSpeedMultiplier(2.25f);
        attributes.setAttackDamage(50.0f);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64.0D);
        attributes.setPathfindingRange(128.0f);
    }
}
