/*
 * Declares the tylosaurus species as a subclass of AbstractJSAnimal bound to TylosaurusEntity. The
 * constructor supplies the species key and the animator, and each overridden hook then fills one
 * property builder with fixed values. The hooks cover growth and genes, diet and food, guidebook
 * and era data, hunting and herding, and egg and spawn-egg items. A last hook fills the base and
 * attribute builders from the travelers library. No hook reads the instance or another hook's
 * values, so each block can be tuned on its own.
 */
package jp.galtazo.server.v1.animal.animals.extinct.aquatic;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.aquatic.TylosaurusAnimations;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extant.BonitoEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.aquatic.TylosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.BrachiosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.StegosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TriceratopsEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extant.aquatic.GuapoteEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CorythosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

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

/**
 * The type argument ties every builder parameter below to TylosaurusEntity, so the constructor
 * reference given to setEntityFactory must produce that same class or the file will not compile.
 */
public class TylosaurusAnimal extends AbstractJSAnimal<TylosaurusEntity> {

    /**
     * Takes no arguments; the species key is fixed here rather than passed in, so one
     * TylosaurusAnimal describes exactly one species.
     */
    public TylosaurusAnimal() {
        super("tylosaurus");
        setAnimator(new TylosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TylosaurusEntity> geneticProperties) {
        // Growth values for the entity's stages: a stage scaling of 0.1 and a stage size range of
        // 0.4 to 0.5.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // This next-stage scaling of 2 is well above the 0.9 the Cearadactylus class uses, so tune
        // it per species rather than copying it.
        geneticProperties.addGrowthNextStageScaling(2f);
        // Day counts go through JSUtils.toTicksMCDays and are cast to int, which drops any
        // fractional part. With whole-day inputs 2 and 6, the progress cap is three times the
        // per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Varargs list of three cosmetic genes; Cearadactylus registers a different set of three
        // through the same call.
        geneticProperties.addSupportedGenes(JSGenetics.RAINFOREST_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.TUNDRA_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TylosaurusEntity> metabolismProperties) {
        // Diet is given twice, once as a diet type and once as a Diets preset, and both must be
        // set together.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Water is switched off here rather than given a cap, so there is no setMaxWater call. The
        // food cap of 8 days is larger than the 6-day growth cap.
        metabolismProperties.disableWater();
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(8));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TylosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // Head rotation limits 20 and 46 are passed positionally. The Cearadactylus class passes
        // 90 and 45 in the same order, so keep the argument order when editing.
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        // The guidebook scaling array holds two floats and the offset takes two Vec2 values; each
        // pair is set together and should be edited together.
        miscProperties.setGuidebookScaling(new float[]{1.45f, 0.42f});
        miscProperties.setGuidebookOffset(new Vec2(-0.2f, -0.2f), new Vec2(0f, 1.8f));
        // Marks the species as extinct, alongside the Cretaceous era set above.
        miscProperties.setExtinct();
        miscProperties.setMachineScale(0.35f);
        // The guidebook text, source region, scientific name and advancement title are plain
        // display strings with no effect on behaviour.
        miscProperties.setGuideBookDescription("A large marine reptile from the Late Cretaceous, part of the mosasaur family. It could reach over 14 meters in length and was a top predator in its environment, feeding on fish, other marine reptiles, and even smaller mosasaurs.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Tylosaurus proriger");
        miscProperties.setAdvancementTitle("Devil From The Deep");
        miscProperties.setHasEyeLid(false);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TylosaurusEntity> socialGroupProperties) {
        // The hunt list mixes broad vanilla base classes (Animal, Monster, AbstractVillager,
        // WaterAnimal, Player) with specific mod entity classes. Any new prey species needs both
        // an entry here and an import above.
        socialGroupProperties.addHuntTargets(Animal.class, Monster.class, AbstractVillager.class, WaterAnimal.class, Player.class, VisitorEntity.class, BonitoEntity.class, AlligatorEntity.class, GoatEntity.class, OstrichEntity.class, VelociraptorEntity.class, CearadactylusEntity.class, TriceratopsEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, TroodonEntity.class, ApatosaurusEntity.class, DilophosaurusEntity.class, DryosaurusEntity.class, StegosaurusEntity.class, TyrannosaurusEntity.class, BrachiosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, MaiasauraEntity.class, MetriacanthosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, ProtoceratopsEntity.class, SpinosaurusEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class, GuapoteEntity.class, CarcharadontosaurusEntity.class);
        // The herd list holds only TylosaurusEntity, so herding is set up with its own kind alone.
        socialGroupProperties.addHerdTargets(TylosaurusEntity.class);
        // Pack leader distances are set as a pair, 900 and 400, with the minimum below the
        // maximum. Keep that ordering when changing either value.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(400);
        // Herds are capped at 3 members, and natural aggression is set to 1.8.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(1.8f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TylosaurusEntity> itemProperties) {
        // Reuses the ALLIGATOR egg type. The spawn egg colours are 0xRRGGBB ints, with a separate
        // pair given for males.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(0x889794, 0x272727);
        itemProperties.setSpawnEggColorsMale(0x4D8488, 0x1C2C33);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TylosaurusEntity> attributes, EntityBaseProperties<TylosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        // Turning is bounded by a max rate of 15 with a smoothing factor of 0.45. The render scale
        // of 2.1 is larger than the flyer's 0.65.
        base.setFov(90);
        base.setSizeDimorphism(140);
        base.setMaxTurnRate(15);
        base.setTurnSmoothRate(0.45D);
        base.setRenderScale(2.1f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setAnimalType(AnimalType.AQUATIC_MAMMAL);

        attributes.setPersistent();
        // A constructor reference that builds the entity; it must stay TylosaurusEntity::new to
        // match the class's type argument.
        attributes.setEntityFactory(TylosaurusEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        // Max health 300 and attack damage 30 are both set here in plain numbers, unlike the
        // movement speed, which is converted.
        attributes.setMaxHealth(300);
        attributes.setDimensions(3, 2);
        attributes.setTrackingRange(64);
        // Speed is given in km/h, 16.5, and converted by JSUtils.kmhToSpeed, while Cearadactylus
        // passes a raw 0.145f. The swimming and running multipliers of 2.9 and 3.5 are set
        // separately from this base speed.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(16.5));
        attributes.setSwimmingSpeedMultiplier(2.9);
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.5);
        attributes.setAttackDamage(30);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        // Follow range matches the tracking range at 64.
        attributes.setFollowRange(64);

    }
}
