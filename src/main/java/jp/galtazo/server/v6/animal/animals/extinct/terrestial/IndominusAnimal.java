/*
 * Describes the indominus species to the AbstractJSAnimal framework. The constructor supplies the
 * name and animator, and each apply hook fills one property object: genetics and growth,
 * metabolism, misc and guidebook, social, items, and base plus attribute settings. Durations are
 * given in Minecraft days and turned into ticks by JSUtils.toTicksMCDays. Speed is given in km/h
 * and converted by JSUtils.kmhToSpeed. Entity instances come from IndominusEntity::new, which is
 * set as the attribute entity factory.
 */
package jp.galtazo.server.v6.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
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
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.avian.LudodactylusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CorythosaurusEntity;
import jp.galtazo.server.v6.animal.animations.extinct.terrestial.IndominusAnimations;
import jp.galtazo.server.v6.animal.entity.extinct.terrestial.IndominusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class IndominusAnimal extends AbstractJSAnimal<IndominusEntity> {
    public IndominusAnimal() {
        super("indominus");
        // The animator is attached here rather than in a hook, so it is set as soon as the
        // definition is constructed.
        this.setAnimator(new IndominusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<IndominusEntity> geneticProperties) {
        // Growth is defined by stage scaling, a stage size pair, next-stage scaling and a
        // per-stage maximum of two days. The int cast drops any fractional tick that toTicksMCDays
        // returns.
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(2.25f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));

        // The overall growth progress cap is six days, three times the two-day per-stage maximum.
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));
        geneticProperties.setEggRenderScale(1.4f);

        // addSupportedGenes is called with no arguments. INTOLERANCE is the only gene named in
        // this method, and it is set as the default.
        geneticProperties.addSupportedGenes();

        geneticProperties.setDefaultGenes(JSGenetics.INTOLERANCE);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<IndominusEntity> metabolismProperties) {
        // Uses the carnivore diet type with the shared Diets.CARNIVORE food set. The water cap is
        // seven days and the food cap five days, each converted to ticks and truncated to int.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5.0f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<IndominusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25.0f, 30.0f);
        miscProperties.setGuidebookScaling(2.4f,0.4f);
        miscProperties.setGuidebookOffset(new Vec2(-1.2f, 0.0f), new Vec2(0.200f, 0.0f));
        // Baby animations are enabled here and again on the base properties below, while the baby
        // guidebook entry is disabled and a guidebook pose is enabled.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_6);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<IndominusEntity> socialGroupProperties) {
        // The hunt list mixes broad vanilla base classes (Player, AbstractVillager, Animal,
        // Monster) with the mod's visitor entity and individual extinct and extant species
        // classes.
        socialGroupProperties.addHuntTargets(Player.class, AbstractVillager.class, Animal.class, Monster.class,
                VisitorEntity.class, GoatEntity.class, DryosaurusEntity.class,
                OstrichEntity.class, ApatosaurusEntity.class,
                TriceratopsEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class,
                DilophosaurusEntity.class, GallimimusEntity.class, HadrosaurusEntity.class,
                ParasaurolophusEntity.class, AlligatorEntity.class, CearadactylusEntity.class,
                MeganeuraEntity.class, MosquitoEntity.class, ReedFrogEntity.class,
                StegosaurusEntity.class, TroodonEntity.class, TyrannosaurusEntity.class,
                AchillobatorEntity.class, MetriacanthosaurusEntity.class,
                MicroceratusEntity.class, StyracosaurusEntity.class,
                EuoplocephalusEntity.class, LudodactylusEntity.class,
                ProceratosaurusEntity.class, OthnielaEntity.class,
                MaiasauraEntity.class, CoelurusEntity.class,
                ProtoceratopsEntity.class, CorythosaurusEntity.class, CeratosaurusEntity.class);
        // Only IndominusEntity is added as a herd target, and the herd size is capped at three.
        socialGroupProperties.addHerdTargets(IndominusEntity.class);
        // The leader distance band runs from a minimum of 400 to a maximum of 900.
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression sits at 0.5, the midpoint between 0 and 1.
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<IndominusEntity> itemProperties) {
        // Eggs reuse the ostrich egg type. The male spawn egg uses the same two colours as the
        // default spawn egg.
        itemProperties.setEggtype(EggType.OSTRICH);
        itemProperties.setSpawnEggColors(0x9A9B9C, 0x757677);
        itemProperties.setSpawnEggColorsMale(0x9A9B9C, 0x757677);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<IndominusEntity> attributes, EntityBaseProperties<IndominusEntity> base) {
        // The base properties cover the reptile type, a 90 field of view, turn-rate and
        // turn-smoothing limits, size dimorphism and a render scale of 2.5.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(9.0);
        base.setSizeDimorphism(100.0);
        base.setRenderScale(2.5);
        // The locator is restricted to adults.
        base.setLocator(new JSAnimalBaseLocator<IndominusEntity>().setAdultOnly());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.4F);

        // The attribute properties mark the entity persistent, register IndominusEntity::new as
        // its factory, and put it in the CREATURE spawn category.
        attributes.setPersistent();
        attributes.setEntityFactory(IndominusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(350);
        attributes.setDimensions(3.15F, 6.5F);
        attributes.setTrackingRange(64);
        // Base movement speed is converted from 36 km/h. Swimming and running then apply the 1.3
        // and 2.25 multipliers.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(36.0));
        attributes.setWaterEfficiency(1.0);
        attributes.setSwimmingSpeedMultiplier(1.3f);
        attributes.setRunningSpeedMultiplier(2.25f);
        // Attack damage is 50, attack speed 4 and knockback 1. The follow range of 64 matches the
        // tracking range set above.
        attributes.setAttackDamage(50.0f);
        attributes.setAttackSpeed(4.0f);
        attributes.setAttackKnockback(1.0);
        attributes.setFollowRange(64);
    }
}
