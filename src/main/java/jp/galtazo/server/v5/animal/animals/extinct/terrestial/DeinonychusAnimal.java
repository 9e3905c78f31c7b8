/*
 * Configures the Deinonychus species through the same AbstractJSAnimal property hooks as the other
 * animals, but reuses the Velociraptor animation set instead of a dedicated one. Each apply method
 * writes fixed values into its builder. Besides the hunt and herd lists, the social hook also
 * declares a list of larger predators the animal is scared of. Textures come from a plain
 * JSAnimalBaseLocator with no overrides.
 */
package jp.galtazo.server.v5.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.VelociraptorAnimations;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.avian.CearadactylusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ApatosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.GallimimusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.HadrosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ParasaurolophusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.EuoplocephalusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MaiasauraEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.StyracosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5.animal.entity.extinct.terrestial.DeinonychusEntity;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

import static jp.galtazo.server.base.generic.util.JSUtils.toTicksMCDays;

public class DeinonychusAnimal extends AbstractJSAnimal<DeinonychusEntity> {
    public DeinonychusAnimal() {
        super("deinonychus");

        // The Velociraptor animator is shared here, so any change to VelociraptorAnimations also
        // changes how Deinonychus moves.
        setAnimator(new VelociraptorAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<DeinonychusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.2f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The next-stage scale factor is 0.87, below 1, compared with 2.5 for Albertosaurus; the
        // stage scaling, size and tick limits match that file.
        geneticProperties.addGrowthNextStageScaling(.87f);
        geneticProperties.addGrowthStageMaxGrowth((int) toTicksMCDays(2f));
        geneticProperties.setGrowthProgressCap((int) toTicksMCDays(6));
        // Called with no arguments, so no genes are registered as supported.
        geneticProperties.addSupportedGenes();
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<DeinonychusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE,
                Diets.CARNIVORE);

        // Both reserves are short: 2 days of water and 1 day of food, converted to ticks and
        // truncated by the cast.
        metabolismProperties.setMaxWater((int) toTicksMCDays(2f));
        metabolismProperties.setMaxFood((int) toTicksMCDays(1f));

        // Stalking slows the animal to 0.7 of its speed.
        metabolismProperties.setStalkingSpeedMultiplier(.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<DeinonychusEntity> miscProperties) {
        miscProperties.setEra(Era.CRETACEOUS);
        miscProperties.setMaxHeadRotation(20f, 46f);

        miscProperties.setBabyAnimations();
        // The two scale values here (1.2, 1.7) and the two offsets differ from the Albertosaurus
        // guidebook layout.
        miscProperties.setGuidebookScaling(new float[]{1.2f, 1.7f});
        miscProperties.setGuidebookOffset(new Vec2(-1f, 0), new Vec2(0f, 0f));

        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_5);
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<DeinonychusEntity> socialGroupProperties) {
        // Besides the broad vanilla classes, VisitorEntity is listed as prey, along with mostly
        // smaller or herbivorous species.
        socialGroupProperties.addHuntTargets(AbstractVillager.class, Player.class, Monster.class,
                Animal.class, VisitorEntity.class, DryosaurusEntity.class, GoatEntity.class,
                OstrichEntity.class, ParasaurolophusEntity.class, HadrosaurusEntity.class,
                ApatosaurusEntity.class, GallimimusEntity.class, ProcompsognathusEntity.class,
                CearadactylusEntity.class, MetriacanthosaurusEntity.class, EuoplocephalusEntity.class,
                StyracosaurusEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class,
                MaiasauraEntity.class, MicroceratusEntity.class, CoelurusEntity.class,
                CallovosaurusEntity.class, ProtoceratopsEntity.class, CeratosaurusEntity.class);

        // None of these six predators appears in the hunt list, so the scared-of and hunt sets do
        // not overlap.
        socialGroupProperties.addScaredOf(TroodonEntity.class, TyrannosaurusEntity.class,
                BaryonyxEntity.class, HerrerasaurusEntity.class, DracovenatorEntity.class,
                SpinosaurusEntity.class);

        // Packs hold only Deinonychus, up to 7 members, using the same 400 to 900 leader distances
        // as Albertosaurus.
        socialGroupProperties.addHerdTargets(DeinonychusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f);
        socialGroupProperties.setMinDistanceToPackLeader(400f);
        socialGroupProperties.setMaxHerdSize(7);
        socialGroupProperties.setNaturalAggression(.5f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<DeinonychusEntity> itemProperties) {
        // Eggs use the ALLIGATOR egg type; the male spawn egg has its own colour pair.
        itemProperties.setEggtype(EggType.ALLIGATOR);
        itemProperties.setSpawnEggColors(11504196, 15723233);
        itemProperties.setSpawnEggColorsMale(11039285, 11566873);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<DeinonychusEntity> attributes, EntityBaseProperties<DeinonychusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90d);
        base.setMaxTurnRate(30d);
        base.setSizeDimorphism(40d);
        base.setTurnSmoothRate(0.45f);
        // A fractional render scale, in contrast to the 2.0 used for Albertosaurus.
        base.setRenderScale(0.59584641456604d);
        // The default locator has no secret-texture logic, so textures follow the base lookup
        // only.
        base.setLocator(new JSAnimalBaseLocator<>());
        base.setBabyAnimations();
        attributes.setPersistent();
        attributes.setWaterEfficiency(0.6f);
        attributes.setEntityFactory(DeinonychusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(50d);
        // A small hitbox of 0.75 and 1.4, against 3 and 6 for Albertosaurus.
        attributes.setDimensions(0.75d, 1.4f);
        attributes.setTrackingRange(64.D);
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(21d));
        attributes.setWaterEfficiency(0.8f);
        // The running multiplier of 3.25 applies to the 21 km/h base speed after conversion.
        attributes.setRunningSpeedMultiplier(3.25D);
        // Light, fast attacks: 9 damage at attack speed 2 with knockback 0.5, against
        // Albertosaurus's 32.5, 4 and 1.
        attributes.setAttackDamage(9d);
        attributes.setAttackSpeed(2D);
        attributes.setAttackKnockback(0.5D);
        attributes.setFollowRange(64D);
    }
}
