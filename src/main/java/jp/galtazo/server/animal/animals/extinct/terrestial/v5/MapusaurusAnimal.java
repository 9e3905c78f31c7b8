/*
 * Configures the "mapusaurus" species as a large pack carnivore by overriding the apply hooks of
 * AbstractJSAnimal. Each hook receives one property object and writes fixed values into it. They
 * cover growth and genes, stomach sizes, guidebook and era display, hunting and herding, eggs, and
 * the entity attributes and spawn factory. The class has no fields and reads nothing back, so the
 * hooks share no state and do not depend on one another's order. It reuses the tyrannosaurus
 * animation set rather than having one of its own.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v5;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.TyrannosaurusAnimations;
import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.AlligatorEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.ReedFrogEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.MeganeuraEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.StegosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v5.MapusaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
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

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class MapusaurusAnimal extends AbstractJSAnimal<MapusaurusEntity> {


    public MapusaurusAnimal() {
        // The id passed to super comes first, and the animator is attached only afterwards, on the
        // object the base constructor has built.
        super("mapusaurus");
        this.setAnimator(new TyrannosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<MapusaurusEntity> geneticProperties) {
        // Growth is defined by a starting stage scale, a size pair and a large next-stage factor
        // of 2.5 (Orodromeus uses 0.35).
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.5f);
        // Day counts go through JSUtils.toTicksMCDays and are cast to int, which drops any
        // fractional tick. With a 2-day maximum per stage and a 6-day cap, the cap equals three
        // stages' worth of growth.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        // Only the two cosmetic genes are listed as supported for this species.
        geneticProperties.addSupportedGenes(JSGenetics.FOREST_COSMETIC, JSGenetics.RIVER_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<MapusaurusEntity> metabolismProperties) {
        //Set Animal Diet Type
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        //Set Stomach attributes
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        // Food capacity is 3 days against 6 days of water, so the food store is half the size of
        // the water store.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(3f));
        // A multiplier of 0.7 on stalking speed, presumably applied while the animal closes in
        // before a hunt.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<MapusaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // Two head-rotation limits are given, 20 and 46 degrees.
        miscProperties.setMaxHeadRotation(20.0f, 46.0f);
        miscProperties.setBabyAnimations();
        // Guidebook scaling is passed as a two-element float array, and the offsets below as a
        // pair of Vec2 values.
        miscProperties.setGuidebookScaling(new float[]{1.5f,0.535f});
        miscProperties.setGuidebookOffset(new Vec2(0.7f, 0.0f), new Vec2(-1.0f, 0.0f));
        // The paddock sign uses red in place of whatever colour would otherwise be chosen.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);

    }

    /**
     * The hunt list mixes broad base classes (Player, AbstractVillager, Animal, Monster) with
     * specific mod entities, including other large predators such as Spinosaurus and
     * Carcharadontosaurus. Whether the broad classes also cover the listed entities depends on
     * their class hierarchy.
     */
    @Override
    protected void applySocialProperties(JSSocialGroupProperties<MapusaurusEntity> socialGroupProperties) {
        //Animals this animal will hunt
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class,
                GoatEntity.class, DryosaurusEntity.class, OstrichEntity.class, ApatosaurusEntity.class, TriceratopsEntity.class, VelociraptorEntity.class,
                DilophosaurusEntity.class ,DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class, ParasaurolophusEntity.class,
                AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class,
                StegosaurusEntity.class ,TroodonEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class, MicroceratusEntity.class,
                StyracosaurusEntity.class ,EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class,
                CoelurusEntity.class ,ProtoceratopsEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class, CorythosaurusEntity.class,
                CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class
        );

        // Herding is limited to its own class, so groups form only with other Mapusaurus, and with
        // at most three members.
        socialGroupProperties.addHerdTargets(MapusaurusEntity.class);
        //Basic Group Parameters
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        // The minimum leader distance of 400 sits below the maximum of 900, so pack members keep
        // within a band between the two values.
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression is set to 0.5.
        socialGroupProperties.setNaturalAggression(0.5f);

    }

    @Override
    protected void applyItemProperties(JSItemProperties<MapusaurusEntity> itemProperties) {
        // Eggs use the ostrich egg type. The spawn egg gets one colour pair for the default look
        // and a separate pair for males.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(7440520, 3689289);
        itemProperties.setSpawnEggColorsMale(8493995, 3490634);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<MapusaurusEntity> attributes, EntityBaseProperties<MapusaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        // A size dimorphism of 90 is the largest value in either file (Orodromeus uses 20).
        base.setSizeDimorphism(90f);
        base.setRenderScale(2.547f);
        // The locator is restricted to adults, so juveniles are not placed by it.
        base.setLocator(new JSAnimalBaseLocator<MapusaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4f);

        //Setup Spawning properties
        attributes.setPersistent();
        // The factory is a constructor reference, so each spawn builds a new MapusaurusEntity.
        attributes.setEntityFactory(MapusaurusEntity::new);
        //base Entity Props
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health is 290, paired with two dimension values of 3 and 6.
        attributes.setMaxHealth(290D);
        attributes.setDimensions(3.00D, 6.00D);
        // The tracking range and the follow range below are both 64, so the entity is tracked as
        // far out as it will follow a target.
        attributes.setTrackingRange(64);
        //Movement Speeds(Defaults for spawning)
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34));
        attributes.setWaterEfficiency(1.0f);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        //Combat Stats
        attributes.setAttackDamage(40D);
        // Attack damage is 40, attack speed 4 and knockback 1.
        attributes.setAttackSpeed(4D);
        attributes.setAttackKnockback(1D);
        attributes.setFollowRange(64);


    }
}
