/*
 * Defines the tylosaurus species by filling in a shared animal base class with this species'
 * settings. The constructor passes the species id and attaches the animation and behaviour
 * objects. Each overridden apply method gets a properties object for one area: genetics,
 * metabolism, misc and guidebook data, social groups, items, or entity attributes and base traits.
 * The methods hold no state of their own and only call setters and adders on their arguments, so
 * all numeric tuning for this species is kept here.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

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
import jp.galtazo.server.animal.animations.jp.jp1.TylosaurusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.BrachiosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp2.StegosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.LudodactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.AlligatorEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BonitoEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GuapoteEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp1.TylosaurusBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

/**
 * The type argument ties every properties object below to TylosaurusEntity, so the entity factory,
 * herd target and base locator are all typed for that entity.
 */
public class TylosaurusAnimal extends AbstractJSAnimal<TylosaurusEntity> {
    public TylosaurusAnimal() {
        // The id string is handed to the base constructor before the animator and task provider
        // are set on the instance.
        super("tylosaurus");
        setAnimator(new TylosaurusAnimations());
        setTaskProvider(new TylosaurusBehaviourSet());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TylosaurusEntity> properties) {
        properties.addGrowthStageScaling(0.1f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(2.0f);
        // toTickHours turns game hours into ticks, and the int cast drops any fractional tick, so
        // each stage's growth limit is two hours' worth of ticks.
        properties.addGrowthStageMaxGrowth((int)JSUtils.toTickHours(2.0f));
        // The overall growth progress cap is 7.5 hours' worth of ticks, also truncated to a whole
        // tick count by the cast.
        properties.setGrowthProgressCap((int)JSUtils.toTickHours(7.5f));
        // Only these three cosmetic genes are registered for this species.
        properties.addSupportedGenes(JSGenetics.RAINFOREST_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TylosaurusEntity> properties) {
        // The diet category is piscivore, while the food set it eats comes from the shared
        // carnivore diet.
        properties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        properties.disableWater();
        // Eight game days are converted to ticks and truncated to an int to give the food
        // capacity.
        properties.setMaxFood((int)JSUtils.toTicksMCDays(8));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TylosaurusEntity> properties) {
        properties.setEra(Era.CRETACEOUS);
        properties.setMaxHeadRotation(20,46);
        properties.setBabyAnimations();
        // Two floats are passed in one array for guidebook scaling, separate from the machine
        // scale set below.
        properties.setGuidebookScaling(new float[] {5.25f, 0.515f});
        // The guidebook offset takes two vectors, one of fractional values and one of whole
        // values.
        properties.setGuidebookOffset(new Vec2(0.7f, 0.1f), new Vec2(10,3));
        properties.setExtinct();
        properties.setMammal();
        properties.setMachineScale(0.35f);
        properties.setVersion(Versions.JP1);
        properties.setGuideBookDescription("A large marine reptile from the Late Cretaceous, part of the mosasaur family. It could reach over 14 meters in length and was a top predator in its environment, feeding on fish, other marine reptiles, and even smaller mosasaurs.");
        properties.setGuideBookSource("North America");
        properties.setGuideBookScientificName("Tylosaurus proriger");
        properties.setAdvancementTitle("Devil From The Deep");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TylosaurusEntity> properties) {
        // Broad base classes such as Animal, Monster, WaterAnimal and Player come first, followed
        // by many specific entity classes. TylosaurusEntity itself is left out of this list, so
        // the species is not named as its own prey.
        properties.addHuntTargets(Animal.class, Monster.class, AbstractVillager.class, WaterAnimal.class, Player.class, VisitorEntity.class,
                BonitoEntity.class, AlligatorEntity.class, GoatEntity.class, OstrichEntity.class, VelociraptorEntity.class,
                CearadactylusEntity.class, TriceratopsEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class,
                TroodonEntity.class, ApatosaurusEntity.class, DilophosaurusEntity.class, DryosaurusEntity.class, StegosaurusEntity.class, TyrannosaurusEntity.class,
                BrachiosaurusEntity.class,
                AchillobatorEntity.class, BaryonyxEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, MaiasauraEntity.class,
                MetriacanthosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class,
                CoelurusEntity.class, CallovosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, ProtoceratopsEntity.class, SpinosaurusEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class,
                GuapoteEntity.class,
                CarcharadontosaurusEntity.class);

        // Its own entity class is the only herd target, so herds form only with other tylosaurs.
        properties.addHerdTargets(TylosaurusEntity.class);
        // Written as a square: 30 * 30 gives 900 for a 30-block distance.
        properties.setMaxDistanceToPackLeader(30 * 30);
        // Also squared: 20 * 20 gives 400. Because it is below the 900 maximum, it leaves a band
        // between 20 and 30 blocks.
        properties.setMinDistanceToPackLeader(20 * 20);
        // Herds are capped at three members.
        properties.setMaxHerdSize(3);
        properties.setNaturalAggression(1.8f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TylosaurusEntity> properties) {
        properties.setEggtype(EggType.EMBRYO_CONTAINER);
        // Default spawn egg colours, given as base and spot hex values.
        properties.setSpawnEggColors(0x889794, 0x272727);
        // A separate colour pair is passed for the male variant.
        properties.setSpawnEggColorsMale(0x4D8488, 0x1C2C33);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TylosaurusEntity> properties, EntityBaseProperties<TylosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(140);
        base.setMaxTurnRate(15);
        base.setTurnSmoothRate(0.25);
        base.setRenderScale(2.1f);
        // The diamond infers TylosaurusEntity from the properties type, so the locator matches
        // this species' entity.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setAnimalType(AnimalType.AQUATIC_MAMMAL);

        properties.setPersistent();
        // The constructor reference is the factory used to create entity instances, and it matches
        // the class's type argument.
        properties.setEntityFactory(TylosaurusEntity::new);
        properties.setEyeHeight(0.85f);
        properties.setCategory(MobCategory.CREATURE);
        properties.setMaxHealth(300);
        // The width and height are passed as whole numbers, 3 by 2.
        properties.setDimensions(3, 2);
        properties.setTrackingRange(64);
        // kmhToSpeed converts the 16.5 km/h figure into a movement-speed value. Swimming (2.9) and
        // running (3.5) are then given as multipliers, not as separate speeds.
        properties.setMovementSpeed(JSUtils.kmhToSpeed(16.5));
        properties.setSwimmingSpeedMultiplier(2.9);
        // Water efficiency is a fraction, 0.8, set apart from the swimming multiplier above.
        properties.setWaterEfficiency(0.8f);
        properties.setRunningSpeedMultiplier(3.5);
        properties.setAttackDamage(30);
        properties.setAttackSpeed(4);
        properties.setAttackKnockback(1);
        // The follow range of 64 equals the tracking range set earlier.
        properties.setFollowRange(64);
        // The pathfinding range is 128, twice the follow range, so paths can be searched farther
        // than targets are followed.
        properties.setPathfindingRange(128);
    }
}
