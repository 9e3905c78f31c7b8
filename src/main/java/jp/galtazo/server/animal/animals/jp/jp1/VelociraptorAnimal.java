/*
 * Defines the velociraptor species by filling in the property objects that the AbstractJSAnimal
 * hooks hand over. The constructor passes the id "velociraptor" to the base class and attaches the
 * raptor-like animator and behaviour set. Each apply method then writes one group of settings into
 * the object it receives: growth and genes, diet, guidebook data, hunting and herding, items, and
 * movement and combat attributes. The class declares no fields, so every value it sets lives in
 * those passed-in objects and the base class.
 */
package jp.galtazo.server.animal.animals.jp.jp1;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.AlertMode;
import jp.galtazo.server.animal.animals.obj.FormationType;
import jp.galtazo.server.animal.animals.obj.HerdBehaviorProfile;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.obj.RaptorLikeAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jwe.MaiasauraEntity;
import jp.galtazo.server.animal.entity.jp.jp1.GallimimusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CearadactylusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.JSRaptorLikeBehaviourSet;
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

public class VelociraptorAnimal extends AbstractJSAnimal<VelociraptorEntity> {

    public VelociraptorAnimal() {
        super("velociraptor");
        // The animator and task provider are generic raptor-like classes. The diamond lets them
        // take VelociraptorEntity as their type argument from the setter signatures, so one
        // implementation serves several raptor species.
        this.setAnimator(new RaptorLikeAnimations<>());
        this.setTaskProvider(new JSRaptorLikeBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<VelociraptorEntity> property){
        // Growth is set through separate calls for per-stage scaling, the stage size range,
        // scaling toward the next stage and the per-stage growth limit.
        property.addGrowthStageScaling(0.1F);
        property.addGrowthStageSize(0.4F, 0.5F);
        property.addGrowthNextStageScaling(0.87F);
        // The per-stage growth limit is 2.5 hours converted to ticks, and the overall progress cap
        // below is 5 hours, exactly twice that limit. The (int) casts drop any fractional tick the
        // conversion returns.
        property.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2.5f));
        property.setGrowthProgressCap((int) JSUtils.toTickHours(5));
        // Exactly six cosmetic genes are registered as supported here.
        property.addSupportedGenes(JSGenetics.SPECIAL_COSMETIC, JSGenetics.CHAOS_EFFECT_COSMETIC,
                JSGenetics.PASTURE_COSMETIC, JSGenetics.STEPPE_COSMETIC, JSGenetics.RIVER_COSMETIC,
                JSGenetics.LEGACY_COSMETIC);
    }
    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<VelociraptorEntity> property) {
        // The diet is given as a type tag plus the matching Diets entry, both carnivore.
        property.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The water capacity is two Minecraft days of ticks and the food capacity one day, so the
        // water store is set to twice the food store.
        property.setMaxWater((int) JSUtils.toTicksMCDays(2F));
        property.setMaxFood((int) JSUtils.toTicksMCDays(1F));
        // A multiplier of 0.70 is applied to the stalking speed.
        property.setStalkingSpeedMultiplier(0.70f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<VelociraptorEntity> property){
        property.setEra(Era.CRETACEOUS);
        // The head rotation limits are given as two angles, 20 and 46.
        property.setMaxHeadRotation(20f, 46f);
        property.setBabyAnimations();
        // The guidebook scaling takes a two-element float array. The offsets are two Vec2 values
        // that set only the x component (0.5 and 2.6) and leave y at 0.
        property.setGuidebookScaling(new float[]{6, 2.37f});
        property.setGuidebookOffset(new Vec2(0.5f,0), new Vec2(2.6f,0));
        // The RED paddock sign colour replaces whatever colour the sign would otherwise get.
        property.setSignColorOverride(PaddockSignColor.RED);
        property.setExtinct();
        property.setVersion(Versions.JP1);
        property.setGuideBookDescription("A small, agile predator from the Late Cretaceous of Mongolia. It measured around 2 meters in length and was covered in feathers. It had a sickle-shaped claw on each foot and likely hunted small animals or scavenged.");
        property.setGuideBookSource("China, Mongolia");
        property.setGuideBookScientificName("Velociraptor mongoliensis");
        // The guidebook description, source, scientific name and advancement title are plain
        // display strings.
        property.setAdvancementTitle("Clever Girl");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<VelociraptorEntity> property){
        // Hunt targets are given as classes: four vanilla Minecraft types (villagers, players,
        // monsters, animals), then the visitor and individual mod species. None of the classes
        // passed to addScaredOf or addHerdTargets below appears in this list.
        property.addHuntTargets(AbstractVillager.class, Player.class, Monster.class, Animal.class,
                VisitorEntity.class, DryosaurusEntity.class, GoatEntity.class, OstrichEntity.class,
                ParasaurolophusEntity.class, HadrosaurusEntity.class, ApatosaurusEntity.class, GallimimusEntity.class,
                ProcompsognathusEntity.class, CearadactylusEntity.class, MetriacanthosaurusEntity.class,
                EuoplocephalusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class,
                OthnielaEntity.class, MaiasauraEntity.class,  MicroceratusEntity.class,  CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class);
        // The herd profile is built by chaining setters. The minimum follow distance of 25 stays
        // below the maximum of 50, and followers are bounded by a path budget of 4, a stagger
        // interval of 6 and at most 8,000 follow ticks. Merging between herds is enabled. The
        // profile carries its own herd size of 8, which is a separate value from the
        // setMaxHerdSize(7) call further down.
        property.setHerdProfile(new HerdBehaviorProfile()
                .setFormationType(FormationType.RAPTOR_PACK)
                .setAlertMode(AlertMode.BROADCAST_ATTACK)
                .setMaxHerdSize(8)
                .setMaxFollowDistance(50.0)
                .setMinFollowDistance(25.0)
                .setPathBudget(4)
                .setStaggerInterval(6)
                .setMaxFollowTicks(8_000)
                .setMergeEnabled(true)
        );
        // Seven larger predator classes are listed as threats.
        property.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class, BaryonyxEntity.class,
                HerrerasaurusEntity.class, DracovenatorEntity.class, SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        // The animal herds with its own class and with AchillobatorEntity.
        property.addHerdTargets(AchillobatorEntity.class, VelociraptorEntity.class);
        // The pack-leader distance band runs from 10 to 30, with the minimum below the maximum.
        property.setMaxDistanceToPackLeader(30f);
        property.setMinDistanceToPackLeader(10f);
        property.setMaxHerdSize(7);
        // The natural aggression of 0.5 is higher than the compsognathus value of 0.2.
        property.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<VelociraptorEntity> property){
        // The egg uses the ALLIGATOR egg type.
        property.setEggtype(EggType.ALLIGATOR);
        // The default spawn egg passes the same hex value for both colour arguments. The male
        // variant on the next line passes two different values.
        property.setSpawnEggColors(0xAE863C, 0xAE863C);
        property.setSpawnEggColorsMale(0xC19356, 0x8D4318);
        property.setHasPlushie(true);
    }

    /**
     * property1 receives entity attributes such as health, speed and combat values. property2
     * receives base settings such as field of view, turning, render scale and locator. Both types
     * come from the travelers library.
     */
    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<VelociraptorEntity> property1,
                                            EntityBaseProperties<VelociraptorEntity> property2) {
        property2.setAnimalType(AnimalType.REPTILE);
        property2.setFov(90);
        property2.setMaxTurnRate(55);
        // The size dimorphism of 40 is well above the compsognathus value of 15.
        property2.setSizeDimorphism(40);
        property2.setTurnSmoothRate(0.45f);
        property2.setRenderScale(0.66f);
        // The stock JSAnimalBaseLocator is used, with no model path override, unlike the
        // compsognathus definition.
        property2.setLocator(new JSAnimalBaseLocator<>());
        property2.setBabyAnimations();
        property1.setPersistent();
        property1.setWaterEfficiency(0.6f);
        // The constructor reference serves as the factory that creates VelociraptorEntity
        // instances.
        property1.setEntityFactory(VelociraptorEntity::new);
        property1.setEyeHeight(0.95f);
        property1.setCategory(MobCategory.CREATURE);
        property1.setMaxHealth(80);
        // The two dimension arguments are 0.75 and 1.4.
        property1.setDimensions(0.75, 1.4f);
        property1.setTrackingRange(23);
        // The walking speed is given in km/h (25.5) and converted by JSUtils.kmhToSpeed. The
        // running speed scales it by 3.25.
        property1.setMovementSpeed(JSUtils.kmhToSpeed(25.5));
        property1.setWaterEfficiency(0.8f);
        property1.setRunningSpeedMultiplier(3.25f);
        // The attack values are 15 damage, an attack speed of 2 and a knockback of 0.5.
        property1.setAttackDamage(15);
        property1.setAttackSpeed(2);
        property1.setAttackKnockback(.5);
        // The pathfinding range of 128 is twice the follow range of 64.
        property1.setFollowRange(64);
        property1.setPathfindingRange(128);
    }
}
