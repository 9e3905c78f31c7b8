/*
 * Defines the troodon species as constant tuning values: a small nocturnal carnivore that groups
 * in small herds. The constructor registers the "troodon" id and a troodon-specific animation set.
 * Each overridden apply method fills the property group passed to it. The social method carries
 * most of the logic: a list of large predators the animal fears, and a wide hunt list that mixes
 * vanilla Minecraft base types (Player, Animal, Monster) with named entity classes from several
 * version packages. Movement speed is given in km/h and converted through JSUtils rather than
 * written as a raw value.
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
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.TroodonAnimations;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class TroodonAnimal extends AbstractJSAnimal<TroodonEntity> {
    public TroodonAnimal() {
        super("troodon");
        setAnimator(new TroodonAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<TroodonEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(.15f);
        geneticProperties.addGrowthStageSize(.4f, .5f);
        // Next-stage scaling here is 0.425, far below the 2.25 used for the triceratops. The stage
        // duration limits and the progress cap match that species: 2 days per stage and 6 days in
        // total.
        geneticProperties.addGrowthNextStageScaling(0.425f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // The supported cosmetic genes and the default genes are set through separate calls.
        // NOCTURNAL is given as a default gene and is not added to the supported list.
        geneticProperties.addSupportedGenes(JSGenetics.OCEAN_COSMETIC, JSGenetics.SAVANNA_COSMETIC, JSGenetics.TUNDRA_COSMETIC);

        geneticProperties.setDefaultGenes(JSGenetics.NOCTURNAL);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<TroodonEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Food holds only 1 day of ticks against 3 days for water, much tighter than the
        // herbivore's 5 and 7 days.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(3));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<TroodonEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20.0F, 46.0F);
        // Baby animations are enabled both here and on the base properties further down.
        miscProperties.setBabyAnimations();
        miscProperties.setGuidebookScaling(new float[]{1.7f, 2.0f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0), new Vec2(-0.5f, 0));
        miscProperties.setExtinct();
        // The paddock sign colour is forced to red through an override instead of being left
        // unset.
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setRequiresGlow();
        miscProperties.setGuideBookDescription("A small theropod from the Late Cretaceous with one of the largest brain-to-body ratios among dinosaurs. " +
                "It had keen senses, grasping hands, and serrated teeth, suggesting it was an intelligent and adaptable predator or omnivore.");
        miscProperties.setGuideBookSource("North America");
        miscProperties.setGuideBookScientificName("Troodon pectinodon");
        miscProperties.setAdvancementTitle("They're Everywhere!");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<TroodonEntity> socialGroupProperties) {
        // Each predator comes from a different version package (v1, v2, v4, v5_5). Adding another
        // feared species means adding its import and its class here.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                CeratosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // The first three entries are vanilla Minecraft types, so the hunt list reaches beyond
        // this mod's entities. The named dinosaurs and extant animals that follow come from the v1
        // and v2 packages. StyracosaurusEntity appears here as prey, while the triceratops lists
        // it as a herd mate.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                VisitorEntity.class,
                GallimimusEntity.class,
                ParasaurolophusEntity.class,
                DilophosaurusEntity.class,
                ProcompsognathusEntity.class,

                GoatEntity.class,
                OstrichEntity.class,
                BasiliskEntity.class,

                MicroceratusEntity.class,
                OthnielaEntity.class,
                StyracosaurusEntity.class,
                CoelurusEntity.class,
                ProceratosaurusEntity.class,
                ProtoceratopsEntity.class
        );

        // Herds form only with other troodons and are capped at 3. The leader distances are 400
        // minimum and 900 maximum, compared with 800 and 3200 for the larger herbivore.
        socialGroupProperties.addHerdTargets(TroodonEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900.0f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(3);
        // Natural aggression is set only for this species, at 0.2.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<TroodonEntity> itemProperties) {
        // The egg type is CHICKEN, where the triceratops uses OSTRICH.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0xA3A28B, 0x34251C);
        itemProperties.setSpawnEggColorsMale(0x7B7D69, 0x34251C);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<TroodonEntity> attributes, EntityBaseProperties<TroodonEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90.0);
        base.setMaxTurnRate(30.0);
        base.setSizeDimorphism(40.0);
        // A special renderer is requested here, and the render scale of 0.35 is far below the
        // triceratops's 2.15.
        base.setSpecialRenderer();
        base.setRenderScale(0.35f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setTurnSmoothRate(0.6f);

        attributes.setPersistent();
        attributes.setEntityFactory(TroodonEntity::new);
        attributes.setEyeHeight(0.85f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(35.0);
        attributes.setDimensions(0.6f, 0.8f);
        // The tracking range and the follow range below are both 64.0, half the triceratops follow
        // range of 128.
        attributes.setTrackingRange(64.0);
        // The base speed comes from JSUtils.kmhToSpeed(22.5) rather than a raw number, so retuning
        // it means changing the km/h figure. The 2.85 running multiplier then applies to this
        // converted value.
        attributes.setMovementSpeed((JSUtils.kmhToSpeed(22.5)));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(2.85f);
        // Attack damage is low, at 2 against the triceratops's 30, while attack speed is set to 4,
        // a setting the triceratops leaves unset.
        attributes.setAttackDamage(2);
        attributes.setAttackSpeed(4);
        attributes.setAttackKnockback(1);
        attributes.setFollowRange(64.0);
    }
}
