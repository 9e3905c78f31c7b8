/*
 * Defines the spinosaurus species by filling in property objects typed to SpinosaurusEntity. The
 * constructor fixes the identifier and animator. Each protected apply override receives one
 * property object and only calls setters or adders on it, covering genetics and growth,
 * metabolism, guidebook and misc data, social behaviour, items, and the base and attribute
 * settings. None of these overrides reads state or calls another, so their relative order does not
 * matter here. The entity behaviour itself lives in SpinosaurusEntity, which this class names
 * through its generic type, its hunt and herd lists and its entity factory.
 */
package jp.galtazo.server.v4.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.v4.animal.animations.extinct.terrestial.SpinosaurusAnimations;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CorythosaurusEntity;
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

public class SpinosaurusAnimal extends AbstractJSAnimal<SpinosaurusEntity> {
    public SpinosaurusAnimal() {
        // The constructor passes the identifier "spinosaurus" to AbstractJSAnimal and then
        // attaches the animation set, so the animator exists as soon as the object is built.
        super("spinosaurus");
        this.setAnimator(new SpinosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<SpinosaurusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        geneticProperties.addGrowthNextStageScaling(2.25F);
        // Day counts pass through JSUtils.toTicksMCDays and are cast to int, which drops any
        // fractional tick. A single growth stage may grow for at most 2 days' worth of ticks,
        // while overall growth progress is capped at 6 days' worth, three times as long.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0F));
        geneticProperties.setEggRenderScale(1.4f);

        // Only the legacy cosmetic gene is registered as supported for this species.
        geneticProperties.addSupportedGenes(
                JSGenetics.LEGACY_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<SpinosaurusEntity> metabolismProperties) {
        // The diet category and the diet table are both the carnivore variants.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water capacity is 7 days' worth of ticks against 5 for food, so if both drain at the
        // same rate, food runs out first.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(7.0F));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(5.0F));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<SpinosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(25.0F, 30.0F);
        miscProperties.setGuidebookScaling(2.4F, 0.42F);
        miscProperties.setGuidebookOffset(new Vec2(-1.2F, 0), new Vec2(-1, 0));
        // Baby animations are enabled here and again on the base properties below. The baby
        // guidebook entry is disabled, and the guidebook uses a pose instead.
        miscProperties.setBabyAnimations();
        miscProperties.disableBabyGuidebook();
        miscProperties.enableGuidebookPose();
        // The animal is marked extinct alongside the Cretaceous era set above, and its paddock
        // sign colour is forced to red instead of any default.
        miscProperties.setExtinct();
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setVersion(Versions.VERSION_4);
        miscProperties.setGuideBookDescription("Spinosaurus is a genus of large spinosaurid theropod dinosaurs that lived in what now is North Africa during the Cenomanian stage of the Late Cretaceous period");
        miscProperties.setGuideBookSource("North Africa");
        miscProperties.setGuideBookScientificName("Spinosaurus aegyptiacus");
        miscProperties.setAdvancementTitle("I don't remember that on the list");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<SpinosaurusEntity> socialGroupProperties) {
        // The hunt list mixes broad Minecraft base classes (Player, AbstractVillager, Animal,
        // Monster) with concrete entity classes from the v1, v2, v4 and v5_5 packages. These
        // include the Ceratosaurus and Corythosaurus entities of this package, as well as large
        // predators. SpinosaurusEntity itself is absent from this list.
        socialGroupProperties.addHuntTargets(
                Player.class,
                AbstractVillager.class,
                Animal.class,
                Monster.class,
                VisitorEntity.class,
                GoatEntity.class,
                DryosaurusEntity.class,
                OstrichEntity.class,
                ApatosaurusEntity.class,
                TriceratopsEntity.class,
                VelociraptorEntity.class,
                DilophosaurusEntity.class,
                DilophosaurusEntity.class,
                GallimimusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                AlligatorEntity.class,
                CearadactylusEntity.class,
                MeganeuraEntity.class,
                MosquitoEntity.class,
                ReedFrogEntity.class,
                StegosaurusEntity.class,
                TroodonEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                MetriacanthosaurusEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                EuoplocephalusEntity.class,
                LudodactylusEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                MaiasauraEntity.class,
                CoelurusEntity.class,
                ProtoceratopsEntity.class,
                CorythosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Herding is allowed only with its own entity type. Because that type is not in the hunt
        // list above, this list does not make herd members prey for one another.
        socialGroupProperties.addHerdTargets(SpinosaurusEntity.class);
        // Both pack-leader limits are passed already squared: 30 * 30 = 900 and 20 * 20 = 400.
        // Changing either radius means squaring the new value too, and keeping the maximum above
        // the minimum.
        socialGroupProperties.setMaxDistanceToPackLeader(30 * 30);
        socialGroupProperties.setMinDistanceToPackLeader(20 * 20);
        // A herd holds at most three animals.
        socialGroupProperties.setMaxHerdSize(3);
        socialGroupProperties.setNaturalAggression(0.5F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<SpinosaurusEntity> itemProperties) {
        // Eggs reuse the OSTRICH egg type rather than a species-specific one.
        itemProperties.setEggtype(EggType.OSTRICH);
        // Each spawn egg takes two colours. The male variant changes only the first colour and
        // shares the second, 0xA19593, with the default egg.
        itemProperties.setSpawnEggColors(0x8A4635, 0xA19593);
        itemProperties.setSpawnEggColorsMale(0x7B3D37, 0xA19593);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<SpinosaurusEntity> attributes, EntityBaseProperties<SpinosaurusEntity> base) {
        // The base properties set the reptile type, a 90-degree field of view, turning limits and
        // rendering options. The attribute calls further down set combat, movement and spawning
        // values.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(9.0); // Turn rate (yaw) per tick
        base.setSizeDimorphism(90);
        base.setRenderScale(2.35f); // Render scale multiplier
        // The locator is limited to adult animals through setAdultOnly.
        base.setLocator(new JSAnimalBaseLocator<SpinosaurusEntity>().setAdultOnly());
        base.setBabyAnimations();
        // The smoothing rate of 0.4 works alongside the 9.0 per-tick yaw cap set above.
        base.setTurnSmoothRate(0.4f);

        // The animal is marked persistent and uses SpinosaurusEntity's constructor as its entity
        // factory, so every spawned instance is that entity class.
        attributes.setPersistent();
        attributes.setEntityFactory(SpinosaurusEntity::new); // Entity Factory Reference
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(300.0);
        attributes.setDimensions(3.15f, 6.5f);
        attributes.setTrackingRange(64.0);
        // Base walking speed is given as 34 km/h and converted by JSUtils.kmhToSpeed. Running
        // multiplies it by 2.25 and swimming by 1.5, which taken linearly would be about 76.5 km/h
        // and 51 km/h.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(34.0));
        attributes.setWaterEfficiency(1);
        attributes.setSwimmingSpeedMultiplier(1.5);
        attributes.setRunningSpeedMultiplier(2.25);
        // Attack damage is 38.5 against 300 health, with attack speed 4 and knockback 1.0.
        attributes.setAttackDamage(38.5);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1.0);
        // Follow range matches the tracking range of 64.
        attributes.setFollowRange(64);
    }
}
