/*
 * Sets up the velociraptor species by filling in property holders for VelociraptorEntity, one
 * overridden AbstractJSAnimal hook per group: genetics, metabolism, misc and guidebook data,
 * social behaviour, items, and the base and attribute settings. The constructor passes the species
 * id and attaches the animator. No hook calls another, and they share no fields. Each one only
 * writes fixed values into the holder it receives, so the order the base class runs them in does
 * not change any value set here.
 */
package jp.galtazo.server.v1.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.VelociraptorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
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
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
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
import travelers.server.animal.obj.misc.AnimalType;

public class VelociraptorAnimal extends AbstractJSAnimal<VelociraptorEntity> {

    public VelociraptorAnimal() {
        // The string id is handed to the base class; the animator is attached here once rather
        // than inside any of the hooks.
        super("velociraptor");
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<VelociraptorEntity> geneticProperties) {
        // Growth is tuned through stage scaling, two stage sizes (0.4 and 0.5) and a 0.87 scaling
        // toward the next stage.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(.87f);
        // Both day counts are converted and then cast to int, dropping any fraction; the 6-day
        // progress cap is three times the 2-day per-stage maximum.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Only these five cosmetic genes are registered as supported for this species.
        geneticProperties.addSupportedGenes(JSGenetics.SPECIAL_COSMETIC,
                JSGenetics.CHAOS_EFFECT_COSMETIC,
                JSGenetics.PASTURE_COSMETIC,
                JSGenetics.STEPPE_COSMETIC,
                JSGenetics.RIVER_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<VelociraptorEntity> metabolismProperties) {
        // The diet category and the diet table are both set to the carnivore entries.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water and food use the same day conversion, so the water capacity (2 days) is twice the
        // food capacity (1 day).
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<VelociraptorEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        // The two head rotation limits are 20 and 46.
        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setBabyAnimations();
        // The guidebook takes a two-entry scale array (1.2 and 1.7) and two matching offsets; only
        // the first offset is shifted, by -1 on x.
        miscProperties.setGuidebookScaling(new float[]{1.2f, 1.7f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0f), new Vec2(0, 0f));

        // The paddock sign colour is forced to red here, not left to a default.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();

        miscProperties.setGuideBookDescription("A small, agile predator from the Late Cretaceous of Mongolia. It measured around 2 meters in length and was covered in feathers. It had a sickle-shaped claw on each foot and likely hunted small animals or scavenged.");
        miscProperties.setGuideBookSource("China, Mongolia");
        miscProperties.setGuideBookScientificName("Velociraptor mongoliensis");
        miscProperties.setAdvancementTitle("Clever Girl");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<VelociraptorEntity> socialGroupProperties) {
        // Broad types (villagers, players, monsters, animals, visitors) are listed together with
        // specific species entities from several packages.
        socialGroupProperties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class,
                VisitorEntity.class, DryosaurusEntity.class, GoatEntity.class, OstrichEntity.class, ParasaurolophusEntity.class,
                HadrosaurusEntity.class, ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class,
                CearadactylusEntity.class, MetriacanthosaurusEntity.class, EuoplocephalusEntity.class,
                StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MaiasauraEntity.class,
                MicroceratusEntity.class, CoelurusEntity.class, CallovosaurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class);
        // None of these seven species classes appears by name in the hunt list above.
        socialGroupProperties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class, BaryonyxEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // Packs can form with its own entity class and with AchillobatorEntity.
        socialGroupProperties.addHerdTargets(AchillobatorEntity.class, VelociraptorEntity.class);
        // Pack distances are passed as squares: 30 * 30 = 900 for the maximum and 20 * 20 = 400
        // for the minimum, which keeps a 20-to-30 band around the leader.
        socialGroupProperties.setMaxDistanceToPackLeader(30 * 30);
        socialGroupProperties.setMinDistanceToPackLeader(20*20);
        // A herd holds at most 7 members.
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<VelociraptorEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // The default spawn egg uses one hex colour for both layers, while the male colours below
        // are given as two different decimal values.
        itemProperties.setSpawnEggColors(0xAE863C, 0xAE863C);
        itemProperties.setSpawnEggColorsMale(12686166, 9257752);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<VelociraptorEntity> attributes, EntityBaseProperties<VelociraptorEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(30.0);
        // Size dimorphism is set to 40 here on the base properties.
        base.setSizeDimorphism(40);
        base.setTurnSmoothRate(0.45f);
        // Render scale 0.66 is applied on the base properties, apart from the 0.75 by 1.4 hitbox
        // set in the attributes below.
        base.setRenderScale(0.66f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        // The entity is marked persistent through the attribute properties.
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The factory is the VelociraptorEntity constructor reference, so this species creates
        // that entity type.
        attributes.setEntityFactory(VelociraptorEntity::new);
        // Eye height 0.95 sits below the 1.4 height given in setDimensions.
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(80.0);
        attributes.setDimensions(0.75f, 1.4f);
        attributes.setTrackingRange(64.0);
        // Base speed is given in km/h (25.5) and converted by JSUtils; running is set as a 3.25
        // multiplier on top of it, not as an absolute speed.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(25.5f));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(3.25);
        // Attack damage 15, attack speed 2 and knockback 0.5 are set together; follow range 64
        // matches the tracking range above.
        attributes.setAttackDamage(15);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64);
    }
}
