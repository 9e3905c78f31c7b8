/*
 * Defines the procompsognathus species for AbstractJSAnimal. It follows the same
 * hook-per-property-group pattern as the other species classes, with ProcompsognathusAnimations as
 * the animator. It differs in three ways: it is a carnivore that stalks and hunts a broad set of
 * classes, it herds with its own kind and Compsognathus, and it swaps the default locator for an
 * anonymous subclass that caches a model path built from the entity's version and name. The hooks
 * hold no state and only configure the property objects they receive.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v1;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.extinct.terrestial.v1.ProcompsognathusAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DryosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TroodonEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.AchillobatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.BaryonyxEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.DracovenatorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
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

public class ProcompsognathusAnimal extends AbstractJSAnimal<ProcompsognathusEntity> {

    public ProcompsognathusAnimal() {
        super("procompsognathus");

        this.setAnimator(new ProcompsognathusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProcompsognathusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1f);
        geneticProperties.addGrowthStageSize(0.4f, 0.5f);
        // The next-stage scaling of 0.289 is far below the 1.9 and 2.5 the larger species use,
        // while the stage size pair 0.4 and 0.5 is shared with them.
        geneticProperties.addGrowthNextStageScaling(0.289f);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));

        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));

        // Only the jungle cosmetic gene is supported, and no egg render scale is set here, unlike
        // the two larger species.
        geneticProperties.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProcompsognathusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(1));
        // The float day count is passed to toTicksMCDays and then truncated to int, so food
        // capacity is just under one day against a full day of water.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(0.9f));

        // This multiplier applies to stalking movement, which carnivores use before striking.
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProcompsognathusEntity> miscProperties) {
        miscProperties.setEra(Era.TRIASSIC);

        miscProperties.setMaxHeadRotation(20, 46);
        miscProperties.setGuidebookScaling(new float[] {5, 6.2f});
        miscProperties.setGuidebookOffset(new Vec2(0.4f, 0.0f), new Vec2(0.8f, 0f));
        miscProperties.setExtinct();

        miscProperties.setGuideBookDescription("A small, lightly built dinosaur from the Late Triassic of Europe. It was a fast runner and likely insectivorous or carnivorous, feeding on small vertebrates. Its size and speed made it effective at darting through underbrush.");
        miscProperties.setGuideBookSource("Germany");
        miscProperties.setGuideBookScientificName("Compsognathus triassicus");

        miscProperties.setAdvancementTitle("Caution: Venom");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProcompsognathusEntity> socialGroupProperties) {
        // Targets are matched by class, so broad types such as Player, Animal, Monster and
        // AbstractVillager cover many entities at once. The named species classes follow them in
        // the same list.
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

                MicroceratusEntity.class,
                OthnielaEntity.class,
                CallovosaurusEntity.class);

        // Thirteen classes trigger fleeing. That includes ProtoceratopsEntity, which the
        // herbivores in these files do not list.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class,
                TroodonEntity.class,
                DilophosaurusEntity.class,
                TyrannosaurusEntity.class,
                AchillobatorEntity.class,
                BaryonyxEntity.class,
                MetriacanthosaurusEntity.class,
                ProtoceratopsEntity.class,
                HerrerasaurusEntity.class,
                DracovenatorEntity.class,
                SpinosaurusEntity.class,
                CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class
        );

        // Herding is limited to CompsognathusEntity and this species' own class, not a shared
        // pool.
        socialGroupProperties.addHerdTargets(CompsognathusEntity.class, ProcompsognathusEntity.class);
        // These set a tighter band than the herbivores, 150 to 900 instead of 800 to 3200, which
        // keeps pack members closer to the leader.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(150);
        socialGroupProperties.setMaxHerdSize(20);
        // This aggression value is set for this species alone among the three classes here.
        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProcompsognathusEntity> itemProperties) {
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0x4A8023, 0xCDBF54);
        itemProperties.setSpawnEggColorsMale(0x509F31, 0xC5D64F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProcompsognathusEntity> attributes, EntityBaseProperties<ProcompsognathusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90);
        // A dimorphism of 14 is far below the 90 used by the two large herbivores.
        base.setSizeDimorphism(14);

        base.setMaxTurnRate(45);
        base.setTurnSmoothRate(0.8f);
        base.setRenderScale(0.275f);
        // This anonymous locator replaces only model lookup. Any other locator behaviour stays
        // with JSAnimalBaseLocator.
        base.setLocator(new JSAnimalBaseLocator<>() {
            @Override
            public ResourceLocation getModelLocation(ProcompsognathusEntity entity) {
                // The key combines the entity with the "model" tag, so each distinct key triggers
                // the loader only on its first request and later lookups return the stored
                // ResourceLocation.
                String key = makeCacheKey(entity, "model");
                try {
                    // On a cache miss, the loader builds the path
                    // "geo/animal/<version>/<name>/<name>.geo.json". For example, version "v1" and
                    // name "procompsognathus" give
                    // "geo/animal/v1/procompsognathus/procompsognathus.geo.json", which
                    // JSCommon.createId turns into a ResourceLocation.
                    return cache.get(key, () -> {
                        String entity_name = getEntityName(entity);
                        String version = getVersion(entity);
                        return JSCommon.createId("geo/animal/" + version + "/" + entity_name + "/" + entity_name + ".geo.json");
                    });
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        attributes.setPersistent();
        attributes.setEntityFactory(ProcompsognathusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        // These small values fit the 0.275 render scale set above.
        attributes.setMaxHealth(14.5);
        attributes.setDimensions(0.25, 0.55f);
        attributes.setTrackingRange(32);
        // Movement speed is converted from a km/h figure by JSUtils.kmhToSpeed instead of being
        // given as a raw attribute value, as the other species do.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setWaterEfficiency(0.8f);
        attributes.setRunningSpeedMultiplier(1.8f);
        attributes.setAttackDamage(1.5);
        // Attack speed is set only for this species here. The other two leave it to whatever
        // default the attributes carry.
        attributes.setAttackSpeed(2.0);
        attributes.setAttackKnockback(0.5);
        attributes.setFollowRange(64);
    }
}
