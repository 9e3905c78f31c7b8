/*
 * Defines the procompsognathus animal by passing its id to the shared animal base class and then
 * filling each property group through the overridden apply hooks: growth genetics, diet and
 * metabolism, guidebook and era data, social relations, egg and spawn-egg items, and the travelers
 * entity attributes. The constructor attaches an animator and a task provider. Every hook only
 * writes values into the properties object it receives. The one piece of real logic is an
 * anonymous locator that builds and caches the path of the model file for each entity.
 */
package jp.galtazo.server.animal.animals.jp.jp_novel;

import collinvht.travelers.server.animal.obj.attributes.EntityAttributeProperties;
import collinvht.travelers.server.animal.obj.attributes.EntityBaseProperties;
import collinvht.travelers.server.animal.obj.misc.AnimalType;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.animals.obj.AbstractJSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animations.jp.jp2.CompsognathusAnimations;
import jp.galtazo.server.animal.entity.games.games_jpog.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.games.games_jpog.DryosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.DracovenatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.OthnielaEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.ProcompsognathusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.BaryonyxEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.jw.jw1.MicroceratusEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.GoatEntity;
import jp.galtazo.server.animal.entity.misc.misc_extant.OstrichEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.toys.toys_m.ProtoceratopsEntity;
import jp.galtazo.server.animal.taskProviders.jp.jp_novel.CompyBehaviourSet;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.Versions;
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

public class ProcompsognathusAnimal extends AbstractJSAnimal<ProcompsognathusEntity> {
    /**
     * Reuses the compsognathus animation and behaviour types; the diamond lets each infer this
     * entity as its type argument.
     */
    public ProcompsognathusAnimal() {
        super("procompsognathus");

        setAnimator(new CompsognathusAnimations<>());
        setTaskProvider(new CompyBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<ProcompsognathusEntity> attributes) {
        attributes.addGrowthStageScaling(0.1F);
        attributes.addGrowthStageSize(0.4F, 0.5F);
        attributes.addGrowthNextStageScaling(0.289F);
        // Stage durations pass through the tick conversion and are cast to int, so any fractional
        // tick is dropped; the progress cap (3) is set above the per-stage maximum (2).
        attributes.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(2));
        attributes.setGrowthProgressCap((int) JSUtils.toTickHours(3));

        attributes.addSupportedGenes(JSGenetics.JUNGLE_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<ProcompsognathusEntity> attributes) {
        attributes.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water and food maxima use the same day-to-tick conversion, with food at 0.9 of water's
        // one day, again truncated by the int cast.
        attributes.setMaxWater((int) JSUtils.toTicksMCDays(1f));
        attributes.setMaxFood((int) JSUtils.toTicksMCDays(0.9f));
        attributes.setStalkingSpeedMultiplier(0.7F);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<ProcompsognathusEntity> attributes) {
        attributes.setEra(Era.TRIASSIC);
        attributes.setMaxHeadRotation(20F, 46.0F);
        attributes.setGuidebookScaling(new float[]{5f, 6.2f});
        attributes.setGuidebookOffset(new Vec2(0.4f, 0f), new Vec2(0.8f, 0f));
        attributes.setExtinct();
        attributes.setVersion(Versions.JP_NOVEL);
        // The description is joined from three literals; each but the last ends in a space so the
        // sentences do not run together.
        attributes.setGuideBookDescription("A small, lightly built dinosaur from the Late Triassic of Europe. "
                + "It was a fast runner and likely insectivorous or carnivorous, feeding on small vertebrates. "
                + "Its size and speed made it effective at darting through underbrush.");

        attributes.setGuideBookSource("Germany");
        attributes.setGuideBookScientificName("P. triassicus");

        attributes.setAdvancementTitle("Caution: Venom");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<ProcompsognathusEntity> attributes) {
        // Besides specific entities, the broad types Animal and Monster are listed, along with
        // players, villagers and visitors.
        attributes.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class, VisitorEntity.class, DryosaurusEntity.class,
                BasiliskEntity.class, GoatEntity.class, OstrichEntity.class, MicroceratusEntity.class,
                OthnielaEntity.class, CallovosaurusEntity.class);
        // The scared-of list is kept separate from the hunt list; an entity class placed in both
        // would give conflicting settings for the same target.
        attributes.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class,
                TyrannosaurusEntity.class, AchillobatorEntity.class, BaryonyxEntity.class,
                MetriacanthosaurusEntity.class, ProtoceratopsEntity.class, HerrerasaurusEntity.class,
                DracovenatorEntity.class, SpinosaurusEntity.class, CeratosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        // Both this entity and CompsognathusEntity count as herd mates, so one herd may hold both
        // kinds, up to the 20 members set below.
        attributes.addHerdTargets(CompsognathusEntity.class, ProcompsognathusEntity.class);
        // The pack-leader distance is a band of 150 to 900.
        attributes.setMaxDistanceToPackLeader(900f);
        attributes.setMinDistanceToPackLeader(150f);
        attributes.setMaxHerdSize(20);
        attributes.setNaturalAggression(0.2F);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<ProcompsognathusEntity> attributes) {
        attributes.setEggtype(EggType.CHICKEN);
        // Colours are 0xRRGGBB ints in pairs; the male pair is set separately from the default
        // pair.
        attributes.setSpawnEggColors(0x4A8023, 0xCDBF54);
        attributes.setSpawnEggColorsMale(0x509F31, 0xC5D64F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<ProcompsognathusEntity> attributes, EntityBaseProperties<ProcompsognathusEntity> locator) {
        locator.setAnimalType(AnimalType.REPTILE);
        locator.setFov(90.0);
        locator.setSizeDimorphism(14);
        locator.setMaxTurnRate(45);
        locator.setTurnSmoothRate(0.8F);
        locator.setRenderScale(0.275f);

        // Only the model location is overridden; the key from makeCacheKey with the tag "model"
        // scopes the cache entry to this entity and lookup kind.
        locator.setLocator(new JSAnimalBaseLocator<>() {
            @Override
            public ResourceLocation getModelLocation(ProcompsognathusEntity entity) {
                String key = makeCacheKey(entity, "model");
                try {
                    // The loader builds the id from the version and entity name; for version V and
                    // name N the path is travelers/models/animal/V/N/N.geo.json. The cast is
                    // needed because the cache returns an untyped value.
                    return (ResourceLocation) cache.get(key, () -> {
                        String entity_name = this.getEntityName(entity);
                        String version = this.getVersion(entity);
                        return JSCommon.createId("travelers/models/animal/" + version + "/" + entity_name + "/" + entity_name + ".geo.json");
                    });
                } catch (ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        attributes.setPersistent();
        // The factory is a constructor reference, so each spawn creates a fresh
        // ProcompsognathusEntity.
        attributes.setEntityFactory(ProcompsognathusEntity::new);

        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);
        attributes.setMaxHealth(14.5);
        attributes.setDimensions(0.25f, 0.55f);
        attributes.setTrackingRange(32);
        // Walking speed is converted from 26 km/h, and the running multiplier of 1.8 is applied on
        // top of it.
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(26));
        attributes.setWaterEfficiency(0.8F);
        attributes.setRunningSpeedMultiplier(1.8F);
        attributes.setAttackDamage(1.5F);
        attributes.setAttackSpeed(2);
        attributes.setAttackKnockback(0.5F);
        attributes.setFollowRange(64);
        // The pathfinding range of 128 is twice the follow range of 64.
        attributes.setPathfindingRange(128f);
    }
}
