/*
 * Declares the cearadactylus species as a subclass of AbstractJSAnimal bound to
 * CearadactylusEntity. It follows the same hook layout as the other species classes: the
 * constructor supplies key and animator, and each overridden hook fills one builder with
 * constants. Compared with the tylosaurus, it also sets an egg render scale, stamina and water
 * caps, a scared-of list, a size class, a special renderer and a flying speed. No hook reads the
 * instance or another hook's values.
 */
package jp.galtazo.server.v1.animal.animals.extinct.avian;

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
import jp.galtazo.server.v1.animal.animations.extinct.avian.CearadactylusAnimations;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type argument must match the CearadactylusEntity constructor reference passed to
 * setEntityFactory below.
 */
public class CearadactylusAnimal extends AbstractJSAnimal<CearadactylusEntity> {

    public CearadactylusAnimal() {
        super("cearadactylus");
        setAnimator(new CearadactylusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CearadactylusEntity> geneticProperties) {
        // Growth uses a stage scaling of 0.2 and a next-stage scaling of 0.9, against 0.1 and 2
        // for the tylosaurus.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.9f);
        // As elsewhere, day counts are converted by JSUtils.toTicksMCDays and cast to int. With
        // whole days 2 and 6, the cap is three times the per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.addSupportedGenes(JSGenetics.RAINFOREST_COSMETIC, JSGenetics.JUNGLE_COSMETIC, JSGenetics.STEPPE_COSMETIC);
        // The egg render scale is set only for this species; the tylosaurus leaves it unset.
        geneticProperties.setEggRenderScale(1.1f);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CearadactylusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Fractional day counts such as 0.9 and 4.5 are allowed, but the int cast drops any
        // fractional tick the helper returns.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        // Unlike the tylosaurus, water is kept and capped at 6 days, longer than the 4.5-day food
        // cap.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CearadactylusEntity> miscProperties) {
        // The guidebook scaling is a two-float array and the offset takes two Vec2 values; both
        // pairs are edited together.
        miscProperties.setGuidebookScaling(new float[]{2.0f, 1.35f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(-0.4f, -0.15f));
        miscProperties.setEra(Era.CRETACEOUS);
        // Head rotation limits are 90 and 45, given in the same argument order as the tylosaurus's
        // 20 and 46.
        miscProperties.setMaxHeadRotation(90, 45);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A pterosaur from the Early Cretaceous of Brazil. It had a long, toothed beak and is believed to have fed on fish. With a wingspan of around 4–5 meters, it was a capable flyer that likely soared over coastal environments.");
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Cearadactylus atrox");
        miscProperties.setAdvancementTitle("Dive-Bombing Menace");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CearadactylusEntity> socialGroupProperties) {
        // The hunt list combines vanilla base classes with small and mid-sized mod entities. A new
        // prey species needs an entry here plus its import.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class, ProcompsognathusEntity.class, DryosaurusEntity.class, TroodonEntity.class, GallimimusEntity.class, GoatEntity.class, OstrichEntity.class, DilophosaurusEntity.class, VelociraptorEntity.class, AchillobatorEntity.class, CompsognathusEntity.class, MicroceratusEntity.class, OthnielaEntity.class, ProceratosaurusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class);
        // Scared-of entries are separate from the hunt list. LudodactylusEntity appears here and
        // not among the targets.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class, LudodactylusEntity.class);
        socialGroupProperties.addHerdTargets(CearadactylusEntity.class);
        // Herds are capped at 5 members. The leader distances are 6000 and 1200, with the minimum
        // kept below the maximum.
        socialGroupProperties.setMaxHerdSize(5);
        socialGroupProperties.setMaxDistanceToPackLeader(6000);
        socialGroupProperties.setMinDistanceToPackLeader(1200);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CearadactylusEntity> itemProperties) {
        // Reuses the ALLIGATOR egg type. The male spawn egg colours are set first here, but they
        // are a separate pair from the default colours.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColorsMale(0x483C2D, 0x608DA8);
        itemProperties.setSpawnEggColors(0x332C20, 0x57685F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CearadactylusEntity> attributes, EntityBaseProperties<CearadactylusEntity> base) {
        base.setAnimalType(AnimalType.BIRD);
        // This species sets a MEDIUM size class, and the special renderer is switched on at the
        // end of this block.
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90);
        base.setSizeDimorphism(45);
        base.setMaxTurnRate(30);
        base.setTurnSmoothRate(0.5D);
        base.setRenderScale(0.65f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        attributes.setPersistent();
        attributes.setEntityFactory(CearadactylusEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(85);
        attributes.setDimensions(1.4f, 1.4f);
        // Speeds are raw floats rather than km/h conversions: 0.145 on the ground with a 1.2
        // running multiplier, and 0.187 in flight.
        attributes.setMovementSpeed(0.145f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.187f);
        // Water efficiency is 0.6, lower than the tylosaurus's 0.8.
        attributes.setWaterEfficiency(0.6f);
        attributes.setAttackDamage(20);
        attributes.setAttackSpeed(1);
        // Follow and tracking range are both 128, double the tylosaurus's 64.
        attributes.setFollowRange(128);
        attributes.setTrackingRange(128);
    }
}
