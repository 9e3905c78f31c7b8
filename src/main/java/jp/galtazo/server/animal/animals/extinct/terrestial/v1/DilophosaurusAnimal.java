/*
 * Configures the Dilophosaurus, a carnivore, through the same AbstractJSAnimal hooks as the
 * sauropod classes. Each hook writes values into the object it receives and reads no field of this
 * class. The social hook carries most of the data: it lists Minecraft and mod entity classes to
 * hunt and other mod entity classes to flee from. It also limits herding to its own class in
 * groups of at most three. The class also sets a default gene, a natural aggression level, a
 * tracking range and a speed computed by JSUtils.kmhToSpeed from 25.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.DilophosaurusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class DilophosaurusAnimal extends AbstractJSAnimal<DilophosaurusEntity> {
    public DilophosaurusAnimal() {
        super("dilophosaurus");
        this.setAnimator(new DilophosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DilophosaurusEntity> properties) {
        properties.addGrowthStageScaling(0.1F);
        properties.addGrowthStageSize(0.4F, 0.5F);
        // Next-stage scaling is 0.425, well below the 2.5 and 3.0 of the sauropods, while stage
        // scaling and stage sizes match Apatosaurus.
        properties.addGrowthNextStageScaling(0.425F);

        // Two days per stage and a six-day progress cap are the same limits as Apatosaurus,
        // converted with toTicksMCDays and an int cast.
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Four biome cosmetic genes plus LUX are supported; the blank line sets LUX apart from the
        // cosmetic group.
        properties.addSupportedGenes(
                JSGenetics.JUNGLE_COSMETIC,
                JSGenetics.OCEAN_COSMETIC,
                JSGenetics.PASTURE_COSMETIC,
                JSGenetics.RAINFOREST_COSMETIC,

                JSGenetics.LUX
        );
        // NOCTURNAL is supplied through a separate default-genes call and does not appear in the
        // supported list above.
        properties.setDefaultGenes(JSGenetics.NOCTURNAL);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DilophosaurusEntity> properties) {
        properties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);

        // Two days of water and one of food fall far below the herbivores' 15 to 20 and 9 to 10
        // days.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DilophosaurusEntity> properties) {
        properties.setEra(Era.JURASSIC);

        // The second head rotation limit, 46, is wider than the 30 both sauropods use; the first,
        // 20, is narrower than their 25.
        properties.setMaxHeadRotation(20, 46);
        // Baby animations are enabled here on the misc properties and again on the base properties
        // in the travelers hook; both calls are present.
        properties.setBabyAnimations();

        // The guidebook scaling pair is 4.5 and 2.45, with offsets that again vary only in x.
        properties.setGuidebookScaling(new float[]{4.5F, 2.45F});
        properties.setGuidebookOffset(new Vec2(0.6F, 0), new Vec2(2.15F, 0));

        properties.setExtinct();

        properties.setGuideBookDescription("A medium-sized theropod from the Early Jurassic period. It had a pair of distinctive crests on its head, likely used for display. It may have been a scavenger or opportunistic predator. Contrary to some depictions, there is no evidence of venom or a frill.");
        properties.setGuideBookSource("United States");
        properties.setGuideBookScientificName("Dilophosaurus wetherilli");

        properties.setAdvancementTitle("Fetch The Stick Stupid");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DilophosaurusEntity> properties) {
        // Hunt targets are passed as Class objects and mix Minecraft types (villagers, players,
        // monsters) with the mod's visitor entity and animal entities from several entity
        // packages.
        properties.addHuntTargets(
                AbstractVillager.class, Player.class, Monster.class,
                VisitorEntity.class,

                // JS Animal entities
                GoatEntity.class, OstrichEntity.class,

                DryosaurusEntity.class, ProcompsognathusEntity.class, GallimimusEntity.class,
                BasiliskEntity.class, CompsognathusEntity.class, OthnielaEntity.class,
                ProceratosaurusEntity.class, MicroceratusEntity.class, CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class
        );
        // The scared-of list holds nine entity classes, and none of them also appears in the hunt
        // list above.
        properties.addScaredOf(
                TyrannosaurusEntity.class, TroodonEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class, CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Herding is limited to this species' own class rather than the shared herbivore pool the
        // sauropods use.
        properties.addHerdTargets(DilophosaurusEntity.class);

        // Leader distances of 50 * 18 = 900 and 50 * 8 = 400, with a herd cap of 3, keep groups
        // far smaller than the sauropods' 40 members within 800 to 3200.
        properties.setMaxDistanceToPackLeader(50 * 18);
        properties.setMinDistanceToPackLeader(50 * 8);
        properties.setMaxHerdSize(3);
        // Natural aggression is 0.5F; neither sauropod class sets this value.
        properties.setNaturalAggression(0.5F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DilophosaurusEntity> properties) {
        // The alligator egg type is used here, where both sauropods use ostrich.
        properties.setEggtype(EggType.ALLIGATOR);

        // Spawn egg colors are packed 0xRRGGBB integers, with the male pair set separately.
        properties.setSpawnEggColors(0x88854F, 0x572C1A);
        properties.setSpawnEggColorsMale(0x70672A, 0x211C13);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DilophosaurusEntity> attributes, EntityBaseProperties<DilophosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(45);
        base.setMaxTurnRate(45);
        base.setRenderScale(0.55f);

        base.setLocator(new JSAnimalBaseLocator<>());

        // This is the second baby-animation call, made on the base properties; the sauropod
        // travelers hooks make no such call.
        base.setBabyAnimations();

        base.setTurnSmoothRate(0.6f);

        attributes.setPersistent();

        attributes.setEntityFactory(DilophosaurusEntity::new);

        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        // Hitbox dimensions of 0.7 and 1.3 and a render scale of 0.55 make this the smallest of
        // the three species.
        attributes.setDimensions(0.7f, 1.3f);
        // Tracking range is 40 * 1.6 = 64.0, and only this class sets it.
        attributes.setTrackingRange(40 * 1.6);
        // Movement speed comes from JSUtils.kmhToSpeed(25) rather than a literal, with a running
        // speed multiplier of 2.5.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(25));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.5f);

        // Setup the max health, attack damage and follow range
        attributes.setMaxHealth(60);
        // Health 60, damage 6 and zero knockback are set, with the same 128 follow range as the
        // sauropods.
        attributes.setAttackDamage(6.0);
        attributes.setAttackKnockback(0.0);
        attributes.setFollowRange(128.0);
    }
}
