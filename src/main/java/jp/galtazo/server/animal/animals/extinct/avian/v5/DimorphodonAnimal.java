/*
 * Configures the dimorphodon species by filling the property objects passed to the overridden
 * AbstractJSAnimal hooks: growth and genes, metabolism, guidebook text and era, social behaviour,
 * egg and spawn-egg items, and base and attribute settings. The constructor registers the id
 * "dimorphodon" and reuses the CearadactylusAnimations animator, while the hooks and the entity
 * factory use DimorphodonEntity. The hooks keep no state of their own and only call setters on the
 * objects they receive. Growth, metabolism, speeds of turning and most attributes repeat the
 * tapejara's numbers; the guidebook text, targets, fears, herd rules, egg type and speeds differ.
 */
package jp.galtazo.server.animal.animals.extinct.avian.v5;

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
import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v2.LudodactylusEntity;
import jp.galtazo.server.animal.entity.extinct.avian.v5.DimorphodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.GallimimusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.HadrosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.EuoplocephalusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MaiasauraEntity;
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
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalSizeClass;
import travelers.server.animal.obj.misc.AnimalType;

/**
 * Unlike the tapejara, this class is typed on its own entity class, DimorphodonEntity, so all hook
 * signatures and the factory must use that type.
 */
public class DimorphodonAnimal extends AbstractJSAnimal<DimorphodonEntity> {
    public DimorphodonAnimal() {
        super("dimorphodon");
        // The animator type is shared with the cearadactylus and the tapejara, so animation
        // changes there also reach this species.
        this.setAnimator(new CearadactylusAnimations<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DimorphodonEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2F);
        geneticProperties.addGrowthStageSize(0.4F,0.5F);
        geneticProperties.addGrowthNextStageScaling(0.9F);
        // Growth values are the same as the tapejara's: days converted to ticks and truncated by
        // the int cast, 2 days of growth per stage against a 6-day overall progress cap.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6f));
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DimorphodonEntity> metabolismProperties) {
        // The PISCIVORE label and the Diets.CARNIVORE food set are passed as separate arguments,
        // so the label does not by itself fix the food set.
        metabolismProperties.setDiet(AnimalDietType.PISCIVORE, Diets.CARNIVORE);
        // Stamina at 0.9 days, water at 6 and food at 4.5 all go through the same conversion and
        // truncation.
        metabolismProperties.setMaxStamina((int) JSUtils.toTicksMCDays(.9f));
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(6f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(4.5f));
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DimorphodonEntity> miscProperties) {
        // Second scaling value 3.60 and the second offset (1.5, 0.2) differ from the tapejara's,
        // while the first scaling value and offset are the same; the entries are positional.
        miscProperties.setGuidebookScaling(new float[]{2f, 3.60f});
        miscProperties.setGuidebookOffset(new Vec2(-1.1f, 0.5f), new Vec2(1.5f, 0.2f));
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(90,45);
        miscProperties.setBabyAnimations();
        // The baby guidebook is turned off here even though baby animations are enabled on the
        // previous call, so the two settings are independent.
        miscProperties.disableBabyGuidebook();
        miscProperties.setExtinct();
        // VERSION_5 matches the v5 package; setNew(true) marks the species in addition to the
        // version.
        miscProperties.setVersion(Versions.VERSION_5);
        miscProperties.setNew(true);

        // The description, source, scientific name and advancement title are plain strings and are
        // set only in this species' hook.
        miscProperties.setGuideBookDescription("A relatively small pterosaur from Jurassic Europe, distinguished by two distinct types of teeth in its jaws, which inspired its genus name. It is an active carnivore, typically preying on small vertebrates.");
        miscProperties.setGuideBookSource("England");
        miscProperties.setGuideBookScientificName("Dimorphodon macronyx");
        miscProperties.setAdvancementTitle("View from the Top");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DimorphodonEntity> socialGroupProperties) {
        // Targets are classes; Player and Animal are broad Minecraft types, VisitorEntity and
        // MesolimulusEntity appear here but not in the tapejara's list, and Monster and
        // AbstractVillager are absent.
        socialGroupProperties.addHuntTargets(Player.class,
                MesolimulusEntity.class,
                Animal.class,
                GoatEntity.class,
                OstrichEntity.class,
                GallimimusEntity.class,
                DryosaurusEntity.class,
                DilophosaurusEntity.class,
                HadrosaurusEntity.class,
                ParasaurolophusEntity.class,
                VelociraptorEntity.class,
                VisitorEntity.class,
                MaiasauraEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                StyracosaurusEntity.class,
                ProceratosaurusEntity.class,
                EuoplocephalusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class,
                ProtoceratopsEntity.class,
                CeratosaurusEntity.class
        );
        // Three classes are feared; CeratosaurusEntity, by contrast, stays a hunt target.
        socialGroupProperties.addScaredOf(
                TyrannosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );
        // Herd membership takes two classes, its own and LudodactylusEntity, which the tapejara
        // fears, with room for up to 10 members, twice the tapejara's 5.
        socialGroupProperties.addHerdTargets(DimorphodonEntity.class, LudodactylusEntity.class);
        socialGroupProperties.setMaxHerdSize(10);
        // Same leader distance pair as the tapejara, maximum 6000 and minimum 1200; the maximum
        // has to stay above the minimum.
        socialGroupProperties.setMaxDistanceToPackLeader(6000);
        socialGroupProperties.setMinDistanceToPackLeader(1200);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DimorphodonEntity> itemProperties) {
        // The egg type is CHICKEN, where the tapejara uses ALLIGATOR.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColorsMale(0x798838,0x102119);
        itemProperties.setSpawnEggColors(0x7E7965,0x3D4033);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DimorphodonEntity> attributes, EntityBaseProperties<DimorphodonEntity> base) {
        base.setAnimalType(AnimalType.BIRD);
        base.setSizeClass(AnimalSizeClass.MEDIUM);
        base.setFov(90d);
        base.setSizeDimorphism(25);
        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.5d);
        // Render scale 0.4 is given as a float literal, while the tapejara passes 0.25 as a
        // double.
        base.setRenderScale(0.4f);
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        base.setSpecialRenderer();

        attributes.setPersistent();
        // The factory builds DimorphodonEntity, matching the class's type argument.
        attributes.setEntityFactory(DimorphodonEntity::new);
        attributes.setEyeHeight(0.9f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(15d);
        attributes.setDimensions(0.55f, 0.8f);
        // Ground speed 0.12 and flying speed 0.14 are slower than the tapejara's 0.185 and 0.167,
        // while running multiplier, health, damage and ranges are the same.
        attributes.setMovementSpeed(0.12f);
        attributes.setRunningSpeedMultiplier(1.2f);
        attributes.setFlyingSpeed(0.14f);
        attributes.setWaterEfficiency(0.6f);
        attributes.setAttackDamage(2d);
        attributes.setAttackSpeed(1d);
        attributes.setFollowRange(128d);
        attributes.setTrackingRange(128d);
    }
}
