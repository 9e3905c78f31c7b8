/*
 * Configures the Procompsognathus species through the same AbstractJSAnimal hooks, setting a small
 * carnivore's growth, diet, guidebook text, hunt, fear and herd lists, egg colors and entity
 * attributes. Each hook only writes to the holder it receives, and the class keeps no fields. The
 * Travelers hook also installs an anonymous JSAnimalBaseLocator whose model lookup builds a
 * versioned geo.json resource id from the entity's name and version. That lookup memoizes the id
 * in the locator's cache under a per-entity key, so the path string is built once per key.
 */
package jp.galtazo.server.v1.animal.animals.extinct.terrestial;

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
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.CompsognathusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.DracovenatorEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.HerrerasaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MetriacanthosaurusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.MicroceratusEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.OthnielaEntity;
import jp.galtazo.server.v2.animal.entity.extinct.terrestial.ProtoceratopsEntity;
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

public class ProcompsognathusAnimal extends AbstractJSAnimal<ProcompsognathusEntity> {

    public ProcompsognathusAnimal() {
        super("procompsognathus");
        // The species gets its own ProcompsognathusAnimations rather than the shared herbivore
        // animator.
        setAnimator(new ProcompsognathusAnimations());
    }

    @Override
    protected void applyGeneticProperties(final JSGeneticProperties<ProcompsognathusEntity> geneticProperties) {
        geneticProperties.addGrowthStageScaling(0.1F);
        geneticProperties.addGrowthStageSize(0.4F, 0.5F);
        // The next-stage scaling is below 1 (0.289), while the two herbivores use factors above 1.
        geneticProperties.addGrowthNextStageScaling(0.289F);
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(6));
        // Registers a single supported gene.
        geneticProperties.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(final JSMetabolismProperties<ProcompsognathusEntity> metabolismProperties) {
        // The diet type and the diet object must stay matched, here both CARNIVORE.
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(1));
        // The 0.9-day figure is a float, and the int cast truncates any fractional tick. Food
        // therefore runs out before the one-day water supply.
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(0.9F));
        // Stalking speed is set only for this carnivore, at 0.7.
        metabolismProperties.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(final JSMiscProperties<ProcompsognathusEntity> miscProperties) {
        miscProperties.setEra(Era.TRIASSIC);
        miscProperties.setMaxHeadRotation(20F, 46F);
        // The guidebook scaling array and the two Vec2 offsets (x shifted, y left at zero)
        // position the species in the guidebook. The values differ from the herbivores' values.
        miscProperties.setGuidebookScaling(new float[]{2F, 3.6F});
        miscProperties.setGuidebookOffset(new Vec2(0.5F, 0.0F), new Vec2(-0.25F, 0.0F));
        miscProperties.setExtinct();
        miscProperties.setGuideBookDescription(
                "A small, lightly built dinosaur from the Late Triassic of Europe. It was a fast runner and likely insectivorous or carnivorous, feeding on small vertebrates. Its size and speed made it effective at darting through underbrush."
        );
        miscProperties.setGuideBookSource("Germany");
        miscProperties.setGuideBookScientificName("Compsognathus triassicus");
        miscProperties.setAdvancementTitle("Caution: Venom");
    }

    @Override
    protected void applySocialProperties(final JSSocialGroupProperties<ProcompsognathusEntity> socialGroupProperties) {
        // The prey list holds twelve classes. Four are broad Minecraft base types (Player, Animal,
        // Monster, AbstractVillager), listed alongside VisitorEntity and seven specific species.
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
                CallovosaurusEntity.class
        );

        // The fear list holds thirteen predator classes: the Parasaurolophus list plus
        // ProtoceratopsEntity.
        socialGroupProperties.addScaredOf(
                VelociraptorEntity.class,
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

        // Herds may mix Compsognathus with its own species.
        socialGroupProperties.addHerdTargets(
                CompsognathusEntity.class,
                ProcompsognathusEntity.class
        );

        // Uses a 900/150 leader-distance pair, a tighter spread than the large herbivores'
        // 3200/800. The minimum is kept below the maximum.
        socialGroupProperties.setMaxDistanceToPackLeader(900);
        socialGroupProperties.setMinDistanceToPackLeader(150);
        socialGroupProperties.setMaxHerdSize(20);
        // Natural aggression is set only here among the three species, at 0.2.
        socialGroupProperties.setNaturalAggression(0.2F);
    }

    @Override
    protected void applyItemProperties(final JSItemProperties<ProcompsognathusEntity> itemProperties) {
        // Uses chicken-type eggs, where both herbivores use ostrich eggs.
        itemProperties.setEggtype(EggType.CHICKEN);
        itemProperties.setSpawnEggColors(0x4a8023, 0xcdbf54);
        itemProperties.setSpawnEggColorsMale(0x509f31, 0xc5d64f);
    }

    @Override
    protected void applyTravelersProperties(
            final EntityAttributeProperties<ProcompsognathusEntity> attributes,
            final EntityBaseProperties<ProcompsognathusEntity> base) {
        /** BASE PROPERTIES **/
        base.setAnimalType(AnimalType.REPTILE);
        base.setFov(90D);
        base.setSizeDimorphism(14D);
        base.setMaxTurnRate(45D);
        base.setTurnSmoothRate(0.8F);
        // Has the smallest render scale of the three, at 0.275.
        base.setRenderScale(0.275F);
        // The anonymous subclass overrides only getModelLocation, so every other locator lookup
        // keeps its inherited behaviour.
        base.setLocator(new JSAnimalBaseLocator<>() {
            @Override
            public ResourceLocation getModelLocation(ProcompsognathusEntity data) {
                // The key is built from the entity data and the "model" tag.
                final String key = this.makeCacheKey(data, "model");

                try {
                    // A cache.get call with a loader returns the stored value for the key. On a
                    // miss, it runs the loader once and stores the result.
                    return cache.get(key, () -> {
                        final String entity_name = this.getEntityName(data);
                        final String version = this.getVersion(data);

                        // Name and version each appear in the path, and the name appears twice.
                        // For example, version v1 and name procompsognathus give
                        // geo/animal/v1/procompsognathus/procompsognathus.geo.json.
                        return JSCommon.createId("geo/animal/" + version + "/" + entity_name + "/" + entity_name + ".geo.json");
                    });
                } catch (ExecutionException e) {
                    // A failure inside the loader surfaces as the checked ExecutionException. It
                    // is rethrown wrapped in a RuntimeException with the original as cause, so the
                    // model lookup fails rather than returning null.
                    throw new RuntimeException(e);
                }
            }
        });

        /** ENTITY ATTRIBUTE PROPERTIES **/
        attributes.setPersistent();
        // The constructor reference serves as the factory that creates new ProcompsognathusEntity
        // instances.
        attributes.setEntityFactory(ProcompsognathusEntity::new);
        attributes.setEyeHeight(0.95F);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(14.5);
        attributes.setDimensions(0.25F, 0.55F);
        // A tracking range is set only for this species, at 32.
        attributes.setTrackingRange(32.0);
        // Speed is derived from 26 km/h through JSUtils.kmhToSpeed. The other two species pass raw
        // movement values instead.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(1.8F);
        attributes.setAttackDamage(1.5D);
        // Attack speed is set only here, at 2.0.
        attributes.setAttackSpeed(2.0D);
        attributes.setAttackKnockback(0.5D);
        attributes.setFollowRange(64.0D);
    }
}
