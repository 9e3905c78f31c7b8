/*
 * Defines the velociraptor species by filling in the property objects that AbstractJSAnimal passes
 * to each overridden apply method: growth and genes, diet and metabolism, guidebook and display
 * data, pack and prey relations, egg items, and base and attribute values. The constructor fixes
 * the identifier string and attaches the animation set. Each apply method only calls setters on
 * the object it is given and keeps no state of its own, so the class is a set of constants for one
 * entity type.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.VelociraptorAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v1.CearadactylusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ApatosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.StyracosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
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
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Typed on VelociraptorEntity, so every property object below is bound to that entity class, and
 * the factory given in applyTravelersProperties must build that same type.
 */
public class VelociraptorAnimal extends AbstractJSAnimal<VelociraptorEntity> {

    public VelociraptorAnimal() {
        // The identifier string goes to the base constructor; by Java rules the animator is set
        // only after super returns, so the base constructor runs before any animator is attached.
        super("velociraptor");
        // AchillobatorAnimal attaches this same VelociraptorAnimations type, so the two species
        // share one animation set.
        this.setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<VelociraptorEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        // The stage size is given as a pair, 0.40 and 0.50; AchillobatorAnimal uses the same
        // growth numbers throughout.
        geneticProperties.addGrowthStageSize(0.40f, 0.50f);
        geneticProperties.addGrowthNextStageScaling(0.87f);
        // The (int) cast drops any fraction of the float tick count returned by toTicksMCDays; the
        // per-stage maximum is 2 MC days and the cap set next is 6, a ratio of 3 to 1.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2.0f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6.0f));
        // Five cosmetic genes are registered here, while AchillobatorAnimal registers a different
        // set of three that includes LUX.
        geneticProperties.addSupportedGenes(
                JSGenetics.SPECIAL_COSMETIC,
                JSGenetics.CHAOS_EFFECT_COSMETIC,
                JSGenetics.PASTURE_COSMETIC,
                JSGenetics.STEPPE_COSMETIC,
                JSGenetics.RIVER_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<VelociraptorEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water capacity is sized at twice the food capacity, 2 MC days against 1, and both are
        // truncated to whole ticks by the int cast.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(2.00f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(1.00f));
        // A factor of 0.7, below 1.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<VelociraptorEntity> miscProperties) {
        // No setVersion call is made for this species, whereas AchillobatorAnimal sets VERSION_2.
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20.0f, 46.0f);
        miscProperties.setBabyAnimations();
        // Guidebook scaling is passed as a two-element array and the offset as two Vec2 values;
        // AchillobatorAnimal uses 4.25 and 2.1 with offsets 0.5 and 2.5.
        miscProperties.setGuidebookScaling(new float[] {6, 2.37F});
        miscProperties.setGuidebookOffset(new Vec2(0.5F, 0), new Vec2(2.6F, 0));
        miscProperties.setSignColorOverride(PaddockSignColor.RED);
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription("A small, agile predator from the Late Cretaceous of Mongolia. It measured around 2 meters in length and was covered in feathers. It had a sickle-shaped claw on each foot and likely hunted small animals or scavenged.");
        miscProperties.setGuideBookSource("China, Mongolia");
        miscProperties.setGuideBookScientificName("Velociraptor mongoliensis");
        miscProperties.setAdvancementTitle("Clever Girl");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<VelociraptorEntity> socialGroupProperties) {
        // The list mixes broad engine base classes, AbstractVillager, Player, Monster and Animal,
        // with specific mod entity classes, including the large CeratosaurusEntity;
        // AchillobatorAnimal lists exactly the same 25 classes.
        socialGroupProperties.addHuntTargets(
                AbstractVillager.class, Player.class, Monster.class, Animal.class, VisitorEntity.class, DryosaurusEntity.class,
                GoatEntity.class, OstrichEntity.class, ParasaurolophusEntity.class, HadrosaurusEntity.class,
                ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class, CearadactylusEntity.class,
                MetriacanthosaurusEntity.class, EuoplocephalusEntity.class, StyracosaurusEntity.class, ProceratosaurusEntity.class,
                OthnielaEntity.class, MaiasauraEntity.class, MicroceratusEntity.class, CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class
        );
        // Seven classes, including DracovenatorEntity, which AchillobatorAnimal leaves out of its
        // own list.
        socialGroupProperties.addScaredOf(
                TroodonEntity.class, TyrannosaurusEntity.class, BaryonyxEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class
        );
        // Both raptor classes are listed, and AchillobatorAnimal lists the same pair, so each
        // species names the other as a herd target.
        socialGroupProperties.addHerdTargets(
                AchillobatorEntity.class, VelociraptorEntity.class
        );
        // These two calls set a minimum of 10 and a maximum of 30 for the distance to the pack
        // leader; AchillobatorAnimal passes 900 and 400 to the same setters.
        socialGroupProperties.setMaxDistanceToPackLeader(30);
        socialGroupProperties.setMinDistanceToPackLeader(10);
        socialGroupProperties.setMaxHerdSize(7);
        // 0.50 here against 0.20 for Achillobator, whose hunt list is otherwise identical.
        socialGroupProperties.setNaturalAggression(0.50f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<VelociraptorEntity> itemProperties) {
        itemProperties.setEggtype(EggType.ALLIGATOR);
        // Colours are 24-bit RGB hex ints; both entries of the default pair are the same value,
        // while the male pair uses two different ones.
        itemProperties.setSpawnEggColors(0xAE863C, 0xAE863C);
        itemProperties.setSpawnEggColorsMale(0xC19356, 0x8D4318);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<VelociraptorEntity> attributes, EntityBaseProperties<VelociraptorEntity> base) {
        // Base values come first; the attribute values follow.
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(55);
        base.setSizeDimorphism(40);
        base.setTurnSmoothRate(0.45f);
        // The render scale of 0.66 is set apart from the dimensions given later, so the 0.75 by
        // 1.4 box set below does not follow this scale in this class.
        base.setRenderScale(0.66f);
        // The diamond lets Java infer VelociraptorEntity from the base's type parameter, giving
        // the species its own locator instance.
        base.setLocator(new JSAnimalBaseLocator<>());
        // Baby animations are enabled on the base properties as well as on the misc properties.
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        // The constructor reference is the factory that builds VelociraptorEntity instances; the
        // generic signature forces it to match the class's type parameter at compile time.
        attributes.setEntityFactory(VelociraptorEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        // Health 80 and damage 15, below Achillobator's 90 and 17, while size, speed and ranges
        // match.
        attributes.setMaxHealth(80);
        attributes.setDimensions(0.75, 1.4f);
        attributes.setTrackingRange(64);
        // Base speed is written as 25.5 km/h and converted by JSUtils.kmhToSpeed, not given as a
        // raw attribute value.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(25.5D));
        attributes.setWaterEfficiency(0.8f);
        // The running multiplier 3.25 is a separate value from the converted base speed.
        attributes.setRunningSpeedMultiplier(3.25D);
        attributes.setAttackDamage(15D);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5D);
        // The follow range matches the tracking range of 64.
        attributes.setFollowRange(64);
    }


}
