/*
 * Builds the Spinosaurus species definition by overriding the property hooks of AbstractJSAnimal.
 * The constructor passes the species id to the base class and attaches the animator. Each override
 * gets one property holder from the base class and only writes constant values into it. No hook
 * reads state or depends on another, so their order inside this class does not matter. The holders
 * cover growth and genes, diet and needs, guidebook and era data, hunting and herding, egg items,
 * and the base and attribute values of the entity.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v4;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v4.SpinosaurusAnimations;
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
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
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

/**
 * The type argument ties every holder below to SpinosaurusEntity, so the entity factory, the herd
 * target and the locator all use that one class.
 */
public class SpinosaurusAnimal extends AbstractJSAnimal<SpinosaurusEntity> {

    public SpinosaurusAnimal() {
        // This id identifies the species to the base class.
        super("spinosaurus");
        // Animations come from SpinosaurusAnimations. The constructor attaches them here, so no
        // property hook sets an animator.
        this.setAnimator(new SpinosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<SpinosaurusEntity> geneticProperties) {
        // The stage scaling of 0.2, the stage size pair and the next-stage scaling of 2.25
        // together set how the body grows from stage to stage.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        // JSUtils converts durations from in-game days to ticks, and the int cast drops any
        // fraction. Each stage may grow for up to 2 days, under an overall progress cap of 6 days.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        geneticProperties.setEggRenderScale(1.4f);
        // Only the legacy cosmetic gene is listed, so this species supports fewer cosmetic
        // variants than one that lists several genes.
        geneticProperties.addSupportedGenes(JSGenetics.LEGACY_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<SpinosaurusEntity> metabolismProperties) {
        // The diet category and the diet table are passed as a pair, and both are the carnivore
        // entries.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The water capacity comes from 7 days and the food capacity from 5, both in ticks through
        // the same conversion.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<SpinosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25f, 30f);
        // Two scale factors and two offset vectors place the model in the guidebook. The calls
        // that follow turn off the baby entry and turn on a guidebook pose.
        miscProperties.setGuidebookScaling(new float[]{2.4f, .53f});
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0f), new Vec2(8.1f, 0));
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        // The red override replaces the paddock sign color that would otherwise apply.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        // Version 4 matches the v4 package that holds this class.
        miscProperties.setVersion(Versions.VERSION_4);
        miscProperties.setGuideBookDescription("Spinosaurus is a genus of large spinosaurid theropod dinosaurs that lived in what now is North Africa during the Cenomanian stage of the Late Cretaceous period");
        miscProperties.setGuideBookSource("North Africa");
        miscProperties.setGuideBookScientificName("Spinosaurus aegyptiacus");
        miscProperties.setAdvancementTitle("I don't remember that on the list");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<SpinosaurusEntity> socialGroupProperties) {
        // The list opens with broad vanilla supertypes (players, villagers, animals and monsters)
        // and then names this project's species one by one, including other large theropods.
        // SpinosaurusEntity itself is not in the list; it is registered below as a herd target.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class, VisitorEntity.class, GoatEntity.class,
                DryosaurusEntity.class, OstrichEntity.class,
                ApatosaurusEntity.class, TriceratopsEntity.class,
                //Theropods
                VelociraptorEntity.class, DilophosaurusEntity.class, DilophosaurusEntity.class, GallimimusEntity.class,
                //Ornithischians
                HadrosaurusEntity.class, ParasaurolophusEntity.class,
                AlligatorEntity.class, CearadactylusEntity.class, MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class,
                StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class, MetriacanthosaurusEntity.class,
                MicroceratusEntity.class, StyracosaurusEntity.class, EuoplocephalusEntity.class, LudodactylusEntity.class, ProceratosaurusEntity.class,
                OthnielaEntity.class, MaiasauraEntity.class, CoelurusEntity.class, ProtoceratopsEntity.class, CorythosaurusEntity.class,
                CeratosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Herds form only with other Spinosaurus. Members keep a distance between the minimum of
        // 400 and the maximum of 900 from the leader, and a herd holds at most 3.
        socialGroupProperties.addHerdTargets(SpinosaurusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(3);
        // The natural aggression of 0.5 is higher than the 0.2 that ArthropleuraAnimal uses.
        socialGroupProperties.setNaturalAggression(.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<SpinosaurusEntity> itemProperties) {
        // The egg uses the ostrich egg type, while the animal type below is reptile.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x8A4635, 0xA19593);
        // The male spawn egg changes only the first color; the second color is shared with the
        // default egg.
        itemProperties.setSpawnEggColorsMale(0x7B3D37, 0xA19593);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<SpinosaurusEntity> attributes, EntityBaseProperties<SpinosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(40);
        // A size dimorphism of 90 sets the size difference between the sexes for this species.
        base.setSizeDimorphism(90);
        base.setRenderScale(2.35f);
        // The locator is marked adult only, and baby animations are enabled on the base properties
        // as well as in the misc hook.
        base.setLocator(new JSAnimalBaseLocator<SpinosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(.4f);
        attributes.setPersistent();
        // The factory is the SpinosaurusEntity constructor reference, which matches the type
        // argument of the class.
        attributes.setEntityFactory(SpinosaurusEntity::new);
        attributes.setEyeHeight(.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(300);
        // The collision box is 3.15 wide and 6.5 tall. The render scale of 2.35 set above is
        // separate from it.
        attributes.setDimensions(3.15f, 6.5f);
        attributes.setTrackingRange(64);
        // The base speed is converted from 34 km/h through JSUtils. Swimming and running are given
        // as multipliers of 1.5 and 2.25, not as absolute speeds.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34));
        attributes.setWaterEfficiency(1f);
        attributes.setSwimmingSpeedMultiplier(1.5f);
        attributes.setRunningSpeedMultiplier(2.25f);
        // Attack damage of 38.5, attack speed of 4 and knockback of 1 go with 300 health.
        attributes.setAttackDamage(38.5f);
        attributes.setAttackSpeed(4f);
        attributes.setAttackKnockback(1f);
        // The follow range of 64 equals the tracking range set above.
        attributes.setFollowRange(64f);
    }
}
