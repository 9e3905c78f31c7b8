/*
 * Defines the compsognathus species with the same hook structure as the other animal definition:
 * the constructor registers the id and attaches animator and behaviour set, and each apply method
 * fills one property group. The one addition is an anonymous locator whose model path is built per
 * animal and memoised in the locator's cache. A model lookup therefore builds the resource path
 * only on a cache miss and serves the stored ResourceLocation afterwards.
 */
package jp.galtazo.server.animal.animals.jp.jp2;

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
import jp.galtazo.server.animal.entity.jp.jp1.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TroodonEntity;
import jp.galtazo.server.animal.entity.jp.jp1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.jp.jp2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp3.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.AchillobatorEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CallovosaurusEntity;
import jp.galtazo.server.animal.entity.jp.jp_novel.CoelurusEntity;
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

public class CompsognathusAnimal extends AbstractJSAnimal<CompsognathusEntity> {

    public CompsognathusAnimal() {
        super("compsognathus");
        // The animator and behaviour set are species-specific compy classes rather than the shared
        // raptor-like ones.
        this.setAnimator(new CompsognathusAnimations<>());
        this.setTaskProvider(new CompyBehaviourSet<>());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CompsognathusEntity> property){
        property.addGrowthStageScaling(0.075F);
        property.addGrowthStageSize(0.2F, 0.36F);
        property.addGrowthNextStageScaling(0.19F);
        // The per-stage growth limit is half an hour of ticks and the total progress cap is one
        // hour, twice the stage limit. The (int) casts truncate any fractional tick.
        property.addGrowthStageMaxGrowth((int) JSUtils.toTickHours(0.5f));
        property.setGrowthProgressCap((int) JSUtils.toTickHours(1));
        // Exactly two cosmetic genes are supported.
        property.addSupportedGenes(JSGenetics.ALPINE_COSMETIC, JSGenetics.OCEAN_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CompsognathusEntity> property) {
        property.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // Water holds one Minecraft day of ticks and food 0.9 of a day, so food is the smaller
        // store.
        property.setMaxWater((int) JSUtils.toTicksMCDays(1F));
        property.setMaxFood((int) JSUtils.toTicksMCDays(0.9F));
        property.setStalkingSpeedMultiplier(0.70f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CompsognathusEntity> property){
        property.setEra(Era.JURASSIC);
        property.setMaxHeadRotation(20f, 46f);
        // The two guidebook scale values are 6 and 8. The offsets set only x, to 0.415 and 0.625.
        property.setGuidebookScaling(new float[]{6, 8});
        property.setGuidebookOffset(new Vec2(0.415f,0), new Vec2(0.625f,0));
        property.setExtinct();
        property.setVersion(Versions.JP2);
        property.setGuideBookDescription("Compsognathus is a genus of small, bipedal, carnivorous theropod dinosaur. Members of its single species Compsognathus longipes could grow to around the size of a chicken.");
        property.setGuideBookSource("Europe");
        property.setGuideBookScientificName("Compsognathus longipes");
        property.setAdvancementTitle("Dieter's Demise");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CompsognathusEntity> property){
        // Hunt targets are vanilla base types plus small mod species. No class here is also listed
        // among the threats or herd targets below.
        property.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class,
                VisitorEntity.class, DryosaurusEntity.class,
                BasiliskEntity.class, GoatEntity.class, OstrichEntity.class,
                ProceratosaurusEntity.class, OthnielaEntity.class, MicroceratusEntity.class,
                CoelurusEntity.class, CallovosaurusEntity.class);
        // Eleven predator classes are listed as threats, including VelociraptorEntity.
        property.addScaredOf(VelociraptorEntity.class, TroodonEntity.class,
                DilophosaurusEntity.class, TyrannosaurusEntity.class, AchillobatorEntity.class,
                BaryonyxEntity.class, MetriacanthosaurusEntity.class,
                HerrerasaurusEntity.class, CeratosaurusEntity.class, SpinosaurusEntity.class,
                CarcharadontosaurusEntity.class);
        // The compy herds with its own class and with ProcompsognathusEntity.
        property.addHerdTargets(CompsognathusEntity.class, ProcompsognathusEntity.class);
        // The pack-leader band runs from 150 to 900, far wider than the velociraptor's 10 to 30.
        // The units are set by whatever consumes these properties.
        property.setMaxDistanceToPackLeader(900f);
        property.setMinDistanceToPackLeader(150f);
        // Up to 10 members per herd, with a low natural aggression of 0.2.
        property.setMaxHerdSize(10);
        property.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CompsognathusEntity> property){
        // The egg uses the BASILISK egg type. The spawn egg colours are hex values, with a
        // separate pair for males.
        property.setEggtype(EggType.BASILISK);
        property.setSpawnEggColors(0xCDB870, 0x818440);
        property.setSpawnEggColorsMale(0xCF8349, 0x72743F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CompsognathusEntity> property1,
                                            EntityBaseProperties<CompsognathusEntity> property2) {
        property2.setAnimalType(AnimalType.REPTILE);
        property2.setFov(90);
        property2.setSizeDimorphism(15);
        property2.setMaxTurnRate(55);
        // A turn smoothing rate of 1 is used here, against 0.45 for the velociraptor.
        property2.setTurnSmoothRate(1F);
        property2.setRenderScale(0.19f);
        // This anonymous JSAnimalBaseLocator subclass overrides only the model location. All other
        // lookups keep the base behaviour.
        property2.setLocator(new JSAnimalBaseLocator<>(){
            @Override
            public ResourceLocation getModelLocation(CompsognathusEntity animal) {
                // The cache key is built from the animal and the tag "model", so model entries are
                // kept apart from other kinds of entries in the same cache.
                String key = makeCacheKey(animal, "model");
                try {
                    // cache.get runs the loader only when the key is absent and stores its result,
                    // so later calls with the same key reuse the built location.
                    return cache.get(key, () -> {
                        String entity_name = getEntityName(animal);
                        String version = getVersion(animal);
                        // For a version string V and entity name N, the path is
                        // "travelers/models/animal/V/N/N.geo.json". The name is used both as the
                        // folder and as the file stem, and JSCommon.createId turns the path into
                        // the returned ResourceLocation.
                        return JSCommon.createId("travelers/models/animal/" + version + "/" + entity_name
                                + "/" + entity_name + ".geo.json");
                    });
                } catch (ExecutionException e) {
                    // A failure inside the loader arrives as a checked ExecutionException. It is
                    // rethrown unchecked so the overriding method keeps its signature without a
                    // throws clause.
                    throw new RuntimeException(e);
                }
            }
        });
        property1.setPersistent();
        // The constructor reference is the factory for new CompsognathusEntity instances.
        property1.setEntityFactory(CompsognathusEntity::new);
        property1.setEyeHeight(0.95f);
        property1.setCategory(MobCategory.CREATURE);
        // A maximum health of 10, with dimensions of 0.25 and 0.55, makes this a far smaller body
        // than the velociraptor's health of 80.
        property1.setMaxHealth(10);
        property1.setDimensions(0.25, 0.55f);
        property1.setTrackingRange(32);
        // The base speed is 27 km/h, converted by JSUtils.kmhToSpeed. Running multiplies it by
        // only 1.6, so a compy outruns a velociraptor at walking pace but not when running.
        property1.setMovementSpeed(JSUtils.kmhToSpeed(27));
        property1.setWaterEfficiency(0.8f);
        property1.setRunningSpeedMultiplier(1.6f);
        // The attack values are 1 damage, an attack speed of 2 and a knockback of 0.5.
        property1.setAttackDamage(1);
        property1.setAttackSpeed(2);
        property1.setAttackKnockback(.5);
        // The pathfinding range of 128 is twice the follow range of 64, the same pair the
        // velociraptor uses.
        property1.setFollowRange(64);
        property1.setPathfindingRange(128);
    }
}
