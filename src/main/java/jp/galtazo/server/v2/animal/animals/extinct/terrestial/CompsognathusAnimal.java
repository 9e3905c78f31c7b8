/*
 * Defines the compsognathus species as an AbstractJSAnimal bound to CompsognathusEntity. The
 * constructor registers the species key and an animator. Each overridden apply method receives a
 * builder from the base class and fills it with fixed values for growth, diet, guidebook data,
 * hunt and fear lists, herd rules, egg items and in-world attributes. The class holds no state of
 * its own, and the base class decides when the apply methods run. The only runtime logic is the
 * model locator, which builds a geometry file path for each entity and caches it.
 */
package jp.galtazo.server.v2.animal.animals.extinct.terrestial;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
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
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.util.JSUtils;
import jp.galtazo.server.v1.animal.animations.extinct.terrestial.ProcompsognathusAnimations;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;
import jp.galtazo.server.v1.animal.entity.extant.GoatEntity;
import jp.galtazo.server.v1.animal.entity.extant.OstrichEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DilophosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.DryosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.ProcompsognathusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TroodonEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.TyrannosaurusEntity;
import jp.galtazo.server.v1.animal.entity.extinct.terrestial.VelociraptorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.AchillobatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.BaryonyxEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CallovosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CoelurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProceratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.CeratosaurusEntity;
import jp.galtazo.server.v4.animal.entity.extinct.terrestial.SpinosaurusEntity;
import jp.galtazo.server.v5_5.animal.entity.extinct.terrestial.CarcharadontosaurusEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class CompsognathusAnimal extends AbstractJSAnimal<CompsognathusEntity> {

    public CompsognathusAnimal() {
        super("compsognathus");

        // Reuses the animator class written for Procompsognathus, so any change to
        // ProcompsognathusAnimations also changes how this species moves.
        this.setAnimator(new ProcompsognathusAnimations());
    }


    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CompsognathusEntity> geneticProperties) {
        // Growth values are added stage by stage, while the progress cap is set once. Each
        // toTicksMCDays result is cast to int, which drops any fraction, so the 2-day and 3-day
        // figures reach the builder as whole tick counts.
        geneticProperties.addGrowthStageScaling(0.075f);
        geneticProperties.addGrowthStageSize(0.2f, 0.36f);
        geneticProperties.addGrowthNextStageScaling(0.19f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(3));

        // Only these two cosmetic genes are registered for this species; any gene not passed here
        // is not enabled by this method.
        geneticProperties.addSupportedGenes(
                JSGenetics.ALPINE_COSMETIC,
                JSGenetics.OCEAN_COSMETIC
        );
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CompsognathusEntity> metabolismProperties) {
        // The diet category and the concrete diet set are passed together and both name the
        // carnivore case, which keeps the two consistent.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Capacities are given in days, converted to ticks and truncated to int; food at 0.9 days
        // is set slightly below water at 1.0 day.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(1.0f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(0.9f));

        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CompsognathusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20f, 46f);
        // The scaling array is built inline, so this call gets its own two-element instance; the
        // two offsets are separate Vec2 values.
        miscProperties.setGuidebookScaling(new float[]{2f, 3.6f});
        miscProperties.setGuidebookOffset(new Vec2(0.5f, 0f), new Vec2(-0.25f, 0f));
        miscProperties.setExtinct();
        miscProperties.setVersion(Versions.VERSION_2);
        // Java joins the two literals into one constant string; the leading space on the second
        // literal keeps the two sentences apart.
        miscProperties.setGuideBookDescription("Compsognathus is a genus of small, bipedal, carnivorous theropod dinosaur." +
                " Members of its single species Compsognathus longipes could grow to around the size of a chicken.");
        miscProperties.setGuideBookSource("Europe");
        miscProperties.setGuideBookScientificName("Compsognathus longipes");
        miscProperties.setAdvancementTitle("Dieter's Demise");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CompsognathusEntity> socialGroupProperties) {
        // Mixes broad vanilla base classes (Player, Animal, Monster, AbstractVillager) with
        // specific entity classes from this mod, all passed as varargs in one call.
        socialGroupProperties.addHuntTargets(
                Player.class,
                Animal.class,
                Monster.class,
                AbstractVillager.class,
                VisitorEntity.class,
                DryosaurusEntity.class,
                BasiliskEntity.class,
                GoatEntity.class,
                OstrichEntity.class,
                ProceratosaurusEntity.class,
                OthnielaEntity.class,
                MicroceratusEntity.class,
                CoelurusEntity.class,
                CallovosaurusEntity.class
        );
        // The fear list pulls classes from the v1, v2, v4 and v5_5 packages, so this class depends
        // on all of those packages to compile.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class,
                CeratosaurusEntity.class,
                SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );

        // Registers its own entity class and ProcompsognathusEntity together as herd targets.
        socialGroupProperties.addHerdTargets(
                CompsognathusEntity.class,
                ProcompsognathusEntity.class
        );
        // The minimum pack-leader distance (150) lies below the maximum (900). Keeping that order
        // when tuning leaves a non-empty band between the two bounds.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(150);
        socialGroupProperties.setMaxHerdSize(10);
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CompsognathusEntity> itemProperties) {
        // Shares the basilisk egg type instead of having a dedicated one.
        itemProperties.setEggtype(EggType.BASILISK);
        // Colours are packed 0xRRGGBB integers, given as a first and second colour. The male
        // variant gets its own pair below.
        itemProperties.setSpawnEggColors(
                0xCDB870, 0x818440
        );
        itemProperties.setSpawnEggColorsMale(
                0xCF8349, 0x72743F
        );
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CompsognathusEntity> attributes, EntityBaseProperties<CompsognathusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90);
        base.setSizeDimorphism(15);
        base.setMaxTurnRate(9);
        base.setTurnSmoothRate(0.85);

        base.setRenderScale(0.19f);
        // An anonymous locator subclass replaces only getModelLocation; everything else comes from
        // JSAnimalBaseLocator.
        base.setLocator(new JSAnimalBaseLocator<CompsognathusEntity>() {
            @Override
            public ResourceLocation getModelLocation(CompsognathusEntity entity) {
                // The key combines the entity with the label "model", so model paths are cached
                // apart from any other lookup that goes through makeCacheKey.
                String key = makeCacheKey(entity, "model");
                try {
                    // cache.get runs the loader only when the key is absent and otherwise returns
                    // the stored value. The result is cast to ResourceLocation, so model keys must
                    // only ever hold that type.
                    return (ResourceLocation) cache.get(key, () -> {
                        String entity_name = getEntityName(entity);
                        String version = getVersion(entity);
                        // The entity name is used both as the folder and as the file name. For
                        // example, name "compsognathus" and version "v2" give
                        // geo/animal/v2/compsognathus/compsognathus.geo.json.
                        return JSCommon.createId("geo/animal/" + version + "/" + entity_name + "/" + entity_name + ".geo.json");
                    });
                } catch (ExecutionException e) {
                    // A loader failure arrives as the checked ExecutionException. It is rethrown
                    // unchecked because getModelLocation declares no checked exceptions.
                    throw new RuntimeException(e);
                }
            }
        });

        attributes.setPersistent();
        // The constructor reference is the factory used to create instances, so
        // CompsognathusEntity's constructor must match the factory's expected signature.
        attributes.setEntityFactory(CompsognathusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        attributes.setMaxHealth(10);

        attributes.setDimensions(0.25f, 0.55f);

        attributes.setTrackingRange(32);
        // Speed is written in km/h (27) and converted by kmhToSpeed into the attribute's own
        // units.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(27f));

        attributes.setWaterEfficiency(0.80f);
        attributes.setRunningSpeedMultiplier(1.6f);

        // Attack values are low to match a health of 10: damage 1, speed 2, knockback 0.5.
        attributes.setAttackDamage(1);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5);

        attributes.setFollowRange(64);
    }
}
