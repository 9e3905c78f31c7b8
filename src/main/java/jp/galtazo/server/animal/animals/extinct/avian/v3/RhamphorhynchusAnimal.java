/*
 * Defines the Rhamphorhynchus species through the same AbstractJSAnimal hooks, each of which fills
 * one property object with fixed values. It borrows the generic Cearadactylus animator and copies
 * the growth and metabolism figures used for Ludodactylus. It differs in its smaller prey list,
 * its smaller single-species herds, a much smaller body and stats, and a registered fear of
 * LudodactylusEntity, which ties it to that species.
 */
package jp.galtazo.server.animal.animals.extinct.avian.v3;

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
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v3.RhamphorhynchusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.Versions;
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

public class RhamphorhynchusAnimal extends AbstractJSAnimal<RhamphorhynchusEntity> {

    /**
     * No dedicated animator class exists in the imports; the generic CearadactylusAnimations is
     * reused, with its type argument inferred by the diamond.
     */
    public RhamphorhynchusAnimal() {
        super("rhamphorhynchus");
        this.setAnimator(new CearadactylusAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<RhamphorhynchusEntity> geneticProperties) {
        // These growth values (0.2, 0.4 to 0.5, 0.9, 2 days per stage, 6-day cap) match
        // LudodactylusAnimal exactly, so retuning one species leaves the other unchanged.
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        geneticProperties.addGrowthNextStageScaling(0.9f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<RhamphorhynchusEntity> metabolismProperties) {
        // Diet and the three day-based limits repeat the Ludodactylus numbers; the (int) cast
        // truncates each converted value.
        metabolismProperties.setDiet(
                AnimalDietType.PISCIVORE,
                Diets.CARNIVORE
        );
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<RhamphorhynchusEntity> miscProperties) {
        // Only scaling and offsets are set; no guidebook description, source, scientific name or
        // advancement title is given here, and baby guidebook display is not disabled.
        miscProperties.setGuidebookScaling(new float[]{2f, 1.35f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(-0.4f, -0.15f));
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(90.0f, 45.0f);
        miscProperties.setBabyAnimations();
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_3);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<RhamphorhynchusEntity> socialGroupProperties) {
        // Prey combines vanilla base classes with smaller mod species; it is shorter than the
        // Ludodactylus list and includes the two Compsognathus-type classes and Callovosaurus.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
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
        // The only cross-species avoidance in this file: Rhamphorhynchus treats Ludodactylus as a
        // threat.
        socialGroupProperties.addScaredOf(LudodactylusEntity.class);
        // Herds hold only this species, at most 5 members; the leader distances work out to 6000
        // and 1200, the same as Ludodactylus.
        socialGroupProperties.addHerdTargets(RhamphorhynchusEntity.class);
        socialGroupProperties.setMaxHerdSize(5);
        socialGroupProperties.setMaxDistanceToPackLeader(6f * 1000);
        socialGroupProperties.setMinDistanceToPackLeader(1.2f * 1000);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<RhamphorhynchusEntity> itemProperties) {
        // Uses the alligator egg type; males and females each get their own pair of packed RGB
        // colour ints.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColorsMale(0x483C2D, 0x608DA8);
        itemProperties.setSpawnEggColors(0x332C20, 0x57685F);
    }

    @Override
    protected void applyTravelersProperties(
            EntityAttributeProperties<RhamphorhynchusEntity> attributes,
            EntityBaseProperties<RhamphorhynchusEntity> base
    ) {
        // Biological attributes
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);

        // AI attributes
        base.setFov(90);
        // Dimorphism is 25, against 90 for Ludodactylus, and no male render scale or male
        // dimensions are set here.
        base.setSizeDimorphism(25);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.5);
        // A render scale of 0.16 pairs with the small 0.55 by 0.8 dimensions below.
        base.setRenderScale(0.16f);
        // A plain locator without setAdultOnly(), unlike the Ludodactylus configuration.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        attributes.setPersistent();
        // The factory must keep matching the constructor of RhamphorhynchusEntity.
        attributes.setEntityFactory(RhamphorhynchusEntity::new);

        // Entity attributes
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health of 15 and attack damage of 2 make this a light species next to the 110 and 10 of
        // Ludodactylus.
        attributes.setMaxHealth(15);

        // Physical attributes
        attributes.setDimensions(0.55f, 0.8f);
        // Walking speed 0.1 and flying speed 0.14 are set separately; the run multiplier of 1.2
        // matches Ludodactylus.
        attributes.setMovementSpeed(0.1f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.14f);
        attributes.setWaterEfficiency(0.6f);

        // Combat-related attributes
        attributes.setAttackDamage(2);
        attributes.setAttackSpeed(1);

        // Behavioral attributes
        attributes.setFollowRange(128);
        // Follow and tracking ranges stay equal at 128, matching the other pterosaur.
        attributes.setTrackingRange(128);
    }
}
