/*
 * Configures the Dilophosaurus species by overriding the AbstractJSAnimal hooks. Each hook
 * receives one properties object and fills it with fixed values: growth and genes, diet caps,
 * guidebook and era data, social behaviour, egg items and entity attributes. The constructor
 * registers the species name and its own animation set. The hooks share no fields, and none reads
 * values another hook set, so each can be edited on its own. DilophosaurusEntity ties the pieces
 * together, both through the generic parameter and through the entity factory registered in
 * applyTravelersProperties.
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
import jp.galtazo.server.base.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.DilophosaurusAnimations;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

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
        // Passes the lowercase species name to the superclass, following the same pattern as the
        // Dryosaurus file.
        super("dilophosaurus");
        // Installs an animator specific to this species, whereas Dryosaurus uses the shared
        // BasicHerbivoreAnimations.
        setAnimator(new DilophosaurusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DilophosaurusEntity> geneticProperties) {
        // Growth timing uses JSUtils.toTicksMCDays with 2 days for the stage maximum and 6 for the
        // overall progress cap. Each result is cast to int before being passed on, which drops any
        // fractional part.
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.425f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Allows cosmetic genes for four habitats plus LUX. NOCTURNAL is not in this list; it is
        // set separately below as a default gene.
        geneticProperties.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC, JSGenetics.OCEAN_COSMETIC,JSGenetics.PASTURE_COSMETIC,
                JSGenetics.RAINFOREST_COSMETIC,
                JSGenetics.LUX);

        geneticProperties.setDefaultGenes(JSGenetics.NOCTURNAL);

    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DilophosaurusEntity> metabolismProperties) {
        // The diet type and the diet table are passed as a pair and both name carnivore. Changing
        // one without the other would leave them mismatched.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The water cap is two in-game days and the food cap one, using the same conversion and
        // int cast as the growth values.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));

    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DilophosaurusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        // Two separate head rotation limits, 20 and 46; Dryosaurus uses 25 and 30.
        miscProperties.setMaxHeadRotation(20.0f, 46.0f);
        miscProperties.setBabyAnimations();
        // Guidebook scaling takes a float array, here two equal entries of 1.5, and the offset
        // takes two Vec2 values. Dryosaurus uses unequal entries for both.
        miscProperties.setGuidebookScaling(new float[] { 1.5f, 1.5f});
        miscProperties.setGuidebookOffset(new Vec2(-1.5f, 0), new Vec2(0.2f, 0));
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A medium-sized theropod from the Early Jurassic period. It " +
                "had a pair of distinctive crests on its head, likely used for display. It may have been " +
                "a scavenger or opportunistic predator. Contrary to some depictions, there is no evidence " +
                "of venom or a frill.");
        miscProperties.setGuideBookSource("United States");
        miscProperties.setGuideBookScientificName("Dilophosaurus wetherilli");
        miscProperties.setAdvancementTitle("Fetch The Stick Stupid");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DilophosaurusEntity> socialGroupProperties) {
        // Hunt targets mix Minecraft classes for villagers, players and monsters with visitor
        // entities and smaller species from the v1 and v2 packages. Adding a prey species means
        // importing its entity class and appending it here.
        socialGroupProperties.addHuntTargets(AbstractVillager.class,
                Player.class,
                Monster.class,
                VisitorEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                DryosaurusEntity.class,
                ProcompsognathusEntity.class,
                GallimimusEntity.class,
                BasiliskEntity.class,
                CompsognathusEntity.class,
                OthnielaEntity.class,
                ProceratosaurusEntity.class,
                MicroceratusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class);
        // Lists larger theropods from the v1, v2, v4 and v5_5 packages as threats. No class
        // appears in both this list and the hunt list above.
        socialGroupProperties.addScaredOf(TyrannosaurusEntity.class,
                TroodonEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        // Herds form only with its own species, and the herd is capped at three members by
        // setMaxHerdSize below.
        socialGroupProperties.addHerdTargets(DilophosaurusEntity.class);
        // Pack-leader distance limits are a maximum of 900 and a minimum of 400. The minimum stays
        // below the maximum, as it does in Dryosaurus (3200 and 800).
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400.0f);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression of 0.5 is set only in this file; Dryosaurus never calls this setter.
        socialGroupProperties.setNaturalAggression(0.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DilophosaurusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Each spawn egg colour pair is two RGB hex values. The male pair is darker in both
        // channels than the default pair.
        itemProperties.setSpawnEggColors(0x88854F, 0x572C1A);
        itemProperties.setSpawnEggColorsMale(0x70672A, 0x211C13);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DilophosaurusEntity> attributes,
                                            EntityBaseProperties<DilophosaurusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0d);
        // Size dimorphism is 45 here, against 30 for Dryosaurus.
        base.setSizeDimorphism(45.0d);
        base.setMaxTurnRate(30.0d);
        base.setRenderScale(0.55f);
        // Creates a new generic locator instance for this species rather than reusing one.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.5d);

        attributes.setPersistent();
        // The constructor reference is the factory that builds DilophosaurusEntity instances,
        // which links this configuration to that entity type.
        attributes.setEntityFactory(DilophosaurusEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        // The hitbox is 0.7 wide and 1.3 tall, so the 0.85 eye height set above falls within it.
        attributes.setDimensions(0.7f, 1.3f);
        attributes.setTrackingRange(64.0d);

        // Movement speed is given as 25 km/h and converted by JSUtils.kmhToSpeed, whereas
        // Dryosaurus passes a raw 0.13. The 2.5 running multiplier is set separately.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(25f));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.5);

        attributes.setMaxHealth(60.0d);
        attributes.setAttackDamage(6.0f);
        // Knockback is zero for this species, against 7 for Dryosaurus. Both use a follow range of
        // 128.
        attributes.setAttackKnockback(0.0d);
        attributes.setFollowRange(128.0d);
    }
}
