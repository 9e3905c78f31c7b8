/*
 * Defines the tylosaurus species by subclassing AbstractJSAnimal and overriding one apply hook per
 * property group: genetics, metabolism, misc and guidebook data, social behaviour, items, and base
 * and attribute values from the travelers package. Each hook receives a builder typed to
 * TylosaurusEntity and only calls setters and adders on it, so the class keeps no fields of its
 * own. The constructor supplies the "tylosaurus" id and the animator. The entity itself comes from
 * the factory registered in applyTravelersProperties.
 */
package jp.galtazo.server.animal.animals.extinct.aquatic.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.aquatic.v1.TylosaurusAnimations;
import jp.galtazo.server.animal.entity.extant.aquatic.v1.BonitoEntity;
import jp.galtazo.server.animal.entity.extant.aquatic.v4.GuapoteEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.TylosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.BrachiosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CorythosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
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

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class TylosaurusAnimal extends AbstractJSAnimal<TylosaurusEntity> {
    public TylosaurusAnimal() {
        super("tylosaurus");
        // The animator is created once per TylosaurusAnimal and handed to the superclass setter;
        // unlike BananogmiusAnimations, it is constructed without a type argument.
        setAnimator(new TylosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TylosaurusEntity> geneticProperties) {
        // Growth is tuned in stages: a scaling of 0.1 per stage and a stage size pair of 0.4 and
        // 0.5, the same values BananogmiusAnimal uses. The next-stage scaling of 2 below is set
        // only here.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2f);
        // Durations are given in in-game days through JSUtils.toTicksMCDays and cast to int, which
        // drops any fraction. Here each stage allows two days against a six-day overall cap,
        // compared with one and two days for Bananogmius.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        geneticProperties.addSupportedGenes(JSGenetics.RAINFOREST_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TylosaurusEntity> metabolismProperties) {
        // The diet type and diet set are passed together. Water is switched off, so the food
        // maximum of eight in-game days, after the same conversion, is the only intake limit this
        // hook configures.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        metabolismProperties.disableWater();
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(8));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TylosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{5.25f, 0.515f});
        miscProperties.setGuidebookOffset(new Vec2(0.7f, 0.1f), new Vec2(10f, 3f));

        // Marks the species extinct alongside the Cretaceous era set above; the machine scale of
        // 0.35 is a separate value from the 2.1 render scale set in applyTravelersProperties.
        miscProperties.setExtinct();
        miscProperties.setMachineScale(0.35f);

        miscProperties.setGuideBookDescription("A large marine reptile from the Late Cretaceous, part of the mosasaur family. It could reach over 14 meters in length and was a top predator in its environment, feeding on fish, other marine reptiles, and even smaller mosasaurs.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Tylosaurus proriger");
        miscProperties.setAdvancementTitle("Devil From The Deep");

        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TylosaurusEntity> socialGroupProperties) {
        // Hunt targets mix broad vanilla base classes (Animal, Monster, AbstractVillager,
        // WaterAnimal, Player) with specific project entities. TylosaurusEntity itself is not in
        // the list; it appears only as the herd target below. Adding prey means appending its
        // class here along with its import.
        socialGroupProperties.addHuntTargets(Animal.class, Monster.class, AbstractVillager.class, WaterAnimal.class, Player.class, VisitorEntity.class, BonitoEntity.class, AlligatorEntity.class, GoatEntity.class, OstrichEntity.class, VelociraptorEntity.class, CearadactylusEntity.class, TriceratopsEntity.class, GallimimusEntity.class,
                HadrosaurusEntity.class, ParasaurolophusEntity.class, TroodonEntity.class, ApatosaurusEntity.class, DilophosaurusEntity.class, DryosaurusEntity.class, StegosaurusEntity.class, TyrannosaurusEntity.class, BrachiosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, MaiasauraEntity.class, MetriacanthosaurusEntity.class, ProceratosaurusEntity.class,
                OthnielaEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, ProtoceratopsEntity.class, SpinosaurusEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class, GuapoteEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(TylosaurusEntity.class);
        // The pack-leader distance band runs from 400 to 900, a gap of 500, far wider than the 9
        // to 10 band Bananogmius uses.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // Herds are capped at three, with a natural aggression of 1.8; Bananogmius allows seven
        // and sets no aggression.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(1.8f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TylosaurusEntity> itemProperties) {
        // Hatches from the ALLIGATOR egg type. The spawn egg takes a default colour pair and a
        // separate male pair, each given as two six-hex-digit int literals.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x889794, 0x272727);
        itemProperties.setSpawnEggColorsMale(0x4D8488, 0x1C2C33);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TylosaurusEntity> attributes, EntityBaseProperties<TylosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        // Size dimorphism is 140 here against 40 for Bananogmius, and the turn rate of 15 with
        // smoothing 0.25 compares with its 54 and 0.5.
        base.setSizeDimorphism(140d);
        base.setMaxTurnRate(15d);
        base.setTurnSmoothRate(0.25d);
        base.setRenderScale(2.1f);
        // The locator is used without setAdultOnly, unlike Bananogmius; the diamond can infer its
        // type here because the constructor call is itself the argument to setLocator.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setAnimalType(AnimalType.AQUATIC_MAMMAL);

        attributes.setPersistent();
        // The constructor reference is the factory from which TylosaurusEntity instances are built
        // for this species.
        attributes.setEntityFactory(TylosaurusEntity::new);
        attributes.setEyeHeight(0.85f);
        // MobCategory picks the vanilla spawn group the entity counts toward. CREATURE is the
        // group land animals use, while Bananogmius is WATER_AMBIENT.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(300);
        attributes.setDimensions(3, 2);
        attributes.setTrackingRange(64);
        // Base movement speed is given in km/h and converted by JSUtils.kmhToSpeed, whereas
        // Bananogmius passes a raw 0.2. Swimming and running use separate multiplier setters, with
        // values of 2.9 and 3.5.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(16.5d));
        attributes.setSwimmingSpeedMultiplier(2.9d);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.5d);
        // Attack damage is 30 at attack speed 4 with knockback 1, and the follow range of 64
        // matches the tracking range set above.
        attributes.setAttackDamage(30);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64);
    }
}
