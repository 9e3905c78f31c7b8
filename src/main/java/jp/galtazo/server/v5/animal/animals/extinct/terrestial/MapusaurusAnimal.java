/*
 * Sets up the mapusaurus species as an AbstractJSAnimal tied to MapusaurusEntity. The constructor
 * gives the id and an animator. Each overridden apply method then fills the property holder it is
 * handed: growth and genes, food and water, era and guidebook display, hunting and herding, egg
 * items, and finally the movement, combat and spawn attributes. The class keeps no fields of its
 * own, so every value lives in those holders. The entity factory set near the end produces
 * MapusaurusEntity instances.
 */
package jp.galtazo.server.v5.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.TyrannosaurusAnimations;
import jp.galtazo.server.v1.animal.entity.extant.AlligatorEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.MosquitoEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extant.ReedFrogEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.MeganeuraEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.StegosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TriceratopsEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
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
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CorythosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5.animal.entity.extinct.terrestial.MapusaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * The type parameter binds every holder below to MapusaurusEntity, so the herd target, locator and
 * factory must all name that same class.
 */
public class MapusaurusAnimal extends AbstractJSAnimal<MapusaurusEntity> {

    public MapusaurusAnimal() {
        super("mapusaurus");
        // Reuses the tyrannosaurus animation set. It is assigned after super has returned.
        this.setAnimator(new TyrannosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MapusaurusEntity> geneticProperties){
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // A next-stage scaling of 2.5 is far above Orodromeus's 0.35 for the same setting, while
        // the stage scaling and stage size match.
        geneticProperties.addGrowthNextStageScaling(2.5f);
        // Both growth durations come from JSUtils.toTicksMCDays and are narrowed to int by the
        // cast. The six-day progress cap is three times the two-day per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Only the forest and river cosmetic genes are listed here.
        geneticProperties.addSupportedGenes(
                JSGenetics.FOREST_COSMETIC,
                JSGenetics.RIVER_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MapusaurusEntity> metabolismProperties) {
        // The diet category and the diet list are given together, and both are carnivore.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water is sized at six days and food at three. A full food reserve therefore covers half
        // the span of a full water reserve.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3));
        // At 0.7, whatever speed this multiplies is reduced. For example, 1.0 becomes 0.7.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MapusaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20f, 46f);
        // Baby animations are switched on here on the misc holder and again on the base holder in
        // applyTravelersProperties. These are two separate holder objects.
        miscProperties.setBabyAnimations();
        // The guidebook scale is a two-element array, 1.5 then 0.535. The offsets on the next line
        // are two separate Vec2 values.
        miscProperties.setGuidebookScaling(new float[]{1.5f,0.535f});
        miscProperties.setGuidebookOffset(new Vec2(0.7f, 0f), new Vec2( -1f, 0f));
        // Forces a red paddock sign instead of whatever colour would otherwise be chosen.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MapusaurusEntity> socialGroupProperties) {
        // The broad Player, AbstractVillager, Animal and Monster types are listed together with
        // the mod's own entity classes from several package versions, including the v5_5
        // CarcharadontosaurusEntity. MapusaurusEntity is not in this list; it appears only as the
        // herd target on the next line.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class, AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class, StegosaurusEntity.class, TroodonEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class, StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        socialGroupProperties.addHerdTargets(MapusaurusEntity.class);
        // The maximum of 900 is 2.25 times the minimum of 400, so the allowed band between the two
        // limits is 500 wide.
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        // A herd holds at most three animals, whereas Orodromeus allows 40.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<MapusaurusEntity> itemProperties) {
        // Eggs use the ostrich egg type.
        itemProperties.setEggtype(EggType.OSTRICH);
        // Two packed colour ints are given for the default spawn egg, and the male variant gets
        // its own pair.
        itemProperties.setSpawnEggColors(0x718888, 0x384b49);
        itemProperties.setSpawnEggColorsMale(0x819bab, 0x35434a);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MapusaurusEntity> attributes, EntityBaseProperties<MapusaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setMaxTurnRate(25d);
        // A size dimorphism of 90 is set here, against 20 for Orodromeus.
        base.setSizeDimorphism(90d);
        base.setRenderScale(2.547f);
        // The locator is restricted to adults through setAdultOnly, which is chained on the new
        // locator before it is stored.
        base.setLocator(new JSAnimalBaseLocator<MapusaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.25d);

        // Persistence is switched on for the attribute holder before the factory and stats are
        // set.
        attributes.setPersistent();
        // The constructor reference must match the factory's expected signature. Changing the
        // entity class here without changing the type parameter will not compile.
        attributes.setEntityFactory(MapusaurusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(290d);
        attributes.setDimensions(3d, 6d);
        attributes.setTrackingRange(64d);
        // The speed is converted from 34 km/h by JSUtils.kmhToSpeed rather than written as a raw
        // value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34));
        attributes.setWaterEfficiency(1.0f);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        // Running multiplies the base movement speed by 2.25. Swimming, on the line above, uses
        // 1.3.
        attributes.setRunningSpeedMultiplier(2.25d);
        // Damage 40, attack speed 4 and knockback 1 make this the heavy hitter of the two species
        // shown; Orodromeus uses 4, 1 and 0.
        attributes.setAttackDamage(40d);
        attributes.setAttackSpeed(4d);
        attributes.setAttackKnockback(1d);
        // The follow range of 64 equals the tracking range set above.
        attributes.setFollowRange(64d);
    }
}
