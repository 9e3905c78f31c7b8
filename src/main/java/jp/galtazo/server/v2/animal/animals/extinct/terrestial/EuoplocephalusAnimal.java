/*
 * Defines the euoplocephalus species by overriding AbstractJSAnimal's property hooks with fixed
 * values. The constructor passes the "euoplocephalus" id and a generic herbivore animator to the
 * base. Each apply method fills only the properties object it is handed: growth and genes, food
 * and water limits, era and guidebook data, herd and fear lists, egg items, and the travelers base
 * and attribute stats. The methods keep no fields and read nothing back, so none depends on
 * another having run first. The EuoplocephalusEntity type argument ties every properties object to
 * that one entity class.
 */
package jp.galtazo.server.v2.animal.animals.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.diet.Diets;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.base.animal.obj.AbstractJSAnimal;
import jp.galtazo.server.base.animal.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSItemProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSMiscProperties;
import jp.galtazo.server.base.animal.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.BasicHerbivoreAnimations;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

public class EuoplocephalusAnimal extends AbstractJSAnimal<EuoplocephalusEntity> {
    /**
     * The id given to super is the lowercase species name, and the animator is the shared
     * BasicHerbivoreAnimations class rather than one made for this species.
     */
    public EuoplocephalusAnimal() {
        super("euoplocephalus");
        setAnimator(new BasicHerbivoreAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<EuoplocephalusEntity> properties) {
        // Durations are written in Minecraft days and converted by JSUtils.toTicksMCDays, with the
        // (int) cast narrowing the result; the total progress cap of six days is three times the
        // two-day per-stage maximum.
        properties.addGrowthStageScaling(0.15f);
        properties.addGrowthStageSize(0.4f, 0.5f);
        properties.addGrowthNextStageScaling(1.75f);
        properties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        properties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        properties.setEggRenderScale(1.4f);
        // Passes an empty gene list, whereas HerrerasaurusAnimal passes JSGenetics.LEGACY_COSMETIC
        // here.
        properties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<EuoplocephalusEntity> properties) {
        properties.setDiet(AnimalDietType.HERBIVORE, Diets.HERBIVORE);
        // Water capacity is seven days and food five, both converted to ticks the same way, so the
        // water limit is the larger of the two.
        properties.setMaxWater((int) JSUtils.toTicksMCDays(7));
        properties.setMaxFood((int) JSUtils.toTicksMCDays(5));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<EuoplocephalusEntity> properties) {
        properties.setEra(Era.CRETACEOUS);
        properties.setMaxHeadRotation(25, 30);
        // Two scaling values here and two offset vectors on the next line are passed in matching
        // order.
        properties.setGuidebookScaling(new float[] {2.4f, 1.2f});
        properties.setGuidebookOffset(new Vec2(-1.20f, 0.00f), new Vec2(0.67f, 0.00f));
        properties.setMachineScale(0.8f);
        properties.setBabyAnimations();
        properties.enableGuidebookPose();
        properties.setExtinct();
        properties.setVersion(Versions.VERSION_2);
        properties.setAttacksCar(true);
        properties.setGuideBookDescription("Euoplocephalus is a genus of large herbivorous ankylosaurid dinosaurs, living during the Late Cretaceous of Canada. It has only one named species, Euoplocephalus tutus.");
        properties.setGuideBookSource("North America");
        properties.setGuideBookScientificName("Euoplocephalus tutus");
        properties.setAdvancementTitle("Within this Burning Forest");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<EuoplocephalusEntity> properties) {
        properties.addHerdTargets(EuoplocephalusEntity.class);
        // Eleven predator classes from the v1, v2, v4 and v5_5 packages; HerrerasaurusEntity is
        // among them, and HerrerasaurusAnimal in turn lists EuoplocephalusEntity as a hunt target.
        properties.addScaredOf(TyrannosaurusEntity.class, VelociraptorEntity.class, DilophosaurusEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class,
                DracovenatorEntity.class, AchillobatorEntity.class, HerrerasaurusEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);
        // A herd holds at most twenty; the maximum pack-leader distance of 3200 is four times the
        // 800 minimum.
        properties.setMaxHerdSize(20);
        properties.setMaxDistanceToPackLeader(3200.0f);
        properties.setMinDistanceToPackLeader(800.0f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<EuoplocephalusEntity> properties) {
        properties.setEggtype(EggType.OSTRICH);
        // Each call takes two packed 0xRRGGBB colours; the first pair is the default and the Male
        // pair is the male variant.
        properties.setSpawnEggColors(0x956242, 0x814531);
        properties.setSpawnEggColorsMale(0xa8512c, 0x5b2a18);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<EuoplocephalusEntity> attribute, EntityBaseProperties<EuoplocephalusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setMaxTurnRate(7);
        base.setSizeDimorphism(50);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setTurnSmoothRate(0.7f);
        base.setRenderScale(1.175f);
        base.setLocator(new JSAnimalBaseLocator<>());

        attribute.setPersistent();
        // The constructor reference lets the attribute object create EuoplocephalusEntity
        // instances without naming the class anywhere else.
        attribute.setEntityFactory(EuoplocephalusEntity::new);
        attribute.setEyeHeight(0.9f);
        attribute.setCategory(MobCategory.CREATURE);

        // Unlike HerrerasaurusAnimal, movement speed here is a raw 0.12 instead of a km/h value
        // converted by JSUtils.kmhToSpeed.
        attribute.setMaxHealth(180);
        attribute.setDimensions(1.4f, 1.45f);
        attribute.setMovementSpeed(0.12f);
        attribute.setWaterEfficiency(0.80f);
        attribute.setRunningSpeedMultiplier(1.8f);
        attribute.setAttackDamage(37.5f);
        attribute.setAttackSpeed(1.0f);
        attribute.setAttackKnockback(0.0f);
        attribute.setFollowRange(64.0f);
        attribute.setTrackingRange(64);
    }
}
