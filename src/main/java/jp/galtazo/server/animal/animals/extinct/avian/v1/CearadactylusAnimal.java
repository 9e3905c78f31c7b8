/*
 * Configures the "cearadactylus" species as a persistent flying predator, again only through
 * overrides of the AbstractJSAnimal apply hooks. Growth and needs durations are given in days and
 * converted to ticks by JSUtils. The social hook pairs a long hunt list with a short list of
 * larger threats. The travelers hook sets a bird animal type, a flying speed, and combat and
 * tracking attributes. The constructor ties the species key to its own animator.
 */
package jp.galtazo.server.animal.animals.extinct.avian.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.avian.v1.CearadactylusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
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
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class CearadactylusAnimal extends AbstractJSAnimal<CearadactylusEntity> {

    public CearadactylusAnimal() {
        super("cearadactylus");
        this.setAnimator(new CearadactylusAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<CearadactylusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.20f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // Unlike the fish, this species also adds a next-stage scaling, made between the stage
        // size and stage max growth calls.
        geneticProperties.addGrowthNextStageScaling(0.9f);
        // The two-day stage limit sits below the six-day progress cap. Both are day counts that
        // the int cast truncates after conversion.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));
        geneticProperties.addSupportedGenes(
                JSGenetics.RAINFOREST_COSMETIC,
                JSGenetics.JUNGLE_COSMETIC,
                JSGenetics.STEPPE_COSMETIC
        );
        // This is the only animal in the document that sets an egg render scale.
        geneticProperties.setEggRenderScale(1.1f);
    }

    @Override
    protected void applyMetabolismProperties(final JSMetabolismProperties<CearadactylusEntity> metabolismProperties) {
        // The diet type is PISCIVORE while the food list comes from Diets.CARNIVORE. The type
        // label and the accepted foods are therefore chosen separately.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Stamina allows just under one day, water six days and food four and a half. Each value
        // is converted from days and then truncated to int.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<CearadactylusEntity> miscProperties) {
        miscProperties.setGuidebookScaling(new float[]{3f, 1.7f});
        miscProperties.setGuidebookOffset(new Vec2(0.70f, 0.75f), new Vec2(2.70f, 0.5f));
        miscProperties.setEra(Era.CRETACEOUS);
        // Head rotation is set here on the misc holder, whereas the fish sets it on the base
        // holder in its travelers hook.
        miscProperties.setMaxHeadRotation(90.0f, 45.0f);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A pterosaur from the Early Cretaceous of Brazil. It had a long, toothed beak and is believed to have fed on fish. With a wingspan of around 4–5 meters, it was a capable flyer that likely soared over coastal environments.");
        miscProperties.setGuideBookSource("Brazil");
        miscProperties.setGuideBookScientificName("Cearadactylus atrox");
        miscProperties.setAdvancementTitle("Dive-Bombing Menace");
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<CearadactylusEntity> socialGroupProperties) {
        // The targets include the vanilla supertypes Player, Animal, Monster and AbstractVillager,
        // the VisitorEntity type, and sixteen specific animal and dinosaur classes, 21 entries in
        // all.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
                VisitorEntity.class,
                ProcompsognathusEntity.class,
                DryosaurusEntity.class,
                TroodonEntity.class,
                GallimimusEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                DilophosaurusEntity.class,
                VelociraptorEntity.class,
                AchillobatorEntity.class,
                CompsognathusEntity.class,
                MicroceratusEntity.class,
                OthnielaEntity.class,
                ProceratosaurusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class
        );
        // This species is scared of three large theropods and the Ludodactylus pterosaur. No class
        // is written in both this list and the hunt list above.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class,
                LudodactylusEntity.class
        );
        socialGroupProperties.addHerdTargets(
                CearadactylusEntity.class
        );
        // The herd is capped at 5 members of its own class. The leader distances of 1200 and 6000
        // are far larger than the fish's 1 and 5, and the minimum still stays below the maximum.
        socialGroupProperties.setMaxHerdSize(5);
        socialGroupProperties.setMaxDistanceToPackLeader(6000.f);
        socialGroupProperties.setMinDistanceToPackLeader(1200.f);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<CearadactylusEntity> itemProperties) {
        // The ALLIGATOR egg type is used even though the animal type is BIRD.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Separate male and default spawn-egg color pairs are set, as for the fish.
        itemProperties.setSpawnEggColorsMale(4733997, 6327720);
        itemProperties.setSpawnEggColors(3353632, 5728351);
    }

    @Override
    protected void applyTravelersProperties(final EntityAttributeProperties<CearadactylusEntity> attributes, final EntityBaseProperties<CearadactylusEntity> base) {
        // The BIRD type goes with the flying speed set further down. The fish sets no flying
        // speed.
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90.);
        base.setSizeDimorphism(45.0);
        base.setMaxTurnRate(30);
        base.setTurnSmoothRate(0.4f);
        base.setRenderScale(0.65f);
        // The locator is created with the no-argument constructor, not marked adult-only as the
        // fish's is.
        base.setLocator(new JSAnimalBaseLocator<>());
        // Baby animations are enabled on the base holder as well as in the misc hook above.
        base.setBabyAnimations();
        base.setSpecialRenderer();
        // The entity is marked persistent, which the fish is not.
        attributes.setPersistent();
        attributes.setEntityFactory(CearadactylusEntity::new);
        attributes.setEyeHeight(0.9f);
        // The CREATURE category places it with land animals rather than the fish's water category.
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(85);
        attributes.setDimensions(1.4f, 1.4f);
        attributes.setMovementSpeed(0.145f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.187F);
        attributes.setWaterEfficiency(0.6f);
        // Attack damage 20 is set against a maximum health of 85.
        attributes.setAttackDamage(20.);
        attributes.setAttackSpeed(1.);
        // Follow and tracking ranges are both 128, double the values given to Meganeura in this
        // document.
        attributes.setFollowRange(128.);
        attributes.setTrackingRange(128.);
    }
}
