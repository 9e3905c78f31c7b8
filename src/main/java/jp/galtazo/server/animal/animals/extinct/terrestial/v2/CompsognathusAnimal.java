/*
 * Defines the Compsognathus species by filling in the property builders that AbstractJSAnimal
 * passes to its apply hooks. These cover growth and genes, metabolism, guidebook and era data,
 * hunting, fear and herding rules, egg items, and entity attributes. Each hook only writes values
 * into the builder it is given and reads nothing back. The only logic here is a custom model
 * locator that resolves and caches the geometry file path for each entity.
 */
package jp.galtazo.server.animal.animals.extinct.terrestial.v2;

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
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CoelurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.CompsognathusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.HerrerasaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MetriacanthosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.MicroceratusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.OthnielaEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProceratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.CeratosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v4.SpinosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v5_5.CarcharadontosaurusEntity;
import jp.galtazo.server.animal.entity.obj.diet.Diets;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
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

import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;
import travelers.server.animal.obj.misc.AnimalType;

public class CompsognathusAnimal extends AbstractJSAnimal<CompsognathusEntity> {
    public CompsognathusAnimal() {
        super("compsognathus");
        // Uses the Procompsognathus animator, not one of its own, so any change to that animation
        // set also changes how this species moves.
        setAnimator(new ProcompsognathusAnimations());
    }

    @Override
    protected void applyGeneticProperties(JSGeneticProperties<CompsognathusEntity> geneticProperties) {
        // Growth settings are added one stage at a time through the add calls, and the cap applies
        // over all of them.
        geneticProperties.addGrowthStageScaling(0.075f);

        geneticProperties.addGrowthStageSize(0.2f, 0.36f);
        geneticProperties.addGrowthNextStageScaling(0.19f);
        // The per-stage maximum is two in-game days, while the overall progress cap below is
        // three. Each toTicksMCDays result is cast to int, so any fraction of a tick is dropped.
        geneticProperties.addGrowthStageMaxGrowth((int) JSUtils.toTicksMCDays(2));
        geneticProperties.setGrowthProgressCap((int) JSUtils.toTicksMCDays(3));

        // Only the two cosmetic genes are listed as supported, and no default genes are set,
        // unlike Dracovenator's crepuscular default.
        geneticProperties.addSupportedGenes(JSGenetics.ALPINE_COSMETIC, JSGenetics.OCEAN_COSMETIC);
    }

    @Override
    protected void applyMetabolismProperties(JSMetabolismProperties<CompsognathusEntity> metabolismProperties) {
        metabolismProperties.setDiet(AnimalDietType.CARNIVORE, Diets.CARNIVORE);
        // The water and food caps use the same day-to-tick conversion, and food gets 0.9 of the
        // one-day span that water gets.
        metabolismProperties.setMaxWater((int) JSUtils.toTicksMCDays(1f));
        metabolismProperties.setMaxFood((int) JSUtils.toTicksMCDays(0.9f));
        metabolismProperties.setStalkingSpeedMultiplier(0.7f);
    }

    @Override
    protected void applyMiscProperties(JSMiscProperties<CompsognathusEntity> miscProperties) {
        miscProperties.setEra(Era.JURASSIC);
        miscProperties.setMaxHeadRotation(20, 46);

        // The guidebook scale and offset each take two entries (6 and 8; two Vec2 values). When
        // editing, change the matching entries together so the pairs stay in step.
        miscProperties.setGuidebookScaling(new float[]{6, 8});
        miscProperties.setGuidebookOffset(new Vec2(0.415f, 0), new Vec2(0.625f, 0));

        miscProperties.setExtinct();

        miscProperties.setVersion(Versions.VERSION_2);

        // The two literals are joined into one description string. The second sentence begins with
        // a space so the sentences do not run together.
        miscProperties.setGuideBookDescription("Compsognathus is a genus of small, bipedal, carnivorous theropod dinosaur."
                + " Members of its single species Compsognathus longipes could grow to around the size of a chicken.");
        miscProperties.setGuideBookSource("Europe");
        miscProperties.setGuideBookScientificName("Compsognathus longipes");
        miscProperties.setAdvancementTitle("Dieter's Demise");
    }

    @Override
    protected void applySocialProperties(JSSocialGroupProperties<CompsognathusEntity> socialGroupProperties) {
        // Mixes broad base types (Player, Animal, Monster, AbstractVillager) with specific mod
        // entities, so targeting is not limited to the named species.
        socialGroupProperties.addHuntTargets(Player.class, Animal.class, Monster.class, AbstractVillager.class,
                VisitorEntity.class, DryosaurusEntity.class, BasiliskEntity.class, GoatEntity.class,
                OstrichEntity.class, ProceratosaurusEntity.class, OthnielaEntity.class, MicroceratusEntity.class,
                CoelurusEntity.class, CallovosaurusEntity.class);

        // These species go through addScaredOf, separately from the hunt targets above.
        socialGroupProperties.addScaredOf(VelociraptorEntity.class, TroodonEntity.class, DilophosaurusEntity.class, TyrannosaurusEntity.class,
                AchillobatorEntity.class, BaryonyxEntity.class, MetriacanthosaurusEntity.class, HerrerasaurusEntity.class,
                CeratosaurusEntity.class, SpinosaurusEntity.class, CarcharadontosaurusEntity.class);

        // Herds with its own species and with Procompsognathus, the species whose animations it
        // also reuses.
        socialGroupProperties.addHerdTargets(CompsognathusEntity.class, ProcompsognathusEntity.class);
        socialGroupProperties.setMaxDistanceToPackLeader(900f); // 30 Blocks
        // Read on the same squared scale the comment above uses (900 for 30 blocks), 150 comes to
        // about 12.2 blocks, since the square root of 150 is about 12.25.
        socialGroupProperties.setMinDistanceToPackLeader(150f);

        // Herds hold up to 10 members, larger than Dracovenator's cap of 7.
        socialGroupProperties.setMaxHerdSize(10);

        socialGroupProperties.setNaturalAggression(0.2f);
    }

    @Override
    protected void applyItemProperties(JSItemProperties<CompsognathusEntity> itemProperties) {
        // Uses the BASILISK egg type, not an egg type of its own.
        itemProperties.setEggtype(EggType.BASILISK);

        // Female and male spawn eggs each get a primary and a secondary colour as packed integers.
        itemProperties.setSpawnEggColors(0x00CDB870, 0x00818440);
        itemProperties.setSpawnEggColorsMale(0x00CF8349, 0x0072743F);
    }

    @Override
    protected void applyTravelersProperties(EntityAttributeProperties<CompsognathusEntity> attributes, EntityBaseProperties<CompsognathusEntity> base) {
        base.setAnimalType(AnimalType.REPTILE);

        base.setFov(90);
        // Size dimorphism is 15, much lower than Dracovenator's 60.
        base.setSizeDimorphism(15);
        base.setMaxTurnRate(55);
        base.setTurnSmoothRate(1f);

        base.setRenderScale(0.19f);

        // An anonymous subclass overrides only getModelLocation, so every other lookup still comes
        // from JSAnimalBaseLocator.
        base.setLocator(new JSAnimalBaseLocator<>() {
            @Override
            public ResourceLocation getModelLocation(CompsognathusEntity entity) {
                // The "model" tag is part of the key passed to the cache, which keeps this lookup
                // tied to the entity that makeCacheKey derives it from.
                String key = makeCacheKey(entity, "model");

                try {
                    // The loader builds the path from the entity's name and version. For example,
                    // a name "compsognathus" and a version "v2" give
                    // geo/animal/v2/compsognathus/compsognathus.geo.json, passed to
                    // JSCommon.createId.
                    return cache.get(key, () -> {
                        String entity_name = getEntityName(entity);
                        String version = getVersion(entity);
                        return JSCommon.createId("geo/animal/" + version + "/" + entity_name + "/" + entity_name + ".geo.json");
                    });
                } catch (ExecutionException e) {
                    // The cache reports loader failures through the checked ExecutionException,
                    // which is wrapped here so getModelLocation needs no throws clause and the
                    // failure reaches the caller unchecked.
                    throw new RuntimeException(e);
                }
            }
        });

        attributes.setPersistent();
        // The constructor reference is the factory for CompsognathusEntity instances.
        attributes.setEntityFactory(CompsognathusEntity::new);
        attributes.setEyeHeight(0.95f);
        attributes.setCategory(MobCategory.CREATURE);

        attributes.setMaxHealth(10);
        // The hitbox is 0.25 by 0.55, matching a chicken-sized animal with max health 10.
        attributes.setDimensions(0.25f, 0.55f);
        attributes.setTrackingRange(32f);
        attributes.setMovementSpeed(JSUtils.kmhToSpeed(27f));

        attributes.setWaterEfficiency(0.8f);
        // If the multiplier scales the 27 km/h base linearly, running comes to about 43.2 km/h (27
        // × 1.6).
        attributes.setRunningSpeedMultiplier(1.6f);
        attributes.setAttackDamage(1);
        attributes.setAttackSpeed(2);
        // The attack settings are damage 1, speed 2 and knockback 0.5, and follow range is 64.
        attributes.setAttackKnockback(0.5f);
        attributes.setFollowRange(64);
    }
}
